/*
 * Shows a control screen for one device with several curtains and sends its commands over MQTT.
 * Intent extras supply the device id, name, product id and last status snapshot. initView binds
 * the views and routes every tap and long press back to this activity. initData fills the title,
 * reads clientId and liveUrl from shared preferences, registers the status receiver and publishes
 * a check message. Tapping a group header or a single row stores one selection in checkNum and
 * redraws the icons; the up, stop and down buttons then publish that selection with an action
 * code, and nothing is sent while checkNum is -1.
 */
package com.welvivel.modanapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.ixsario.smarthome.mqtt.XcMqttPublish;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;

public class DeviceCurtainsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.img_jl)
    ImageView imgJl;
    @Bind(R.id.ly_jl)
    LinearLayout lyJl;
    @Bind(R.id.imgJl1)
    ImageView imgJl1;
    @Bind(R.id.jl1)
    RelativeLayout jl1;
    @Bind(R.id.imgJl2)
    ImageView imgJl2;
    @Bind(R.id.jl2)
    RelativeLayout jl2;
    @Bind(R.id.imgJl3)
    ImageView imgJl3;
    @Bind(R.id.jl3)
    RelativeLayout jl3;
    @Bind(R.id.imgJl4)
    ImageView imgJl4;
    @Bind(R.id.jl4)
    RelativeLayout jl4;
    @Bind(R.id.img_by)
    ImageView imgBy;
    @Bind(R.id.ly_by)
    LinearLayout lyBy;
    @Bind(R.id.imgBy1)
    ImageView imgBy1;
    @Bind(R.id.by1)
    RelativeLayout by1;
    @Bind(R.id.imgBy2)
    ImageView imgBy2;
    @Bind(R.id.by2)
    RelativeLayout by2;
    @Bind(R.id.imgBy3)
    ImageView imgBy3;
    @Bind(R.id.by3)
    RelativeLayout by3;
    @Bind(R.id.imgBy4)
    ImageView imgBy4;
    @Bind(R.id.by4)
    RelativeLayout by4;
    @Bind(R.id.btnUp)
    ImageView btnUp;
    @Bind(R.id.btnStop)
    ImageView btnStop;
    @Bind(R.id.btnDown)
    ImageView btnDown;
    @Bind(R.id.imgJl5)
    ImageView imgJl5;
    @Bind(R.id.jl5)
    RelativeLayout jl5;
    @Bind(R.id.imgJl6)
    ImageView imgJl6;
    @Bind(R.id.jl6)
    RelativeLayout jl6;

    /**
     * Filled from the launching intent in initArgs. deviceId is passed to every publish and is the
     * key the status receiver matches against.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String kgStatus;
    private String clientId;
    private String liveUrl;
    private String username;
    private String token;

    /**
     * Toggle state of the two group headers. Each flag changes only when its own header is tapped;
     * clearCheck does not reset it.
     */
    private boolean flagJL = false;
    private boolean flagBY = false;

    private int checkNum = -1;//-1 未选择 0-4 by 组 5-11 jl 组

    /**
     * productId falls back to 0 when the extra is absent. A blank snapshot only shows an offline
     * toast. A non-blank one is parsed but the object is not kept, so malformed JSON only prints a
     * stack trace.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        if (StringUtils.isBlank(snapshot)) {
            ToastShow("设备处于离线状态");
        } else {
            try {
                JSONObject obj = new JSONObject(snapshot);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because each required lookup searches
        // the current content view and throws when an id is missing.
        setContentView(R.layout.activity_device_curtains);
        ButterKnife.bind(this);
        // The group headers, the single rows and the three buttons share one listener, and onClick
        // tells them apart by view id.
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lyJl.setOnClickListener(this);
        jl1.setOnClickListener(this);
        jl2.setOnClickListener(this);
        jl3.setOnClickListener(this);
        jl4.setOnClickListener(this);
        jl5.setOnClickListener(this);
        jl6.setOnClickListener(this);
        lyBy.setOnClickListener(this);
        by1.setOnClickListener(this);
        by2.setOnClickListener(this);
        by3.setOnClickListener(this);
        by4.setOnClickListener(this);
        btnUp.setOnClickListener(this);
        btnStop.setOnClickListener(this);
        btnDown.setOnClickListener(this);

        // Only the three control buttons react to long presses; the rows and headers respond to
        // taps alone.
        btnUp.setOnLongClickListener(this);
        btnStop.setOnLongClickListener(this);
        btnDown.setOnLongClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        username = "com.welvivel.modanapp.ios";
        // clientId and liveUrl default to empty strings when nothing is stored yet, and an empty
        // clientId is still passed to each publish.
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");
        KLog.d(clientId);
        // Registers the receiver here; onDestroy unregisters it, so ACTION_UPDATE_STATUS
        // broadcasts reach this screen for as long as it exists.
        getMessage();//刷新
        setData();
        // Runs after getMessage, so the receiver is already registered when this first publish
        // goes out.
        XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, "check", 5, clientId);
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered. The null check and the
        // nulling afterwards stop a second pass from unregistering twice.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onDestroy();
    }

    private void setData() {
    }

    /**
     * Every selection branch calls clearCheck first. As a result checkNum holds either -1 or
     * exactly one value from 0 to 11, and only the chosen icons are drawn as selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            // The first tap selects the whole jl group: the header gets icon_cl_gou_b, the six
            // rows get icon_cl_gou_w and checkNum becomes 5. The next tap on the header leaves
            // everything as clearCheck set it, with checkNum -1, so no curtain is selected.
            case R.id.ly_jl:
                clearCheck();
                if (flagJL) {
                    flagJL = false;
                } else {
                    flagJL = true;
                    imgJl.setImageResource(R.mipmap.icon_cl_gou_b);
                    imgJl1.setImageResource(R.mipmap.icon_cl_gou_w);
                    imgJl2.setImageResource(R.mipmap.icon_cl_gou_w);
                    imgJl3.setImageResource(R.mipmap.icon_cl_gou_w);
                    imgJl4.setImageResource(R.mipmap.icon_cl_gou_w);
                    imgJl5.setImageResource(R.mipmap.icon_cl_gou_w);
                    imgJl6.setImageResource(R.mipmap.icon_cl_gou_w);
                    checkNum = 5;
                }
                break;
            // Single jl rows map to checkNum 6 to 11 in order: jl1 gives 6 and jl6 gives 11. Only
            // the icon of that row is marked.
            case R.id.jl1:
                clearCheck();
                imgJl1.setImageResource(R.mipmap.icon_cl_gou_w);
                checkNum = 6;
                break;
            case R.id.jl2:
                clearCheck();
                imgJl2.setImageResource(R.mipmap.icon_cl_gou_w);
                checkNum = 7;
                break;
            case R.id.jl3:
                clearCheck();
                imgJl3.setImageResource(R.mipmap.icon_cl_gou_w);
                checkNum = 8;
                break;
            case R.id.jl4:
                clearCheck();
                imgJl4.setImageResource(R.mipmap.icon_cl_gou_w);
                checkNum = 9;
                break;
            case R.id.jl5:
                clearCheck();
                imgJl5.setImageResource(R.mipmap.icon_cl_gou_w);
                checkNum = 10;
                break;
            case R.id.jl6:
                clearCheck();
                imgJl6.setImageResource(R.mipmap.icon_cl_gou_w);
                checkNum = 11;
                break;
            // This is the same toggle as the jl header, but for the by group. Its whole-group
            // value is 0, and rows by1 to by4 give 1 to 4.
            case R.id.ly_by:
                clearCheck();
                if (flagBY) {
                    flagBY = false;
                } else {
                    flagBY = true;
                    imgBy.setImageResource(R.mipmap.icon_cl_gou_b);
                    imgBy1.setImageResource(R.mipmap.icon_cl_gou_w);
                    imgBy2.setImageResource(R.mipmap.icon_cl_gou_w);
                    imgBy3.setImageResource(R.mipmap.icon_cl_gou_w);
                    imgBy4.setImageResource(R.mipmap.icon_cl_gou_w);
                    checkNum = 0;
                }
                break;
            case R.id.by1:
                clearCheck();
                imgBy1.setImageResource(R.mipmap.icon_cl_gou_w);
                checkNum = 1;
                break;
            case R.id.by2:
                clearCheck();
                imgBy2.setImageResource(R.mipmap.icon_cl_gou_w);
                checkNum = 2;
                break;
            case R.id.by3:
                clearCheck();
                imgBy3.setImageResource(R.mipmap.icon_cl_gou_w);
                checkNum = 3;
                break;
            case R.id.by4:
                clearCheck();
                imgBy4.setImageResource(R.mipmap.icon_cl_gou_w);
                checkNum = 4;
                break;
            // Tap action codes are 0 for up, 2 for stop and 3 for down, each sent with the current
            // checkNum as select. Example: after tapping by3 checkNum is 3, and tapping btnDown
            // publishes {select: 3, action: 3}.
            case R.id.btnUp:
                // Without a selection nothing is published and a toast asks the user to choose a
                // curtain.
                if (checkNum != -1) {
                    // A new map is built on each press, so no parameters carry over from one
                    // command to the next.
                    Map<String, Object> params = new HashMap<>();
                    params.put("select", checkNum);
                    params.put("action", 0);
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, params, clientId);
                } else {
                    ToastShow("请选择要控制的窗帘");
                }
                break;
            case R.id.btnStop:
                if (checkNum != -1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("select", checkNum);
                    params.put("action", 2);
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, params, clientId);
                } else {
                    ToastShow("请选择要控制的窗帘");
                }
                break;
            case R.id.btnDown:
                if (checkNum != -1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("select", checkNum);
                    params.put("action", 3);
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, params, clientId);
                } else {
                    ToastShow("请选择要控制的窗帘");
                }
                break;
        }
    }

    /**
     * Returning true consumes every long press, so onClick does not also fire for it. A long press
     * on btnStop publishes the same stop action as a tap.
     */
    @Override
    public boolean onLongClick(View v) {
        // Long presses use their own codes: 1 for up and 4 for down, with the same select value
        // and the same no-selection toast as a tap. Example: with the whole by group chosen, a
        // long press on btnUp publishes {select: 0, action: 1}.
        switch (v.getId()) {
            case R.id.btnUp:
                if (checkNum != -1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("select", checkNum);
                    params.put("action", 1);
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, params, clientId);
                } else {
                    ToastShow("请选择要控制的窗帘");
                }
                break;
            case R.id.btnStop:
                // Delegating to onClick reuses its btnStop branch, so the stop payload is defined
                // in one place.
                onClick(v);
                break;
            case R.id.btnDown:
                if (checkNum != -1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("select", checkNum);
                    params.put("action", 4);
                    XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, params, clientId);
                } else {
                    ToastShow("请选择要控制的窗帘");
                }
                break;
        }
        return true;
    }

    /**
     * 重置状态
     */
    private void clearCheck() {
        // Resetting checkNum here is why a second tap on a group header ends with no selection,
        // because the header branch only sets a value when it turns its flag on.
        checkNum = -1;
        // Restores every row icon to its numbered image and both headers to icon_cl_quan. Callers
        // then mark only the row or group just chosen.
        imgJl.setImageResource(R.mipmap.icon_cl_quan);
        imgJl1.setImageResource(R.mipmap.icon_cl_1);
        imgJl2.setImageResource(R.mipmap.icon_cl_2);
        imgJl3.setImageResource(R.mipmap.icon_cl_3);
        imgJl4.setImageResource(R.mipmap.icon_cl_4);
        imgJl5.setImageResource(R.mipmap.icon_cl_5);
        imgJl6.setImageResource(R.mipmap.icon_cl_6);

        imgBy.setImageResource(R.mipmap.icon_cl_quan);
        imgBy1.setImageResource(R.mipmap.icon_cl_1);
        imgBy2.setImageResource(R.mipmap.icon_cl_2);
        imgBy3.setImageResource(R.mipmap.icon_cl_3);
        imgBy4.setImageResource(R.mipmap.icon_cl_4);
    }

    //设备状态更新后刷新页面
    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // Runs on the main thread for each ACTION_UPDATE_STATUS broadcast. A broadcast whose
        // snapshotDeviceId differs from this screen's deviceId is ignored, and a missing extra
        // compares as unequal.
        @Override
        public void onReceive(Context context, Intent intent) {
            String snapshotDeviceId = intent.getStringExtra("snapshotDeviceId");
            if (deviceId.equals(snapshotDeviceId)) {
                KLog.d("getMessage" + intent.getStringExtra("snapshotMsg"));
                // snapshot is replaced before parsing, so malformed JSON still overwrites the
                // stored value. setData runs only when parsing succeeds.
                snapshot = intent.getStringExtra("snapshotMsg");
                try {
                    JSONObject object = new JSONObject(snapshot);
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    private void getMessage() {
        // The filter matches only the exact action string ACTION_UPDATE_STATUS, so senders must
        // use that action for the receiver to fire.
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_STATUS");
        registerReceiver(myReceiver, filter);
    }

    /**
     * ButterKnife.bind resolves every field from the activity's current content view, so it can
     * only succeed once a layout containing all these ids has been set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

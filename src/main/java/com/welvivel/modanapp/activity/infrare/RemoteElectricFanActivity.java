/*
 * Drives an infrared fan remote screen in one of two modes, chosen by the "study" intent extra. In
 * use mode, the key map comes from the saved remote's parsed appleinfo, and each tap on power,
 * mode, oscillation, timer or fan speed sends that key's stored code. In study mode, a long press
 * arms the learning device for one key, and the didReceiveData callback files the captured code
 * under that key. Confirm then opens a rename dialog whose save posts the whole key map to the
 * server. The fields key, kn and view hold the armed key between the long press and the callback,
 * and rcCommand is the map that both modes read.
 */
package com.welvivel.modanapp.activity.infrare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.InfraRemoteAdapter;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.InfraRemoteVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.InfraRenameDialog;
import com.calvirio.sdk.api.JsonParser;
import com.calvirio.sdk.ir.YkanIRInterface;
import com.calvirio.sdk.ir.YkanIRInterfaceImpl;
import com.calvirio.sdk.model.DeviceDataStatus;
import com.calvirio.sdk.model.KeyCode;
import com.calvirio.sdk.model.RemoteControl;
import com.calvirio.sdk.wifi.DeviceController;
import com.calvirio.sdk.wifi.listener.LearnCodeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class RemoteElectricFanActivity extends BaseRemoteActivity implements LearnCodeListener {

    @Bind(R.id.ll_wind_type)
    LinearLayout ll_wind_type;
    @Bind(R.id.ll_shake)
    LinearLayout ll_shake;
    @Bind(R.id.ll_timing)
    LinearLayout ll_timing;
    @Bind(R.id.ll_power)
    LinearLayout ll_power;
    @Bind(R.id.ll_wind_speed)
    LinearLayout ll_wind_speed;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_info)
    TextView tv_info;
    @Bind(R.id.ll_info)
    LinearLayout ll_info;
    private List<KeyCode> data = new ArrayList<>();
    private InfraRemoteAdapter adapter;
    private Intent intent;
    /**
     * Set from the "study" extra; it selects learning or sending behavior in initView, initData
     * and sendCode.
     */
    private boolean isStudy;
    private boolean isChanged;
    private String changedName;
    private int index;
    /**
     * Read from the parsed remote in use mode. In sendCode, 1 selects the "01" prefix and any
     * other value selects "02".
     */
    private int zip;
    /**
     * Maps key names to codes. It is loaded from the saved remote in use mode, filled by learning
     * in study mode, and serialized as rc_command on save.
     */
    private HashMap<String, KeyCode> rcCommand;
    private InfraRemoteVo infraRemoteVo;
    private String titleName;
    /**
     * Comes from the "tid" extra and is sent as pid when the learned remote is saved.
     */
    private int tid;
    private int bid;
    private boolean changed;
    private RemoteControl remoteControl;
    private JsonParser jsonParser = new JsonParser();
    /**
     * Assigned only in study mode. clearDrawable calls learnStop on it, and clearDrawable is
     * reached only from the long-press and learning callbacks.
     */
    private DeviceController driverControl = null;
    /**
     * key and kn name the key being learned. They are set before startLearn so that didReceiveData
     * files the result under the right entry.
     */
    private String key = "";
    private String kn = "";
    private String studyValue;
    /**
     * Cleared after the first successful capture, so confirm is made visible only once.
     */
    private boolean isFirstMatchSuccess = true;
    private YkanIRInterface ykanInterface;
    /**
     * Holds the key currently highlighted for learning, or null. clearDrawable restores its
     * background and nulls it, and onDestroy stops its animation if it is still set.
     */
    private View view;

    @Override
    protected int getLayoutId() {
        return R.layout.remote_electric_fan;
    }

    @Override
    protected void initArgs(Intent intent) {
        this.intent = getIntent();
        infraRemoteVo = (InfraRemoteVo) this.intent.getSerializableExtra("infraRemoteVo");
        if (infraRemoteVo != null) {
            // appleinfo holds the remote as JSON, and its zip value later decides the prefix for
            // sent codes. Without an infraRemoteVo extra, remoteControl and zip stay unset.
            remoteControl = jsonParser.parseObjecta(infraRemoteVo.getAppleinfo(), RemoteControl.class);
            zip = remoteControl.getZip();
        }
        index = this.intent.getIntExtra("i", 0);
        isStudy = this.intent.getBooleanExtra("study", false);
        titleName = this.intent.getStringExtra("titleName");
        tid = this.intent.getIntExtra("tid", 0);
        bid = this.intent.getIntExtra("bid", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Study mode shows the prompt area, hides the settings icon and arms long presses; use
        // mode instead loads the saved key map.
        if (isStudy) {
            ll_info.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.INVISIBLE);
            tv_title.setText(titleName);
            driverControl = YaoKUtil.getInstance().getDriverControl();
            driverControl.initLearn(this);
            rcCommand = new HashMap<>();
            ll_wind_type.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Each long press first calls clearDrawable(false) to reset any key still
                    // armed and stop a running learn. It then records this key's name and label,
                    // highlights and animates the key, and starts learning. Returning false leaves
                    // the long press unconsumed, so releasing it can also deliver a normal click.
                    // sendCode then transmits only if this key already has a learned code.
                    clearDrawable(false);
                    key = "mode";
                    kn = "模式";
                    view = ll_wind_type;
                    ll_wind_type.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_shake.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "oscillation";
                    kn = "摇头";
                    view = ll_shake;
                    ll_shake.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_timing.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "timer";
                    kn = "定时";
                    view = ll_timing;
                    ll_timing.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_power.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "power";
                    kn = "电源";
                    view = ll_power;
                    ll_power.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
            ll_wind_speed.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearDrawable(false);
                    key = "fanspeed";
                    kn = "风速";
                    view = ll_wind_speed;
                    ll_wind_speed.setBackgroundResource(R.drawable.bg_fill_corner_orange);
                    startSplashAnim(view);
                    driverControl.startLearn();
                    tv_info.setText("将原配遥控器正对准红外发射管，距离在3cm以内，然后按一下原配遥控器上的相应按键，等待学习完成");
                    return false;
                }
            });
        } else {
            // Each control is passed with the rcCommand key it sends, matching the names used in
            // onViewClicked.
            tv_title.setText(infraRemoteVo.getDvcnm());
            rcCommand = remoteControl.getRcCommand();
            setView(rcCommand, ll_power, "power");
            setView(rcCommand, ll_wind_type, "mode");
            setView(rcCommand, ll_shake, "oscillation");
            setView(rcCommand, ll_timing, "timer");
            setView(rcCommand, ll_wind_speed, "fanspeed");
        }
    }

    @Override
    protected void initData() {
        if (isStudy) {
            // In study mode a warning dialog about sharing the same local network appears before
            // any learning starts.
            sweetDialogCustom(SweetAlertDialog.WARNING_TYPE, "提示", "请确保手机和小苹果位于同一个局域网", "确定", null, true, true, null, null);
            ykanInterface = new YkanIRInterfaceImpl(getApplication());
        }
    }

    private void clearDrawable(boolean isSuccess) {
        // With no key armed, only learnStop runs. Otherwise the armed key's animation stops, its
        // alpha becomes 1 on success or 0.3 on failure or re-arm, and its background returns to
        // the resting drawable for its widget type.
        if (view != null) {
            clearAnim();
            if (isSuccess)
                view.setAlpha(1);
            else
                view.setAlpha(0.3f);
            if (view instanceof LinearLayout) {
                ((LinearLayout) view).setBackgroundResource(R.drawable.selector_bg_remote);
            } else if (view instanceof Button) {
                if (view.getId() == R.id.btn_ok) {
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn);
                } else {
                    view.setBackgroundResource(R.drawable.selector_bg_circle_btn_without_stroke);
                }
            } else if (view instanceof TextView) {
                view.setBackgroundResource(R.drawable.selector_bg_remote_circle);
            } else if (view instanceof ImageView) {
                view.setBackgroundResource(R.drawable.selector_bg_circle_btn_without_stroke);
            }
            view = null;
        }
        // learnStop runs even when no view is armed, so every reset ends a pending learn.
        driverControl.learnStop();
    }

    @Override
    public void didReceiveData(DeviceDataStatus deviceDataStatus, String s) {
        switch (deviceDataStatus) {
            // A capture stores a KeyCode with label kn and the raw code under key, replacing any
            // earlier code for that key. For example, after arming power the result lands at
            // rcCommand["power"]. clearDrawable(true) then disarms the key at full alpha.
            case DATA_LEARNING_SUCCESS: {
                studyValue = s;
                if (isFirstMatchSuccess) {
                    tv_confirm.setVisibility(View.VISIBLE);
                    isFirstMatchSuccess = false;
                }
                tv_info.setText("学习成功，长按其他键学习另一个另一个键");
                KeyCode keyCode = new KeyCode();
                keyCode.setKn(kn);
                keyCode.setSrcCode(studyValue);
                rcCommand.put(key, keyCode);
                clearDrawable(true);
            }
            break;
            // A failed capture disarms the key at alpha 0.3 and leaves rcCommand unchanged.
            case DATA_LEARNING_FAILED:
                clearDrawable(false);
                tv_info.setText("学习失败，请再次长按你想学习的按键，重新学习");
                break;
        }
    }

    private void sendCode(String key) {
        String code;
        if (isStudy) {
            // In study mode, only keys learned with a non-null code are sent; any other key
            // returns without sending.
            if (rcCommand.containsKey(key) && rcCommand.get(key).getSrcCode() != null) {
                code = rcCommand.get(key).getSrcCode();
            } else {
                return;
            }
        } else {
            if (rcCommand.containsKey(key) && rcCommand.get(key) != null) {
                code = rcCommand.get(key).getSrcCode();
                // Stored codes without a format prefix get one according to the zip flag
                if (!code.startsWith("01") && !code.startsWith("02")) {
                    // For example, a stored "A1B2" becomes "01A1B2" when zip is 1 and "02A1B2" for
                    // any other zip. A code that already starts with "01" or "02" is sent as is.
                    if (zip == 1)
                        code = "01" + code;
                    else
                        code = "02" + code;
                }
            } else {
                return;
            }
        }
        YaoKUtil.getInstance().sendCmd(this, code);
    }


    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.ll_wind_type, R.id.ll_shake, R.id.ll_timing, R.id.ll_wind_speed, R.id.ll_power, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // One handler serves all bound clicks: back finishes, settings opens the remote's
        // settings, the five keys send their codes, and confirm opens the rename dialog.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_setting:
                toSettingActivity(this, infraRemoteVo);
                break;
            case R.id.ll_wind_type:
                sendCode("mode");
                break;
            case R.id.ll_shake:
                sendCode("oscillation");
                break;
            case R.id.ll_timing:
                sendCode("timer");
                break;
            case R.id.ll_wind_speed:
                sendCode("fanspeed");
                break;
            case R.id.ll_power:
                sendCode("power");
                break;
            case R.id.tv_confirm: {
                InfraRenameDialog renameDialog = new InfraRenameDialog(this, titleName);
                renameDialog.show();
                renameDialog.setClickListener(new InfraRenameDialog.ClickListener() {
                    @Override
                    public void cancel() {
                        renameDialog.cancel();
                    }

                    @Override
                    public void save() {
                        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
                        Map<String, Object> params = new HashMap<>();
                        JsonParser jsonParser = new JsonParser();
                        params.put("pid", tid);
                        // Both gate here and the deviceId extra on success dereference the current
                        // gateway device, so one must be selected before saving.
                        params.put("gate", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                        params.put("dvcname", renameDialog.getName());
                        params.put("did", InfraTypeUtil.getId());
                        try {
                            // appleinfo is built by string concatenation. rc_command is the
                            // serialized learned map, zip is written as 0, and rid is the same id
                            // sent as did. If serialization throws, the trace is printed and
                            // appleinfo is left out of params.
                            params.put("appleinfo", "{\"rc_command\":" + jsonParser.toJson(rcCommand) + ",\"rmodel\":\"\",\"zip\":0,\"rid\":\"" + InfraTypeUtil.getId() + "\"}");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        closeDialog();
                        params.put("validatecode","");
                        HttpUtils.okPost(RemoteElectricFanActivity.this, Constants.URL_ADDREMOTE, params, new HttpUtils.OnPostCall() {
                            @Override
                            public void onSuccess(String jsonStr, Call call, Response response) {
                                _ResponseVo vo = JsonUtil.getObject(jsonStr, _ResponseVo.class);
                                // A response code of 10000 counts as success. The isAddRemote
                                // preference is set and InfraMainActivity is started with
                                // FLAG_ACTIVITY_CLEAR_TOP, which finishes any activities above an
                                // existing instance in the task. Any other code shows the server's
                                // message in an error dialog.
                                if (vo.getCode() == 10000) {
                                    SPUtils.put(RemoteElectricFanActivity.this, "isAddRemote", true);
                                    Intent intent = new Intent(RemoteElectricFanActivity.this, InfraMainActivity.class);
                                    intent.putExtra("deviceId", YaoKUtil.getInstance().getCurrGizWifiDevice().getMacAddress());
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    closeDialog();
                                } else {
                                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                closeDialog();
                                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                            }
                        });
                    }
                });
            }
            break;
        }
    }

    /**
     * Runs on the main thread whenever an InfraRemoteVo is posted on the default bus while this
     * screen is registered. It replaces the held remote and retitles the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeName(InfraRemoteVo infraRemoteVo) {
        this.infraRemoteVo = infraRemoteVo;
        tv_title.setText(infraRemoteVo.getDvcnm());
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in initView. Without it, the bus would
        // keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (view != null) clearAnim();
        super.onDestroy();
    }
}

/*
 * Shows and controls a roller shutter through open, pause and close buttons and a seek bar, each
 * of which sends a command over HTTP. Device state arrives from an HTTP detail request at start
 * and from MQTT messages delivered through EventBus, and both feed setData. setData either moves
 * the seek bar to a stopped position or starts a frame animation from oldPos toward position.
 * animRun steps the sFrm frame index by one every 75 ms toward eFrm on a Handler, and it updates
 * the seek bar when it arrives. position and oldPos are numeric strings shared by the buttons, the
 * seek bar, the network callbacks and the animation.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SwMdTVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 描述：卷帘窗界面
 */
public class DeviceCurCL2Activity extends DevBaseActivity implements View.OnClickListener {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.cur_cl_iv)
    ImageView cur_cl_iv;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.ly_open)
    LinearLayout ly_open;
    @Bind(R.id.ly_pause)
    LinearLayout ly_pause;
    @Bind(R.id.ly_close)
    LinearLayout ly_close;
    /**
     * Its progress runs opposite to the shutter position, both when the user drags it and when
     * state arrives.
     */
    @Bind(R.id.IndicSeekBar1)
    IndicatorSeekBar IndicSeekBar1;
    @Bind(R.id.cul_cl2_ctl_rl)
    RelativeLayout cul_cl2_ctl_rl;

    private String deviceId;// 设备号
    private String deviceName;// 设备名称
    private EquipmentVo equipVo;
    /**
     * Built in initArgs as smt/<deviceId>/#, so the trailing wildcard covers every subtopic of
     * this device. It is used both to subscribe and to filter incoming messages.
     */
    private String myTopic = "";// 订阅的主题
    private boolean canChageSt = true;

    @Override
    protected void initArgs(Intent intent) {
        // productId falls back to 0 when the extra is absent, and the snapshot values are only
        // logged when a snapshot string is present.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        myTopic = "smt/" + deviceId + "/#";
        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_cur_cl2);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without this registration getEquipment and
        // getMqttMessage receive no events.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        ly_open.setOnClickListener(this);
        ly_pause.setOnClickListener(this);
        ly_close.setOnClickListener(this);
        // 透明度
        cul_cl2_ctl_rl.getBackground().setAlpha(235);
        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChageSt = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int thumbPosOnTick = seekBar.getThumbPosOnTick();
                // The bar is inverted against the shutter: releasing at progress 30 gives position
                // "70", which is sent as {"position":70} through command type 2.
                int progress = 100 - seekBar.getProgress();
                position = String.valueOf(progress);
                Control("2");
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
            }
        });
    }

    /**
     * Replaces the equipment used for the title and the settings screen whenever another part of
     * the app posts an EquipmentVo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    // mqtt
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + mqttMessage.toString());
        // The payload is parsed into a new SwMdTVo that replaces the previous object, so values
        // the message lacks are not carried over from the old state.
        swMdTVo = JsonUtil.getObject(mqttMessage.toString(), SwMdTVo.class);
        setData();
    }

    @Override
    protected void initData() {
        // Starts stopped at 0, so the buttons and seek bar have a state before the detail request
        // or an MQTT message overwrites swMdTVo.
        swMdTVo = new SwMdTVo();
        // 设置默认值
        swMdTVo.setAction("1");
        swMdTVo.setPosition("0");
        oldPos = "0";
        position = "0";
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();
        // Subscribes here as well as in onResume; the filter in getMqttMessage relies on the same
        // topic.
        MqttService.subscribe(myTopic);
    }

    private void setData() {
        // A message without a state changes nothing on screen.
        if (StringUtils.isBlank(swMdTVo.getState())) {
            return;
        }
        switch (swMdTVo.getState()) {
            case "0":// 停止
                // At an end (0 or 100), only oldPos is recorded and a running animation keeps
                // travelling. A stop partway, for example at 40, moves the bar to 60, cancels the
                // stepping and stores the frame reached in oldPos.
                if (swMdTVo.getPosition().equals("100") || swMdTVo.getPosition().equals("0")) {
                    oldPos = swMdTVo.getPosition();
                } else {
                    IndicSeekBar1.setProgress(100 - Integer.valueOf(swMdTVo.getPosition()));
                    stopAnim();
                }
                break;
            case "1":// 打开
                // Open and close set the target end, then startAnim steps from oldPos toward it.
                position = "100";
                if (ad != null && ad.isRunning()) {
                    stopAnim();
                }
                startAnim();
                break;
            case "2":// 关闭
                position = "0";
                if (ad != null && ad.isRunning()) {
                    stopAnim();
                }
                startAnim();
                break;
        }
    }

    /**
     * Shows frame sFrm, then moves sFrm one step toward eFrm and reposts itself after 75 ms.
     * Because the frame is drawn before the step, a run from 20 to 23 shows 20, 21, 22 and 23. On
     * that fourth pass sFrm equals eFrm, so the bar is set to 77 and nothing is reposted. currTime
     * only feeds the timing logs.
     */
    private Runnable animRun = new Runnable() {
        long currTime = 0;

        @Override
        public void run() {
            System.out.print("Curcl2Activity   oneTime ==  " + (System.currentTimeMillis() - currTime) + "\n");
            // frmRes is read before sFrm changes below, so the posted update shows this pass's
            // frame even though it runs later.
            int frmRes = TimeSource.getInstance().curcl2Frms[sFrm];
            cur_cl_iv.post(new Runnable() {
                @Override
                public void run() {
                    cur_cl_iv.setImageResource(frmRes);
                    System.out.print("Curcl2Activity   two ==  " + (System.currentTimeMillis() - currTime) + "\n");
                }
            });
            if (sFrm < eFrm) {
                handler.postDelayed(animRun, 75);
                sFrm++;
            } else if (sFrm > eFrm) {
                handler.postDelayed(animRun, 75);
                sFrm--;
            } else if (sFrm == eFrm) {
                IndicSeekBar1.setProgress(100 - Integer.valueOf(sFrm));
            }
            System.out.print("Curcl2Activity   three ==  " + (System.currentTimeMillis() - currTime) + "\n");
            currTime = System.currentTimeMillis();
        }
    };
    /**
     * A Handler built with no arguments binds to the looper of the constructing thread, here the
     * main thread, so animRun runs there.
     */
    private Handler handler = new Handler();
    private Handler barHandler = new Handler();
    private Runnable oldPosRun = new Runnable() {
        @Override
        public void run() {
            oldPos = position;
        }
    };

    private AnimationDrawable ad;

    /**
     * Storing the frame reached lets the next startAnim resume from where the image stopped rather
     * than from the old target.
     */
    public void stopAnim() {
        handler.removeCallbacks(animRun);
        oldPos = String.valueOf(sFrm);
    }

    private int eFrm;
    private int sFrm;

    public void startAnim() {
        // Both oldPos and position must parse as whole numbers, otherwise Integer.valueOf throws
        // NumberFormatException. The first frame appears on the next handler pass.
        sFrm = Integer.valueOf(oldPos);
        eFrm = Integer.valueOf(position);
        handler.post(animRun);
    }

    private String zipPath;
    private String filePath;
    private String zipName;
    private String position;// 当前位置
    private String oldPos; // 旧位置
    private String snapshot;
    private int productId;
    private SwMdTVo swMdTVo;

    /**
     * Fills drawList with the first 100 frame drawables, reusing the shared curcl2Draw cache only
     * when it holds exactly 100. Otherwise it empties the cache and loads the frames on a
     * background thread behind a progress dialog, which is closed in onPostExecute.
     */
    public void initAllFms() {
        if (TimeSource.curcl2Draw.size() == 100) {
            drawList.clear();
            drawList.addAll(TimeSource.curcl2Draw);
        } else {
            TimeSource.curcl2Draw.clear();
            sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
            final int[] frmInts = TimeSource.getInstance().curcl2Frms;
            new AsyncTask<Integer, Integer, Integer>() {
                @Override
                protected Integer doInBackground(Integer... voids) {
                    int length = frmInts.length;
                    // Requires at least 100 entries in frmInts. Both lists grow from the
                    // background thread, so until the loop finishes the cache holds fewer than 100
                    // entries.
                    for (int i = 0; i < 100; i++) {
                        Drawable vectorDrawableCompat = ContextCompat.getDrawable(DeviceCurCL2Activity.this, frmInts[i]);
                        TimeSource.curcl2Draw.add(vectorDrawableCompat);
                        drawList.add(vectorDrawableCompat);
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Integer integer) {
                    super.onPostExecute(integer);
                    closeDialog();
                }
            }.execute();
        }
    }

    private List<Drawable> tolFrms = new ArrayList<Drawable>();
    List<Drawable> drawList = new ArrayList<Drawable>();

    /**
     * getFrms(3, 6) gives frames 3, 4 and 5, and getFrms(6, 3) gives 5, 4 and 3: a rising range
     * leaves out eFrm and a falling range leaves out sFrm. Equal indices give an empty list.
     */
    public List<Drawable> getFrms(int sFrm, int eFrm) {
        List<Drawable> retList = new ArrayList<>();
        if (sFrm <= eFrm) {
            for (int i = sFrm; i < eFrm; i++) {
                retList.add(drawList.get(i));
            }
        } else if (sFrm > eFrm) {
            for (int i = sFrm - 1; i >= eFrm; i--) {
                retList.add(drawList.get(i));
            }
        }
        return retList;
    }

    @Override
    protected void onDestroy() {
        // After this, getMqttMessage is no longer called for this screen.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(oldPosRun);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                // Passes the latest equipVo, which getEquipment may have replaced since launch.
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.ly_open:// 打开
                // Each button beeps, sets the wanted state and sends it as command type 3. The
                // animation starts only when the device reports the new state back through MQTT,
                // and open and close also record the target end in position.
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                swMdTVo.setState("1");
                Control("3");
                position = "100";
                break;
            case R.id.ly_pause:// 暂停
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                swMdTVo.setState("0");
                Control("3");
                break;
            case R.id.ly_close:// 关闭
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                swMdTVo.setState("2");
                Control("3");
                position = "0";
                break;
        }
    }

    /**
     * 控制设备
     *
     * @param controlType 控制类型执行动作（控制类型为3时，参数0-停止，1-打开，2-关闭）
     */
    private void Control(String controlType) {
        // Builds a one-key JSON command. For example, type 3 with state "2" gives {"state":2}, and
        // numeric strings become JSON numbers because no quotes are added.
        String cmdStr = "";
        HashMap<String, String> cmdMap = new HashMap<>();
        switch (controlType) {
            case "0"://开关控制
                cmdStr = "{\"power\":" + swMdTVo.getPower() + "}";
                break;
            case "1"://行程方式控制
                cmdStr = "{\"action\":" + swMdTVo.getAction() + "}";
                break;
            case "2"://开度控制
                cmdStr = "{\"position\":" + position + "}";
                break;
            case "3"://执行动作控制
                cmdStr = "{\"state\":" + swMdTVo.getState() + "}";
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmdStr);
        // A result code of 10000 only closes any open dialog, other codes show the server's
        // message, and a failed request shows a network error dialog.
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo msg = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (msg.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(msg.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }
        });
    }

    // 获取设备详情
    private void httpDeviceDetail() {
        // Loads the current state once at start and aligns the image, the seek bar and both
        // positions before setData reacts to the reported state.
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo msg = JsonUtil.getObject(response, _ResponseVo.class);
                if (msg.getCode() == 10000) {
                    try {
                        swMdTVo = JsonUtil.getObjectFromObject(msg.getData(), SwMdTVo.class);
                        // A reported position of 255 is treated as 0 here.
                        if (swMdTVo.getPosition().equals("255")) {
                            swMdTVo.setPosition("0");
                        }
                        oldPos = swMdTVo.getPosition();
                        position = swMdTVo.getPosition();
                        // The image index is the position minus 1 when above 0. So position 50
                        // shows image 49 and sets the bar to 51, while 0 stays at 0 with the bar
                        // at 100. sFrm also takes this index, so a later stopAnim records it.
                        int frmIndex = Integer.valueOf(position);
                        if (frmIndex > 0) {
                            frmIndex = frmIndex - 1;
                        }
                        sFrm = frmIndex;
                        // The image is found by resource name rather than through the frame array,
                        // and getIdentifier returns 0 when no such name exists.
                        int resId = getResources().getIdentifier("m_40383_" + frmIndex, "mipmap", getPackageName());
                        cur_cl_iv.setImageResource(resId);
                        IndicSeekBar1.setProgress(100 - frmIndex);
                        setData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(msg.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again on every resume. equipVo must be non-null here, so it has to come from
        // the launch intent or an earlier EquipmentVo event.
        MqttService.subscribe(myTopic);
        if (!"".equals(equipVo.getDvcnm())) {
            // When the device name is not an empty string, the saved TitleName preference is
            // cleared and the name is shown as the title.
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(equipVo.getDvcnm());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs again after the base class's creation steps; the binder reassigns the same
        // fields.
        ButterKnife.bind(this);
    }
}

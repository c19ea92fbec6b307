/*
 * Screen for one device whose position, 0 to 100, is shown both as an image frame and as an
 * inverted seek bar. initArgs reads the device id from the intent and builds the MQTT topic.
 * initData must therefore run after it: it sets default state, requests device details over HTTP
 * and subscribes to the topic. HTTP detail replies and matching MQTT messages both replace swMdTVo
 * and call setData, which either moves the seek bar or animates frames on handler from oldPos
 * toward position. Button presses and seek bar releases go to Control, which posts a JSON command
 * to the control URL.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
 * 无极调节窗帘
 */
public class DeviceDuYa1Activity extends DevBaseActivity implements View.OnClickListener {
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
     * Latest device state known to this screen. It is replaced as a whole by each HTTP detail
     * reply and each MQTT message, and the button handlers write into it before sending a command.
     */
    private SwMdTVo swMdTVo;
    @Bind(R.id.IndicSeekBar1)
    IndicatorSeekBar IndicSeekBar1;

    private String deviceId;
    private String deviceName;
    private String position;//当前触摸滑动点
    private String oldPos;//上次触摸的点
    private int productId;
    private String filePath;
    private String zipPath;
    private String zipName;
    private String snapshot;
    private String myTopic = "";
    private EquipmentVo equipVo;
    /**
     * Cleared when the user starts dragging the seek bar.
     */
    private boolean canChageSt = true;

    /**
     * Created with the activity, so its callbacks run on the thread that built the activity.
     * animRun reschedules itself here until the frame animation ends.
     */
    private Handler handler = new Handler();
    private Handler barHandler = new Handler();

    @Bind(R.id.cul_cl2_ctl_rl)
    RelativeLayout cul_cl2_ctl_rl;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The trailing "#" is the MQTT multi-level wildcard, so the filter matches every subtopic
        // under this device id.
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
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        ly_open.setOnClickListener(this);
        ly_pause.setOnClickListener(this);
        ly_close.setOnClickListener(this);

        // Drawable alpha runs from 0 to 255, so 235 leaves the control panel background slightly
        // see-through.
        cul_cl2_ctl_rl.getBackground().setAlpha(235);

        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String TextBelowTick, boolean fromUserTouch) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPostion) {
                canChageSt = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                int thumbPosOnTick = seekBar.getThumbPosOnTick();
                // The bar is inverted relative to the device. For example, a release at progress
                // 30 gives position "70", which Control("2") then sends as {"position":70}.
                int progress = 100 - seekBar.getProgress();
                position = String.valueOf(progress);

                Control("2");
            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {

            }

        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        equipVo = equipmentVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("zhangsan:::" + "device++  " + mqttMessage.toString());
        Log.e("lisi", "mqtt message:" + mqttMessage.toString());
        // Parsing the full payload replaces every field of swMdTVo at once. setData then decides
        // from its state whether to move the bar or animate.
        swMdTVo = JsonUtil.getObject(mqttMessage.toString(), SwMdTVo.class);
        setData();
    }

    @Override
    protected void initData() {
        // Defaults so that Control has values to send before the HTTP detail reply arrives and
        // overwrites swMdTVo.
        swMdTVo = new SwMdTVo();
        swMdTVo.setAction("1");
        swMdTVo.setPosition("0");
        oldPos = "0";
        position = "0";
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();
        MqttService.subscribe(myTopic);
    }

    /**
     * Reacts to the device state. On "0" (stopped), a position strictly between 0 and 100 is shown
     * on the inverted bar and any animation is halted. On "1" and "2", position is set to 100 or 0
     * and the animation is restarted from oldPos toward it. A blank or any other state changes
     * nothing.
     */
    private void setData() {
        if (!StringUtils.isBlank(swMdTVo.getState())) {
            switch (swMdTVo.getState()) {
                case "0":
                    // For example, position "40" sets the bar to 60. An end position of "0" or
                    // "100" only records it in oldPos, so the next animation starts from there.
                    if (!swMdTVo.getPosition().equals("100") && !swMdTVo.getPosition().equals("0")) {
                        IndicSeekBar1.setProgress(100 - Integer.valueOf(swMdTVo.getPosition()));
                        stopAnim();
                    } else {
                        oldPos = swMdTVo.getPosition();
                    }
                    break;
                case "1":
                    position = "100";
                    // A running animation is stopped first, so that oldPos takes the current frame
                    // and the new run continues from where the image is now.
                    if ((ad != null && ad.isRunning() == true) || animRunning) {
                        stopAnim();
                    }
                    startAnim();
                    break;
                case "2":
                    position = "0";
                    if ((ad != null && ad.isRunning() == true) || animRunning) {
                        stopAnim();
                    }
                    startAnim();
                    break;
            }
        }
    }

    /**
     * Current and target frame indexes into curcl2Frms. animRun moves sFrm one step toward eFrm on
     * each run.
     */
    private int eFrm;
    private int sFrm;

    private AnimationDrawable ad;

    private boolean animRunning = false;

    /**
     * Storing sFrm in oldPos makes the next startAnim resume from the frame where this run was
     * halted, not from the old start.
     */
    public void stopAnim() {
        handler.removeCallbacks(animRun);
        animRunning = false;
        oldPos = String.valueOf(sFrm);
    }

    /**
     * oldPos and position must hold decimal integers here, because Integer.valueOf throws
     * NumberFormatException otherwise.
     */
    public void startAnim() {
        sFrm = Integer.valueOf(oldPos);
        eFrm = Integer.valueOf(position);
        animRunning = true;
        handler.post(animRun);
    }

    public void initAllFms() {
        // A shared cache of exactly 100 drawables is reused directly. Any other size clears the
        // cache and reloads it from scratch.
        if (TimeSource.curcl2Draw.size() == 100) {
            drawList.clear();
            drawList.addAll(TimeSource.curcl2Draw);
        } else {
            TimeSource.curcl2Draw.clear();
            sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
            final int[] frmInts = TimeSource.getInstance().curcl2Frms;
            // 使用AsyncTask异步加载所有关键帧!
            new AsyncTask<Integer, Integer, Integer>() {
                @Override
                protected Integer doInBackground(Integer... integers) {
                    int length = frmInts.length;
                    // Loads the first 100 frame resources in the background and adds each one both
                    // to the shared cache and to this screen's list. The progress dialog closes in
                    // onPostExecute, back on the main thread.
                    for (int i = 0; i < 100; i++) {
                        Drawable drawable = ContextCompat.getDrawable(DeviceDuYa1Activity.this, frmInts[i]);

                        TimeSource.curcl2Draw.add(drawable);
                        drawList.add(drawable);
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

    private long currTime = 0;

    /**
     * Shows frame sFrm, then steps toward eFrm every 75 ms. For example, with sFrm 20 and eFrm 23
     * it shows 20, 21, 22 and 23 across three 75 ms delays, then sets the bar to 77 and clears
     * animRunning.
     */
    private Runnable animRun = new Runnable() {
        @Override
        public void run() {
            System.out.print("DeviceDuYa1Activity" + "   " + "oneTime ==  " + (System.currentTimeMillis() - currTime) + "\n");
            // The resource id is read before sFrm is stepped below, so the posted image update
            // shows the frame for this run and not the next one.
            final int frmRes = TimeSource.getInstance().curcl2Frms[sFrm];
            cur_cl_iv.post(new Runnable() {
                @Override
                public void run() {
                    cur_cl_iv.setImageResource(frmRes);
                    System.out.print("DeviceDuYa1Activity" + "   " + "two ==  " + (System.currentTimeMillis() - currTime) + "\n");
                }
            });


            if (sFrm < eFrm) {
                handler.postDelayed(animRun, 75);
                sFrm++;
            } else if (sFrm > eFrm) {
                handler.postDelayed(animRun, 75);
                sFrm--;
            } else if (sFrm == eFrm) {
                // Moves the seek bar only when the animation reaches its target, which keeps the
                // bar in step with the final frame.
                IndicSeekBar1.setProgress(100 - Integer.valueOf(sFrm));
                animRunning = false;
            }
            System.out.print("DeviceDuYa1Activity" + "   " + "three ==  " + (System.currentTimeMillis() - currTime) + "\n");
            currTime = System.currentTimeMillis();
        }
    };

    private List<Drawable> tolFrms = new ArrayList<>();

    /**
     * Returns frames in travel order, with the end index excluded. getFrms(3, 6) gives frames 3, 4
     * and 5, while getFrms(6, 3) gives 5, 4 and 3. Equal arguments give an empty list.
     */
    public List<Drawable> getFrms(int start, int end) {
        List<Drawable> list = new ArrayList<>();
        if (start <= end) {
            for (int i = start; i < end; i++) {
                list.add(drawList.get(i));
            }
        } else if (start > end) {
            for (int i = start - 1; i >= end; i--) {
                list.add(drawList.get(i));
            }
        }
        return list;
    }


    @Override
    protected void onDestroy() {
        // Releases the MQTT topic and the EventBus registration made during setup, and removes any
        // pending oldPosRun from handler.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(oldPosRun);
        super.onDestroy();
    }

    /**
     * Copies the target position into oldPos once it runs on handler.
     */
    private Runnable oldPosRun = new Runnable() {
        @Override
        public void run() {
            oldPos = position;
        }
    };
    List<Drawable> drawList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;

            case R.id.ly_open:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                swMdTVo.setState("1");
                Control("3");
                // Set after Control because command "3" sends only the state. The new target is
                // used later, when setData or startAnim reads position.
                position = "100";
                break;
            case R.id.ly_pause:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                swMdTVo.setState("0");
                Control("3");
                break;
            case R.id.ly_close:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                swMdTVo.setState("2");
                Control("3");
                position = "0";
                break;
        }
    }

    /**
     * Builds a one-key JSON command from the given selector, inserting the value unquoted. For
     * example, "3" with state "1" gives {"state":1}, and "2" with position "70" gives
     * {"position":70}. Any other selector sends an empty cmd. The command is posted with the
     * device id, and a server message or network error is shown in a dialog.
     */
    private void Control(final String state) {
        String cmd = "";
        Map<String, Object> hashMap;
        Map<String, Object> deviceParam = new HashMap<>();
        switch (state) {
            case "0":
                cmd = "{\"power\":" + swMdTVo.getPower() + "}";
                break;
            case "1":
                cmd = "{\"action\":" + swMdTVo.getAction() + "}";
                break;
            case "2":
                cmd = "{\"position\":" + position + "}";
                break;
            case "3":
                cmd = "{\"state\":" + swMdTVo.getState() + "}";
                break;
        }
        Log.e("lisi", cmd);
        hashMap = new HashMap<>();
        hashMap.put("did", deviceId);
        hashMap.put("cmd", cmd);
        HttpUtils.okPost(this,
                Constants.URL_CONTROL, hashMap, new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        _ResponseVo _responseVo = JsonUtil.getObject(body, _ResponseVo.class);
                        closeDialog();
                        // Only code 10000 is treated as success. Any other code shows the server's
                        // message.
                        if (_responseVo.getCode() == 10000) {
                            closeDialog();
                        } else {
                            sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                    }
                });
    }

    /**
     * Loads the device state and sets the image, the bar and the animation origin from it. For
     * example, position "50" gives pos 49, frame m_40383_49 and bar progress 51. Position "0"
     * stays at 0, giving frame 0 and bar progress 100.
     */
    private void httpDeviceDetail() {
        Map<String, Object> deviceParam = new HashMap<>();
        deviceParam.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO,
                deviceParam, new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        _ResponseVo _responseVo = JsonUtil.getObject(body, _ResponseVo.class);
                        if (_responseVo.getCode() == 10000) {
                            swMdTVo = JsonUtil.getObjectFromObject(_responseVo.getData(), SwMdTVo.class);
                            // A reported position of "255" is replaced by "0" before it is used
                            // anywhere else.
                            if (swMdTVo.getPosition().equals("255")) {
                                swMdTVo.setPosition("0");
                            }
                            oldPos = swMdTVo.getPosition();
                            position = swMdTVo.getPosition();

                            int pos = Integer.valueOf(position);
                            if (pos > 0) {
                                pos -= 1;
                            }
                            sFrm = pos;

                            // The frame is looked up by resource name at run time. getIdentifier
                            // returns 0 when no mipmap has that name.
                            int resId = getResources().getIdentifier("m_40383_" + pos, "mipmap", getPackageName());
                            cur_cl_iv.setImageResource(resId);
                            IndicSeekBar1.setProgress(100 - pos);

                            setData();
                        } else {
                            sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                    }
                });
    }

    /**
     * Subscribes again each time the screen resumes, and shows the device name from equipVo as the
     * title when that name is non-empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MqttService.subscribe(myTopic);
        if (!"".equals(equipVo.getDvcnm())) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(equipVo.getDvcnm());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}

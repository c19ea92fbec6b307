/*
 * Shows and drives one curtain device: it loads the device's state over HTTP, follows its live
 * state on an MQTT topic delivered through EventBus, and sends open, pause and close commands over
 * HTTP. Every incoming state goes through setData, which swaps the curtain image and status text
 * and, when idle, starts an alpha animation on four LinearLayout groups. Open works on groups one
 * and four, close on groups two and three, and pause reverses whichever pair the last finished
 * animation used. setData and the animation end listeners share oldAction, currAction and
 * isAniming; the listeners chain pause, open and close so that a state reported mid-animation is
 * played once the current step ends. Button presses only send the command, and the screen changes
 * when the device's state comes back.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SwMdTVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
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
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceCurCL1Activity extends DevBaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.img_open)
    ImageButton img_open;
    @Bind(R.id.img_pause)
    ImageButton img_pause;
    @Bind(R.id.img_close)
    ImageButton img_close;

    @Bind(R.id.cul_cl_one_cur_iv)
    ImageView cul_cl_one_cur_iv;
    @Bind(R.id.cul_cl_one_stu_tv)
    TextView cul_cl_one_stu_tv;

    @Bind(R.id.cul_cl_one_cir_one)
    LinearLayout cul_cl_one_cir_one;
    @Bind(R.id.cul_cl_one_cir_two)
    LinearLayout cul_cl_one_cir_two;
    @Bind(R.id.cul_cl_one_cir_thr)
    LinearLayout cul_cl_one_cir_thr;
    @Bind(R.id.cul_cl_one_cir_four)
    LinearLayout cul_cl_one_cir_four;


    private String deviceName;
    private String deviceId;
    private String snapshot;
    private int productId;
    /**
     * Starts from the intent and is replaced by any EquipmentVo posted on EventBus. It is used
     * only to pass on to the settings page.
     */
    private EquipmentVo equipVo;
    /**
     * Latest known device state. It is replaced by each matching MQTT message and by the detail
     * reply, and button presses overwrite its action before a command is sent.
     */
    private SwMdTVo swMdTVo;
    /**
     * MQTT topic filter for this device, built in initArgs and used to subscribe, unsubscribe and
     * filter incoming messages.
     */
    private String myTopic = "";

    // action whose animation last finished, and the latest action reported by the device
    private String oldAction = "";
    private String currAction = "";

    /**
     * True while an open, close or pause animation runs. During that time setData only changes the
     * image and text, and the end listener picks up currAction instead.
     */
    private boolean isAniming = false;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The trailing # wildcard matches every subtopic; for example, deviceId abc gives
        // smt/abc/#, which matches smt/abc/status.
        myTopic = "smt/" + deviceId + "/#";
        // The arguments are logged only when a non-blank snapshot was passed.
        if (!StringUtils.isBlank(snapshot)) {
            KLog.d(deviceId);
            KLog.d(productId);
            KLog.d(snapshot);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_cur_cl1);
        ButterKnife.bind(this);
        // Registering here lets the @Subscribe methods receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        img_open.setOnClickListener(this);
        img_pause.setOnClickListener(this);
        img_close.setOnClickListener(this);
        initCir();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equip) {
        equipVo = equip;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("devlog:::device++  " + message.toString());
        // The message's string form is parsed as the state JSON. A message without an action keeps
        // the previous currAction, but setData reads the action of the newly parsed object.
        swMdTVo = JsonUtil.getObject(message.toString(), SwMdTVo.class);
        if (swMdTVo.getAction() != null) {
            currAction = swMdTVo.getAction();
        }
        setData();
    }

    @Override
    protected void initData() {
        // A default state with action 1 exists before the detail request answers, so button
        // presses have an object to write into.
        swMdTVo = new SwMdTVo();
        swMdTVo.setAction("1");
        // Prepares the sound that playSoundAndVibrate plays on each control button press.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();
        // The detail request and this subscription both run asynchronously, so whichever answers
        // last sets swMdTVo and drives setData.
        MqttService.subscribe(myTopic);
    }

    private void setData() {
/**
 * 需要改变的属性
 * 1.背景图片
 * 2.状态文字
 */

        if (!StringUtils.isBlank(swMdTVo.getAction())) {
            // Action 0 is opening, 1 paused and 2 closing, matching the status texts; any other
            // value changes nothing. An animation starts only when none is running and the action
            // differs from the last animated one. For example, with oldAction 0, a second message
            // with action 0 only reapplies the image and text.
            switch (swMdTVo.getAction()) {
                case "0":
                    cul_cl_one_cur_iv.setBackgroundResource(R.mipmap.cul_cl_one_cur_o);
                    cul_cl_one_stu_tv.setText("窗帘正在开启中");
                    if (!isAniming && !oldAction.equals(swMdTVo.getAction())) {
                        openAnim();
                    }
                    break;
                case "1":
                    cul_cl_one_cur_iv.setBackgroundResource(R.mipmap.cul_cl_one_cur_p);
                    cul_cl_one_stu_tv.setText("窗帘暂停");
                    if (!isAniming && !oldAction.equals(swMdTVo.getAction())) {
                        pauseAnim();
                    }
                    break;
                case "2":
                    cul_cl_one_cur_iv.setBackgroundResource(R.mipmap.cul_cl_one_cur_c);
                    cul_cl_one_stu_tv.setText("窗帘正在关闭中");
                    if (!isAniming && !oldAction.equals(swMdTVo.getAction())) {
                        closeAnim();
                    }
                    break;

            }
        }
    }

    private void initCir() {

        // Applies cur_cir_to_half with zero duration to groups one and four. This sets the
        // starting look of the pair that openAnim uses, without a visible transition.
        AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.cur_cir_to_half);
        alphaAnimation.setDuration(0);
        LayoutAnimationController lac = new LayoutAnimationController(alphaAnimation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        cul_cl_one_cir_one.setLayoutAnimation(lac);
        cul_cl_one_cir_four.setLayoutAnimation(lac);
        cul_cl_one_cir_one.startLayoutAnimation();
        cul_cl_one_cir_four.startLayoutAnimation();
    }


    /**
     * Animates groups one and four with cur_cir_to_one. Each child starts 0.9 of the animation's
     * duration after the previous one, with group one running from its last child and group four
     * from its first. The listener sits on group four only, and its end records action 0 as done.
     */
    private void openAnim() {
        isAniming = true;
        AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.cur_cir_to_one);
        LayoutAnimationController la = new LayoutAnimationController(alphaAnimation);
        LayoutAnimationController lb = new LayoutAnimationController(alphaAnimation);
        la.setDelay(0.9f);
        lb.setDelay(0.9f);
        la.setOrder(LayoutAnimationController.ORDER_REVERSE);
        cul_cl_one_cir_one.setLayoutAnimation(la);
        lb.setOrder(LayoutAnimationController.ORDER_NORMAL);
        cul_cl_one_cir_four.setLayoutAnimation(lb);
        cul_cl_one_cir_four.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAniming = false;
                oldAction = "0";
                // If the device reported another action in the meantime, pauseAnim reverses this
                // pair first. Its own end listener then starts close when currAction is 2.
                if (!currAction.equals("0")) {
                    pauseAnim();
                }
                cul_cl_one_cir_four.clearAnimation();
                cul_cl_one_cir_one.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        cul_cl_one_cir_one.startLayoutAnimation();
        cul_cl_one_cir_four.startLayoutAnimation();
    }

    /**
     * Mirrors openAnim on groups two and three using cur_cir_to_half, with group two running from
     * its first child and group three from its last. The listener on group three records action 2
     * as done.
     */
    private void closeAnim() {
        isAniming = true;
        AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.cur_cir_to_half);
        LayoutAnimationController la = new LayoutAnimationController(alphaAnimation);
        LayoutAnimationController lb = new LayoutAnimationController(alphaAnimation);
        la.setDelay(0.9f);
        lb.setDelay(0.9f);
        la.setOrder(LayoutAnimationController.ORDER_NORMAL);
        cul_cl_one_cir_two.setLayoutAnimation(la);
        lb.setOrder(LayoutAnimationController.ORDER_REVERSE);
        cul_cl_one_cir_thr.setLayoutAnimation(lb);
        cul_cl_one_cir_thr.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAniming = false;
                oldAction = "2";
                // If a different action was reported in the meantime, this pair is reversed
                // through pauseAnim before anything else plays.
                if (!currAction.equals("2")) {
                    pauseAnim();
                }
                cul_cl_one_cir_two.clearAnimation();
                cul_cl_one_cir_thr.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        cul_cl_one_cir_two.startLayoutAnimation();
        cul_cl_one_cir_thr.startLayoutAnimation();
    }

    /**
     * Undoes the last finished movement. After open (oldAction 0) it plays cur_cir_to_half on
     * groups one and four; after close (oldAction 2) it plays cur_cir_to_one on groups two and
     * three. In each case the child order is the opposite of the forward animation.
     */
    private void pauseAnim() {
        isAniming = true;
        if (oldAction.equals("0")) {
            AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.cur_cir_to_half);
            LayoutAnimationController la = new LayoutAnimationController(alphaAnimation);
            LayoutAnimationController lb = new LayoutAnimationController(alphaAnimation);
            la.setDelay(0.9f);
            lb.setDelay(0.9f);
            la.setOrder(LayoutAnimationController.ORDER_NORMAL);
            cul_cl_one_cir_one.setLayoutAnimation(la);
            lb.setOrder(LayoutAnimationController.ORDER_REVERSE);
            cul_cl_one_cir_four.setLayoutAnimation(lb);
            cul_cl_one_cir_four.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAniming = false;
                    cul_cl_one_cir_four.clearAnimation();
                    cul_cl_one_cir_one.clearAnimation();
                    // Recording 1 here means later setData and pauseAnim calls compare against the
                    // paused state. If currAction is 1, no further animation follows.
                    oldAction = "1";
                    if (currAction.equals("0")) {
                        openAnim();
                    } else if (currAction.equals("2")) {
                        closeAnim();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            cul_cl_one_cir_one.startLayoutAnimation();
            cul_cl_one_cir_four.startLayoutAnimation();
        } else if (oldAction.equals("2")) {
            AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.cur_cir_to_one);
            LayoutAnimationController la = new LayoutAnimationController(alphaAnimation);
            LayoutAnimationController lb = new LayoutAnimationController(alphaAnimation);
            la.setDelay(0.9f);
            lb.setDelay(0.9f);
            la.setOrder(LayoutAnimationController.ORDER_REVERSE);
            cul_cl_one_cir_two.setLayoutAnimation(la);
            lb.setOrder(LayoutAnimationController.ORDER_NORMAL);
            cul_cl_one_cir_thr.setLayoutAnimation(lb);
            cul_cl_one_cir_thr.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAniming = false;
                    cul_cl_one_cir_two.clearAnimation();
                    cul_cl_one_cir_thr.clearAnimation();
                    oldAction = "1";
                    if (currAction.equals("0")) {
                        openAnim();
                    } else if (currAction.equals("2")) {
                        closeAnim();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            cul_cl_one_cir_two.startLayoutAnimation();
            cul_cl_one_cir_thr.startLayoutAnimation();
        } else {
            isAniming = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing and unregistering before super stops MQTT messages and EventBus events
        // from reaching this page once it is gone.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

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
                // Passes on the current device values; equipVo may already have been replaced by
                // an EventBus post.
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;

            case R.id.img_open:

                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();

                // Only the local state and the command change here. The image, text and animation
                // follow when the device's next state arrives through MQTT.
                swMdTVo.setAction("0");
                Control("1");
                break;
            case R.id.img_pause:

                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();

                swMdTVo.setAction("1");
                Control("1");
                break;

            case R.id.img_close:

                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                swMdTVo.setAction("2");
                Control("1");
                break;
        }
    }

    /**
     * Builds the command JSON from swMdTVo and posts it with the device id. An s of 0 sends the
     * power value, 1 sends the action, and any other s sends an empty cmd. The value is inserted
     * unquoted, so action 2 gives {"action":2}.
     */
    private void Control(String s) {

        String cmd = "";
        Map<String, Object> mapss = new HashMap<>();
        switch (s) {
            case "0":
                cmd = "{\"power\":" + swMdTVo.getPower() + "}";
                break;
            case "1":
                cmd = "{\"action\":" + swMdTVo.getAction() + "}";
                break;

        }
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo rVo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                // Code 10000 counts as success; any other code shows the server's message in an
                // error dialog.
                if (rVo.getCode() == 10000) {
                    closeDialog();

                } else {
                    sweetDialog(rVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void httpDeviceDetail() {
        // The progress dialog stays up until the reply arrives. Success closes it, and a failure
        // code or network error shows an error dialog.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                _ResponseVo rVo = JsonUtil.getObject(s, _ResponseVo.class);
                if (rVo.getCode() == 10000) {
                    closeDialog();
                    swMdTVo = JsonUtil.getObjectFromObject(rVo.getData(), SwMdTVo.class);
                    // The detail reply sets currAction straight from its action before setData
                    // runs, so the end listener of any running animation sees it.
                    currAction = swMdTVo.getAction();
                    setData();
                } else {
                    sweetDialog(rVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again on every resume, in addition to the call in initData.
        MqttService.subscribe(myTopic);
        // A non-empty value under TitleName is applied to the title and deviceName once, then
        // cleared to empty so later resumes keep the current title.
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(titleName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(titleName);
            deviceName = titleName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}

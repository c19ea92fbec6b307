/*
 * Drives a dryer device page: it shows heating, ironing and timer state, sends control commands
 * and redraws when new state arrives. initArgs reads the intent extras and builds the MQTT topic,
 * initView binds views and registers for EventBus events, and initData loads the login token,
 * requests the device detail over HTTP and subscribes to the topic. The detail response and each
 * matching MQTT message both write the shared heat, iron and a_timing strings and then call
 * setData, which redraws the page and starts or stops the ring animation. Clicks flip the local
 * state and post a command through Control, whose flag is kept in currFlag to gate the animation.
 * onDestroy unsubscribes and unregisters.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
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
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceDryerActivity extends DevBaseActivity implements View.OnClickListener{

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyClose;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyOpen;
    @Bind(R.id.tvWD)
    TextView tvWD;
    @Bind(R.id.tv_kqsj)
    TextView tv_kqsj;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;

    @Bind(R.id.img_kg)
    ImageView img_kg;
    @Bind(R.id.img_gt)
    ImageView img_gt;
    @Bind(R.id.img_ds)
    ImageView img_ds;
    @Bind(R.id.dryer_top_ring_iv)
    ImageView dryer_top_ring_iv;
    @Bind(R.id.dryer_bom_ring_iv)
    ImageView dryer_bom_ring_iv;
    @Bind(R.id.img_quan)
    ImageView img_quan;


    @Bind(R.id.ly_gt)
    LinearLayout ly_gt;
    @Bind(R.id.tvgt)
    TextView tvgt;//熨烫大字符
    @Bind(R.id.tvgtsts)
    TextView tvgtsts;//熨烫小字符

    @Bind(R.id.ly_ds)
    LinearLayout ly_ds;
    @Bind(R.id.tvds)
    TextView tvds;//定时大字符
    @Bind(R.id.tvdssts)
    TextView tvdssts;//定时小字符

    @Bind(R.id.ly_kg)
    LinearLayout ly_kg;
    @Bind(R.id.tvKg)
    TextView tvKg;//开关大字符
    @Bind(R.id.tvkgsts)
    TextView tvkgsts;//开关小字符


    private String kgSwitch = "0";//烘干机按钮状态
    private String heat;//表示加热当前加热状态，1开启，0关闭
    private String iron;//    熨烫机开关
    private String a_timing = "";//    定时时间，分钟
    /**
     * Set by Control to the flag of the last command sent. setData starts the rings only after a
     * heat command, and onWindowFocusChanged skips them after a timer command.
     */
    private String currFlag = "";//0烘干、1熨烫、4定时
    /**
     * Built in initArgs; the trailing # wildcard matches every subtopic under the device, e.g.
     * deviceId abc gives smt/abc/#.
     */
    private String myTopic = "";//获取mqtt的订阅tocpic

    private String deviceId;
    private String deviceName;
    private String token;
    private int productId;
    private String snapshot;
    private String kgStatus;
    private EquipmentVo equipVo;

    /**
     * Timer length in whole minutes from the picker, sent as a_timing by Control("4").
     */
    private int min;//定时的时间
    /**
     * Vertical end offset in pixels for the ring animation, negative so the rings move up; stays 0
     * until onWindowFocusChanged measures the views.
     */
    int transEnd=0;
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId",0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // Depends on deviceId being read first; a missing extra gives the topic smt/null/#.
        myTopic="smt/"+deviceId+ "/#";

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_device_dryer);
        ButterKnife.bind(this);
        // Required for the two @Subscribe methods to receive events, and balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        ly_kg.setOnClickListener(this);
        ly_gt.setOnClickListener(this);
        ly_ds.setOnClickListener(this);
        // Drawable alpha runs from 0 to 255, so 179 leaves the bottom bar background about 70%
        // opaque.
        dry_bom_lr.getBackground().setAlpha(179);
    }

    @butterknife.Bind(R.id.dry_bom_lr)
    LinearLayout dry_bom_lr;


    /**
     * Keeps the latest EquipmentVo posted on the bus; it is handed to the settings screen and used
     * for the online check before the timer popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        equipVo = equipmentVo;

    }

    /**
     * Delivered on the main thread, so setData can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage mqttMessage) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, mqttMessage.topic)) {
            return;
        }
        System.out.println("devlog:::device++  "+mqttMessage.toString());
        try {
            // Reads all three keys strictly: if any is missing, getString throws, setData is
            // skipped and the page keeps its previous state.
            JSONObject json=new JSONObject(mqttMessage.toString());
            a_timing=json.getString("a_timing");
            iron=json.getString("iron");
            heat=json.getString("heat");
            setData();
        } catch (JSONException e) {
            System.out.println("devlog::"+e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Login data is stored as a JSON string; the token is set only when that string is
        // non-blank, otherwise it stays null.
        String string = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(string)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(string, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }

        httpDeviceDetail();
        // onResume subscribes to the same topic again each time the page returns to the
        // foreground.
        MqttService.subscribe(myTopic);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Heights are 0 before layout, which would give an offset of 0. Example: img_quan 600px
        // high and a ring 50px high give -(600 - 100) = -500, so each ring travels 500px up.
        transEnd=-(img_quan.getMeasuredHeight()-dryer_top_ring_iv.getMeasuredHeight()*2);
        // Restarts the rings on focus changes while heating is on, unless the last command was a
        // timer. The "1".equals form is null-safe before any state has arrived.
        if ("1".equals(heat)&&!currFlag.equals("4")) {
            startRingAnim();
        }
    }

    /**
     * Clears any running animation first so repeated calls don't stack. Both rings then move from
     * 0 to transEnd over 4000 ms and back, forever, because REVERSE with INFINITE mirrors each
     * pass.
     */
    public void startRingAnim() {
        dryer_top_ring_iv.clearAnimation();
        dryer_bom_ring_iv.clearAnimation();
        dryer_top_ring_iv.setVisibility(View.VISIBLE);
        dryer_bom_ring_iv.setVisibility(View.VISIBLE);
        Animation top_a = new TranslateAnimation(0, 0, 0,transEnd );
        top_a.setDuration(4000);
        top_a.setFillAfter(true);
        top_a.setRepeatMode(Animation.REVERSE);
        top_a.setRepeatCount(Animation.INFINITE);
        dryer_top_ring_iv.startAnimation(top_a);

        Animation bom_a = new TranslateAnimation(0, 0, 0, transEnd);
        bom_a.setDuration(4000);
        bom_a.setFillAfter(true);
        bom_a.setRepeatMode(Animation.REVERSE);
        bom_a.setRepeatCount(Animation.INFINITE);
        dryer_bom_ring_iv.startAnimation(bom_a);
    }

    /**
     * Hides both rings and removes their animations; it is safe to call when nothing is running
     * because each clear is guarded.
     */
    public void stopRingAnim() {
        dryer_top_ring_iv.setVisibility(View.GONE);
        dryer_bom_ring_iv.setVisibility(View.GONE);
        if (dryer_top_ring_iv.getAnimation()!=null) {
            dryer_top_ring_iv.clearAnimation();
        }
        if (dryer_bom_ring_iv.getAnimation()!=null) {
            dryer_bom_ring_iv.clearAnimation();
        }
    }

    /**
     * heat must already be set, since heat.equals would throw on null; both callers assign it
     * first. Heating off greys the page and stops the rings, while heating on shows the timer
     * text.
     */
    private void setData() {
        if (heat.equals("0")) {
            img_gt.setImageResource(R.mipmap.gyj_gt_o);
            img_ds.setImageResource(R.mipmap.gyj_ds_c);
            img_kg.setImageResource(R.mipmap.icon_gyj_gy_o);
            tvgt.setTextColor(Color.parseColor("#d09a53"));
            tvKg.setTextColor(Color.parseColor("#d09a53"));
            tvgtsts.setTextColor(Color.parseColor("#d09a53"));
            tvkgsts.setTextColor(Color.parseColor("#d09a53"));
            tvds.setTextColor(Color.parseColor("#919191"));
            tvdssts.setTextColor(Color.parseColor("#919191"));
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey);
            img_quan.setImageResource(R.mipmap.icon_bg_dryer_o);
            // Heating off also blanks the timer text, so a leftover countdown never shows.
            tvkgsts.setText("关闭");
            tvdssts.setText("");
            stopRingAnim();
        } else {
            img_kg.setImageResource(R.mipmap.icon_gyj_gy_o_f);
            tvgt.setTextColor(Color.parseColor("#d09a53"));
            tvds.setTextColor(Color.parseColor("#d09a53"));
            tvKg.setTextColor(Color.parseColor("#d09a53"));
            tvgtsts.setTextColor(Color.parseColor("#d09a53"));
            tvdssts.setTextColor(Color.parseColor("#d09a53"));
            tvkgsts.setTextColor(Color.parseColor("#d09a53"));
            lyMain.setBackgroundColor(Color.parseColor("#d09a53"));
            img_quan.setImageResource(R.mipmap.icon_bg_dryer_o);
            tvkgsts.setText("开启");

            // Treats a blank or "0" a_timing as no timer. Any other value must be a whole number
            // of minutes, because Integer.valueOf throws on anything else.
            if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0")) {
                img_ds.setImageResource(R.mipmap.gyj_ds_o_f);
                // Splits the minutes into hours and remainder, e.g. 90 gives h=1 and m=30, shown
                // as 1小时30分钟后关; 45 gives 45分钟; 120 gives 2小时 with the zero minutes left out.
                int h=Integer.valueOf(a_timing)/60;
                int m=Integer.valueOf(a_timing)%60;
                String str;
                if (h==0) {
                    str=m+"分钟";
                }else {
                    if (m==0) {
                        str=h+"小时";
                    }else {
                        str=h+"小时"+m+"分钟";
                    }

                }
                tvdssts.setText(str+"后关");
            } else {
                img_ds.setImageResource(R.mipmap.gyj_ds_o);
                tvdssts.setText("");
            }
            // Starts the rings only when the last command sent was heat (flag "0"), so state that
            // arrives before any click leaves the rings to onWindowFocusChanged.
            if (!StringUtils.isBlank(currFlag)&&currFlag.equals("0")) {
                startRingAnim();
            }
        }

        // The ironing indicator is set outside the heat branch, so it updates whether heating is
        // on or off; a null iron shows as off.
        if ("1".equals(iron)) {
            img_gt.setImageResource(R.mipmap.gyj_gt_o_f);
            tvgtsts.setText("开启");
        } else {
            img_gt.setImageResource(R.mipmap.gyj_gt_o);
            tvgtsts.setText("关闭");
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes and unregisters before super.onDestroy so no later message reaches setData
        // on a page that is being torn down.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        stopRingAnim();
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
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.ly_kg:
                // Flips the local value before sending; a null heat, before any state has loaded,
                // becomes "0", so the command turns heating off. The page is not redrawn here; it
                // changes only when the device state comes back through MQTT or the detail
                // request.
                if ("0".equals(heat)) {
                    heat="1";
                }else {
                    heat="0";
                }
                Control("0");
                break;
            case R.id.ly_gt:
                if ("0".equals(iron)) {
                    iron="1";
                } else {
                    iron="0";
                }
                Control("1");
                break;
            case R.id.ly_ds:
                // An offline device, where getIsonline returns "0", ignores the tap silently. A
                // null equipVo lets the tap through.
                if (equipVo!=null&&equipVo.getIsonline().equals("0")) {
                    return;
                }
                // heat must have been loaded by now, because heat.equals would throw on null.
                if (heat.equals("0")) {
                    ToastShow("请先开启干衣功能");
                    return;
                }
                KLog.d("普通定时");
                SlideNumBottomPopup popup =new SlideNumBottomPopup(this,4,60);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int hour, int minutes) {
                        KLog.d("选择" + hour + "====" + minutes);
                        // Converts the picked time to minutes, e.g. 2 hours 15 minutes gives 135.
                        min=hour*60+minutes;
                        Control("4");
                    }
                });
                popup.showPopupWindow();

                break;

            default:
                break;
        }
    }

    /**
     * Records the flag in currFlag, then builds a one-key JSON command with the value written
     * unquoted, e.g. heat "1" gives {"heat":1} and min 90 gives {"a_timing":90}. An unknown flag
     * leaves cmd empty. Only a response code of 10000 counts as success; any other code shows the
     * server message.
     */
    private void Control(String flag) {
        currFlag=flag;
        String cmd="";
        //初始化请求参数
        switch (flag) {
            case "0"://1开机 0关机     烘干
                cmd="{\"heat\":"+heat+"}";
                break;
            case "1"://熨烫
                cmd="{\"iron\":"+iron+"}";
                break;
            case "4"://定时
                cmd="{\"a_timing\":"+min+"}";
                break;
        }
        Map<String,Object> paramPost = new HashMap<>();
        paramPost.put("did",deviceId);
        paramPost.put("cmd",cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, paramPost, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String reponseStr, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(reponseStr,_ResponseVo.class);
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(responseVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /**
     * Shows a progress dialog and posts the device id to the detail endpoint. On code 10000 it
     * closes the dialog, reads heat, a_timing and iron from the data object and redraws; any other
     * code replaces the dialog with the server's error message.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);
        Map<String,Object> paramPost = new HashMap<>();
        paramPost.put("did",deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, paramPost, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String reponseStr, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(reponseStr,_ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    JSONObject json;
                    try {
                        System.out.println("devlog:::"+reponseStr);
                        json=new JSONObject(reponseStr);
                        JSONObject jsonObject=json.getJSONObject("data");

                        // Any of the three keys being absent throws before setData, so the page
                        // stays at its initial state and only the stack trace is printed.
                        heat=jsonObject.getString("heat");
                        a_timing=jsonObject.getString("a_timing");
                        iron=jsonObject.getString("iron");
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    sweetDialog(responseVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MqttService.subscribe(myTopic);
        // TitleName is read as a one-shot value: it is cleared straight after reading, so a new
        // title is applied once and later resumes keep deviceName.
        String devName = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(devName)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(devName);
            deviceName = devName;
        }
   }

    /**
     * Binds the views right after super.onCreate; initView calls ButterKnife.bind as well.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

/*
 * Control screen for one networked appliance with two water paths, a power switch, sliders and a
 * list of selectable modes. initArgs reads the device identity and builds the MQTT topic. initView
 * binds and wires the views, and initData starts two HTTP loads and subscribes to the topic. The
 * device-detail response and each matching MQTT message both fill the same string state fields and
 * then call setData, which redraws the screen. User actions change one of those fields and call
 * Control with a flag, and Control posts a JSON command for the device. The canSshWd and canSshDer
 * guards keep incoming state from moving a slider between a drag and the reply to its command. The
 * mode list is shown as pages of eight grid items; adding, editing or deleting a mode reloads the
 * whole list.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.TeaBarGridAdp;
import com.welvivel.modanapp.adapter.WaterDisPageAdapter;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.WaterModVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.SlideFromBottomPopup;
import com.welvivel.modanapp.widget.TeaBarWdDia;
import com.welvivel.modanapp.widget.WaterModeAddDialog;
import com.welvivel.modanapp.widget.XCircleIndicator;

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
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * onClick handles every listener registered in initView and dispatches on the clicked view's id.
 */
public class DevTeaBarActivity extends DevBaseActivity implements View.OnClickListener {


    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.water_top_out_cl)
    ConstraintLayout water_top_out_cl;
    @Bind(R.id.water_top_cl)
    ConstraintLayout water_top_cl;
    /**
     * Although declared as a Button, water_iv opens the drain dialog. initView sets its two-line
     * label and starts a looping alpha animation on it.
     */
    @Bind(R.id.water_iv)
    Button water_iv;
    @Bind(R.id.ysh_tmp_tv)
    TextView ysh_tmp_tv;
    @Bind(R.id.shh_tmp_tv)
    TextView shh_tmp_tv;
    @Bind(R.id.ysh_err_tv)
    TextView ysh_err_tv;
    @Bind(R.id.ssh_err_tv)
    TextView ssh_err_tv;
    @Bind(R.id.ysh_sel)
    TextView ysh_sel;
    @Bind(R.id.ksh_sel)
    TextView ksh_sel;
    @Bind(R.id.tea_sj_name)
    TextView tea_sj_name;
    @Bind(R.id.tea_sj)
    TextView tea_sj;
    @Bind(R.id.tea_der_til)
    TextView tea_der_til;
    @Bind(R.id.fs_seek_lr)
    RelativeLayout fs_seek_lr;
    @Bind(R.id.add_ib)
    ImageButton add_ib;
    @Bind(R.id.tvEndFs)
    TextView tvEndFs;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;
    @Bind(R.id.tvBeginFs)
    TextView tvBeginFs;
    @Bind(R.id.discrete)
    IndicatorSeekBar discrete;
    @Bind(R.id.ysh_lr)
    LinearLayout ysh_lr;
    @Bind(R.id.ssh_cl)
    ConstraintLayout ssh_cl;
    @Bind(R.id.ssh_wd_til)
    TextView ssh_wd_til;
    @Bind(R.id.ssh_seek_lr)
    RelativeLayout ssh_seek_lr;
    @Bind(R.id.ssh_add_ib)
    ImageButton ssh_add_ib;
    @Bind(R.id.ssh_tvEndFs)
    TextView ssh_tvEndFs;
    @Bind(R.id.ssh_reduce_ib)
    ImageButton ssh_reduce_ib;
    @Bind(R.id.ssh_tvBeginFs)
    TextView ssh_tvBeginFs;
    @Bind(R.id.ssh_discrete)
    IndicatorSeekBar ssh_discrete;
    @Bind(R.id.ssh_ss_btn)
    Button ssh_ss_btn;
    @Bind(R.id.water_aux1_power)
    ImageButton water_aux1_power;
    @Bind(R.id.clo_bom_rl)
    RelativeLayout clo_bom_rl;
    @Bind(R.id.water_mode_vp)
    ViewPager water_mode_vp;
    @Bind(R.id.wf_desc_cir)
    XCircleIndicator wf_desc_cir;


    /**
     * deviceId keys every HTTP request and forms the middle segment of myTopic.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private String myTopic;
    private String snapshot;
    /**
     * kgStatus is sent unquoted by Control("0"), so it must stay a bare number string.
     */
    private String kgStatus = "0";//设备开关状态，0关，1开
    /**
     * water holds "0" or "1" for the tray that is selected. setWater is the drain time that the
     * dialog sends, and setWater1 and setWater2 keep the value reported for each tray.
     */
    private String water = "", setWater = "0", setWater1 = "0", setWater2 = "0";
    /**
     * Each field is the String.valueOf copy of one JSON key from a state payload. Apart from
     * a_timing, all of them stay null until the first state arrives, and setData needs them to be
     * filled.
     */
    private String setFlag, heat1, water1, water2, temp2, temp1, error2, error1, setTemp1, modeSet, subMode, a_timing = "0";
    /**
     * The label prefix for the main slider. setModeSet replaces it to fit the current subMode, and
     * the add and reduce buttons and the slider listener reuse it.
     */
    private String teaDerTilStr = "调节功率 (瓦):";
    private EquipmentVo equipVo;
    private WaterModVo wMVo;
    /**
     * The mode list from the last successful listModel response. Grid positions map into it as
     * mPageSize * currPage + pos.
     */
    private List<WaterModVo> data;
    private List<View> viewPagerList;
    /**
     * Holds one adapter per grid page. initData creates the list once, and each initModeData call
     * adds one adapter for each page it builds.
     */
    private List<TeaBarGridAdp> gridAdapList;
    private WaterDisPageAdapter pageAdapter;
    private WaterModeAddDialog waterModeAddDialog;
    private SlideFromBottomPopup mSlidePopup;
    /**
     * The number of modes shown on one grid page. It drives both totalPage and the index
     * arithmetic.
     */
    private int mPageSize = 8;
    private TeaBarWdDia wdDia;
    /**
     * While false, incoming state does not move the water-temperature slider. A drag sets it to
     * false, and the answer to the "4" command sets it back to true.
     */
    public boolean canSshWd = true;//水温是否可以修改state
    /**
     * Same as canSshWd but for the main slider; the answer to the "5" command sets it back to true.
     */
    private boolean canSshDer = true;//功率是否可以修改state

    /**
     * Selects tray 1 or 2. The drain dialog, Control("1") and the live dialog refresh in setData
     * all read the fields of this tray.
     */
    private int currTea = 2;//当前是哪个茶盘
    private int setModeType = 0;//当前操作类型  0 添加  1 编辑
    private int totalPage;//总页数
    /**
     * Kept current by onPageSelected and clamped in initModeData, so index math and page restores
     * use the visible page.
     */
    private int currPage = 0;//当前viewpager页  初始化第一页
    private int currGridPos = 0;//当前GridView所点击的位置
    /**
     * The absolute index in data of the last grid item that was tapped or long-pressed.
     */
    private int pagePosition = 0;

    /**
     * A blank kgStatus extra keeps the default "0". The topic ends in the MQTT multi-level
     * wildcard, so for deviceId "abc" it is "smt/abc/#" and matches every subtopic under that
     * device.
     */
    @Override
    protected void initArgs(Intent intent) {

        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        String kg = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        if (!StringUtils.isBlank(kg))
            kgStatus = kg;
        myTopic = "smt" + "/" + deviceId + "/" + "#";
        StringUtils.isBlank(snapshot);

    }

    /**
     * addConView must come before ButterKnife.bind, because bind finds views in the content that
     * was just added. The EventBus registration here is paired with the unregister call in
     * onDestroy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        addConView(R.layout.activity_dev_tea_bar);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setShareVis(true);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        water_aux1_power.setOnClickListener(this);
        water_iv.setOnClickListener(this);
        ysh_sel.setOnClickListener(this);
        ksh_sel.setOnClickListener(this);
        tea_sj.setOnClickListener(this);
        add_ib.setOnClickListener(this);
        reduce_ib.setOnClickListener(this);
        ssh_add_ib.setOnClickListener(this);
        ssh_reduce_ib.setOnClickListener(this);
        ssh_discrete.setOnClickListener(this);
        ssh_ss_btn.setOnClickListener(this);

        // Both sliders get the same grey track and dark thumb. Range and step for discrete are set
        // later by setModeSet, once subMode is known.
        discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#3d2d2a")).setThumbColor(Color.parseColor("#3d2d2a")).apply();
        discrete.setOnSeekChangeListener(
                new IndicatorSeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

                    }

                    @Override
                    public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                        // The label shows the value from getProgressByNode, which is the same
                        // value onStopTrackingTouch later sends.
                        int lProgress = discrete.getProgressByNode(progress);
                        tea_der_til.setText(teaDerTilStr + lProgress);

                    }

                    @Override
                    public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                        // Setting the guard to false stops setData from moving this thumb while
                        // the finger is down and until the reply to command "5" arrives.
                        canSshDer = false;
                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        int lProgress = seekBar.getProgressByNode(seekBar.getProgress());
                        modeSet = String.valueOf(lProgress);
                        // Command "5" sends modeSet. Both outcomes of the request set canSshDer
                        // back to true.
                        Control("5");
                    }
                });

        // A step of 5 per node. ssh_add_ib and ssh_reduce_ib move the slider by this value, so 60
        // becomes 65.
        ssh_discrete.setNode(5);
        ssh_discrete.getBuilder().setBackgroundTrackColor(Color.parseColor("#d2d2d2")).setProgressTrackColor(Color.parseColor("#3d2d2a")).setThumbColor(Color.parseColor("#3d2d2a")).apply();
        ssh_discrete.setOnSeekChangeListener(
                new IndicatorSeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

                    }

                    @Override
                    public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                        int lProgress = ssh_discrete.getProgressByNode(progress);
                        ssh_wd_til.setText("烧水温度(℃):" + lProgress);

                    }

                    @Override
                    public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                        canSshWd = false;
                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        int lProgress = seekBar.getProgressByNode(seekBar.getProgress());
                        setTemp1 = String.valueOf(lProgress);
                        Control("4");
                    }
                });

        water_iv.setText("放\n水");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.teabar_fs_alpha);
        water_iv.startAnimation(animation);

        // Needs the equipmentVo extra or a later EventBus update, because owner is read from it
        // directly. Only the owner value "1" shows the share button.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1"))
            share_btn.setVisibility(View.VISIBLE);
        else
            share_btn.setVisibility(View.GONE);

        // On confirm, the dialog's drain time is stored and water is flipped: "0" becomes "1", and
        // any other value becomes "0". Command "1" then goes out for the tray in currTea.
        wdDia = new TeaBarWdDia(this, null, new TeaBarWdDia.OnDigClickListener() {
            @Override
            public void onClick(TeaBarWdDia dig) {
                setWater = String.valueOf(dig.getFsTime());
                if (water.equals("0"))
                    water = "1";
                else
                    water = "0";
                Control("1");
            }
        });


    }

    /**
     * Another component can post a newer EquipmentVo on the main thread, and this handler replaces
     * the copy taken from the intent. Settings and mode requests then use the new copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipV) {
        this.equipVo = equipV;
    }

    //接受Mqtt消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("sunyue:::device++  " + message.toString());
        try {
            JSONObject jsonObject = new JSONObject(message.toString());
            // get throws JSONException for a missing key. If any of these keys is absent, the
            // whole message is dropped before setData runs. Only a_timing is optional, through its
            // own try block.
            kgStatus = String.valueOf(jsonObject.get("power"));
            setFlag = String.valueOf(jsonObject.get("setFlag"));
            heat1 = String.valueOf(jsonObject.get("heat1"));
            setWater1 = String.valueOf(jsonObject.get("setWater1"));
            water1 = String.valueOf(jsonObject.get("water1"));
            setWater2 = String.valueOf(jsonObject.get("setWater2"));
            water2 = String.valueOf(jsonObject.get("water2"));
            setTemp1 = String.valueOf(jsonObject.get("setTemp1"));
            temp2 = String.valueOf(jsonObject.get("temp2"));
            temp1 = String.valueOf(jsonObject.get("temp1"));
            error2 = String.valueOf(jsonObject.get("error2"));
            error1 = String.valueOf(jsonObject.get("error1"));
            modeSet = String.valueOf(jsonObject.get("modeSet"));
            subMode = String.valueOf(jsonObject.get("subMode"));
            try {
                a_timing = String.valueOf(jsonObject.get("a_timing"));
            } catch (Exception e) {
            }
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Both loads show the progress dialog and run in parallel. The MQTT subscription then supplies
     * later state changes.
     */
    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        // Prepares the beep that playSoundAndVibrate plays on button and grid taps.
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        gridAdapList = new ArrayList<>();
        httpDeviceDetail();
        listModel();
        MqttService.subscribe(myTopic);

    }

    /**
     * initLoc runs again on every focus change, which reapplies the same margins and height.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initLoc();
    }

    /**
     * marT is the y354 dimension plus the status bar height. The top area's height is the screen
     * width * 753 / 1125, so a width of 1080 gives 722.88, which truncates to 722.
     */
    public void initLoc() {
        int scrH = getScrnHeight();
        int scrW = getScrnWidth();
        final int marT = getResources().getDimensionPixelSize(R.dimen.y354) + getStatusBarHeight(this);
        final int marR = MeasureUtil.dip2px(this, 15);
        // post defers the work until the view is attached and laid out. The power button becomes
        // visible only after its margins are set, and the cast requires its parent to be a
        // ConstraintLayout.
        water_aux1_power.post(new Runnable() {
            @Override
            public void run() {

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) water_aux1_power.getLayoutParams();
                lp.topMargin = marT;
                lp.rightMargin = marR;
                water_aux1_power.setLayoutParams(lp);
                water_aux1_power.setVisibility(View.VISIBLE);
            }
        });

        water_top_out_cl.post(new Runnable() {
            @Override
            public void run() {

                // The cast assumes water_top_out_cl sits in a LinearLayout. Only the height
                // changes; the width comes from the layout.
                LinearLayout.LayoutParams tod = (LinearLayout.LayoutParams) water_top_out_cl.getLayoutParams();
                tod.height = (int) (scrW * 753f / 1125f);
                water_top_out_cl.setLayoutParams(tod);
            }
        });

    }

    //设置设备数据
    private void setData() {
        setModeSet();
        if (canSshWd)
            ssh_discrete.setProgress(Integer.valueOf(setTemp1));//水探头设定水温
        if (canSshDer)
            discrete.setProgress(Integer.valueOf(modeSet));
        //power
        if (kgStatus.equals("0")) {
            // When the power is off, the clo_bom_rl panel is shown and any open drain dialog is
            // dismissed. When it is on, the panel is hidden and the grid pages are told the
            // current subMode.
            water_aux1_power.setAlpha(1.0f);//0为关机
            water_aux1_power.setBackgroundResource(R.mipmap.water_tea_bar_power_o);
            clo_bom_rl.setVisibility(View.VISIBLE);
            if (null != wdDia && wdDia.isShowing()) {
                wdDia.dismiss();
            }
        } else {
            water_aux1_power.setAlpha(0.7f);
            clo_bom_rl.setVisibility(View.GONE);
            setAdapSubmod();
        }
        //heat 1 水探  0:关闭；1：开启
        if (heat1.equals("0")) {
            ssh_ss_btn.setTextColor(Color.parseColor("#3d2d2a"));
            ssh_ss_btn.setBackgroundResource(R.drawable.tea_btn_nor_bg);
        } else {
            ssh_ss_btn.setTextColor(getResources().getColor(R.color.white));
            ssh_ss_btn.setBackgroundResource(R.drawable.tea_btn_sel_bg);
        }
        //error 1  0:正常  1: 无壶  2：干烧
        if (error2.equals("0")) {
            ysh_err_tv.setVisibility(View.GONE);
            ysh_err_tv.setText("");
        } else if (error2.equals("1")) {
            ysh_err_tv.setVisibility(View.VISIBLE);
            ysh_err_tv.setText("无壶");
        } else if (error2.equals("2")) {
            ysh_err_tv.setVisibility(View.VISIBLE);
            ysh_err_tv.setText("干烧");
        }
        if (error1.equals("0")) {
            ssh_err_tv.setVisibility(View.GONE);
            ssh_err_tv.setText("");
        } else if (error1.equals("1")) {
            ssh_err_tv.setVisibility(View.VISIBLE);
            ssh_err_tv.setText("无壶");
        } else if (error1.equals("2")) {
            ssh_err_tv.setVisibility(View.VISIBLE);
            ssh_err_tv.setText("干烧");
        }
        //     温显
        ysh_tmp_tv.setText(temp2 + "℃");
        shh_tmp_tv.setText(temp1 + "℃");
        // a_timing is read as minutes, so 135 shows as 2小时/15分钟.
        if (!StringUtils.isBlank(a_timing)) {
            int hour = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            tea_sj.setText(hour + "小时/" + min + "分钟");
        }

        // An open drain dialog follows live state only for the tray in currTea.
        if (null != wdDia && wdDia.isShowing()) {
            if (currTea == 1) {
                wdDia.setWater(water1);
                wdDia.setFsTime(Integer.valueOf(setWater1));
            } else if (currTea == 2) {
                wdDia.setWater(water2);
                wdDia.setFsTime(Integer.valueOf(setWater2));
            }
        }

    }

    /**
     * setFlag "0" hides the main slider. "1" sets it up for the listed subMode codes, and any
     * other setFlag, or a blank subMode, leaves it unchanged. The power range is 100–800 in steps
     * of 100 and its label shows the float, such as "300.0". The time range is 4–18 in steps of 2
     * and the temperature range is 40–85 in steps of 5, and those two labels start at their
     * minimum.
     */
    public void setModeSet() {
        if (setFlag.equals("0")) {
            tea_der_til.setVisibility(View.GONE);
            fs_seek_lr.setVisibility(View.GONE);
        } else if (setFlag.equals("1")) {
            if (!StringUtils.isBlank(subMode)) {
                float progFloat = Float.valueOf(modeSet);
                switch (subMode) {
                    case "47469":
                    case "47470":
                    case "47473":
                    case "47475":
                    case "47477":
                    case "47478":
                    case "47480":
                        tea_der_til.setVisibility(View.VISIBLE);
                        fs_seek_lr.setVisibility(View.VISIBLE);
                        tvBeginFs.setText("100");
                        tvEndFs.setText("800");
                        teaDerTilStr = "调节功率 (瓦):";
                        tea_der_til.setText(teaDerTilStr + progFloat);
                        discrete.setMin(100);
                        discrete.setMax(800);
                        discrete.setNode(100);
                        discrete.setProgress(progFloat);
                        break;
                    case "47479":
                        tea_der_til.setVisibility(View.VISIBLE);
                        fs_seek_lr.setVisibility(View.VISIBLE);
                        tvBeginFs.setText("4");
                        tvEndFs.setText("18");
                        teaDerTilStr = "调节时间 (小时):";
                        tea_der_til.setText(teaDerTilStr + "4");
                        discrete.setMin(4);
                        discrete.setMax(18);
                        discrete.setNode(2);
                        discrete.setProgress(progFloat);
                        break;
                    case "47487":
                        tea_der_til.setVisibility(View.VISIBLE);
                        fs_seek_lr.setVisibility(View.VISIBLE);
                        tvBeginFs.setText("40");
                        tvEndFs.setText("85");
                        teaDerTilStr = "调节温度 (℃):";
                        tea_der_til.setText(teaDerTilStr + "40");
                        discrete.setMin(40);
                        discrete.setMax(85);
                        discrete.setNode(5);
                        discrete.setProgress(progFloat);
                        break;
                    default:
                        tea_der_til.setVisibility(View.GONE);
                        fs_seek_lr.setVisibility(View.GONE);
                        break;
                }
            }

        }
    }

    /**
     * Sends subMode to every page adapter and refreshes only those whose stored value differs.
     * When subMode is blank nothing changes.
     */
    public void setAdapSubmod() {
        if (null != gridAdapList) {
            int size = gridAdapList.size();
            for (int i = 0; i < size; i++) {
                TeaBarGridAdp teaBarGridAdp = gridAdapList.get(i);
                if (null != teaBarGridAdp && !StringUtils.isBlank(subMode)) {
                    if (!teaBarGridAdp.getCurrSMode().equals(subMode)) {
                        teaBarGridAdp.setCurrSMode(subMode);
                        teaBarGridAdp.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * Leaves the topic and EventBus before the base teardown, so no further messages reach this
     * instance.
     */
    @Override
    protected void onDestroy() {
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
                Intent i = new Intent(this, DeviceSettingActivity.class);
                i.putExtra("deviceId", deviceId);
                i.putExtra("productId", productId);
                i.putExtra("deviceName", deviceName);
                i.putExtra("equipVo", equipVo);
                startActivity(i);
                break;
            case R.id.share_btn:
                Intent in = new Intent(this, DeviceShareActivity.class);
                in.putExtra("deviceId", deviceId);
                startActivity(in);
                break;
            // kgStatus is flipped only locally before command "0" goes out. The button look and
            // the panel change only when the next state reaches setData.
            case R.id.water_aux1_power:
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                if (kgStatus.equals("0")) {
                    kgStatus = "1";//开机指令
                } else {
                    kgStatus = "0";//关机指令
                }
                Control("0");
                break;
            // Copies the selected tray's values into water and setWater before showing the dialog,
            // so its confirm toggles from that tray's state. setWater must parse as an integer.
            case R.id.water_iv:
                if (currTea == 1) {
                    setWater = setWater1;
                    water = water1;
                } else if (currTea == 2) {
                    setWater = setWater2;
                    water = water2;
                }
                wdDia.setFsTime(Integer.valueOf(setWater));
                wdDia.setWater(water);
                wdDia.show();
                break;
            // Steps from the current progress by one node, only while below max; for example, 300
            // with a step of 100 sends 400. The slider is not moved here; it follows the next
            // state once canSshDer is true.
            case R.id.add_ib:
                int progress = discrete.getProgress();
                int node = discrete.getNode();
                if (progress < discrete.getMax()) {
                    int addSleep = progress + node;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    tea_der_til.setText(teaDerTilStr + addSleep);
                    modeSet = String.valueOf(addSleep);
                    Control("5");
                }

                break;
            // Mirrors add_ib, going downward while above min; for example, 400 with a step of 100
            // sends 300.
            case R.id.reduce_ib:
                int redProg = discrete.getProgress();
                int redNode = discrete.getNode();
                if (redProg > discrete.getMin()) {
                    int redSleep = redProg - redNode;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    tea_der_til.setText(teaDerTilStr + redSleep);
                    modeSet = String.valueOf(redSleep);
                    Control("5");
                }
                break;
            // Tray 2 shows the ysh_lr panel and hides ssh_cl. ksh_sel below does the reverse for
            // tray 1.
            case R.id.ysh_sel:
                currTea = 2;
                ysh_sel.setBackgroundResource(R.drawable.tea_l_sele);
                ysh_sel.setTextColor(getResources().getColor(R.color.white));
                ksh_sel.setBackgroundColor(Color.parseColor("#00000000"));
                ksh_sel.setTextColor(Color.parseColor("#3f2c28"));
                ysh_lr.setVisibility(View.VISIBLE);
                ssh_cl.setVisibility(View.GONE);
                break;
            case R.id.ksh_sel:
                currTea = 1;
                ksh_sel.setBackgroundResource(R.drawable.tea_r_sele);
                ksh_sel.setTextColor(getResources().getColor(R.color.white));
                ysh_sel.setBackgroundColor(Color.parseColor("#00000000"));
                ysh_sel.setTextColor(Color.parseColor("#3f2c28"));
                ysh_lr.setVisibility(View.GONE);
                ssh_cl.setVisibility(View.VISIBLE);
                break;
            case R.id.tea_sj:
                // The picker has 24 and 60 entries. The chosen hour and minute become minutes as
                // left * 60 + right, so 2 and 30 send 150 with command "6".
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this, 24, 60);
                slideNumBottomPopup.setAdjustInputMethod(true);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int leftIndex, int rightIndex) {
                        KLog.d("选择" + leftIndex + "====" + rightIndex);
                        a_timing = String.valueOf(leftIndex * 60 + rightIndex);
                        Control("6");
                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;
            // Unlike add_ib, this moves the slider at once and updates the label before sending
            // setTemp1 with command "4".
            case R.id.ssh_add_ib:
                int proSsh = ssh_discrete.getProgress();
                int nodeSsh = ssh_discrete.getNode();
                if (proSsh < ssh_discrete.getMax()) {
                    int addSsh = proSsh + nodeSsh;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    ssh_discrete.setProgress(addSsh);
                    ssh_wd_til.setText("烧水温度(℃):" + addSsh);
                    setTemp1 = String.valueOf(addSsh);
                    Control("4");
                }
                break;
            case R.id.ssh_reduce_ib:
                int proRedSsh = ssh_discrete.getProgress();
                int nodeRedSsh = ssh_discrete.getNode();
                if (proRedSsh > ssh_discrete.getMin()) {
                    int redSsh = proRedSsh - nodeRedSsh;
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                    ssh_discrete.setProgress(redSsh);
                    ssh_wd_til.setText("烧水温度(℃):" + redSsh);
                    setTemp1 = String.valueOf(redSsh);
                    Control("4");
                }
                break;
            // Flips heat1 locally and sends it. The button colours change when setData receives
            // the next state.
            case R.id.ssh_ss_btn:
                //heat 1 水探  0:关闭；1：开启
                if (heat1.equals("0")) {
                    heat1 = "1";
                } else {
                    heat1 = "0";
                }
                Control("2");
                break;

            default:
                break;
        }
    }

    //mode: 0=开关机  1=放水  2=水探  4=水温 5=调节功率或调节时间或调节温度 6预约时间 7=子模式
    private void Control(final String flag) {
        String cmdVal = "";
        Map<String, Object> map2Values = new HashMap<>();
        switch (flag) {
            case "0":
                cmdVal = "{\"power\":" + kgStatus + "}";
                break;
            case "1":
                //放水
                if (currTea == 1) {
                    map2Values.put("water1", Integer.valueOf(water));
                    map2Values.put("setWater1", Integer.valueOf(setWater));
                } else if (currTea == 2) {
                    map2Values.put("water2", Integer.valueOf(water));
                    map2Values.put("setWater2", Integer.valueOf(setWater));
                }
                cmdVal = JsonUtil.getJsonString(map2Values);
                break;
            case "2":
                cmdVal = "{\"heat1\":" + heat1 + "}";
                break;
            case "4":
                cmdVal = "{\"setTemp1\":" + setTemp1 + "}";
                break;
            case "5":
                cmdVal = "{\"modeSet\":" + modeSet + "}";
                break;
            case "6":
                cmdVal = "{\"a_timing\":" + a_timing + "}";
                break;
            case "7":
                cmdVal = "{\"subMode\":" + subMode + "}";

            default:
                break;
        }
        Map<String, Object> pamsMap = new HashMap<>();
        pamsMap.put("did", deviceId);
        pamsMap.put("cmd", cmdVal);

        HttpUtils.okPost(this, Constants.URL_CONTROL, pamsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo _responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                // Code 10000 marks success. Every reply, whether success, another code or a
                // network error, sets the guard for flags "4" and "5" back to true.
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    if (flag.equals("4")) {
                        canSshWd = true;
                    } else if (flag.equals("5")) {
                        canSshDer = true;
                    }
                } else {
                    releaseSlideGuard(flag);
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                releaseSlideGuard(flag);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Only flags "4" and "5" hold a slider guard, so every other flag passes through with no
     * effect.
     */
    private void releaseSlideGuard(String flag) {
        if (flag.equals("4")) {
            canSshWd = true;
        } else if (flag.equals("5")) {
            canSshDer = true;
        }
    }

    /**
     * Fetches a full state snapshot with the same keys the MQTT handler reads, taken from the
     * "data" object. A missing key other than a_timing skips setData; a code other than 10000
     * shows the server's message.
     */
    private void httpDeviceDetail() {
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> pams = new HashMap<>();
        pams.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, pams, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo _responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    JSONObject da = null;
                    try {
                        da = new JSONObject(response).getJSONObject("data");
                        kgStatus = String.valueOf(da.get("power"));
                        setFlag = String.valueOf(da.get("setFlag"));
                        heat1 = String.valueOf(da.get("heat1"));
                        setWater1 = String.valueOf(da.get("setWater1"));
                        water1 = String.valueOf(da.get("water1"));
                        setWater2 = String.valueOf(da.get("setWater2"));
                        water2 = String.valueOf(da.get("water2"));
                        setTemp1 = String.valueOf(da.get("setTemp1"));
                        temp2 = String.valueOf(da.get("temp2"));
                        temp1 = String.valueOf(da.get("temp1"));
                        error2 = String.valueOf(da.get("error2"));
                        error1 = String.valueOf(da.get("error1"));
                        modeSet = String.valueOf(da.get("modeSet"));
                        subMode = String.valueOf(da.get("subMode"));
                        try {
                            a_timing = String.valueOf(da.get("a_timing"));
                        } catch (Exception e) {

                        }
                        setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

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
     * Loads the mode list by the equipment's panel id and rebuilds the grid on success. delMod and
     * addUpdateMod call this again after a change succeeds.
     */
    private void listModel() {

        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> pamsMap = new HashMap<>();
        pamsMap.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_LISTMODEL, pamsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo _responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (_responseVo.getCode() == 10000) {
                    data = JsonUtil.jsonToArrayList(_responseVo.getData(), WaterModVo.class);
                    initModeData();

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
     * Uses ceil(count / 8) pages, so 17 modes give 3, and the indicator shows only when there is
     * more than one page. currPage is clamped after a reload: 16 modes give 2 pages and move page
     * 2 back to 1, and an empty list gives 0.
     */
    public void initModeData() {

        //是否需要多页GridView数据
        totalPage = (int) Math.ceil(data.size() * 1.0 / mPageSize);
        if (totalPage > 1)
            wf_desc_cir.setVisibility(View.VISIBLE);
        else
            wf_desc_cir.setVisibility(View.INVISIBLE);
        if (currPage >= totalPage)
            currPage = Math.max(totalPage - 1, 0);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            // Each page gets its own inflated GridView and an adapter for page index i, with the
            // full list and the page size.
            final GridView gridView = (GridView) View.inflate(this, R.layout.page_item, null);
            final TeaBarGridAdp gridAdp = new TeaBarGridAdp(this, data, i, mPageSize);
            gridView.setAdapter(gridAdp);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                    Object itemAtPosition = gridView.getItemAtPosition(pos);
                    if (null != itemAtPosition) {
                        if (itemAtPosition instanceof WaterModVo) {
                            WaterModVo modVo = (WaterModVo) itemAtPosition;
                            if (null == waterModeAddDialog || !waterModeAddDialog.isShowing()) {
                                waterModeAddDialog = new WaterModeAddDialog(DevTeaBarActivity.this, WaterModeAddDialog.ADD_TYPE, modVo);
                            }
                            pagePosition = mPageSize * currPage + pos;
                            wMVo = modVo;
                            currGridPos = pos;
                            MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                            if (subMode.equals(wMVo.getSubMode())) {
                                subMode = "0";
                            } else {
                                subMode = wMVo.getSubMode();
                            }
                            Control("7");
                        }
                    }
                }
            });
            // Only modes whose is_sys is not "1" offer the edit and delete popup. Returning true
            // consumes the long press, so the tap handler does not also run.
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                    pagePosition = mPageSize * currPage + pos;
                    WaterModVo waterModVo = data.get(pagePosition);
                    String is_sys = waterModVo.getIs_sys();
                    if (!is_sys.equals("1")) {
                        if (null == waterModeAddDialog || !waterModeAddDialog.isShowing()) {
                            waterModeAddDialog = new WaterModeAddDialog(DevTeaBarActivity.this, WaterModeAddDialog.ADD_TYPE, waterModVo);
                        }
                        showEditDeletePopup(pagePosition);
                    }
                    return true;
                }
            });

            gridAdapList.add(gridAdp);
            viewPagerList.add(gridView);//每页初始化数据添加进去
        }
        pageAdapter = new WaterDisPageAdapter(viewPagerList);
        water_mode_vp.setAdapter(pageAdapter);
        wf_desc_cir.setColors(Color.parseColor("#3d2d2a"), Color.parseColor("#3d2d2a"));
        wf_desc_cir.initData(totalPage, MeasureUtil.dip2px(this, 8));
        // Restores the page from before the rebuild without animation. The indicator and the pager
        // both start from the clamped currPage.
        wf_desc_cir.setCurrentPage(currPage);
        water_mode_vp.setCurrentItem(currPage, false);
        water_mode_vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currPage = position;
                wf_desc_cir.setCurrentPage(currPage);
            }
        });
        // New adapters start without the current subMode until this call hands it to them.
        setAdapSubmod();
    }

    /**
     * The add and edit types both go to addUpdateMod, which tells them apart by setModeType. The
     * dialog closes after a save, and the popup sets setModeType to 1 before calling this method.
     */
    public void showModeDia(final int position) {
        waterModeAddDialog.setType(setModeType);
        waterModeAddDialog.setCancelable(true);
        waterModeAddDialog.setCancelText("取消");
        waterModeAddDialog.setConfirmText("保存");
        waterModeAddDialog.setConfirmClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeAddDialog dia, WaterModVo waterModVo) {
                switch (setModeType) {
                    case 0:
                        addUpdateMod(position, waterModVo);
                        break;
                    case 1:
                        addUpdateMod(position, waterModVo);
                        break;
                    default:
                        break;
                }

                dia.dismiss();
            }
        });
        waterModeAddDialog.setModIvClickListener(new WaterModeAddDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeAddDialog dia, WaterModVo waterModVo) {
            }
        });
        waterModeAddDialog.show();
    }

    //编辑删除对话框
    private void showEditDeletePopup(final int pos) {
        mSlidePopup = new SlideFromBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTexts(new String[]{"编辑", "删除", "取消"});
        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tx_1:
                        setModeType = 1;
                        waterModeAddDialog.setTitleText("编辑");
                        showModeDia(pos);
                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_2:
                        delMod(pos);
                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_3:
                        mSlidePopup.dismiss();
                        break;
                }
            }
        });

        mSlidePopup.showPopupWindow();
    }

    /**
     * System modes (is_sys "1") are never sent for deletion. A successful delete reloads the list,
     * which rebuilds the pages and clamps currPage.
     */
    private void delMod(int pos) {
        WaterModVo waterModVo = data.get(pos);
        String is_sys = waterModVo.getIs_sys();
        String pmid = waterModVo.getPmid();
        if (StringUtils.isBlank(is_sys) || !is_sys.equals("1")) {
            Map<String, Object> pamsS = new HashMap<>();
            pamsS.put("pmid", pmid);
            pamsS.put("pid", equipVo.getPanelid());
            HttpUtils.okPost(this, Constants.URL_DELMODEL, pamsS, new HttpUtils.OnPostCall() {
                @Override
                public void onSuccess(String response, Call call, Response response2) {
                    _ResponseVo _responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                    closeDialog();
                    if (_responseVo.getCode() == 10000) {
                        closeDialog();
                        listModel();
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
    }


    /**
     * One URL serves both add and edit: an edit includes pmid, while an add leaves it out and
     * forces is_sys to "0". The mode's setList goes as a JSON string in parameters.
     */
    private void addUpdateMod(int pos, WaterModVo waterModVo) {
        String is_sys = waterModVo.getIs_sys();
        Map<String, Object> pamsMap = new HashMap<>();
        if (setModeType == 1) {
            pamsMap.put("pmid", waterModVo.getPmid());
        }
        if (setModeType == 0) {
            is_sys = "0";
            waterModVo.setIs_sys("0");
        }
        pamsMap.put("is_sys", is_sys);
        pamsMap.put("pid", equipVo.getPanelid());
        pamsMap.put("modelname", waterModVo.getModelname());
        pamsMap.put("parameters", JsonUtil.getJsonString(waterModVo.getSetList()));
        HttpUtils.okPost(this, Constants.URL_ADDMODEL, pamsMap, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                _ResponseVo _responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                closeDialog();
                if (_responseVo.getCode() == 10000) {
                    closeDialog();
                    listModel();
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
     * A title saved under "TitleName" is applied once and then cleared, so a later resume keeps
     * the title shown now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MqttService.subscribe(myTopic);
        String titleName = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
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

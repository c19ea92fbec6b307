/*
 * Shows and controls one water-dispensing device. It loads the device's state over HTTP and keeps
 * it current from MQTT messages on the device's topic. User changes to power, cleaning,
 * temperature, volume and mode go back as JSON command strings through Control. The device state
 * lives in string fields that the HTTP callbacks, the MQTT handler and the click handlers all read
 * and write, and setData redraws the screen from them. Saved modes are fetched as a list, an "add"
 * tile is appended, and the list is paged eight tiles per grid into a ViewPager. initArgs must set
 * deviceId and the topic before initData uses them, and initView must bind the views before any
 * callback touches them.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.WaterDisGridAdapter;
import com.welvivel.modanapp.adapter.WaterDisPageAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.model.response.WaterModSet;
import com.welvivel.modanapp.model.response.WaterModVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.SlideFromBottomPopup;
import com.welvivel.modanapp.widget.WaterModeCixi92Dialog;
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
import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;
import talex.zsw.baselibrary.widget.PaddTextView;

public class DevTeabarCIXI92Activity extends DevBaseActivity {

    /**
     * Last sub mode reported by the device. setAdapSubmod pushes it into each grid adapter to mark
     * the active mode.
     */
    private String subMode;
    /**
     * Cleaning flag as the device reports it. "0" dims the clean button in setData, and the clean
     * click toggles it before sending command "6".
     */
    private String clear = "0";
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String thumbnail;
    private String token;
    private String username;
    private String error;
    private String oldMode = "0";
    private String remain;
    private String mode;
    private String waterTemp;
    private String hotTemp;

    private String coldTemp;

    private String tds;


    private String dayplan;
    private String daydrink;

    private String filterSet;
    /**
     * Power state. setData treats "0" as off and any other value as on. The default stays "0"
     * unless the intent or the device supplies a non-blank value.
     */
    private String kgStatus = "0";

    private String clientId;
    /**
     * MQTT topic filter of the form "smt/<deviceId>/#", which matches every subtopic under this
     * device. It is subscribed in initData and onResume and unsubscribed in onDestroy.
     */
    private String myTopic;

    //流量
    private String flow;

    private EquipmentVo equipVo;

    private SlideFromBottomPopup mSlidePopup;

    /**
     * The bound views below are filled by ButterKnife.bind in initView and are null before that
     * call.
     */
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tvTds)
    TextView tvTds;
    @Bind(R.id.tvTdVal)
    PaddTextView tvTdVal;
    @Bind(R.id.tvJhVal)
    PaddTextView tvJhVal;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    @Bind(R.id.numberbar_lr)
    LinearLayout numberbar_lr;
    @Bind(R.id.numberbar2_lr)
    LinearLayout numberbar2_lr;
    @Bind(R.id.open_rl)
    RelativeLayout open_rl;
    @Bind(R.id.gifQuan)
    ImageView gifQuan;
    @Bind(R.id.gifQuan_rl)
    RelativeLayout gifQuan_rl;
    @Bind(R.id.water_aux1_power)
    ImageButton water_aux1_power;
    @Bind(R.id.water_aux1_clear)
    ImageButton water_aux1_clear;


    @Bind(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    @Bind(R.id.water_top_rl)
    RelativeLayout water_top_rl;

    @Bind(R.id.water_mode_vp)
    ViewPager water_mode_vp;

    @Bind(R.id.IndicSeekBar1)
    IndicatorSeekBar IndicSeekBar1;

    @Bind(R.id.IndicSeekBar2)
    IndicatorSeekBar IndicSeekBar2;

    @Bind(R.id.water_jh_btn)
    Button water_jh_btn;
    @Bind(R.id.reduce_ib)
    ImageButton reduce_ib;

    @Bind(R.id.add_ib)
    ImageButton add_ib;

    @Bind(R.id.reduce_ib_volm)
    ImageButton reduce_ib_volm;

    @Bind(R.id.add_ib_volm)
    ImageButton add_ib_volm;

    private String liveUrl;
    @Bind(R.id.volm_val_tv)
    TextView volm_val_tv;
    @Bind(R.id.temp_val_tv)
    TextView temp_val_tv;

    /**
     * Number of ViewPager pages. For example, 10 modes plus the add tile give ceil(11 / 8) = 2
     * pages.
     */
    private int totalPage;
    /**
     * Grid adapters that setAdapSubmod walks to update the highlighted sub mode. initModeData
     * appends one adapter per page it builds.
     */
    private List<WaterDisGridAdapter> gridAdapList;
    private List<WaterModVo> data;
    private List<View> viewPagerList;
    private WaterDisPageAdapter pageAdapter;
    private WaterModeCixi92Dialog waterModeTickContDialog;
    private WaterModVo wMVo;
    /**
     * Target temperature and volume as decimal strings. The seek bars, the plus and minus buttons,
     * and incoming device state all set them, and Control sends them with commands "3" and "4".
     */
    private String setTemp, setVolume;
    @Bind(R.id.clo_bom_rl)
    RelativeLayout clo_bom_rl;
    /**
     * Tiles per grid page. A tile's index in data is mPageSize * currPage + position.
     */
    private int mPageSize = 8;
    @Bind(R.id.wf_desc_cir)
    XCircleIndicator wf_desc_cir;
    /**
     * False while the user is dragging the temperature bar, so that setData does not move the
     * thumb under the finger when device state arrives.
     */
    public boolean canChageWD = true;
    private boolean canChageSL = true;
    /**
     * Selects what saving the mode dialog does: 0 adds a new mode, 1 edits an existing one.
     * addUpdateMod reads it again when the save request returns.
     */
    private int setModeType = 0;
    /**
     * Page currently shown. onPageSelected keeps it up to date, and the tile click handlers use it
     * to turn a grid position into an index in data.
     */
    private int currPage = 0;
    private int currGridPos = 0;
    private int pagePosition = 0;


    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // Defaults to 0 when the caller passes no product id. The value is only forwarded to other
        // screens.
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        String stringExtra = intent.getStringExtra("kgStatus");
        // Device record from the caller. initView reads its owner, and the mode requests read its
        // panel id, so it must be present.
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
        // The caller's power state replaces the "0" default only when it is non-blank.
        if (!StringUtils.isBlank(stringExtra)) {
            kgStatus = stringExtra;
        }
        // Built here so that initData, onResume and getMqttMessage all use the same filter.
        myTopic = "smt/" + deviceId + "/#";
        StringUtils.isBlank(snapshot);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be added before ButterKnife.bind, or the bind would find no views.
        addConView(R.layout.activity_dev_teabar_cixi92);
        ButterKnife.bind(this);
        // Registration lets getEquipment and getMqttMessage receive events. onDestroy unregisters.
        EventBus.getDefault().register(this);
        setShareVis(true);
        IndicSeekBar1.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // setTemp follows the thumb on every progress change, but a value is sent only
                // when the drag ends.
                int progressByNode = IndicSeekBar1.getProgressByNode(progress);
                setTemp = String.valueOf(progressByNode);
                // At the bar's minimum the label shows a room-temperature word instead of a
                // number. setTemp still holds the minimum value, and that value is what gets sent.
                if (progressByNode == IndicSeekBar1.getMin()) {
                    temp_val_tv.setText(" :常温");
                } else {
                    temp_val_tv.setText(" :" + setTemp);
                }
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowSelectedSide, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                // Holds back setData's updates to this bar for as long as the finger is down.
                canChageWD = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                canChageWD = true;
                // One command "3" goes out per drag, with the value the thumb was released on.
                Control("3");
            }
        });
        // Sets the volume bar's node to 10. The volume plus and minus buttons read it back with
        // getNode as their step, so a press at 250 sends 260.
        IndicSeekBar2.setNode(10);
        IndicSeekBar2.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                int progressByNode = IndicSeekBar2.getProgressByNode(progress);
                //处理大于999问题
                progressByNode = Math.min(999,progressByNode);
                setVolume = String.valueOf(progressByNode);
                volm_val_tv.setText(" :" + setVolume);
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowSelectedSide, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                canChageSL = false;
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                canChageSL = true;
                Control("4");
            }
        });

        // The share button is shown only when the device's owner field equals "1". Any other
        // value, including blank, hides it.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo vo) {
        // Replaces the cached device record whenever one is posted on the event bus. Later mode
        // requests use the new record's panel id.
        this.equipVo = vo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("tester:::device++  " + message.toString());
        try {
            // The message text is parsed as one JSON object. Each obj.get below throws
            // JSONException when its key is missing. In that case the fields read so far keep
            // their new values, but setData is skipped.
            JSONObject obj = new JSONObject(message.toString());
            coldTemp = String.valueOf(obj.get("coldTemp"));
            hotTemp = String.valueOf(obj.get("hotTemp"));
            tds = String.valueOf(obj.get("tds"));
            // The daily plan and daily total keys are optional. When both are present,
            // httpDaydrink refetches them from the server. When either is missing, the inner catch
            // skips that refetch and parsing continues.
            try {
                dayplan = String.valueOf(obj.get("pflow"));
                daydrink = String.valueOf(obj.get("tflow"));
                httpDaydrink();
            } catch (Exception e) {
                e.printStackTrace();
            }
            flow = String.valueOf(obj.get("flow"));
            waterTemp = String.valueOf(obj.get("waterTemp"));
            mode = String.valueOf(obj.get("mode"));
            error = String.valueOf(obj.get("error"));
            // The device sends its power state as "power", and that value replaces kgStatus.
            kgStatus = String.valueOf(obj.get("power"));
            setTemp = String.valueOf(obj.get("setTemp"));
            setVolume = String.valueOf(obj.get("setVolume"));
            subMode = String.valueOf(obj.get("subMode"));
            clear = String.valueOf(obj.get("clean"));
            setData();
        } catch (JSONException e) {
            System.out.println("tester::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);

        // The login record saved in preferences supplies the token. Nothing is read when the saved
        // value is blank.
        String dat = (String) SPUtils.get(DevTeabarCIXI92Activity.this, "loginData", "");
        if (!StringUtils.isBlank(dat)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(dat, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        clientId = (String) SPUtils.get(DevTeabarCIXI92Activity.this, "clientId", "");
        liveUrl = (String) SPUtils.get(DevTeabarCIXI92Activity.this, "liveUrl", "");
        // Both lists must exist before listModel's callback fills data and initModeData appends
        // adapters.
        gridAdapList = new ArrayList<>();
        data = new ArrayList<>();
        // The detail request and the mode list request run at the same time. Each one shows the
        // loading dialog, and either response can close it.
        httpDeviceDetail();
        listModel();
        MqttService.subscribe(myTopic);
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, so the power button is positioned again each time the window
        // gains or loses focus.
        initKgLoc();


    }

    public void initKgLoc() {
        // post delays the work until the button is attached and laid out, so its layout params
        // exist and the screen size is known.
        water_aux1_power.post(new Runnable() {
            @Override
            public void run() {

                //按屏幕高度定位开关按钮
                int scrnHeight = getScrnHeight();
                int x494 = getResources().getDimensionPixelSize(R.dimen.x494);
                // Bottom margin = screen height − x494 dimension − status bar height. For example,
                // 2000 − 900 − 60 = 1040 px places the button at the same height on screens of
                // different sizes.
                int bottomMT = scrnHeight - x494 - BaseActivity.getStatusBarHeight(DevTeabarCIXI92Activity.this);
                int rightMT = MeasureUtil.dip2px(DevTeabarCIXI92Activity.this, 15);


                // The cast requires the power button's parent to be a ConstraintLayout. Any other
                // parent throws ClassCastException.
                ConstraintLayout.LayoutParams kgLp = (ConstraintLayout.LayoutParams) water_aux1_power.getLayoutParams();
                kgLp.bottomMargin = bottomMT;
                kgLp.rightMargin = rightMT;
                water_aux1_power.setLayoutParams(kgLp);
                water_aux1_power.setVisibility(View.VISIBLE);


                water_aux1_clear.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Redraws the screen from the state fields. It is called after every device detail response
     * and every complete MQTT message.
     */
    private void setData() {

        if (canChageWD) {
            // setTemp and setVolume must be decimal integer strings here. Any other value throws
            // NumberFormatException out of setData, and the rest of the redraw does not happen.
            IndicSeekBar1.setProgressNoNode(Integer.valueOf(setTemp));
        }
        if (canChageSL) {
            IndicSeekBar2.setProgressNoNode(Integer.valueOf(setVolume));
        }


        // Off state: grey power and +/- icons, the closed overlay shown and the open area hidden.
        // Sub modes are not refreshed in this branch.
        if (kgStatus.equals("0")) {
            water_aux1_power.setAlpha(1f);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_c);
            setDevStatu(View.GONE);
            clo_bom_rl.setVisibility(View.VISIBLE);

            reduce_ib.setImageResource(R.mipmap.therm_ktdn1_jian_c);

            add_ib.setImageResource(R.mipmap.therm_ktdn1_add_c);

            reduce_ib_volm.setImageResource(R.mipmap.therm_ktdn1_jian_c);

            add_ib_volm.setImageResource(R.mipmap.therm_ktdn1_add_c);

        } else {
            // On state: the open area is shown, the closed overlay hidden, the sub mode highlight
            // refreshed, and active +/- icons used.
            water_aux1_power.setAlpha(0.7f);
            setDevStatu(0);
            gifQuan.setImageResource(R.mipmap.water_aux1_cir_bg_o);

            clo_bom_rl.setVisibility(View.GONE);


            setAdapSubmod();
            reduce_ib.setImageResource(R.mipmap.teabar_cixi90_reduce);

            add_ib.setImageResource(R.mipmap.teabar_cixi90_add);

            reduce_ib_volm.setImageResource(R.mipmap.teabar_cixi90_reduce);

            add_ib_volm.setImageResource(R.mipmap.teabar_cixi90_add);


            // At a limit, the button that would go past it switches back to its grey icon. For
            // example, setTemp equal to the bar's max greys only the plus button.
            if (!StringUtils.isBlank(setTemp)) {
                int i = Integer.valueOf(setTemp);
                if (i == (int) IndicSeekBar1.getMax()) {
                    add_ib.setImageResource(R.mipmap.therm_ktdn1_add_c);
                } else if (i == (int) IndicSeekBar1.getMin()) {
                    reduce_ib.setImageResource(R.mipmap.therm_ktdn1_jian_c);
                }
            }
            if (!StringUtils.isBlank(setVolume)) {
                int i = Integer.valueOf(setVolume);
                if (i == (int) IndicSeekBar2.getMax()) {
                    add_ib_volm.setImageResource(R.mipmap.therm_ktdn1_add_c);
                } else if (i == (int) IndicSeekBar2.getMin()) {
                    reduce_ib_volm.setImageResource(R.mipmap.therm_ktdn1_jian_c);
                }
            }
        }
        // The clean button is dimmed when clear is "0" and full strength otherwise, whether the
        // device is on or off.
        if (clear.equals("0")) {
            water_aux1_clear.setAlpha(0.7f);
        } else {
            water_aux1_clear.setAlpha(1f);
        }

        getResources().getDimensionPixelSize(R.dimen.x70);
        MeasureUtil.dip2px(this, getResources().getDimensionPixelSize(R.dimen.y544));

        // The error label starts hidden and is shown for any code other than "0". Its text comes
        // from a table indexed by the numeric code. A null code or a non-numeric code is caught
        // and hides the label again. Code "0" sets the text but leaves the label hidden.
        tvError.setVisibility(View.GONE);
        try {
            if (!error.equals("0")) {
                tvError.setVisibility(View.VISIBLE);
            }
            int index = Integer.valueOf(error);
            String errorStr = TimeSource.getInstance().waterDis40471Error[index];
            tvError.setText(errorStr);
        } catch (NullPointerException | NumberFormatException e) {
            tvError.setVisibility(View.GONE);
            e.printStackTrace();
        }

        tvTds.setText("TDS值(PPM): " + tds);
        // Fills in the daily totals that the last response or message provided. Before any value
        // arrives, the labels show "null" followed by the unit.
        tvTdVal.setText(daydrink + "ml");
        tvJhVal.setText(dayplan + "ml");
    }


    /**
     * Maps today's intake against the plan onto the wave. With a plan of 2000: an intake of 1500
     * gives 75 on a white wave, 2500 gives (2500 − 2000) / 2000 = 25 on a dark wave, and 4000 or
     * more gives 100. Both values must be decimal strings. With a plan of 0, an intake of 0 gives
     * NaN, which rounds to 0, and any positive intake gives 100.
     */
    public void setWave() {

        int jh = Integer.valueOf(dayplan);
        int tdValue = Integer.valueOf(daydrink);

        if (tdValue <= jh) {
            waveLoadingView.setWaveColor(this.getResources().getColor(R.color.white));
            float i = (float) tdValue / (float) jh;
            int intJd = Math.round(i * 100);
            waveLoadingView.setProgressValue(intJd);
        } else if (tdValue > jh && tdValue < jh * 2) {
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            float i = (float) (tdValue - jh) / (float) jh;
            int intJd = Math.round(i * 100);
            waveLoadingView.setProgressValue(intJd);
        } else if (tdValue >= jh * 2) {
            waveLoadingView.setWaveColor(Color.parseColor("#073d5e"));
            waveLoadingView.setProgressValue(100);
        }
    }

    //子模式
    public void setAdapSubmod() {
        if (gridAdapList != null) {
            int size = gridAdapList.size();
            for (int i = 0; i < size; i++) {
                WaterDisGridAdapter wdgAdap = gridAdapList.get(i);
                if (wdgAdap != null && !StringUtils.isBlank(subMode)) {
                    String currSMode = wdgAdap.getCurrSMode();
                    if (!currSMode.equals(subMode)) {
                        wdgAdap.setCurrSMode(subMode);
                        wdgAdap.notifyDataSetChanged();
                    }

                }
            }
        }
    }


    /**
     * Takes a View visibility constant. setData passes 0, which equals View.VISIBLE, or View.GONE.
     */
    public void setDevStatu(int type) {
        open_rl.setVisibility(type);
    }


    @Override
    protected void onDestroy() {
        // Unsubscribing and unregistering before super.onDestroy stops MQTT and EventBus callbacks
        // from reaching a destroyed activity.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @OnClick({R.id.imgBack, R.id.imgSetting, R.id.water_aux1_clear, R.id.water_aux1_power, R.id.water_jh_btn, R.id.reduce_ib, R.id.add_ib, R.id.reduce_ib_volm, R.id.add_ib_volm, R.id.share_btn})
    public void onViewClicked(View view) {
        // Every bound clickable view arrives here, and the case is chosen by its id.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.water_aux1_clear:
                // Starting a clean needs confirmation in a dialog. Stopping one sends command "6"
                // right away. Both set clear locally first, and the next device state overwrites
                // it.
                if (clear.equals("0")) {
                    sweetDialogCustom(0, "是否确定清洗", null, "确定","取消", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            closeDialog();
                            clear = "1";
                            Control("6");
                        }
                    }, null);
                } else {
                    clear = "0";
                    Control("6");
                }
                break;
            case R.id.reduce_ib:
                // Steps the temperature down by the bar's node from its current progress. For
                // example, progress 50 with node 5 sends 45. Nothing happens at the minimum. The
                // bar itself moves only when setData applies the next device state.
                int progress = IndicSeekBar1.getProgress();
                int node = IndicSeekBar1.getNode();
                if (progress > IndicSeekBar1.getMin()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);

                    int num = progress - node;
                    setTemp = String.valueOf(num);
                    Control("3");
                }
                break;
            case R.id.add_ib:
                int addProgress = IndicSeekBar1.getProgress();
                int addNode = IndicSeekBar1.getNode();
                if (addProgress < IndicSeekBar1.getMax()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    int num = addProgress + addNode;
                    setTemp = String.valueOf(num);
                    Control("3");
                }
                break;
            case R.id.reduce_ib_volm:
                int progressSl = IndicSeekBar2.getProgress();
                int nodeSl = IndicSeekBar2.getNode();
                // Volume decrease, stepped by the node of 10 set in initView. It does nothing once
                // the bar is at its minimum.
                if (progressSl > IndicSeekBar2.getMin()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    int sl = progressSl - nodeSl;
                    setVolume = String.valueOf(sl);
                    Control("4");
                }
                break;
            case R.id.add_ib_volm:
                int addProgressSl = IndicSeekBar2.getProgress();
                int addNodeSl = IndicSeekBar2.getNode();
                if (addProgressSl < IndicSeekBar2.getMax()) {
                    MediaPlayUtil.getMediaInstan().playSoundAndVibrate(false);
                    int sl = addProgressSl + addNodeSl;
                    setVolume = String.valueOf(sl);
                    Control("4");
                }
                break;
            case R.id.water_aux1_power:
                // Flips power between "0" and "1" locally and sends command "0" with the new
                // value.
                if (kgStatus.equals("0")) {
                    kgStatus = "1";
                } else {
                    kgStatus = "0";
                }
                Control("0");
                break;
            case R.id.water_jh_btn:
                Intent timeActivity = new Intent(this, DisWaterTjActivity.class);
                timeActivity.putExtra("deviceId", deviceId);
                timeActivity.putExtra("productId", productId);
                timeActivity.putExtra("deviceName", deviceName);
                // The statistics screen receives the device record under the key "equipmentVo".
                // The settings screen below receives it under "equipVo".
                timeActivity.putExtra("equipmentVo", equipVo);
                timeActivity.putExtra("kgStatus", kgStatus);
                startActivity(timeActivity);
                break;
            case R.id.imgSetting:
                Intent settingActivity = new Intent(this, DeviceSettingActivity.class);
                settingActivity.putExtra("deviceId", deviceId);
                settingActivity.putExtra("productId", productId);
                settingActivity.putExtra("deviceName", deviceName);
                settingActivity.putExtra("equipVo", equipVo);
                startActivity(settingActivity);
                break;
            case R.id.share_btn:
                Intent share = new Intent(this, DeviceShareActivity.class);
                share.putExtra("deviceId", deviceId);
                startActivity(share);
                break;
        }
    }

    /**
     * 0:开关 2:模式 3:温度 4:水量 5:模式参数 6:清洗
     */
    private void Control(String cmd) {
        // Builds the command body for cmd. Values are joined in without quotes, so they must be
        // JSON numbers. For example, setTemp "45" gives {"setTemp":45}. An unknown cmd leaves the
        // body empty and still posts it.
        String mac = "";
        Map<String, Object> macMap = new HashMap<>();
        switch (cmd) {
            case "0":
                mac = "{\"power\":" + kgStatus + "}";
                break;
            case "2":
                mac = "{\"mode\":" + mode + "}";
                break;
            case "3":
                mac = "{\"setTemp\":" + setTemp + "}";
                break;
            case "4":
                mac = "{\"setVolume\":" + setVolume + "}";
                break;
            case "5":
                // Command "5" needs wMVo to be set. Each parameter name maps to its value parsed
                // as an int, and subMode is added as well. A non-numeric value throws
                // NumberFormatException before anything is posted.
                List<WaterModSet> setList = wMVo.getSetList();
                int size = setList.size();
                for (int i = 0; i < size; i++) {
                    WaterModSet waterModSet = setList.get(i);
                    macMap.put(waterModSet.getFuncparam(), Integer.valueOf(waterModSet.getFuncval()));
                }
                macMap.put("subMode", Integer.valueOf(wMVo.getSubMode()));
                mac = JsonUtil.getJsonString(macMap);
                break;
            case "6":
                mac = "{\"clean\":" + clear + "}";
                break;

        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", mac);

        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo _ResponseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // The server code 10000 means success. Any other code shows the server's message
                // in an error dialog.
                if (_ResponseVo.getCode() == 10000) {
                    closeDialog();
                } else {
                    sweetDialog(_ResponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 设备详情
     */

    private void httpDeviceDetail() {


        // Shows a progress dialog that only the success path closes. On an error code or a network
        // failure, an error dialog replaces it.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo _ResponseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (_ResponseVo.getCode() == 10000) {
                    closeDialog();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // The device state is read from the response's data object. Any missing
                        // key throws JSONException, which skips setData and leaves the fields read
                        // so far updated.
                        JSONObject dataDto = jsonObject.getJSONObject("data");
                        coldTemp = String.valueOf(dataDto.get("coldTemp"));
                        hotTemp = String.valueOf(dataDto.get("hotTemp"));
                        tds = String.valueOf(dataDto.get("tds"));
                        flow = String.valueOf(dataDto.get("flow"));
                        waterTemp = String.valueOf(dataDto.get("waterTemp"));

                        mode = String.valueOf(dataDto.get("mode"));
                        error = String.valueOf(dataDto.get("error"));
                        kgStatus = String.valueOf(dataDto.get("power"));
                        setTemp = String.valueOf(dataDto.get("setTemp"));
                        setVolume = String.valueOf(dataDto.get("setVolume"));
                        subMode = String.valueOf(dataDto.get("subMode"));
                        clear = String.valueOf(dataDto.get("clean"));
                        setData();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    sweetDialog(_ResponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    //日饮水
    private void httpDaydrink() {

        // Fetches today's intake and plan without a progress dialog. It is called from onResume
        // and from every MQTT message that carries pflow and tflow.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DAYDRINK, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo _ResponseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (_ResponseVo.getCode() == 10000) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        JSONObject dataDto = jsonObject.getJSONObject("data");

                        daydrink = String.valueOf(dataDto.get("tflow"));
                        dayplan = String.valueOf(dataDto.get("pflow"));
                        tvTdVal.setText(daydrink + "ml");
                        tvJhVal.setText(dayplan + "ml");

                        // The remaining-amount value is stored, but no view on this screen shows
                        // it.
                        remain = String.valueOf(dataDto.get("remain"));

                        //波浪
                        setWave();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    sweetDialog(_ResponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    /**
     * 模式列表
     */

    private void listModel() {

        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);

        Map<String, Object> map = new HashMap<String, Object>();
        // Modes are listed per panel, so equipVo must already be set.
        map.put("pid", equipVo.getPanelid());
        HttpUtils.okPost(this, Constants.URL_LISTMODEL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo _ResponseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (_ResponseVo.getCode() == 10000) {
                    // The list is replaced, not merged, and the add tile is appended last. The
                    // last index in data is therefore always the add entry, which the tile click
                    // and long click handlers depend on.
                    data.clear();
                    data.addAll(JsonUtil.jsonToArrayList(_ResponseVo.getData(), WaterModVo.class));


                    WaterModVo waterModVo = new WaterModVo();
                    waterModVo.setModelname("自定义");
                    waterModVo.setBgimg("add");
                    data.add(waterModVo);
                    initModeData();

                } else {
                    sweetDialog(_ResponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    public void initModeData() {
        // Page count from the tile count. data always holds at least the add tile, so there is at
        // least one page. The dot indicator is shown only when there is more than one page.
        totalPage = (int) Math.ceil(data.size() * 1.0 / mPageSize);
        if (totalPage > 1) {
            wf_desc_cir.setVisibility(View.VISIBLE);
        } else {
            wf_desc_cir.setVisibility(View.INVISIBLE);
        }
        // Keeps the current page in range after the list shrinks. For example, dropping from 3
        // pages to 2 while on page 2 moves to page 1.
        if (currPage >= totalPage) {
            currPage = Math.max(totalPage - 1, 0);
        }

        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {
            final GridView gridView = (GridView) View.inflate(this, R.layout.page_item, null);
            gridView.setVerticalSpacing(MeasureUtil.dip2px(DevTeabarCIXI92Activity.this, 5));
            // Each adapter receives the whole list, its own page index and the page size.
            WaterDisGridAdapter gridAdapter = new WaterDisGridAdapter(this, data, i, mPageSize);
            gridView.setAdapter(gridAdapter);
            // 每一个GridView作为一个View对象添加到ViewPager集合中
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // The tile's index in data is mPageSize * currPage + position. For example,
                    // page 1, position 2 gives 10. The last index is the add tile, which opens the
                    // add dialog. Any other tile is applied to the device with command "5".
                    Object itemAtPosition = gridView.getItemAtPosition(position);
                    if (itemAtPosition != null && itemAtPosition instanceof WaterModVo) {
                        WaterModVo waterModelSet = (WaterModVo) itemAtPosition;
                        // A dialog that is already showing is reused. Otherwise a new dialog is
                        // built around the tapped item.
                        if (waterModeTickContDialog == null || !waterModeTickContDialog.isShowing()) {
                            waterModeTickContDialog = new WaterModeCixi92Dialog(DevTeabarCIXI92Activity.this, WaterModeCixi92Dialog.ADD_TYPE, waterModelSet);
                        }
                        pagePosition = mPageSize * currPage + position;
                        if (pagePosition == (data.size() - 1)) {
                            setModeType = 0;
                            waterModeTickContDialog.setTitleText("添加");
                            showModeDia(pagePosition);
                        } else {
                            wMVo = waterModelSet;
                            currGridPos = position;
                            MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                            Control("5");
                        }
                    }
                }
            });
            //长按事件
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // The add tile and system modes (is_sys "1") ignore long presses. Returning
                    // true consumes the press, so the normal click handler does not also run.
                    pagePosition = mPageSize * currPage + position;
                    if (pagePosition == (data.size() - 1)) {
                        return true;
                    }
                    final WaterModVo modSetVo = data.get(pagePosition);
                    String isSys = modSetVo.getIs_sys();
                    if (isSys.equals("1")) {
                        return true;
                    }
                    if (waterModeTickContDialog == null || !waterModeTickContDialog.isShowing()) {
                        waterModeTickContDialog = new WaterModeCixi92Dialog(DevTeabarCIXI92Activity.this, WaterModeCixi92Dialog.ADD_TYPE, modSetVo);
                    }
                    showEditDeletePopup(pagePosition);
                    return true;
                }
            });
            gridAdapList.add(gridAdapter);
            viewPagerList.add(gridView);
        }

        pageAdapter = new WaterDisPageAdapter(viewPagerList);
        water_mode_vp.setAdapter(pageAdapter);
        wf_desc_cir.setColors(Color.parseColor("#3196d2"), Color.parseColor("#3196d2"));
        wf_desc_cir.initData(totalPage, MeasureUtil.dip2px(this, 8));
        wf_desc_cir.setCurrentPage(currPage);

        water_mode_vp.setCurrentItem(currPage, false);
        // Keeps currPage in step with swipes, because the click index math and the clamp in the
        // next rebuild both use it.
        water_mode_vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currPage = position;
                wf_desc_cir.setCurrentPage(position);
            }
        });
        // The new adapters start without the device's sub mode, so it is applied once the pages
        // exist.
        setAdapSubmod();
    }

    public void showModeDia(final int position) {
        waterModeTickContDialog.setType(setModeType);
        waterModeTickContDialog.setCancelable(true);
        waterModeTickContDialog.setCancelText("取消");
        waterModeTickContDialog.setConfirmText("保存");
        // Both the add and the edit case save through addUpdateMod. setModeType, read when save is
        // tapped, decides which of the two it performs.
        waterModeTickContDialog.setConfirmClickListener(new WaterModeCixi92Dialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeCixi92Dialog sweetAlertDialog, WaterModVo modSetVo) {
                switch (setModeType) {
                    case 0:
                        addUpdateMod(position, modSetVo);
                        break;//add
                    case 1:
                        addUpdateMod(position, modSetVo);
                        break;//修改
                }
                sweetAlertDialog.dismiss();
            }
        });
        waterModeTickContDialog.setModIvClickListener(new WaterModeCixi92Dialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeCixi92Dialog sweetAlertDialog, WaterModVo modSetVo) {
            }
        });

        waterModeTickContDialog.show();
    }

    /**
     * Shows an edit, delete and cancel sheet for the mode at position, which is an index in data.
     */
    private void showEditDeletePopup(final int position) {

        mSlidePopup = new SlideFromBottomPopup(DevTeabarCIXI92Activity.this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTexts(new String[]{"编辑", "删除", "取消"});
        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.tx_1:
                        setModeType = 1;
                        waterModeTickContDialog.setTitleText("编辑");
                        showModeDia(position);
                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_2:
                        // Delete is skipped for the first mode in the list. delMod also refuses
                        // system modes.
                        if (position != 0) {
                            delMod(position);
                        }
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
     * 删除模式
     */
    private void delMod(final int position) {
        WaterModVo modSetVo = data.get(position);
        String isSys = modSetVo.getIs_sys();
        final String pmid = modSetVo.getPmid();
        // System modes are never deleted. A blank or null is_sys counts as deletable.
        if (!StringUtils.isBlank(isSys) && isSys.equals("1")) {
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("pmid", pmid);
        map.put("pid", equipVo.getPanelid());

        HttpUtils.okPost(this, Constants.URL_DELMODEL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo _ResponseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (_ResponseVo.getCode() == 10000) {
                    closeDialog();
                    // Reloads the list, which rebuilds every page and clamps the current page.
                    listModel();
                } else {
                    sweetDialog(_ResponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 添加或修改模式  0 添加  1为修改
     */
    private void addUpdateMod(final int position, final WaterModVo waterModVo) {
        String ifSys = waterModVo.getIs_sys();
        Map<String, Object> map = new HashMap<String, Object>();

        // Edits send the mode's pmid to identify the record to update. Additions always send
        // is_sys "0".
        if (setModeType == 1) {
            map.put("pmid", waterModVo.getPmid());
        }
        if (setModeType == 0) {
            ifSys = "0";
            waterModVo.setIs_sys("0");
        }

        // A blank name shows a message and sends no request.
        if (StringUtils.isBlank(waterModVo.getModelname())) {
            ToastShow("请填写模式名称");
            return;
        }
        map.put("is_sys", ifSys);
        map.put("pid", equipVo.getPanelid());
        map.put("modelname", waterModVo.getModelname());
        map.put("parameters", JsonUtil.getJsonString(waterModVo.getSetList()));

        HttpUtils.okPost(this, Constants.URL_ADDMODEL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo _ResponseVo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (_ResponseVo.getCode() == 10000) {
                    closeDialog();

                    // After an edit, the edited mode is applied to the device right away with
                    // command "5". After an addition, the list is reloaded so the new tile
                    // appears.
                    if (setModeType == 1) {
                        //修改
                        wMVo = waterModVo;
                        Control("5");
                    } else {
                        listModel();
                    }
                } else {
                    sweetDialog(_ResponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        // Refreshes today's intake each time the screen returns to the foreground, and subscribes
        // to the device topic again.
        httpDaydrink();
        MqttService.subscribe(myTopic);
        String returnedData = (String) SPUtils.get(this, "TitleName", "");
        MqttService.subscribe(myTopic);
        // A new name saved by another screen under "TitleName" is applied once and then cleared,
        // so it is not applied again on the next resume.
        if (!"".equals(returnedData)) {
            SPUtils.put(DevTeabarCIXI92Activity.this, "TitleName", "");
            tvTitle.setText(returnedData);
            deviceName = returnedData;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

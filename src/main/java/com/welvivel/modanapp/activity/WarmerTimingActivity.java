/*
 * Screen for setting a weekly or one-off timer on a device and publishing it over MQTT. initArgs
 * reads the device and client IDs and a JSON snapshot holding the current set temperature.
 * initView binds the views and wires the save button and the eight day buttons, and initData fills
 * the three pickers and the 5–35 temperature slider. User choices are kept in int fields: day
 * flags tWeek1–tWeek8, the mode bits bit7 and bit6, t_temp, and t_week, which onClick recomputes
 * after each tap. Saving packs the hour and minute pickers and the mode bits into numbers,
 * publishes them with t_week and t_temp, and closes the screen.
 */
package com.welvivel.modanapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.widget.TitleBar;
import com.ixsario.smarthome.mqtt.XcMqttCallback;
import com.ixsario.smarthome.mqtt.XcMqttPublish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

public class WarmerTimingActivity extends BaseActivity implements View.OnClickListener, XcMqttCallback {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.mPicker1)
    ScrollerNumberPicker mPicker1;
    @Bind(R.id.mPicker2)
    ScrollerNumberPicker mPicker2;
    @Bind(R.id.mPicker3)
    ScrollerNumberPicker mPicker3;
    @Bind(R.id.week1)
    TextView week1;
    @Bind(R.id.week2)
    TextView week2;
    @Bind(R.id.week3)
    TextView week3;
    @Bind(R.id.week4)
    TextView week4;
    @Bind(R.id.week5)
    TextView week5;
    @Bind(R.id.week6)
    TextView week6;
    @Bind(R.id.week7)
    TextView week7;
    @Bind(R.id.week8)
    TextView week8;
    @Bind(R.id.discrete)
    DiscreteSeekBar discrete;
    @Bind(R.id.tvwd)
    TextView tvwd;
    @Bind(R.id.rLayout)
    RelativeLayout rLayout;

    /**
     * Picker contents: strings1 holds the two on/off entries, strings2 the hours 0–23 and strings3
     * the minutes 0–59; each entry's list index equals its numeric value, which save relies on.
     */
    private List<String> strings1 = new ArrayList<>();
    private List<String> strings2 = new ArrayList<>();
    private List<String> strings3 = new ArrayList<>();
    /**
     * Holds the eight-character binary string last built in onClick from the day flags.
     */
    private String intCS="";
    /**
     * Day button flags, 1 for selected and 0 for not; tWeek1–tWeek7 feed t_week, while tWeek8
     * marks single-shot mode and drives bit6 instead.
     */
    private int tWeek1,tWeek2,tWeek3,tWeek4,tWeek5,tWeek6,tWeek7,tWeek8;
    /**
     * Values sent on save; they start at 0, so t_week stays 0 until a day button is tapped and
     * t_temp stays 0 unless the snapshot held a temperature or the slider moved.
     */
    private int t_temp,t_week,t_timing,t_parameter;

    private int bit7=1;//1=开机，0=关机
    private int bit6=1;//0=单次，1=每周
    /**
     * Lowest two bits of t_parameter; save fixes them at 0 and 1 right before packing.
     */
    private int bit1,bit0;

    private String snapshot,deviceId,clientId,setTemperature;

    @Override
    protected void initArgs(Intent intent) {
        snapshot = intent.getStringExtra("snapshot");
        deviceId = intent.getStringExtra("deviceId");
        clientId = intent.getStringExtra("clientId");
        try {
            // A blank snapshot skips parsing and leaves setTemperature null.
            if(!StringUtils.isBlank(snapshot)){
                JSONObject jsonObject = new JSONObject(snapshot);
                // optString returns an empty string when the key is missing instead of throwing.
                setTemperature = jsonObject.optString("setTemperature");
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; setTemperature stays unset and the screen still
            // opens.
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_week_time);
        // Binding has to follow setContentView, since each @Bind field is looked up in the layout
        // just set and used in the next lines.
        ButterKnife.bind(this);
        mTitleBar.setTitle("周定时");
        mTitleBar.setBackOnclickListener1(this);
        mTitleBar.setRightTV("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker indices double as values, so hour index 7 and minute index 30 give 7 * 60
                // + 30 = 450 minutes; the range is 0–1439.
                t_timing = mPicker2.getSelected() * 60 + mPicker3.getSelected();
                KLog.d(t_timing);
                bit1 = 0;
                bit0 = 1;
                // Packs the mode bits from the top: bit7 (on/off), bit6 (weekly or single), a
                // fixed 1100, then bit1 and bit0. Defaults give 11110001 = 241; the second picker
                // entry with single mode gives 00110001 = 49.
                String s = "" + bit7 + bit6 + "1100" + bit1 + bit0;
                t_parameter = Integer.parseInt(s,2);
                KLog.d(t_parameter);
                KLog.d(s);
                // The map keys are the names the device receives; t_week is whatever onClick last
                // computed.
                Map<String,Object> params = new HashMap<>();
                params.put("t_week",t_week);
                params.put("t_temp",t_temp);
                params.put("t_timing",t_timing);
                params.put("t_parameter",t_parameter);
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, params, clientId);
                // The activity closes as soon as the publish call returns.
                finish();
            }
        });

        week1.setOnClickListener(this);
        week2.setOnClickListener(this);
        week3.setOnClickListener(this);
        week4.setOnClickListener(this);
        week5.setOnClickListener(this);
        week6.setOnClickListener(this);
        week7.setOnClickListener(this);
        week8.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Index i holds i hours, so getSelected on mPicker2 is the hour itself.
        for (int i = 0; i < 24; i++){
            strings2.add(i+"小时");
        }
        for (int i = 0; i < 60; i++){
            strings3.add(i+"分钟");
        }
        strings1.add("开机");
        strings1.add("关机");
        mPicker1.setData(strings1);
        mPicker2.setData(strings2);
        mPicker3.setData(strings3);
        // Index 0 on every picker matches the field defaults: bit7 = 1 and a timing of 0 minutes.
        mPicker1.setDefault(0);
        mPicker2.setDefault(0);
        mPicker3.setDefault(0);
        mPicker1.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                KLog.d("endSelect"+id);
                // Only endSelect updates bit7, so save uses the last completed scroll; index 0
                // sets 1 and the other entry sets 0, as the field's comment describes.
                if (id == 0){
                    bit7 = 1;
                }else{
                    bit7 = 0;
                }
            }
            //滚动选择回调
            @Override
            public void selecting(int id, String text) {
            }
        });
        // Limits the slider to 5–35; t_temp follows its value through the listener below.
        discrete.setMin(5);
        discrete.setMax(35);
        if (!StringUtils.isBlank(setTemperature)) {
            // A snapshot value such as "26" sets both the slider and t_temp to 26 before any user
            // change.
            discrete.setProgress(Integer.valueOf(setTemperature));
            t_temp = Integer.valueOf(setTemperature);
            tvwd.setText("当前温度设置"+setTemperature+"，推荐温度设置为28");
        }
        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // fromUser is not checked, so every reported change updates both the label and
                // t_temp.
                tvwd.setText("当前温度设置"+value+"，推荐温度设置为28");
                t_temp = value;
            }
            @Override public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }
            @Override public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each day case has two paths: in single mode (tWeek8 == 1) setWeek clears all days and
        // the tapped day is then selected, so at most one stays selected; otherwise the tapped day
        // toggles. Selected days get the white outline and white text, unselected ones the red
        // outline and black text.
        switch (v.getId()){
            case R.id.week1:
                if (tWeek8 == 1){
                    setWeek();
                    tWeek1 = 1;
                    week1.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week1.setTextColor(getResources().getColor(R.color.white));
                    break;
                }
                if (tWeek1 == 0){
                    tWeek1 = 1;
                    week1.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week1.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tWeek1 = 0;
                    week1.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                    week1.setTextColor(getResources().getColor(R.color.text_black));
                }
                break;
            case R.id.week2:
                if (tWeek8 == 1){
                    setWeek();
                    tWeek2 = 1;
                    week2.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week2.setTextColor(getResources().getColor(R.color.white));
                    break;
                }
                if (tWeek2 == 0){
                    tWeek2 = 1;
                    week2.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week2.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tWeek2 = 0;
                    week2.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                    week2.setTextColor(getResources().getColor(R.color.text_black));
                }
                break;
            case R.id.week3:
                if (tWeek8 == 1){
                    setWeek();
                    tWeek3 = 1;
                    week3.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week3.setTextColor(getResources().getColor(R.color.white));
                    break;
                }
                if (tWeek3 == 0){
                    tWeek3 = 1;
                    week3.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week3.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tWeek3 = 0;
                    week3.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                    week3.setTextColor(getResources().getColor(R.color.text_black));
                }
                break;
            case R.id.week4:
                if (tWeek8 == 1){
                    setWeek();
                    tWeek4 = 1;
                    week4.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week4.setTextColor(getResources().getColor(R.color.white));
                    break;
                }
                if (tWeek4 == 0){
                    tWeek4 = 1;
                    week4.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week4.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tWeek4 = 0;
                    week4.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                    week4.setTextColor(getResources().getColor(R.color.text_black));
                }
                break;
            case R.id.week5:
                if (tWeek8 == 1){
                    setWeek();
                    tWeek5 = 1;
                    week5.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week5.setTextColor(getResources().getColor(R.color.white));
                    break;
                }
                if (tWeek5 == 0){
                    tWeek5 = 1;
                    week5.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week5.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tWeek5 = 0;
                    week5.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                    week5.setTextColor(getResources().getColor(R.color.text_black));
                }
                break;
            case R.id.week6:
                if (tWeek8 == 1){
                    setWeek();
                    tWeek6 = 1;
                    week6.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week6.setTextColor(getResources().getColor(R.color.white));
                    break;
                }
                if (tWeek6 == 0){
                    tWeek6 = 1;
                    week6.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week6.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tWeek6 = 0;
                    week6.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                    week6.setTextColor(getResources().getColor(R.color.text_black));
                }
                break;
            case R.id.week7:
                if (tWeek8 == 1){
                    setWeek();
                    tWeek7 = 1;
                    week7.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week7.setTextColor(getResources().getColor(R.color.white));
                    break;
                }
                if (tWeek7 == 0){
                    tWeek7 = 1;
                    week7.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week7.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tWeek7 = 0;
                    week7.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                    week7.setTextColor(getResources().getColor(R.color.text_black));
                }
                break;
            case R.id.week8:
                // Tapping the mode button clears days 1–7 first, so switching mode either way
                // starts from an empty selection; entering single mode sets bit6 to 0 and leaving
                // it sets bit6 back to 1.
                setWeek();
                if (tWeek8 == 0){
                    tWeek8 = 1;
                    bit6 = 0;
                    week8.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week8.setTextColor(getResources().getColor(R.color.white));
                    // The toast is shown only when entering single mode, where the day cases above
                    // keep at most one day selected.
                    ToastShow("单次只能选择其中一天");
                }else {
                    tWeek8 = 0;
                    bit6 = 1;
                    week8.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                    week8.setTextColor(getResources().getColor(R.color.text_black));
                }
                break;
        }
        // Rebuilds the day mask after every tap, including the mode button. From the top bit: a
        // fixed 0, then days 6, 5, 4, 3, 2, 1, with day 7 in bit 0; days 1 and 3 selected give
        // 00001010 = 10. tWeek8 is not part of it.
        intCS = "0"+tWeek6+tWeek5+tWeek4+tWeek3+tWeek2+tWeek1+tWeek7;
        // With the leading 0 and seven flags the mask fits in 0–127.
        t_week = Integer.parseInt(intCS, 2);
        KLog.d(intCS);
        KLog.d(t_week);
    }

    /**
     * Deselects days 1–7 in both flags and appearance; tWeek8 and t_week are left for the caller,
     * and onClick recomputes t_week after its switch.
     */
    private void setWeek(){
        tWeek1 = 0;
        week1.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
        week1.setTextColor(getResources().getColor(R.color.text_black));
        tWeek2 = 0;
        week2.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
        week2.setTextColor(getResources().getColor(R.color.text_black));
        tWeek3 = 0;
        week3.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
        week3.setTextColor(getResources().getColor(R.color.text_black));
        tWeek4 = 0;
        week4.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
        week4.setTextColor(getResources().getColor(R.color.text_black));
        tWeek5 = 0;
        week5.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
        week5.setTextColor(getResources().getColor(R.color.text_black));
        tWeek6 = 0;
        week6.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
        week6.setTextColor(getResources().getColor(R.color.text_black));
        tWeek7 = 0;
        week7.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
        week7.setTextColor(getResources().getColor(R.color.text_black));
    }

    @Override
    public void messageArrivedListener(String topic, String message) {

    }

    @Override
    public void connectionLost(Throwable cause) {

    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {

    }
}

/*
 * Lets the user build a weekly on/off timer and encodes the choices into integers. initArgs reads
 * the launch extras and a JSON snapshot holding the current set temperature. initView binds the
 * views and wires the save action and the day buttons, and initData then fills the three pickers
 * and the temperature seek bar, so it needs the views already bound. Day clicks go through
 * onClick, which updates per-day flags and the t_week bitmask, while the first picker and the seek
 * bar update bit7 and t_temp. The save action combines these with the hour and minute pickers into
 * t_timing and t_parameter, then closes the screen.
 */
package com.welvivel.modanapp.activity.home;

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

/**
 * As View.OnClickListener it receives the title bar's back clicks and all eight day buttons in one
 * onClick. Its XcMqttCallback methods sit at the end of the class.
 */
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
     * These are the label lists for mPicker1 (two mode entries), mPicker2 (24 hours) and mPicker3
     * (60 minutes). A list position equals the value it shows, and the save action relies on that.
     */
    private List<String> strings1 = new ArrayList<String>();
    private List<String> strings2 = new ArrayList<String>();
    private List<String> strings3 = new ArrayList<String>();
    /**
     * These are the lowest two bits of t_parameter. The save action overwrites both with fixed
     * values each time it runs, so their earlier values never matter.
     */
    private int bit0, bit1;

    /**
     * snapshot is optional JSON, and only its setTemperature field is kept. If the snapshot is
     * blank, or the JSON is malformed (the error is printed), setTemperature stays null. A valid
     * snapshot without the key yields an empty string. In all three cases initData skips
     * presetting the seek bar.
     */
    @Override
    protected void initArgs(Intent intent) {
        snapshot = intent.getStringExtra("snapshot");
        deviceId = intent.getStringExtra("deviceId");
        clientId = intent.getStringExtra("clientId");

        try {
            if (!StringUtils.isBlank(snapshot)) {
                JSONObject object = new JSONObject(snapshot);
                setTemperature = object.optString("setTemperature");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * This must run before initData, because ButterKnife.bind fills the view fields that initData
     * configures. Every bound field is null until bind returns.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_week_time);
        ButterKnife.bind(this);

        mTitleBar.setTitle("周定时");
        mTitleBar.setBackOnclickListener(this);
        // The save action reads the pickers and flags at tap time, so whatever was last selected
        // wins.
        mTitleBar.setRightTV("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //定时时间
                t_timing = mPicker2.getSelected() * 60 + mPicker3.getSelected();
                KLog.d(t_timing);

                //定时参数（二进制）
                bit1 = 0;
                bit0 = 1;
                // Builds an 8-digit binary string from the most to the least significant bit:
                // bit7, bit6, the fixed 1100, then bit1 and bit0. With the defaults (bit7 1, bit6
                // 1) it is 11110001, which parses to 241. Choosing the second mode entry and
                // once-only mode gives 00110001, or 49. Both bits are only ever 0 or 1, so the
                // parse below cannot fail.
                String param = "" + bit7 + bit6 + "1100" + bit1 + bit0;
                t_parameter = Integer.parseInt(param, 2);
                KLog.d(t_parameter);
                KLog.d(param);


                // t_temp is still 0 here if no temperature came from the snapshot and the seek bar
                // never reported a change.
                Map<String, Integer> map = new HashMap<>();
                map.put("t_week", t_week);
                map.put("t_temp", t_temp);
                map.put("t_timing", t_timing);
                map.put("t_parameter", t_parameter);


                finish();

            }
        });

        // All eight day buttons share onClick, which dispatches by view id.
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

        for (int i = 0; i < 24; i++) {
            strings2.add(i + "小时");
        }
        for (int i = 0; i < 60; i++) {
            strings3.add(i + "分钟");
        }
        strings1.add("开机");
        strings1.add("关机");

        mPicker1.setData(strings1);
        mPicker2.setData(strings2);
        mPicker3.setData(strings3);

        // Each picker starts at index 0: the first mode entry, 0 hours and 0 minutes. This matches
        // bit7's initial value of 1.
        mPicker1.setDefault(0);
        mPicker2.setDefault(0);
        mPicker3.setDefault(0);

        mPicker1.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                KLog.d("endSelect" + id);
                // Index 0 sets bit7 to 1 and any other index sets it to 0. Only endSelect changes
                // bit7, so a scroll that has not settled leaves it as it was.
                if (id == 0) {
                    bit7 = 1;
                } else {
                    bit7 = 0;
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });


        // User drags keep t_temp between 5 and 35. A snapshot value is copied into t_temp as it
        // is, without being checked against that range.
        discrete.setMin(5);
        discrete.setMax(35);
        if (!StringUtils.isBlank(setTemperature)) {
            // Integer.valueOf throws NumberFormatException when the snapshot temperature is
            // non-blank but not an integer, for example 26.5, and nothing here catches it.
            discrete.setProgress(Integer.valueOf(setTemperature));
            t_temp = Integer.valueOf(setTemperature);
            tvwd.setText("当前温度设置" + setTemperature + "，推荐温度设置为28");
        }

        // The listener does not check fromUser, so every progress change rewrites both the label
        // and t_temp, which keeps them in step with the bar.
        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                tvwd.setText("当前温度设置" + value + "，推荐温度设置为28");
                t_temp = value;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
    }

    /**
     * Holds the last binary string behind t_week; it is only logged.
     */
    private String intCS = "";
    /**
     * Selection flags, each 0 or 1: tWeek1 to tWeek7 for the seven day buttons, and tWeek8 for the
     * once-only toggle.
     */
    private int tWeek1, tWeek2, tWeek3, tWeek4, tWeek5, tWeek6, tWeek7, tWeek8;
    /**
     * These are the encoded results the save action reads. bit7 and bit6 both start at 1, which
     * matches picker index 0 and repeat mode.
     */
    private int t_week, t_temp, t_timing, t_parameter, bit7 = 1, bit6 = 1; //bit7：开机1 关机0；bit6：单次0 重复1

    /**
     * Handles the day buttons in two modes. When tWeek8 is 0, each day toggles on its own. When
     * tWeek8 is 1, a click clears all days and selects only the clicked one, so at most one day
     * stays selected. Every click, including the back control, which matches no case, ends by
     * recomputing t_week.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //一
            case R.id.week1:
                // In once-only mode, clicking a day that is already selected keeps it selected,
                // because setWeek clears everything and this day is then set again.
                if (tWeek8 == 1) {
                    setWeek();
                    tWeek1 = 1;
                    week1.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    // In repeat mode, this flips the day's flag and swaps its background and text
                    // colour to match.
                    if (tWeek1 == 0) {
                        tWeek1 = 1;
                        week1.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                        week1.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tWeek1 = 0;
                        week1.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                        week1.setTextColor(getResources().getColor(R.color.text_black));
                    }
                }
                break;
            //二
            case R.id.week2:
                if (tWeek8 == 1) {
                    setWeek();
                    tWeek2 = 1;
                    week2.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week2.setTextColor(getResources().getColor(R.color.white));
                } else {
                    if (tWeek2 == 0) {
                        tWeek2 = 1;
                        week2.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                        week2.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tWeek2 = 0;
                        week2.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                        week2.setTextColor(getResources().getColor(R.color.text_black));
                    }
                }
                break;
            //三
            case R.id.week3:
                if (tWeek8 == 1) {
                    setWeek();
                    tWeek3 = 1;
                    week3.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week3.setTextColor(getResources().getColor(R.color.white));
                } else {
                    if (tWeek3 == 0) {
                        tWeek3 = 1;
                        week3.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                        week3.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tWeek3 = 0;
                        week3.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                        week3.setTextColor(getResources().getColor(R.color.text_black));
                    }
                }
                break;
            //四
            case R.id.week4:
                if (tWeek8 == 1) {
                    setWeek();
                    tWeek4 = 1;
                    week4.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week4.setTextColor(getResources().getColor(R.color.white));
                } else {
                    if (tWeek4 == 0) {
                        tWeek4 = 1;
                        week4.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                        week4.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tWeek4 = 0;
                        week4.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                        week4.setTextColor(getResources().getColor(R.color.text_black));
                    }
                }
                break;
            //五
            case R.id.week5:
                if (tWeek8 == 1) {
                    setWeek();
                    tWeek5 = 1;
                    week5.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week5.setTextColor(getResources().getColor(R.color.white));
                } else {
                    if (tWeek5 == 0) {
                        tWeek5 = 1;
                        week5.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                        week5.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tWeek5 = 0;
                        week5.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                        week5.setTextColor(getResources().getColor(R.color.text_black));
                    }
                }
                break;
            //六
            case R.id.week6:
                if (tWeek8 == 1) {
                    setWeek();
                    tWeek6 = 1;
                    week6.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week6.setTextColor(getResources().getColor(R.color.white));
                } else {
                    if (tWeek6 == 0) {
                        tWeek6 = 1;
                        week6.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                        week6.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tWeek6 = 0;
                        week6.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                        week6.setTextColor(getResources().getColor(R.color.text_black));
                    }
                }
                break;
            //日
            case R.id.week7:
                if (tWeek8 == 1) {
                    setWeek();
                    tWeek7 = 1;
                    week7.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week7.setTextColor(getResources().getColor(R.color.white));
                } else {
                    if (tWeek7 == 0) {
                        tWeek7 = 1;
                        week7.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                        week7.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tWeek7 = 0;
                        week7.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                        week7.setTextColor(getResources().getColor(R.color.text_black));
                    }
                }
                break;
            //单次
            case R.id.week8:
                // Switching mode in either direction clears all seven days first, so no multi-day
                // selection carries into once-only mode.
                setWeek();
                // bit6 follows the mode: entering once-only clears it, and leaving sets it back to
                // 1.
                if (tWeek8 == 0) {
                    tWeek8 = 1;
                    bit6 = 0;
                    week8.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week8.setTextColor(getResources().getColor(R.color.white));
                    ToastShow("单次只能选择其中一天");
                } else {
                    tWeek8 = 0;
                    bit6 = 1;
                    week8.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_red));
                    week8.setTextColor(getResources().getColor(R.color.text_black));
                }
                break;
            default:
                break;
        }


        // Packs the flags into 8 digits, with a leading 0 as the top bit, week6 down to week1
        // next, and week7 as the lowest bit. Selecting week1 and week7 gives 00000011, which is 3,
        // and selecting all seven gives 01111111, or 127.
        intCS = "0" + tWeek6 + tWeek5 + tWeek4 + tWeek3 + tWeek2 + tWeek1 + tWeek7;
        // Each flag is 0 or 1, so the string is always valid binary and the result lies between 0
        // and 127.
        t_week = Integer.parseInt(intCS, 2);
        KLog.d(intCS);
        KLog.d(t_week);
    }

    /**
     * Deselects week1 to week7, both their flags and their look. It leaves week8 and tWeek8
     * untouched, so callers decide the mode themselves.
     */
    private void setWeek() {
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


    /**
     * initArgs fills these from the launch extras. setTemperature is the text form of the snapshot
     * temperature, used to preset the seek bar.
     */
    private String deviceId;
    private String clientId;
    private String snapshot, setTemperature;

    /**
     * The MQTT connection and message callbacks leave all timer state as it is, so nothing on this
     * screen reacts to them.
     */
    @Override
    public void connectComplete(boolean b, String s) {

    }

    @Override
    public void connectionLost(Throwable throwable) {

    }

    @Override
    public void messageArrivedListener(String topic, String message) {
    }
}

/*
 * Lets the user set a weekly on/off timer with a temperature and publishes it over MQTT to one
 * device. initArgs reads the device and client ids and an optional JSON snapshot that seeds the
 * temperature. initView binds the layout and installs the save handler and day listeners, and
 * initData fills the three pickers and the 5–35 seek bar. Day taps, picker scrolls and seek-bar
 * moves update shared int fields, which the save handler packs into four values for XcMqttPublish.
 * initData reads views bound in initView, so it needs that call first.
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

public class WarmerTimingXGActivity extends BaseActivity implements View.OnClickListener, XcMqttCallback {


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
    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;

    /**
     * Labels for mPicker1 (on/off), mPicker2 (hours) and mPicker3 (minutes), filled in initData.
     */
    private List<String> strings1 = new ArrayList<>();
    private List<String> strings2 = new ArrayList<>();
    private List<String> strings3 = new ArrayList<>();
    /**
     * The day mask as a binary string, rebuilt at the end of every onClick.
     */
    private String intCS = "";
    /**
     * bit7 holds the on/off choice (1 for 开机) and bit6 is 0 while week8 is selected; both start at
     * 1. bit0 and bit1 stay 0 until save sets them to 1 and 0.
     */
    private int bit6 = 1, bit7 = 1, bit0, bit1;
    /**
     * Selection flags of the eight day views, 1 selected and 0 not. tWeek1–7 feed t_week, and
     * tWeek8 switches onClick between toggling and one-day-only selection.
     */
    private int tWeek1, tWeek2, tWeek3, tWeek4, tWeek5, tWeek6, tWeek7, tWeek8;

    /**
     * Raw JSON extra; only its setTemperature key is read.
     */
    private String snapshot;
    /**
     * Passed unchanged to publishMsg on save; getStringExtra leaves either null when the extra is
     * absent.
     */
    private String deviceId, clientId;


    @Override
    protected void initArgs(Intent intent) {
        // initData parses setTemperature with Integer.valueOf, so a snapshot that carries it must
        // carry it as a decimal integer. Without one the recommended 28 stands.
        snapshot = intent.getStringExtra("snapshot");
        deviceId = intent.getStringExtra("deviceId");
        clientId = intent.getStringExtra("clientId");
        try {
            if (!StringUtils.isBlank(snapshot)) {
                JSONObject jsonObject = new JSONObject(snapshot);
                // optString falls back to the current value when the key is missing. A numeric
                // value is taken in string form, e.g. 26 becomes "26".
                setTemperature = jsonObject.optString("setTemperature", setTemperature);
            }
        } catch (JSONException e) {
            // A malformed snapshot is only printed, which leaves setTemperature at 28.
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because binding looks the ids up
        // in the inflated layout; until then every bound field is null.
        setContentView(R.layout.activity_week_time);
        ButterKnife.bind(this);
        // The title reads "weekly timing" and the right-hand action reads "save".
        mTitleBar.setTitle("周定时");
        mTitleBar.setBackOnclickListener1(this);
        mTitleBar.setRightTV("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker indices equal the numbers they show, so 7 hours and 30 minutes give 7 *
                // 60 + 30 = 450.
                t_timing = mPicker2.getSelected() * 60 + mPicker3.getSelected();
                KLog.d(t_timing);
                bit1 = 0;
                bit0 = 1;
                // Eight bits from high to low: bit7 (on/off), bit6 (0 while week8 is selected),
                // the constant 1100, then bit1 and bit0. "On" without week8 gives 11110001 = 241,
                // and "off" with week8 gives 00110001 = 49.
                String mParameter = "" + bit7 + bit6 + "1100" + bit1 + bit0;
                t_parameter = Integer.parseInt(mParameter, 2);
                KLog.d(t_parameter);
                KLog.d(mParameter);
                // t_week comes from the last day tap and is still 0 if none was made. t_temp holds
                // the last seek-bar value or the initial setTemperature.
                Map<String, Object> mMap = new HashMap<>();
                mMap.put("t_week", t_week);
                mMap.put("t_temp", t_temp);
                mMap.put("t_timing", t_timing);
                mMap.put("t_parameter", t_parameter);
                // Every tap of save publishes again with the current values; nothing here waits
                // for or checks a reply.
                XcMqttPublish.getInstance().publishMsg(getApplicationContext(), deviceId, mMap, clientId);
            }
        });

        // All eight day views share onClick, which tells them apart by id.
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
        // Hour and minute labels start at 0 in steps of one, so an index is the number it shows.
        // The save handler relies on that when it reads getSelected.
        for (int i = 0; i < 24; i++) {
            strings2.add(i + "小时");
        }
        for (int i = 0; i < 60; i++) {
            strings3.add(i + "分钟");
        }

        // Index 0 is 开机 (on) and index 1 is 关机 (off); the endSelect listener below maps them to
        // bit7.
        strings1.add("开机");
        strings1.add("关机");
        mPicker1.setData(strings1);
        mPicker2.setData(strings2);
        mPicker3.setData(strings3);
        // All pickers open at index 0, which is on, 0 hours and 0 minutes, and this matches bit7's
        // initial 1.
        mPicker1.setDefault(0);
        mPicker2.setDefault(0);
        mPicker3.setDefault(0);

        mPicker1.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                KLog.d("endSelect" + id);
                // Index 0 is 开机. Only a finished scroll sets bit7, so bit7 keeps its initial 1
                // until this picker is moved.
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
        // The bar spans 5–35. t_temp takes the parsed snapshot value as is, whatever setProgress
        // does with a value outside that span.
        discrete.setMin(5);
        discrete.setMax(35);
        discrete.setProgress(Integer.valueOf(setTemperature));
        t_temp = Integer.valueOf(setTemperature);
        // The label reads "current temperature setting X, recommended 28"; the listener below
        // rewrites it with each new value.
        tvwd.setText("当前温度设置" + setTemperature + "，推荐温度设置为28");

        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                tvwd.setText("当前温度设置" + value + "，推荐温度设置为28");
                // fromUser is not checked, so t_temp follows every reported change, whether or not
                // the user made it.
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

    @Override
    public void onClick(View v) {
        // While week8 is off, days 1–7 toggle independently. While it is on, a day tap first
        // clears all seven through setWeek and then selects only that day, so at most one is set,
        // and tapping the selected day again keeps it selected.
        switch (v.getId()) {
            case R.id.week1:
                if (tWeek8 == 1) {
                    setWeek();
                    tWeek1 = 1;
                    // Selected style is the white outline with white text; unselected is the red
                    // outline with black text.
                    week1.setBackground(getResources().getDrawable(R.drawable.bg_corner_line_white));
                    week1.setTextColor(getResources().getColor(R.color.white));

                } else {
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
            // Tapping week8 clears days 1–7 first, so switching either way starts from no days and
            // t_week becomes 0.
            case R.id.week8:
                setWeek();
                if (tWeek8 == 0) {
                    tWeek8 = 1;
                    // bit6 is the inverse of tWeek8 and reaches the device only through
                    // t_parameter.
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
        // High to low: a 0, then days 6 down to 1, then day 7 in the lowest bit; tWeek8 is left
        // out. Days 1 and 7 give 00000011 = 3, and day 6 alone gives 01000000 = 64. This also runs
        // for ids not listed above.
        intCS = "0" + tWeek6 + tWeek5 + tWeek4 + tWeek3 + tWeek2 + tWeek1 + tWeek7;
        t_week = Integer.parseInt(intCS, 2);
        KLog.d(intCS);
        KLog.d(t_week);
    }

    /**
     * Resets days 1–7 to unselected in both flag and style; week8 and bit6 are left to the caller.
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
     * Values published on save. onClick sets t_week and initData sets t_temp, and the save handler
     * sets t_timing and t_parameter.
     */
    private int t_parameter, t_week, t_temp, t_timing;
    /**
     * Defaults to 28, the same figure the label shows as recommended; initArgs may replace it from
     * the snapshot.
     */
    private String setTemperature = "28";

    /**
     * All three MQTT callbacks have empty bodies, so messages and connection changes leave this
     * screen's state as it is.
     */
    @Override
    public void messageArrivedListener(String msg, String topicName) {
    }

    @Override
    public void connectionLost(Throwable throwable) {
    }

    @Override
    public void connectComplete(boolean flag, String text) {
    }
}

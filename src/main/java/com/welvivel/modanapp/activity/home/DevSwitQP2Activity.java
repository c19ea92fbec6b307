/*
 * Shows one smart switch with its on/off state, an optional countdown timer, and today's,
 * yesterday's, this month's and total energy, and sends power and timer commands. State comes from
 * the Intent in initArgs, from a device-detail HTTP request started in initData, and from MQTT
 * messages under smt/<deviceId>/# delivered through EventBus. The detail and MQTT paths write
 * kgStatus, kgSwitch and a_timing and then call setData to redraw. Taps on the bottom row go
 * through onViewClicked; power and timer taps call control, which posts a JSON command and undoes
 * the local power flip if the command fails. onResume re-subscribes and refreshes the three energy
 * requests, and onDestroy drops both subscriptions.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.SwitEleVo;
import com.welvivel.modanapp.service.MqttService;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Calendar;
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

import talex.zsw.baselibrary.util.CalendarUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MathUtils;
import talex.zsw.baselibrary.util.MediaPlayUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.widget.PaddTextView;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DevSwitQP2Activity extends DevBaseActivity {

    @Bind(R.id.img_quan)
    ImageView img_quan;
    @Bind(R.id.dev_val_tv)
    TextView dev_val_tv;
    @Bind(R.id.batt_jr_tv)
    TextView batt_jr_tv;
    @Bind(R.id.batt_jr_val_tv)
    PaddTextView batt_jr_val_tv;
    @Bind(R.id.ds_val_tv)
    TextView ds_val_tv;
    @Bind(R.id.top_rl)
    RelativeLayout top_rl;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.share_btn)
    ImageView share_btn;
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    /**
     * kgStatus is the last state the device reported, and setData uses it to choose the top and
     * ring backgrounds. kgSwitch is the value that control sends; the power button flips it before
     * the request, so the two can differ until the next report.
     */
    private String kgStatus;
    private EquipmentVo equipVo;
    private String kgSwitch = "0";
    /**
     * Minutes left on the countdown, held as a decimal string. A blank value or "0" means no
     * timer, and setData then hides ds_val_tv.
     */
    private String a_timing = "";
    /**
     * A topic filter covering every subtopic under this device id. initArgs builds it once, and
     * the same string is used to subscribe, to unsubscribe and to match incoming messages.
     */
    private String myTopic = "";
    private String consume;
    private String num;
    private String AC_I;
    private String AC_V;
    private String AC_P;
    /**
     * Set to false after a successful power command and back to true by the next MQTT message.
     * While it is false, setData hides the timer text even when a_timing is set.
     */
    private Boolean canChange = true;
    private ArrayList<SwitEleVo> dayEleData;
    private ArrayList<SwitEleVo> monEleData;
    private SwitEleVo tolEleVo;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");

        myTopic = "smt/" + deviceId + "/#";

        // kgSwitch keeps its default "0" unless both extras are non-blank. A device opened without
        // a snapshot is therefore treated as off until the detail request or an MQTT message
        // replaces the value.
        if (!StringUtils.isBlank(snapshot) && !StringUtils.isBlank(kgStatus)) {
            kgSwitch = kgStatus;
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addConView(R.layout.activity_dev_swit_qp2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setShareVis(true);
        batt_jr_tv.setText("今日\n电量");

        // Only an owner value of exactly "1" shows the share button; a blank or any other value
        // hides it. equipVo comes from the Intent at this point, so that extra must be present.
        String owner = equipVo.getOwner();
        if (!StringUtils.isBlank(owner) && owner.equals("1")) {
            share_btn.setVisibility(View.VISIBLE);
        } else {
            share_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the cached equipVo whenever an EquipmentVo is posted. This affects later settings,
     * week-timer and offline checks but does not redraw anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipmentVo) {
        equipVo = equipmentVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttService.TopicMessage message) {
        // Another device's page may keep its own topic subscribed; its messages are not for this one.
        if (!MqttTopic.isMatched(myTopic, message.topic)) {
            return;
        }
        System.out.println("applog:::device++  " + message.toString());
        // getString makes power mandatory, so a message without it throws before any field is
        // written and the whole message is ignored. The other keys use optString and become empty
        // when absent; an empty a_timing hides the timer text.
        try {
            JSONObject object = new JSONObject(message.toString());
            kgStatus = object.getString("power");
            a_timing = object.optString("a_timing1");
            consume = object.optString("consume");
            num = object.optString("num");
            AC_I = object.optString("AC_I");
            AC_V = object.optString("AC_V");
            AC_P = object.optString("AC_P");

            kgSwitch = kgStatus;
            // A report from the device brings back the timer text that a successful power command
            // suppressed.
            canChange = true;
            setData();

        } catch (JSONException e) {
            System.out.println("applog::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        dayEleData = new ArrayList<>();
        monEleData = new ArrayList<>();
        tvTitle.setText(deviceName);
        MediaPlayUtil.getMediaInstan().initBeepSound(R.raw.kaiguan, true, true, this);
        httpDeviceDetail();
        // The detail request gives a first state without waiting for an MQTT message; onResume
        // subscribes again as well.
        MqttService.subscribe(myTopic);
    }

    /**
     * Redraws from kgStatus, kgSwitch, a_timing and canChange, and kgStatus must be non-null.
     * kgStatus "0" selects the closed backgrounds and any other value the open ones. The timer
     * text reads "…后开" when kgSwitch is "0" and "…后关" otherwise.
     */
    private void setData() {
        //设置开关状态
        if (kgStatus.equals("0")) {
            top_rl.setBackgroundResource(R.mipmap.swit_qp2_top_c_bg);
            img_quan.setBackgroundResource(R.mipmap.therm_ktdn1_cir_c_bg);
        } else {
            top_rl.setBackgroundResource(R.mipmap.swit_qp2_top_o_bg);
            img_quan.setBackgroundResource(R.mipmap.swit_qp2_cir_o);
        }
        //定时
        if (!StringUtils.isBlank(a_timing) && !a_timing.equals("0") && canChange) {
            // a_timing must parse as an int and is split into hours and minutes. For example, 90
            // gives "1h30min", 45 gives "45min" and 120 gives "2h".
            int hour = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            String desc = "";
            if (hour == 0) {
                desc = min + "min";
            } else if (min != 0) {
                desc = hour + "h" + min + "min";
            } else {
                desc = hour + "h";
            }

            if (kgSwitch.equals("0")) {
                ds_val_tv.setText("定时: " + desc + "后开");
            } else {
                ds_val_tv.setText("定时: " + desc + "后关");
            }
            ds_val_tv.setTextColor(Color.parseColor("#0191f4"));
            ds_val_tv.setVisibility(View.VISIBLE);
        } else {
            ds_val_tv.setText("定时:0h");
            ds_val_tv.setTextColor(getResources().getColor(R.color.title_text));
            ds_val_tv.setVisibility(View.GONE);
        }
    }
    @Bind(R.id.batt_zr_val_tv)
    PaddTextView batt_zr_val_tv;
    @Bind(R.id.batt_by_val_tv)
    PaddTextView batt_by_val_tv;
    @Bind(R.id.batt_zlj_val_tv)
    PaddTextView batt_zlj_val_tv;
    @Bind(R.id.dtl_iv)
    ImageView dtl_iv;
    @Bind(R.id.dtl_tv)
    TextView dtl_tv;
    @Bind(R.id.dtl_lr)
    LinearLayout dtl_lr;
    @Bind(R.id.week_ds_iv)
    ImageView week_ds_iv;
    @Bind(R.id.week_ds_tv)
    TextView week_ds_tv;
    @Bind(R.id.week_ds_lr)
    LinearLayout week_ds_lr;
    @Bind(R.id.ds_iv)
    ImageView ds_iv;
    @Bind(R.id.ds_tv)
    TextView ds_tv;
    @Bind(R.id.ds_lr)
    LinearLayout ds_lr;
    @Bind(R.id.power_iv)
    ImageView power_iv;
    @Bind(R.id.power_tv)
    TextView power_tv;
    @Bind(R.id.power_lr)
    LinearLayout power_lr;

    /**
     * 清除底部按钮颜色
     */
    public void bomBtnClear() {
        // Returns all four bottom items to their unselected icon and gray text. Each bottom-row
        // case in onViewClicked calls this first and then highlights its own item, so only one
        // item looks selected.
        dtl_iv.setBackgroundResource(R.mipmap.swit_qp2_dtl_gray);
        ds_iv.setBackgroundResource(R.mipmap.therm_ktdn1_order);
        week_ds_iv.setBackgroundResource(R.mipmap.switch_qp1_week);
        power_iv.setBackgroundResource(R.mipmap.therm_ktdn1_power);

        dtl_tv.setTextColor(Color.parseColor("#555454"));
        ds_tv.setTextColor(Color.parseColor("#555454"));
        week_ds_tv.setTextColor(Color.parseColor("#555454"));
        power_tv.setTextColor(Color.parseColor("#555454"));
    }

    @Override
    protected void onDestroy() {
        // Undoes the MQTT subscription and the EventBus registration made during setup before
        // super.onDestroy runs.
        MqttService.usSubscribe(myTopic);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Holds the minutes chosen in the timer popup, because the popup callback sets it and
     * control("2") reads it afterwards.
     */
    private int min;


    @OnClick({R.id.ds_lr, R.id.week_ds_lr, R.id.power_lr, R.id.imgBack, R.id.imgSetting, R.id.dtl_lr, R.id.share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                this.finish();
                break;
            case R.id.dtl_lr:
                bomBtnClear();
                dtl_iv.setBackgroundResource(R.mipmap.swit_qp2_dtl_light);
                dtl_tv.setTextColor(Color.parseColor("#0191f4"));

                Intent dxswitIntent = new Intent(this, SwitBattDtlActivity.class);
                dxswitIntent.putExtra("deviceId", deviceId);
                startActivity(dxswitIntent);
                break;
            case R.id.imgSetting:
                //1.跳转到设备设置界面
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                // The key is "equipVo" here, while WeekDsActivity receives "equipvo"; each
                // receiving screen must read the same spelling it was sent.
                intent.putExtra("equipVo", equipVo);
                startActivity(intent);
                break;
            case R.id.share_btn:
                Intent shareIntent = new Intent(this, DeviceShareActivity.class);
                shareIntent.putExtra("deviceId", deviceId);
                startActivity(shareIntent);
                break;
            case R.id.ds_lr:
                bomBtnClear();
                ds_iv.setBackgroundResource(R.mipmap.swit_qp2_ds_light);
                ds_tv.setTextColor(Color.parseColor("#0191f4"));
                // The item is highlighted before this check. For an offline device (isonline "0")
                // the timer item still looks selected but no popup opens, and a null equipVo skips
                // the check so the popup shows.
                if (equipVo != null && equipVo.getIsonline().equals("0")) {
                    return;
                }

                // 设置滑动数字底部弹出层
                SlideNumBottomPopup popup = new SlideNumBottomPopup(this, 24, 60);
                popup.setAdjustInputMethod(true);
                popup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectOne, int selectTwo) {
                        KLog.d("选择" + selectOne + "====" + selectTwo);
                        // The two picked values are combined into total minutes. For example, 2
                        // and 15 give 135.
                        min = selectOne * 60 + selectTwo;
                        control("2");
                    }
                });
                popup.showPopupWindow();
                break;
            case R.id.week_ds_lr:
                bomBtnClear();
                week_ds_iv.setBackgroundResource(R.mipmap.swit_qp2_week_ds_light);
                week_ds_tv.setTextColor(Color.parseColor("#0191f4"));

                Intent weekIntent = new Intent(this, WeekDsActivity.class);
                weekIntent.putExtra("deviceId", deviceId);
                weekIntent.putExtra("equipvo", equipVo);
                startActivity(weekIntent);
                break;
            case R.id.power_lr:
                bomBtnClear();
                power_iv.setBackgroundResource(R.mipmap.swit_qp2_pow_light);
                power_tv.setTextColor(Color.parseColor("#0191f4"));


                // Only "0" and "1" are flipped; any other value is sent unchanged. The flip
                // happens before the request and is undone if it fails.
                if ("0".equals(kgSwitch)) {
                    kgSwitch = "1";
                } else if ("1".equals(kgSwitch)) {
                    kgSwitch = "0";
                }
                // The beep and vibration play before the request, so this feedback comes even if
                // the command later fails.
                MediaPlayUtil.getMediaInstan().playSoundAndVibrate();
                control("1");
                break;
        }
    }

    /**
     * 控制
     *
     * @param flag
     */
    private void control(final String flag) {
        // cmd starts empty, so a flag other than "1" or "2" posts an empty command. Values are
        // concatenated without quotes: kgSwitch "1" gives {"power":1} and min 30 gives
        // {"a_timing1":30}.
        String cmd = "";
        switch (flag) {
            case "1": //开关
                cmd = "{\"power\":" + kgSwitch + "}";
                break;
            case "2": //定时
                cmd = "{\"a_timing1\":" + min + "}";
                break;
            default:
                break;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                // closeDialog runs before the code check, so the dialog is dismissed whether or
                // not the command succeeded.
                closeDialog();
                // On success, a power command sets canChange to false, so setData hides the timer
                // text until the device reports again. kgStatus itself changes only with the next
                // report or detail fetch.
                if (vo.getCode() == 10000) {
                    if (flag.equals("1")) {
                        canChange = false;
                    }
                    setData();
                } else {
                    revertKgSwitch(flag);
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                revertKgSwitch(flag);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void revertKgSwitch(String flag) {
        // Acts only for a power command; a timer command never touched kgSwitch. Values other than
        // "0" and "1" are left as they are, matching the forward flip.
        if ("1".equals(flag)) {
            if ("0".equals(kgSwitch)) {
                kgSwitch = "1";
            } else if ("1".equals(kgSwitch)) {
                kgSwitch = "0";
            }
        }
    }

    /**
     * @desc 获取昨日今日电量
     */
    private void getDaypower() {
        // jr and zr come from getriqi(0) and getriqi(-1). Only zr is sent as startDate, and each
        // returned entry's day is compared against both.
        final String jr = CalendarUtil.getriqi(0);
        final String zr = CalendarUtil.getriqi(-1);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("startDate", zr);
        HttpUtils.okPost(this, Constants.URL_GETDAYPOWER, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("applog:::mylis" + result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    // Both labels are reset first, so a day missing from the response shows 0.00
                    // instead of an earlier value. Entries for other days are ignored, and only
                    // the today label gets the 度 unit.
                    batt_zr_val_tv.setText("0.00");
                    batt_jr_val_tv.setText("0.00度");
                    dayEleData.clear();
                    dayEleData.addAll(JsonUtil.jsonToArrayList(vo.getData(), SwitEleVo.class));
                    for (SwitEleVo vo1 : dayEleData) {
                        String day = vo1.getDay();
                        if (day.equals(zr)) {
                            // Power is divided by 1000 before formatting; for example, 2500
                            // becomes 2.5.
                            batt_zr_val_tv.setText(MathUtils.doubleToStringWith2(vo1.getPower() / 1000f));
                        } else if (day.equals(jr)) {
                            batt_jr_val_tv.setText(MathUtils.doubleToStringWith2(vo1.getPower() / 1000f) + "度");
                        }
                    }
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * @desc 获取本月电量
     */
    private void getMonthpower() {
        Calendar c = Calendar.getInstance();
        // Moves to the first of this month while keeping the current time of day; that date is
        // formatted and sent as startDate.
        c.set(Calendar.DAY_OF_MONTH, 1);
        long time = c.getTimeInMillis();
        String mon = CalendarUtil.getDateStr2(time, CalendarUtil.STR_FOMATER_DATA);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("startDate", mon);
        HttpUtils.okPost(this, Constants.URL_GETMONTHPOWER, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("applog:::mylis" + result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    monEleData.clear();
                    monEleData.addAll(JsonUtil.jsonToArrayList(vo.getData(), SwitEleVo.class));
                    if (monEleData.size() > 0) {
                        // Only the first entry is used; an empty list shows 0.00.
                        SwitEleVo vo1 = monEleData.get(0);
                        batt_by_val_tv.setText(MathUtils.doubleToStringWith2(vo1.getPower() / 1000f));
                    } else {
                        batt_by_val_tv.setText(String.valueOf("0.00"));
                    }

                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * @desc 获取总电量
     */
    private void getGettotalpower() {
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_GETTOTALPOWER, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("applog:::mylis" + result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    // The total field is read from the single returned object, not power; a null
                    // object shows 0.00.
                    tolEleVo = JsonUtil.getObjectFromObject(vo.getData(), SwitEleVo.class);
                    if (tolEleVo != null) {
                        batt_zlj_val_tv.setText(MathUtils.doubleToStringWith2(tolEleVo.getTotal() / 1000f));
                    } else {
                        batt_zlj_val_tv.setText(String.valueOf("0.00"));
                    }
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * @desc 获取设备详情
     */
    private void httpDeviceDetail() {
        // The success branch closes this progress dialog. A failure code or a network error
        // instead calls sweetDialog with an error type.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DVCINFO, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    try {
                        // The raw result is parsed again with org.json to read the fields under
                        // data. Every key here uses getString, so one missing key throws and the
                        // empty catch skips setData. The fields read before that key stay updated.
                        JSONObject json = new JSONObject(result);
                        JSONObject object = json.getJSONObject("data");
                        kgStatus = object.getString("power");
                        a_timing = object.getString("a_timing1");
                        consume = object.getString("consume");
                        num = object.getString("num");
                        AC_I = object.getString("AC_I");
                        AC_V = object.getString("AC_V");
                        AC_P = object.getString("AC_P");

                        if (!StringUtils.isBlank(kgStatus)) {
                            kgSwitch = kgStatus;
                        }
                        setData();
                    } catch (JSONException e) {
                    }
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
        MqttService.subscribe(myTopic);
        // A non-empty TitleName stored through SPUtils is applied once and then cleared. A rename
        // therefore shows on return, and later resumes do not apply it again.
        String title = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(title)) {
            SPUtils.put(DevSwitQP2Activity.this, "TitleName", "");
            tvTitle.setText(title);
            deviceName = title; // 更新名字
        }

        // The three energy requests run on every resume, so the figures refresh after returning
        // from other screens. Each request updates only its own label.
        getDaypower();
        getMonthpower();
        getGettotalpower();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

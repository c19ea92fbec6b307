/*
 * Edits a device schedule in one of two modes: a countdown (type "1") or a clock time repeated on
 * chosen week days (type "2"). The screen can also delete the device. initArgs copies the stored
 * schedule out of the Intent, initView binds the views and wires the save handler, and initData
 * fills the widgets from those values through ChangView. Taps in onClick and in the picker popups
 * rewrite the shared fields type, schtime, min, weeks, schnm and enableflg. The save handler
 * checks those fields and posts one of four schedule requests, choosing create or edit by whether
 * schid is null; each request closes the screen on response code 10000.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.custom.SlideSinleTimePop;
import com.welvivel.modanapp.custom.source.TimeSource;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.CmdVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.SlideListFromBottomPopup;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class SetSceneActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_one)
    TextView tv_one;
    @Bind(R.id.tv_two)
    TextView tv_two;
    @Bind(R.id.tv_three)
    TextView tv_three;
    @Bind(R.id.tv_four)
    TextView tv_four;
    @Bind(R.id.tv_five)
    TextView tv_five;
    @Bind(R.id.tv_six)
    TextView tv_six;
    @Bind(R.id.tv_seven)
    TextView tv_seven;
    @Bind(R.id.tv_ds1)
    TextView tv_ds1;
    @Bind(R.id.tv_ds2)
    TextView tv_ds2;
    @Bind(R.id.tv_del)
    TextView tv_del;
    @Bind(R.id.tv_set_time)
    TextView tv_set_time;
    @Bind(R.id.tv_off)
    TextView tv_off;
    @Bind(R.id.lr_week)
    LinearLayout lr_week;
    @Bind(R.id.lr_set_cmd)
    LinearLayout lr_set_cmd;
    @Bind(R.id.lr_set_time)
    LinearLayout lr_set_time;
    @Bind(R.id.iv_nome)
    ImageView iv_nome;
    @Bind(R.id.iv_sefl)
    ImageView iv_sefl;
    @Bind(R.id.sw_off)
    Switch sw_off;
    /**
     * Sent with every schedule request, and the only parameter of the delete request.
     */
    private String ssdid;
    private String did;
    private String title;
    /**
     * Holds "HH:MM" in timer mode and a minute count as text in countdown mode. A mode switch sets
     * it to "", and only a new pick fills it again.
     */
    private String schtime;
    private String schnm;
    private String schid;
    /**
     * Request key under which schtime is posted, either "schtime" or "cntdown". Only the save
     * handler sets it, so the four request methods rely on being called from there.
     */
    private String tiemType;
    /**
     * Comma-separated day codes such as "1,3,5". ChangView reads it, and the timer save rebuilds
     * it from weeks.
     */
    private String setWeeks;
    private String cntdown;
    /**
     * Minutes: either the picked countdown value or h*60+m from the timer picker.
     */
    private int min;//倒计时
    private String lbl;//定时
    /**
     * "1" when the switch is on and "0" otherwise. It is posted as-is with every schedule request.
     */
    private String enableflg;//定时开关
    private String panelid;
    private String selectWeek = "";
    /**
     * Holds the codes "1" to "7" as strings, one per lit day button. Every toggle checks contains
     * before adding, so no code appears twice.
     */
    private ArrayList weeks = new ArrayList();//自定义选择的星期
    /**
     * Kept in a field so the item listener can dismiss the same popup it belongs to.
     */
    private SlideListFromBottomPopup slideListFromBottomPopup;
    //1 是倒计时。2：定时
    private String type = "1";

    @Override
    protected void initArgs(Intent intent) {
        ssdid = intent.getStringExtra("ssdid");
        schid = intent.getStringExtra("schid");
        did = intent.getStringExtra("did");
        type = intent.getStringExtra("type");

        title = intent.getStringExtra("title");
        setWeeks = intent.getStringExtra("weeks");
        schtime = intent.getStringExtra("schtime");
        enableflg = intent.getStringExtra("enableflg");
        panelid = intent.getStringExtra("panelid");
        schnm = intent.getStringExtra("schnm");
        //倒计时
        cntdown = intent.getStringExtra("cntdown");
        lbl = intent.getStringExtra("lbl");
        //单位分钟
        if (!StringUtils.isBlank(cntdown)) {
            // A non-blank cntdown must parse as a base-10 integer; for example, "30" gives min 30.
            min = Integer.valueOf(cntdown);
        }
        //定时
        if (!StringUtils.isBlank(lbl)) {
            // A non-blank lbl replaces the schtime extra, so ChangView shows the stored timer
            // label.
            schtime = lbl;
        }
        if (enableflg == null) {
            enableflg = "0";
        }
        if (type == null) {
            type = "1";
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up every field's
        // id in it.
        setContentView(R.layout.activity_set_scene);
        ButterKnife.bind(this);
        mTitleBar.setTitle(title);
        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setRightTV("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // null means the value was never set. The "" left by a mode switch passes this
                // check and is caught by the isBlank checks in each branch.
                if (schtime == null) {
                    ToastShow("请设置执行时间");
                    return;
                }
                if (schnm == null) {
                    ToastShow("请设置执行命令");
                    return;
                }
                // Puts the days in ascending order. The single-digit strings sort the same way
                // lexically as numerically.
                Collections.sort(weeks);
                if ("2".equals(type)) {
                    tiemType = "schtime";
                    // Example: weeks ["1","3","5"] prints as "[1, 3, 5]", and stripping the
                    // brackets and spaces gives setWeeks "1,3,5". An empty list prints "[]", which
                    // strips to "" and triggers the prompt.
                    if (weeks.toString().replace("[", "").replace("]", "").equals("")) {
                        ToastShow("请设置执行星期");
                        return;
                    } else {
                        setWeeks = weeks.toString().replace("[", "").replace("]", "").replace(" ", "");
                    }
                    if (StringUtils.isBlank(schtime)) {
                        ToastShow("请设置执行时间");
                        return;
                    }
                    // A missing schid means a new timer; otherwise the edit request also sends
                    // schid.
                    if (schid == null) {
                        Dvcschedule2();
                    } else {
                        //同步修改
                        UpDvcsheDule2();
                    }
                } else {
                    tiemType = "cntdown";
                    // Switching mode empties schtime but keeps min, so without a new pick min
                    // would still hold the clock time picked in the other mode.
                    if (StringUtils.isBlank(schtime)) {
                        ToastShow("请设置执行时间");
                        return;
                    }
                    // The countdown request carries minutes, so the clock-style text is replaced
                    // by min; for example, a pick worth 30 minutes is sent as "30".
                    schtime = min + "";//传分钟
                    if (schid == null) {
                        Dvcschedule();
                    } else {
                        //同步修改
                        UpDvcsheDule();
                    }
                }

            }
        });
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_four.setOnClickListener(this);
        tv_five.setOnClickListener(this);
        tv_six.setOnClickListener(this);
        tv_seven.setOnClickListener(this);
        tv_ds1.setOnClickListener(this);
        tv_ds2.setOnClickListener(this);
        iv_nome.setOnClickListener(this);
        iv_sefl.setOnClickListener(this);
        lr_set_cmd.setOnClickListener(this);
        lr_set_time.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        sw_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only updates the flag; nothing is sent until the next save.
                if (sw_off.isChecked()) {
                    enableflg = "1";
                } else {
                    enableflg = "0";
                }
            }
        });


    }

    /***
     * 编辑定时
     */
    private void UpDvcsheDule2() {
        // Posts the timer parameters together with schid and setWeeks. The key for schtime comes
        // from tiemType, so the save handler must set tiemType before this runs.
        Map<String, Object> map = new HashMap<>();
        map.put("schid", schid);
        map.put("ssdid", ssdid);
        map.put("did", did);
        map.put("schnm", schnm);
        map.put("type", type);
        map.put(tiemType, schtime);
        map.put("weeks", setWeeks);
        map.put("enableflg", enableflg);
        HttpUtils.okPost(this, Constants.URL_DVCSCHEDULE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo base = JsonUtil.getObject(result, _ResponseVo.class);
                // Only code 10000 closes the screen. Any other code shows the server's message,
                // and a failed request shows a network error dialog.
                if (base.getCode() == 10000) {
                    finish();
                } else {
                    sweetDialog(base.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /***
     * 提交定时
     */
    private void Dvcschedule2() {
        // Same parameters as the timer edit request but without schid.
        Map<String, Object> map = new HashMap<>();
        map.put("ssdid", ssdid);
        map.put("did", did);
        map.put("schnm", schnm);
        map.put("type", type);
        map.put(tiemType, schtime);
        map.put("weeks", setWeeks);
        map.put("enableflg", enableflg);
        HttpUtils.okPost(this, Constants.URL_DVCSCHEDULE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo base = JsonUtil.getObject(result, _ResponseVo.class);
                if (base.getCode() == 10000) {
                    finish();
                } else {
                    sweetDialog(base.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 编辑倒计时
     */
    private void UpDvcsheDule() {
        // Countdown edit: sends schid and the minute count under the "cntdown" key, with no weeks
        // parameter.
        Map<String, Object> map = new HashMap<>();
        map.put("schid", schid);
        map.put("ssdid", ssdid);
        map.put("did", did);
        map.put("schnm", schnm);
        map.put("type", type);
        map.put("enableflg", enableflg);
        map.put(tiemType, schtime);
        HttpUtils.okPost(this, Constants.URL_DVCSCHEDULE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo base = JsonUtil.getObject(result, _ResponseVo.class);
                if (base.getCode() == 10000) {
                    finish();
                } else {
                    sweetDialog(base.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 提交倒计时
     */
    private void Dvcschedule() {
        // Countdown create: the countdown edit parameters minus schid.
        Map<String, Object> map = new HashMap<>();
        map.put("ssdid", ssdid);
        map.put("did", did);
        map.put("schnm", schnm);
        map.put("type", type);
        map.put("enableflg", enableflg);
        map.put(tiemType, schtime);
        HttpUtils.okPost(this, Constants.URL_DVCSCHEDULE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo base = JsonUtil.getObject(result, _ResponseVo.class);
                if (base.getCode() == 10000) {
                    finish();
                } else {
                    sweetDialog(base.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void initData() {
        // Runs ChangView for any schid except the empty string, including a null schid.
        if (!"".equals(schid)) {
            ChangView();
        }
    }

    /**
     * Sets the widgets to match the fields loaded in initArgs: mode icons, lit week days, the
     * switch, the time label and the command label. Day codes found here are also added to weeks,
     * so the next save keeps them unless they are toggled off.
     */
    private void ChangView() {
        if ("2".equals(type)) {
            lr_week.setVisibility(View.VISIBLE);
            iv_nome.setImageResource(R.mipmap.unsele3x);
            iv_sefl.setImageResource(R.mipmap.sele3x);
            // contains matches a code anywhere in the string. Code "1" lights tv_seven and codes
            // "2" to "7" light tv_one to tv_six, the same mapping the day toggles in onClick use.
            if (setWeeks.contains("1")) {
                weeks.add("1");
                tv_seven.setTextColor(Color.parseColor("#FFFFFF"));
                tv_seven.setBackgroundResource(R.drawable.bg_text_cecle);
            }
            if (setWeeks.contains("2")) {
                weeks.add("2");
                tv_one.setTextColor(Color.parseColor("#FFFFFF"));
                tv_one.setBackgroundResource(R.drawable.bg_text_cecle);
            }
            if (setWeeks.contains("3")) {
                weeks.add("3");
                tv_two.setTextColor(Color.parseColor("#FFFFFF"));
                tv_two.setBackgroundResource(R.drawable.bg_text_cecle);
            }
            if (setWeeks.contains("4")) {
                weeks.add("4");
                tv_three.setTextColor(Color.parseColor("#FFFFFF"));
                tv_three.setBackgroundResource(R.drawable.bg_text_cecle);
            }
            if (setWeeks.contains("5")) {
                weeks.add("5");
                tv_four.setTextColor(Color.parseColor("#FFFFFF"));
                tv_four.setBackgroundResource(R.drawable.bg_text_cecle);
            }
            if (setWeeks.contains("6")) {
                weeks.add("6");
                tv_five.setTextColor(Color.parseColor("#FFFFFF"));
                tv_five.setBackgroundResource(R.drawable.bg_text_cecle);
            }
            if (setWeeks.contains("7")) {
                weeks.add("7");
                tv_six.setTextColor(Color.parseColor("#FFFFFF"));
                tv_six.setBackgroundResource(R.drawable.bg_text_cecle);
            }

        }
        if ("1".equals(enableflg)) {
            // setChecked does not trigger the switch's click listener, so enableflg keeps the
            // value from initArgs.
            sw_off.setChecked(true);
        } else {
            sw_off.setChecked(false);
        }

        if (!StringUtils.isBlank(schtime)) {
            if (type.equals("2")) {
                // Takes the last five characters, so schtime must end in "HH:MM" and be at least
                // five characters long; for example, "08:05" stays "08:05".
                String time = schtime.substring((schtime.length() - 5), (schtime.length()));
                // With every zero removed, only an all-zero time such as "00:00" leaves exactly
                // ":", which is shown as 立即.
                String s = time.replace("0", "");

                //去掉时、分的前导零
                String[] ss = time.replaceAll("(^|:)0+", "$1").split(":", -1);
                String tv = "";
                if (s.equals(":")) {
                    tv = "立即";
                } else {
                    if (!StringUtils.isBlank(ss[0])) {
                        tv += ss[0] + "时";
                    }
                    if (ss.length > 1 && !StringUtils.isBlank(ss[1])) {
                        tv += ss[1] + "分";
                    }
                }
                tv_set_time.setText(tv);
            } else {
                // Countdown mode shows schtime as stored, without formatting.
                tv_set_time.setText(schtime);
            }
        }
        if (schnm != null) {
            // Only the command "power:1" is labelled 开; any other non-null command is labelled 关.
            if ("power:1".equals(schnm)) {
                tv_off.setText("开");

            } else {
                tv_off.setText("关");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //倒计时
            case R.id.iv_nome:
            case R.id.tv_ds1://立即倒计时
                // Switching mode empties schtime and its label, so a time must be picked again
                // before saving. weeks and min are left unchanged.
                schtime = "";
                tv_set_time.setText("");
                type = "1";
                lr_week.setVisibility(View.GONE);
                iv_nome.setImageResource(R.mipmap.sele3x);
                iv_sefl.setImageResource(R.mipmap.unsele3x);
                break;
            //定时
            case R.id.iv_sefl:
            case R.id.tv_ds2://自定义时间
                schtime = "";
                tv_set_time.setText("");
                type = "2";
                lr_week.setVisibility(View.VISIBLE);
                iv_nome.setImageResource(R.mipmap.unsele3x);
                iv_sefl.setImageResource(R.mipmap.sele3x);
                break;
            //选择命令
            case R.id.lr_set_cmd:
                Scnfunlist();
                break;
            //选择执行时间
            case R.id.lr_set_time:
                // Timer mode picks an hour and a minute; countdown mode picks one entry from
                // TimeSource.
                if ("2".equals(type)) {
                    //自定义时间
                    SlideNumBottomPopup bottomMin = new SlideNumBottomPopup(SetSceneActivity.this, 24, 60, "时", "分");
                    bottomMin.setAdjustInputMethod(true);
                    bottomMin.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                        @Override
                        public void onPicked(int h, int m) {
                            KLog.d("选择" + h + "====" + m);
                            // Example: h=7, m=5 gives min 425, schtime "07:05" and the label 7时5分.
                            // h=0, m=0 gives "00:00" and the label 立即.
                            min = h * 60 + m;//计算分钟
                            if (h < 10) {//小时补零
                                schtime = "0" + h + ":";
                            } else {
                                schtime = h + ":";
                            }
                            if (m < 10) {//分钟补零
                                schtime += "0" + m;
                            } else {
                                schtime += m;
                            }
                            String tv = "";
                            if (h == 0 && m == 0) {
                                tv = "立即";
                            } else {
                                if (h != 0) {
                                    tv += h + "时";
                                }
                                if (m != 0) {
                                    tv += m + "分";
                                }
                            }
                            tv_set_time.setText(tv);
                        }
                    });
                    bottomMin.showPopupWindow();


                } else {
                    final TimeSource timeSource = new TimeSource();
                    // The popup lists devDsShowData, and devDsValueData at the same index holds
                    // that entry's minute count.
                    final SlideSinleTimePop minPop = new SlideSinleTimePop(this, timeSource.devDsShowData);
                    minPop.setAdjustInputMethod(true);
                    minPop.setOnPickListener(new SlideSinleTimePop.OnPickListener() {
                        @Override
                        public void onPicked(int index) {
                            KLog.d("选择" + index);
                            min = timeSource.devDsValueData[index];
                            schtime = min + "";//传分钟
                            // The label shows the display text while schtime holds the number; for
                            // example, the value 30 is stored as "30".
                            tv_set_time.setText(timeSource.devDsShowData[index]);
                        }
                    });
                    minPop.showPopupWindow();
                }
                break;
            case R.id.tv_del://删除设备
                // Deldevice runs only from the confirm button. The cancel button has no listener,
                // so it only closes the dialog.
                sweetDialogCustom(
                        SweetAlertDialog.WARNING_TYPE, "删除设备？",
                        null, "删除", "点错了",
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Deldevice(ssdid);
                            }
                        }, null);
                break;
            case R.id.tv_one:
                // Each day button toggles its code in weeks and switches between the white, filled
                // style and the grey, unfilled style. tv_one holds code "2", and so on up to
                // tv_six with "7".
                if (weeks.contains("2")) {
                    weeks.remove("2");
                    tv_one.setTextColor(Color.parseColor("#999999"));
                    tv_one.setBackgroundResource(R.drawable.bg_text_un_cecle);
                } else {
                    weeks.add("2");
                    tv_one.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_one.setBackgroundResource(R.drawable.bg_text_cecle);
                }
                break;
            case R.id.tv_two:
                if (weeks.contains("3")) {
                    weeks.remove("3");
                    tv_two.setTextColor(Color.parseColor("#999999"));
                    tv_two.setBackgroundResource(R.drawable.bg_text_un_cecle);
                } else {
                    weeks.add("3");
                    tv_two.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_two.setBackgroundResource(R.drawable.bg_text_cecle);
                }
                break;
            case R.id.tv_three:
                if (weeks.contains("4")) {
                    weeks.remove("4");
                    tv_three.setTextColor(Color.parseColor("#999999"));
                    tv_three.setBackgroundResource(R.drawable.bg_text_un_cecle);
                } else {
                    weeks.add("4");
                    tv_three.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_three.setBackgroundResource(R.drawable.bg_text_cecle);
                }
                break;
            case R.id.tv_four:
                if (weeks.contains("5")) {
                    weeks.remove("5");
                    tv_four.setTextColor(Color.parseColor("#999999"));
                    tv_four.setBackgroundResource(R.drawable.bg_text_un_cecle);
                } else {
                    weeks.add("5");
                    tv_four.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_four.setBackgroundResource(R.drawable.bg_text_cecle);
                }
                break;
            case R.id.tv_five:
                if (weeks.contains("6")) {
                    weeks.remove("6");
                    tv_five.setTextColor(Color.parseColor("#999999"));
                    tv_five.setBackgroundResource(R.drawable.bg_text_un_cecle);
                } else {
                    weeks.add("6");
                    tv_five.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_five.setBackgroundResource(R.drawable.bg_text_cecle);
                }
                break;
            case R.id.tv_six:
                if (weeks.contains("7")) {
                    weeks.remove("7");
                    tv_six.setTextColor(Color.parseColor("#999999"));
                    tv_six.setBackgroundResource(R.drawable.bg_text_un_cecle);
                } else {
                    weeks.add("7");
                    tv_six.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_six.setBackgroundResource(R.drawable.bg_text_cecle);
                }
                break;
            case R.id.tv_seven:
                // tv_seven holds code "1", which is the first code after sorting.
                if (weeks.contains("1")) {
                    weeks.remove("1");
                    tv_seven.setTextColor(Color.parseColor("#999999"));
                    tv_seven.setBackgroundResource(R.drawable.bg_text_un_cecle);
                } else {
                    weeks.add("1");
                    tv_seven.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_seven.setBackgroundResource(R.drawable.bg_text_cecle);
                }
                break;
        }
    }

    /********
     * 移除设备
     *
     * @param ssdid
     */
    private void Deldevice(String ssdid) {
        // Posts only ssdid and closes the screen on code 10000; any other code shows the server
        // message.
        Map<String, Object> map = new HashMap<>();
        map.put("ssdid", ssdid);

        HttpUtils.okPost(this, Constants.URL_DELDEVICE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo base = JsonUtil.getObject(result, _ResponseVo.class);
                if (base.getCode() == 10000) {
                    finish();
                } else {
                    sweetDialog(base.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

    /***
     * 获取命令
     */
    private void Scnfunlist() {
        // Fetches the command list for panelid and shows it in a bottom popup. Choosing an item
        // sets schnm, which the save handler requires.
        Map<String, Object> map = new HashMap<>();
        map.put("panelid", panelid);
        HttpUtils.okPost(this, Constants.URL_SCNFUNLIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo base = JsonUtil.getObject(result, _ResponseVo.class);
                if (base.getCode() == 10000) {
                    // Closes the activity's dialog before the popup opens.
                    closeDialog();
                    // Reads the catelis entry of the response data into a CmdVo; the popup's rows
                    // and the click handler both read its list.
                    final CmdVo catelis = JsonUtil.getObjectFromObject2(base.getData(), CmdVo.class, "catelis");

                    slideListFromBottomPopup = new SlideListFromBottomPopup(SetSceneActivity.this);
                    slideListFromBottomPopup.setAdjustInputMethod(true);
                    slideListFromBottomPopup.setList(catelis.getCatelis());
                    slideListFromBottomPopup.setOnItemClickListener(new SlideListFromBottomPopup.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // fun is the value that is saved, while fnm is only the text shown in
                            // tv_off.
                            schnm = catelis.getCatelis().get(position).getFun();
                            tv_off.setText(catelis.getCatelis().get(position).getFnm());
                            slideListFromBottomPopup.dismiss();
                        }
                    });
                    slideListFromBottomPopup.showPopupWindow();
                } else {
                    sweetDialog(base.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


}

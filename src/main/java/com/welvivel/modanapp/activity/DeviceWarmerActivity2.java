/*
 * Shows and controls one heater device: it reads the device id, product id and name from the
 * launching Intent, fetches the device status from the server and sends property changes back.
 * httpProduct fetches the status, and anData copies the switch, level, temperature, set-point,
 * lock and timer values into string fields. setData then redraws the whole screen from those
 * fields. Clicks and the seek bar first change the matching field and then call httpControl, whose
 * success path redraws from the locally changed fields. A Handler created with the activity runs
 * httpProduct again about once a minute while the screen is resumed.
 */
package com.welvivel.modanapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.SlideNumBottomPopup;
import com.welvivel.modanapp.model._ResponseHEVo;
import com.welvivel.modanapp.model.request.HEControlDto;
import com.welvivel.modanapp.model.request.HEOpStatusDto;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.utils.AppUtils;
import com.welvivel.modanapp.utils.Constants;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DeviceWarmerActivity2 extends BaseActivity implements View.OnClickListener{

    /**
     * The generated binder fills these fields, so they must stay non-private and keep the types it
     * casts to.
     */
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.tvDJSms)
    TextView tvDJSms;
    @Bind(R.id.tvDJS)
    TextView tvDJS;
    @Bind(R.id.ly_djs)
    LinearLayout lyDjs;
    @Bind(R.id.img_lock)
    ImageView imgLock;
    @Bind(R.id.img_quan)
    ImageView imgQuan;
    @Bind(R.id.tv_gb)
    TextView tvGb;
    @Bind(R.id.ly_wd_close)
    RelativeLayout lyWdClose;
    @Bind(R.id.tvWD)
    TextView tvWD;
    @Bind(R.id.ly_wd_open)
    RelativeLayout lyWdOpen;
    @Bind(R.id.ly_wd)
    RelativeLayout lyWd;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tvTJWD)
    TextView tvTJWD;

    @Bind(R.id.discrete)
    DiscreteSeekBar discrete;
    @Bind(R.id.img_dw)
    ImageView imgDw;
    @Bind(R.id.tvdw)
    TextView tvdw;
    @Bind(R.id.ly_dw)
    LinearLayout lyDw;
    @Bind(R.id.img_ds)
    ImageView imgDs;
    @Bind(R.id.tvds)
    TextView tvds;
    @Bind(R.id.ly_ds)
    LinearLayout lyDs;
    @Bind(R.id.img_kg)
    ImageView imgKg;
    @Bind(R.id.tvKg)
    TextView tvKg;
    @Bind(R.id.ly_kg)
    LinearLayout lyKg;
    @Bind(R.id.ly_main)
    LinearLayout lyMain;
    @Bind(R.id.tvBeginWd)
    TextView tvBeginWd;
    @Bind(R.id.tvEndWd)
    TextView tvEndWd;


    private String token;// token
    private String username;// 用户名
    private String deviceId;
    private int productId;
    private String deviceName;
    private String clientId;
    private String liveUrl;
    /**
     * Power state as text. The code tests only for the exact string "false", so the initial "0"
     * and any other value are drawn and handled as on.
     */
    private String kgSwitch = "0";
    /**
     * Heat level as text, expected "1" to "3". Any other value draws the level-1 icon and is not
     * cycled by the level button.
     */
    private String level = "";
    /**
     * Timer length in minutes as text. Blank or "0" hides the countdown row.
     */
    private String a_timing = "";
    /**
     * Measured temperature as text from the server. The value "100" shows the sensor fault label.
     */
    private String temperature = "";
    private String lock = "";
    private String reqTiming = "";
    /**
     * Target temperature. It must parse as an integer because setData passes it to the seek bar,
     * and the default 28 lies inside the 5 to 35 range.
     */
    private String setTemperature = "28";


    /**
     * productId falls back to 0 when the extra is absent, while deviceId and deviceName are then
     * null. deviceId goes into every request body.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        productId = intent.getIntExtra("productId", 0);
        deviceName = intent.getStringExtra("deviceName");
        KLog.d(deviceId);
        KLog.d(productId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, or the binder's required lookups
        // throw.
        setContentView(R.layout.activity_device_warmer_legacy);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        lyKg.setOnClickListener(this);
        imgLock.setOnClickListener(this);
        lyDw.setOnClickListener(this);
        lyDs.setOnClickListener(this);
        imgLock.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        httpProduct();
        // The token is taken from the saved login JSON only when that text is not blank; otherwise
        // token stays null.
        String loginData = (String) SPUtils.get(this, "loginData", "");
        if (!StringUtils.isBlank(loginData)) {
            LoginResponeVo loginResponeVo = JsonUtil.getObject(loginData, LoginResponeVo.class);
            token = loginResponeVo.getToken();
        }
        username = "com.example.app.ios";// 无用
        clientId = (String) SPUtils.get(this, "clientId", "");
        liveUrl = (String) SPUtils.get(this, "liveUrl", "");

        // The range 5 to 35 matches the labels on both ends. A set-point from the server is not
        // checked against this range here.
        discrete.setMin(5);
        discrete.setMax(35);
        tvBeginWd.setText("5");
        tvEndWd.setText("35");
        discrete.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                tvTJWD.setText("设定温度(°C):" + value);
                setTemperature = value + "";
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                httpControl("setTemperature", setTemperature);
            }
        });
    }

    /**
     * Redraws every status view from the string fields and never reads the widgets back, so call
     * it after those fields change. Integer.valueOf throws NumberFormatException when
     * setTemperature is not an integer string.
     */
    private void setData() {
        discrete.setProgress(Integer.valueOf(setTemperature));

        tvTJWD.setText("设定温度(°C):" + setTemperature);
        // A blank temperature leaves the previous reading and fault label as they were.
        if (!StringUtils.isBlank(temperature)) {
            tvWD.setText(temperature);
            if (temperature.equals("100")) {
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("取暖器温探异常");
            } else {
                tvError.setVisibility(View.GONE);
            }
        }

        // Only "false" picks the grey, disabled look. The else branch covers "true" and any other
        // text.
        if (kgSwitch.equals("false")) {//灰色样式
            discrete.setEnabled(false);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_grey);
            imgKg.setImageResource(R.mipmap.icon_qnq_kg_black);
            tvKg.setTextColor(Color.parseColor("#404040"));
            imgDs.setImageResource(R.mipmap.icon_qnq_ds_black);
            tvds.setTextColor(Color.parseColor("#404040"));
            imgQuan.setImageResource(R.mipmap.img_qnq_cecle_grey);
            lyWdClose.setVisibility(View.VISIBLE);
            lyWdOpen.setVisibility(View.GONE);

            // Level 1 and unknown levels share the first icon and the lighter text color. Levels 2
            // and 3 use the darker text color.
            if (level.equals("1")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_grey1);
                tvdw.setTextColor(Color.parseColor("#cccccc"));
            } else if (level.equals("2")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_grey2);
                tvdw.setTextColor(Color.parseColor("#404040"));
            } else if (level.equals("3")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_grey3);
                tvdw.setTextColor(Color.parseColor("#404040"));
            } else {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_grey1);
                tvdw.setTextColor(Color.parseColor("#cccccc"));
            }

        } else {//红色样式
            discrete.setEnabled(true);
            lyMain.setBackgroundResource(R.mipmap.bg_qnq_red);
            imgKg.setImageResource(R.mipmap.icon_qnq_kg_red);
            tvKg.setTextColor(Color.parseColor("#E47F30"));
            imgDs.setImageResource(R.mipmap.icon_qnq_ds_red);
            tvds.setTextColor(Color.parseColor("#E47F30"));
            imgQuan.setImageResource(R.mipmap.img_qnq_cecle_red);
            lyWdClose.setVisibility(View.GONE);
            lyWdOpen.setVisibility(View.VISIBLE);

            // In the active look every level uses the same text color; only the icon differs.
            if (level.equals("1")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_red1);
                tvdw.setTextColor(Color.parseColor("#E47F30"));
            } else if (level.equals("2")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_red2);
                tvdw.setTextColor(Color.parseColor("#E47F30"));
            } else if (level.equals("3")) {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_red3);
                tvdw.setTextColor(Color.parseColor("#E47F30"));
            } else {
                imgDw.setImageResource(R.mipmap.icon_qnq_dw_red1);
                tvdw.setTextColor(Color.parseColor("#E47F30"));
            }
        }
        // Any lock value other than "false", including the initial empty string, draws the closed
        // lock.
        if (lock.equals("false")) {
            imgLock.setImageResource(R.mipmap.qnq_lock_open);
        }else{
            imgLock.setImageResource(R.mipmap.qnq_lock_close);
        }
        // a_timing is minutes. For example, 125 gives hour 2 and min 5, shown as "2: 05", and 130
        // is shown as "2: 10".
        if (StringUtils.isBlank(a_timing)||a_timing.equals("0")) {
            lyDjs.setVisibility(View.GONE);
        }else{
            lyDjs.setVisibility(View.VISIBLE);
            int hour = Integer.valueOf(a_timing) / 60;
            int min = Integer.valueOf(a_timing) % 60;
            if(min<10){
                tvDJS.setText(hour + ": " + "0"+min);
            }else{
                tvDJS.setText(hour + ": " + min);
            }
            // With the device off, the countdown is labelled as time until power-on; otherwise it
            // is labelled as time until power-off.
            if (kgSwitch.equals("false")) {
                tvDJSms.setText("距离开机还有");
            }else{
                tvDJSms.setText("距离关机还有");
            }
        }
    }


    /**
     * Created on the thread that constructs the activity, so clRunnable runs on that looper. It
     * calls httpProduct, which posts clRunnable again, and that keeps the one-minute refresh
     * going.
     */
    Handler clHandler = new Handler();
    Runnable clRunnable = new Runnable() {
        @Override
        public void run() {
            httpProduct();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Removing first clears any pending refresh before a new one is posted one minute ahead.
        clHandler.removeCallbacks(clRunnable);
        clHandler.postDelayed(clRunnable, 1000 * 60);
    }

    @Override
    public void onPause() {
        // Stops the refresh while the screen is paused; onResume starts it again.
        clHandler.removeCallbacks(clRunnable);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending refresh so that no status request starts after the activity is
        // destroyed.
        clHandler.removeCallbacks(clRunnable);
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
                intent.putExtra("productId", productId);
                intent.putExtra("deviceName", deviceName);
                startActivity(intent);
                break;
            // Cycles the level 1 to 2 to 3 and back to 1, sending each new value. Any other level
            // is replaced by "0" locally and nothing is sent.
            case R.id.ly_dw://档位
                if (kgSwitch.equals("false")) {
                    ToastShow("请先打开开关");
                }else{
                    if (level.equals("1")) {
                        level = "2";
                        httpControl("level", level);
                    } else if (level.equals("2")) {
                        level = "3";
                        httpControl("level", level);
                    } else if (level.equals("3")) {
                        level = "1";
                        httpControl("level", level);
                    } else {
                        level = "0";
                    }
                }
                break;
            case R.id.ly_ds://定时
                KLog.d("普通定时");
                // The picker has 24 entries in the first column and 60 in the second. The indices
                // are used as hours and minutes, so picking 1 and 30 sends 90. a_timing is set
                // after the request starts but before its reply, so the redraw on success shows
                // the new countdown.
                SlideNumBottomPopup slideNumBottomPopup = new SlideNumBottomPopup(this, 24, 60);
                slideNumBottomPopup.setOnPickListener(new SlideNumBottomPopup.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        KLog.d("选择" + selectedFirstIndex + "====" + selectedSecondIndex);
                        int min = selectedFirstIndex * 60 + selectedSecondIndex;
                        httpControl("a_timing", min + "");
                        a_timing=min+"";
                    }
                });
                slideNumBottomPopup.showPopupWindow();
                break;
            case R.id.ly_kg://开关
                // Clearing the timer first makes the redraw after a switch hide the countdown row.
                // The seek bar is enabled or disabled at once; the rest of the look changes only
                // when httpControl succeeds.
                a_timing="";
                if (kgSwitch.equals("false")) {
                    kgSwitch = "true";
                    discrete.setEnabled(true);
                    httpControl("switch", kgSwitch);
                } else {
                    kgSwitch = "false";
                    discrete.setEnabled(false);
                    httpControl("switch", kgSwitch);
                }
                break;
            case R.id.img_lock:
                // Locking and unlocking are refused while the device is off. Otherwise the lock
                // value is flipped and sent.
                if (kgSwitch.equals("false")) {
                    ToastShow("请先打开开关");
                }else{
                    if (lock.equals("false")) {
                        lock = "true";
                        httpControl("lock", lock);
                    } else {
                        lock = "false";
                        httpControl("lock", lock);
                    }
                }
                break;
        }
    }

    /**
     * Each call posts clRunnable one minute ahead. This is how the refresh repeats: clRunnable
     * calls this method, which posts clRunnable again. It shows a progress dialog, builds the body
     * from the device id and signs the timestamp and body with the status operation constant.
     */
    private void httpProduct() {//加载页面数据
        clHandler.postDelayed(clRunnable, 1000 * 60);
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        // One millisecond reading feeds the sign and both the sequenceId and timestamp headers, so
        // all three agree.
        long lTime = System.currentTimeMillis();
        HEOpStatusDto heOpStatusDto = new HEOpStatusDto();
        heOpStatusDto.setDeviceId(deviceId);
        String body = JsonUtil.getJsonString(heOpStatusDto);
        String sign = Constants.getSign(String.valueOf(lTime), body, Constants.HRSearchStatus);
        PostRequest request = OkGo.post("http://test.example/app/api/ysyapi/uplus/opstatus")
                .tag(this)
                .headers("appId", Constants.APPID)
                .headers("appVersion", "2017101101")
                .headers("clientId", AppUtils.getUUID(this))
                .headers("sequenceId", String.valueOf(lTime))
                .headers("sign", sign)
                .headers("timestamp", String.valueOf(lTime))
                .headers("language", "zh-cn")
                .headers("timezone", "8")
                .headers("Content-type", "application/json")
                .upJson(body);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                KLog.json(s);
                // A reply that starts with an HTML tag is treated as an error before any JSON
                // parsing is tried.
                if (s.startsWith("<html>")) {
                    sweetDialog("请求错误", SweetAlertDialog.ERROR_TYPE, true);
                } else {
                    _ResponseHEVo vo = JsonUtil.getObject(s, _ResponseHEVo.class);
                    String code = vo.getRetCode();
                    // A blank code becomes the text "null", so the check below runs on a non-null
                    // string and fails. Only "00000" counts as success.
                    if (StringUtils.isBlank(code)) {
                        code = "null";
                    }
                    String msg = vo.getRetInfo();
                    if (StringUtils.isBlank(msg)) {
                        msg = "";
                    }
                    if (code.equals("00000")) {
                        closeDialog();
                        // The statuses object is turned back into JSON text so that anData can
                        // read it with JSONObject.
                        String data = JsonUtil.getJsonString(vo.getStatuses());
                        anData(data);
                    } else {
                        sweetDialog(msg, SweetAlertDialog.ERROR_TYPE, true);
                    }
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                KLog.d(response);
                // A network failure replaces the progress dialog with an error dialog and leaves
                // every status field unchanged.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Sends one property name and value for the device, signed like httpProduct but with the
     * control operation constant and a generated sn. Callers set the matching field before
     * calling, so a failed request leaves that field changed while the screen keeps its old look
     * until the next redraw.
     */
    private void httpControl(String name, String value) {//下发控制
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        long lTime = System.currentTimeMillis();
        HEControlDto heControlDto = new HEControlDto();
        heControlDto.setDeviceId(deviceId);
        heControlDto.setProperty(name);
        heControlDto.setValue(value);
        heControlDto.setSn(AppUtils.getUUID(this));
        String body = JsonUtil.getJsonString(heControlDto);
        String sign = Constants.getSign(String.valueOf(lTime), body, Constants.HRControl);
        PostRequest request = OkGo.post("http://test.example/app/api/ysyapi/uplus/redirect")
                .tag(this)
                .headers("appId", Constants.APPID)
                .headers("appVersion", "2017101101")
                .headers("clientId", AppUtils.getUUID(this))
                .headers("sequenceId", String.valueOf(lTime))
                .headers("sign", sign)
                .headers("timestamp", String.valueOf(lTime))
                .headers("language", "zh-cn")
                .headers("timezone", "8")
                .headers("Content-type", "application/json")
                .upJson(body);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {
                KLog.json(s);
                // Parse errors are caught so vo stays null and the error dialog shows. httpProduct
                // instead checks for an HTML reply before parsing.
                _ResponseHEVo vo = null;
                try {
                    vo = JsonUtil.getObject(s, _ResponseHEVo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (vo == null) {
                    sweetDialog("请求错误", SweetAlertDialog.ERROR_TYPE, true);
                    return;
                }
                String code = vo.getRetCode();
                if (StringUtils.isBlank(code)) {
                    code = "null";
                }
                String msg = vo.getRetInfo();
                if (StringUtils.isBlank(msg)) {
                    msg = "";
                }
                // On success the screen is redrawn from the local fields, not from the reply.
                if (code.equals("00000")) {
                    closeDialog();
                    JsonUtil.getJsonString(vo.getStatuses());
                    setData();
                } else {
                    sweetDialog(msg, SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                KLog.d(response);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Every key must be present. JSONObject.get throws JSONException on a missing key, which is
     * caught after the earlier fields were already updated, so setData is skipped. String.valueOf
     * turns each JSON value into the text the other methods compare, so a boolean false becomes
     * "false".
     */
    private void anData(String data) {//解析数据 获取开关、档位、温度等状态
        try {
            JSONObject jsonObject = new JSONObject(data);
            kgSwitch = String.valueOf(jsonObject.get("switch"));
            level = String.valueOf(jsonObject.get("level"));
            temperature = String.valueOf(jsonObject.get("temperature"));
            setTemperature = String.valueOf(jsonObject.get("setTemperature"));
            lock = String.valueOf(jsonObject.get("lock"));
            a_timing = String.valueOf(jsonObject.get("a_timing"));
            setData();
            KLog.d(lock + "-----------");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}

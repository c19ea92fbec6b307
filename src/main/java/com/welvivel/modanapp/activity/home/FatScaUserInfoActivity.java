/*
 * Edits the gender, height and birth date of a scale user profile and uploads them for one device.
 * initArgs reads the profile and the device id from the intent, and initView relies on that to
 * fill the views or fall back to defaults. Taps on the rows open a date picker or a height list,
 * which update birth_tv, high_tv and highVo. Submitting copies the view state back into the
 * profile, adds the phone number from the stored login data, and posts it. The screen closes when
 * the server accepts it.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.custom.SlideSinleBoomPop;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.FatScaReo;
import com.welvivel.modanapp.model.response.LoginResponeVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TimePickDialogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.CalendarUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class FatScaUserInfoActivity extends BaseActivity {

    @Bind(R.id.male_rb)
    RadioButton male_rb;
    @Bind(R.id.female_rb)
    RadioButton female_rb;
    @Bind(R.id.high_tv)
    TextView high_tv;
    @Bind(R.id.birth_tv)
    TextView birth_tv;

    /**
     * Holds the profile received in the intent and is rewritten with the edited values before
     * upload; initView replaces null with an empty one.
     */
    private FatScaReo scaReo;
    /**
     * Holds the chosen height as a number; httpSetattr uploads highVal from here, not the text
     * shown in high_tv.
     */
    private HighVo highVo;
    private String deviceId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * 初始 方法
     *
     * @param bundle
     */
    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.activity_fat_sca_user_info);
        ButterKnife.bind(this);
        highVo = new HighVo();
        if(null != scaReo){
            // If a profile arrives with a blank user id, nothing is shown and highVo keeps highVal
            // 0, so submitting without picking a height sends 0.
            if(!StringUtils.isBlank(scaReo.getUserId())){
                // getGender must not be null here; a value other than "male" or "female" leaves
                // both buttons as the layout set them.
                if (scaReo.getGender().equals("male")) {
                    female_rb.setChecked(false);
                    male_rb.setChecked(true);
                } else if (scaReo.getGender().equals("female")) {
                    male_rb.setChecked(false);
                    female_rb.setChecked(true);
                }
                highVo.setHighVal(scaReo.getHeight());
                high_tv.setText(scaReo.getHeight()+"cm");
                birth_tv.setText(scaReo.getBirthDay());
            }
        }else {
            // Without a profile the height starts at 172, shown as "172cm", and an empty FatScaReo
            // is created so httpSetattr has an object to fill.
            highVo.setHighVal(172);
            high_tv.setText(172+"cm");
            scaReo = new FatScaReo();
        }


    }

    /**
     * Activity 搜集数据 方法
     *
     * @param b
     */
    @Override
    protected void initArgs(Intent b) {
        // If the extras are missing, scaReo is null, which initView handles, and deviceId stays
        // null and is sent as did.
        scaReo = (FatScaReo) b.getSerializableExtra("FatScaReo");
        deviceId = b.getStringExtra("deviceId");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.birth_lr, R.id.high_lr, R.id.comit_tv, R.id.female_rb, R.id.male_rb, R.id.imgBack})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.birth_lr:
                // The picker opens on the date shown in birth_tv, parsed with the same
                // STR_FOMATER_DATA format that onDateSet writes back. It opens on the current time
                // when the field is blank.
                String bir = birth_tv.getText().toString();
                long d ;
                if(!StringUtils.isBlank(bir)){
                   Date date =  CalendarUtil.getDate(bir,CalendarUtil.STR_FOMATER_DATA);
                   d = date.getTime();
                }else {
                    d = System.currentTimeMillis();
                }
                TimePickDialogUtil.showDialog(this, d , new TimePickDialogUtil.OnDateSetListen() {

                    @Override
                    public void onDateSet(Date date, View v) {
                        String timeStr = CalendarUtil.getDateStr2(date.getTime(),CalendarUtil.STR_FOMATER_DATA);
                        birth_tv.setText(timeStr);
                    }
                }, new boolean[]{true, true, true, false, false, false});
                break;
            case R.id.high_lr:
                // Offers 201 heights from 40 to 240 cm, because the loop stops before 241. Index n
                // means 40+n cm, so index 132 is 172 cm.
                final List<HighVo> highData = new ArrayList<HighVo>();
                for (int i = 40; i < 241; i++) {
                    HighVo vo = new HighVo();
                    vo.setHighVal(i);
                    vo.setShowHigh(i + "cm");
                    highData.add(vo);
                }
                final SlideSinleBoomPop pop = new SlideSinleBoomPop(this, highData, "showHigh");

                pop.setAdjustInputMethod(true);
                pop.setTitle("");
                pop.setOnPickListener(new SlideSinleBoomPop.OnPickListener() {
                    @Override
                    public void onPicked(int selectedIndex) {
                        KLog.d("选择" + selectedIndex + "====" + selectedIndex);
                        // The picked entry replaces highVo, so the shown label and the uploaded
                        // value come from the same item.
                        highVo = highData.get(selectedIndex);
                        high_tv.setText(highVo.getShowHigh());
                    }
                });
                pop.showPopupWindow();
                break;
            case R.id.female_rb:

                // The two buttons are kept exclusive by hand: the other one is unchecked before
                // the tapped one is checked.
                male_rb.setChecked(false);
                female_rb.setChecked(true);

                break;
            case R.id.male_rb:

                female_rb.setChecked(false);
                male_rb.setChecked(true);

                break;
            case R.id.comit_tv:
                httpSetattr();
                break;
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the form into scaReo, then posts it. If neither button is checked, the gender already
     * in scaReo is kept. The birth day is sent as the text of birth_tv, which may be empty.
     */
    private void httpSetattr() {
        if (male_rb.isChecked()) {
            scaReo.setGender("male");
        } else if (female_rb.isChecked()) {
            scaReo.setGender("female");
        }

        scaReo.setHeight(highVo.getHighVal());
        scaReo.setBirthDay(birth_tv.getText().toString());

        // Login data is stored as JSON under "loginData". Its phone number becomes the user id,
        // and when nothing is stored the profile's existing user id is left as it is.
        String logDate = (String) SPUtils.get(this, "loginData", "");
        LoginResponeVo loginResponeVo = null;
        if ((!StringUtils.isBlank(logDate))) {
            loginResponeVo = JsonUtil.getObject(logDate, LoginResponeVo.class);
        }
        if (loginResponeVo != null) {
            scaReo.setUserId(loginResponeVo.getPhone());
        }
        scaReo.setAthleteType(0);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("did", deviceId);
        // The whole profile is sent as one JSON string in attr1, next to the device id in did.
        map.put("attr1", JsonUtil.getJsonStringIgNull(scaReo));

        HttpUtils.okPost(this, Constants.URL_SETATTR, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo json = JsonUtil.getObject(result, _ResponseVo.class);
                // Only code 10000 counts as success, which shows the message and closes the
                // screen. Any other code keeps the form open behind an error dialog.
                if (json.getCode() == 10000) {
                    ToastShow(json.getMsg());
                    finish();
                } else {
                    sweetDialog(json.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    /**
     * Pairs a numeric height with its display label; the defaults in initView set only the number
     * and leave showHigh null.
     */
    class HighVo {
        private int highVal;
        private String showHigh;

        public int getHighVal() {
            return highVal;
        }

        public void setHighVal(int highVal) {
            this.highVal = highVal;
        }

        public String getShowHigh() {
            return showHigh;
        }

        public void setShowHigh(String showHigh) {
            this.showHigh = showHigh;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

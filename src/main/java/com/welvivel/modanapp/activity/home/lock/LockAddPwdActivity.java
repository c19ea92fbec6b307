/*
 * Screen for viewing and saving a lock's temporary password. initData fetches the current
 * temporary password for the device named by the deviceId extra, and setData copies the reply into
 * the password, start time, end time and count views. Tapping a time row opens a date picker
 * seeded from that field's text. The save button validates the inputs, copies them into pwdVo and
 * posts them with gatedid through httpSettmppass, closing the screen on success. pwdVo is the
 * shared state: filled by the fetch or created empty, then rewritten on each save.
 */
package com.welvivel.modanapp.activity.home.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LockPwdVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TimePickDialogUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.CalendarUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class LockAddPwdActivity extends BaseActivity {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.temp_pwd_et)
    EditText temp_pwd_et;
    @Bind(R.id.cret_time_et)
    EditText cret_time_et;
    @Bind(R.id.save_tv)
    TextView save_tv;

    @Bind(R.id.cret_time_rl)
    RelativeLayout cret_time_rl;
    @Bind(R.id.out_time_rl)
    RelativeLayout out_time_rl;
    @Bind(R.id.count_rl)
    RelativeLayout count_rl;
    @Bind(R.id.out_time_et)
    EditText out_time_et;
    @Bind(R.id.count_val_tv)
    TextView count_val_tv;
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private EquipmentVo equipVo;
    private LockPwdVo pwdVo;
    private String gatedid;

    /**
     * Use count, sent as times. It starts at 1 and changes only when a fetched record carries a
     * non-blank times value.
     */
    private int selCot = 1;
    @Override
    protected void initArgs(Intent intent) {
        // deviceId is sent as did in both requests, and gatedid only in the save request.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        equipVo = (EquipmentVo)intent.getSerializableExtra("equipmentVo");
        gatedid = intent.getStringExtra("gatedid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock_add_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        getGettmppass();
    }

    /**
     * Runs after a successful fetch. With a record, the fields show its values. Without one, pwdVo
     * becomes an empty object so a later save has something to fill. Example: times "3" sets
     * selCot to 3 and the count label to "3次", while a blank times keeps the current selCot.
     */
    public void setData(){
        if(pwdVo != null){
            tvTitle.setText("密码管理");
            temp_pwd_et.setText(pwdVo.getPass());
            cret_time_et.setText(pwdVo.getFtime());
            out_time_et.setText(pwdVo.getTtime());
            if(!StringUtils.isBlank(pwdVo.getTimes())){
                selCot = Integer.valueOf(pwdVo.getTimes());
            }
            count_val_tv.setText(selCot +"次");
        }else{
            pwdVo = new LockPwdVo();
            tvTitle.setText("密码管理");
        }
    }

    /**
     * 获取临时密码
     */
    private void getGettmppass() {
        // did selects the device whose temporary password is fetched; the reply's data is mapped
        // onto LockPwdVo.
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_GETTMPPASS, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // 返回数据的操作
                // 响应中含有密码，不打印内容
                System.out.println("applog:::mylis");
                _ResponseVo responseVo = JsonUtil.getObject(body, _ResponseVo.class);
                // closeDialog runs before the code check, so it runs for both success and error
                // replies.
                closeDialog();
                // Only code 10000 counts as success. Any other code shows the server's msg in an
                // error dialog, and setData is not called.
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    pwdVo = JsonUtil.getObjectFromObject(responseVo.getData(), LockPwdVo.class);
                    setData();
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @OnClick({R.id.out_time_in_rl, R.id.cret_time_in_rl, R.id.count_rl, R.id.imgAdd, R.id.save_tv, R.id.imgBack})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.out_time_in_rl:
                // The picker opens at the date already in the field, parsed with the same pattern
                // used to write it back, or at the current time when the field is blank. Reopening
                // therefore shows the last choice.
                String out_time = out_time_et.getText().toString();
                long outTamm = System.currentTimeMillis();
                if(!StringUtils.isBlank(out_time)){
                    Date outTime = CalendarUtil.getDate(out_time,CalendarUtil.STR_FOMATER_DATA_TIME);
                    outTamm = outTime.getTime();
                }
                TimePickDialogUtil.showDialog(this, outTamm, new TimePickDialogUtil.OnDateSetListen() {
                    @Override
                    public void onDateSet(Date d, View v) {
                        String timeStr = CalendarUtil.getDateStr2(d.getTime(), CalendarUtil.STR_FOMATER_DATA_TIME);
                        out_time_et.setText(timeStr);
                    }
                });
                break;
            case R.id.count_rl:

                break;
            case R.id.save_tv:
                // Checks run in order and stop at the first failure: blank password, fewer than 6
                // characters, blank start time, blank end time. Example: "12345" passes the blank
                // check but fails the length check, so only that toast shows and nothing is sent.
                if(StringUtils.isBlank(temp_pwd_et.getText().toString())){
                    ToastShow("请输入密码");
                }else if(temp_pwd_et.getText().toString().length()<6){
                    ToastShow("密码长度不能小于6位");
                }else if(StringUtils.isBlank(cret_time_et.getText().toString())){
                    ToastShow("请选择生效时间");
                }else if(StringUtils.isBlank(out_time_et.getText().toString())){
                    ToastShow("请选择失效时间");
                }else{
                    // The fetch may not have finished or may have failed, so pwdVo is created here
                    // if it is still null.
                    if(pwdVo == null){
                        pwdVo = new LockPwdVo();
                    }
                    pwdVo.setPass(temp_pwd_et.getText().toString());
                    pwdVo.setFtime(cret_time_et.getText().toString());
                    pwdVo.setTtime(out_time_et.getText().toString());
                    pwdVo.setTimes(String.valueOf(selCot));
                    // httpSettmppass reads its values from pwdVo, so the setters above must run
                    // first.
                    httpSettmppass();
                }
                break;
            case R.id.cret_time_in_rl:
                // Same seeding as the end-time row: parse the current text, or use now if it is
                // blank.
                String creat_time = cret_time_et.getText().toString();
                long creatTime = System.currentTimeMillis();
                if(!StringUtils.isBlank(creat_time)){
                    Date ct = CalendarUtil.getDate(creat_time, CalendarUtil.STR_FOMATER_DATA_TIME);
                    creatTime = ct.getTime();
                }
                TimePickDialogUtil.showDialog(this, creatTime, new TimePickDialogUtil.OnDateSetListen() {
                    @Override
                    public void onDateSet(Date d, View v) {
                        String timeStr = CalendarUtil.getDateStr2(d.getTime(), CalendarUtil.STR_FOMATER_DATA_TIME);
                        cret_time_et.setText(timeStr);
                    }
                });
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }
    /**
     * 保存临时密码
     */
    private void httpSettmppass() {
        Map<String, Object> param = new HashMap<>();
        // The body combines the device id, the password with its time window and count from pwdVo,
        // and gatedid from the launching intent.
        param.put("did", deviceId);
        param.put("pass", pwdVo.getPass());
        param.put("ftime", pwdVo.getFtime());
        param.put("ttime", pwdVo.getTtime());
        param.put("gatedid",gatedid);
        param.put("times", pwdVo.getTimes());
        HttpUtils.okPost(this, Constants.URL_SETTMPPASS, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // 返回数据的操作
                System.out.println("applog:::mylis");
                _ResponseVo responseVo = JsonUtil.getObject(body, _ResponseVo.class);
                // On code 10000 the server's msg is shown as a toast and the screen closes.
                // Otherwise the error dialog keeps the screen open with the entered values, so
                // save can be pressed again.
                if (responseVo.getCode() == 10000) {
                    ToastShow(responseVo.getMsg());
                    finish();
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure leaves the screen and its inputs in place for another attempt.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

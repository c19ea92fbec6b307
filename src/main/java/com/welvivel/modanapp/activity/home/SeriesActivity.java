/*
 * Lets the user type a device serial number and registers it as a device under the pid passed in
 * the launching intent. Back closes the screen. Next checks that the field is not empty, posts the
 * serial with a fixed device name, and on the success code opens the screen class held by
 * GoDevActivUtil.activity and finishes.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class SeriesActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.et_series)
    EditText et_series;
    private String pid;
    @Override
    protected void initArgs(Intent intent) {
        pid = intent.getStringExtra("pid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_series);
        ButterKnife.bind(this);
    }



    @Override
    protected void initData() {

    }

    @OnClick({R.id.img_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_next:
                // An empty field shows an error dialog and no request is sent.
                if(TextUtils.isEmpty(et_series.getText())){
                    sweetDialog("请输入序列号", SweetAlertDialog.ERROR_TYPE, true);
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("dvcname", "考勤机");
                // The serial is sent in upper case, so "ab12" becomes "AB12".
                params.put("devicekey", et_series.getText().toString().toUpperCase());
                params.put("pid", pid);
                HttpUtils.okPost(this, Constants.URL_ADDFACEDEVICE, params, new HttpUtils.OnPostCall() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        _ResponseVo _responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                        // The server's message is shown as a toast whatever the result code is.
                        Toast.makeText(SeriesActivity.this, _responseVo.getMsg(), Toast.LENGTH_SHORT).show();
                        // Only code 10000 moves on; this screen is finished so back does not
                        // return to it.
                        if (_responseVo.getCode() == 10000) {
                            startActivity(new Intent(SeriesActivity.this, GoDevActivUtil.activity.getClass()));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a failure the screen stays open, so the user can tap next again.
                        Toast.makeText(SeriesActivity.this,"请求失败，请检查网络",Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }


}

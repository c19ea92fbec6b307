/*
 * Screen where the user types a device serial number and submits it, together with the pid from
 * the launching intent, to the Constants.URL_BINDNOWIFIDEVICE endpoint. initArgs stores the pid,
 * and initView inflates the layout, binds the views and shows the clear button only while the
 * field holds text. The next button calls addNoWifeDev, which refuses empty input, posts the
 * upper-cased serial with the pid, and on result code 10000 opens the activity class held by
 * GoDevActivUtil.activity and closes this screen. Any other outcome shows a toast and keeps the
 * typed text for another try.
 */
package com.welvivel.modanapp.activity.home.connet.ap;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 输入序列号-ap
 */
public class SeriesApActivity extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.et_series)
    EditText et_series;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.cha_ib)
    ImageButton cha_ib;
    @Bind(R.id.next_btn)
    Button next_btn;
    /**
     * Read from the "pid" extra and sent unchanged with each request; getStringExtra gives null if
     * the extra is absent.
     */
    private String pid;

    @Override
    protected void initArgs(Intent intent) {
        pid=intent.getStringExtra("pid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ap_series);
        // Binding must follow setContentView so the views exist, because the watcher below
        // dereferences et_series and cha_ib.
        ButterKnife.bind(this);
        et_series.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s; the clear button shows only while the
                // field is not blank and hides again once it is emptied.
                if (StringUtils.isBlank(et_series.getText().toString())) {
                    cha_ib.setVisibility(View.GONE);
                } else {
                    cha_ib.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.cha_ib, R.id.next_btn})
    public void onViewClicked(View view) {
        // Dispatches on view id for the three views the binder wires to this method.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.cha_ib:
                // Setting empty text fires the watcher, which hides cha_ib again.
                et_series.setText("");
                break;
            case R.id.next_btn:
                addNoWifeDev();
                break;
        }
    }

    @Override
    protected void initData() {
    }
    //预到设备通用 (uuid,pid)
    public void addNoWifeDev(){
        // TextUtils.isEmpty rejects only zero-length text, so a single space passes this check and
        // is submitted.
        if (TextUtils.isEmpty(et_series.getText())) {
            sweetDialog("请输入序列号", SweetAlertDialog.ERROR_TYPE, true);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The server receives the serial upper-cased, e.g. "ab12cd" is sent as "AB12CD";
        // toUpperCase uses the default locale.
        params.put("uuid", et_series.getText().toString().toUpperCase());
        params.put("pid", pid);
        // The request runs asynchronously; results come back through the two callbacks below.
        HttpUtils.okPost(this, Constants.URL_BINDNOWIFIDEVICE, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(json, _ResponseVo.class);
                // The server's message is shown whatever the code, so failures with a message are
                // reported here too.
                Toast.makeText(SeriesApActivity.this, responseVo.getMsg(), Toast.LENGTH_SHORT).show();
                // Only code 10000 counts as success; any other code leaves the user on this
                // screen.
                if(responseVo.getCode()== 10000){
                    // Launches a new instance of the runtime class of the activity held in
                    // GoDevActivUtil.activity, then finishes this screen so back does not return
                    // to it.
                    startActivity(new Intent(SeriesApActivity.this, GoDevActivUtil.activity.getClass()));
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport or request failure only shows a toast; the entered serial is kept.
                Toast.makeText(SeriesApActivity.this, "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

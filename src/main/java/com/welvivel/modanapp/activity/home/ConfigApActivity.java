/*
 * Drives the Wi-Fi step of device setup. A broadcast receiver watches Wi-Fi and connectivity
 * changes and switches between a panel showing the current network name and a panel prompting the
 * user to open Wi-Fi settings. The password field is prefilled from SPUtils under "wifipwd". On
 * the next button, the network name, the password and pid go to ConfigAp2Activity, and the
 * remember flag decides whether the password is saved for next time. initData posts pid to the
 * setup-intro endpoint and shows the first returned entry's image and text. The receiver is
 * registered in initView and unregistered in onDestroy.
 */
package com.welvivel.modanapp.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.WfDescAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.WfDescVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.WiFi5gManager;
import com.welvivel.modanapp.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.ProgressWheel;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Implementing OnClickListener lets a single onClick switch on view ids for every view registered
 * in initView.
 */
public class ConfigApActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_select_wifi)
    TextView tvSelectWifi;
    @Bind(R.id.tv_forgot)
    TextView tvForgot;
    @Bind(R.id.wifi_fl)
    RelativeLayout wifiFl;
    @Bind(R.id.line_one)
    View lineOne;
    @Bind(R.id.et_input_wifi_psw)
    EditText etInputWifiPsw;
    @Bind(R.id.show_mw_iv)
    ImageButton showMwIv;
    @Bind(R.id.wifi_pwd_lr)
    RelativeLayout wifiPwdLr;
    @Bind(R.id.line_two)
    View lineTwo;
    @Bind(R.id.iv_rember_mama)
    ImageView ivRemberMama;
    @Bind(R.id.tv_rember_mima)
    TextView tvRemberMima;
    @Bind(R.id.wifi_rem_pwd_lr)
    LinearLayout wifiRemPwdLr;
    @Bind(R.id.btn_append_device)
    Button btnAppendDevice;
    @Bind(R.id.ly_have)
    LinearLayout lyHave;
    @Bind(R.id.btn_setwifi)
    Button btnSetwifi;
    @Bind(R.id.ly_unhave)
    LinearLayout lyUnhave;
    @Bind(R.id.progressWheel)
    ProgressWheel progressWheel;
    @Bind(R.id.progress_dialog)
    FrameLayout progressDialog;
    @Bind(R.id.content_text)
    TextView contentText;
    @Bind(R.id.time_lr)
    LinearLayout timeLr;
    /**
     * Read from the launching intent; it is sent with the intro request and forwarded unchanged to
     * the next screen.
     */
    private String pid;
    /**
     * Starts true, so saving the password is the default until the user taps either remember view.
     */
    private Boolean rember = true; //记住密码
    @Bind(R.id.con_net_sv)
    ScrollView conNetSv;
    @Bind(R.id.con_net_rl)
    RelativeLayout conNetRl;
    @Bind(R.id.wf_desc_item_iv)
    ImageView wfDescItemIv;
    @Bind(R.id.wf_desc_item_tv)
    TextView wfDescItemTv;
    @Bind(R.id.wf_desc_item_sj)
    ImageView wfDescItemSj;
    @Bind(R.id.rl_note)
    RelativeLayout rlNote;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    /**
     * Holds the receiver most recently registered by getWifiStatus, so onDestroy has something to
     * unregister.
     */
    private WifiReceiver wifiReceiver;
    private WfDescAdapter adapter;
    /**
     * Filled by the intro response; only element 0 is ever shown.
     */
    private List<WfDescVo> data;

    @Override
    protected void initArgs(Intent intent) {
        intent.getStringExtra("cate");
        pid = intent.getStringExtra("pid");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_config_ap);
        // Must come after setContentView so the ids exist, and before the listener calls below,
        // which would otherwise use null fields.
        ButterKnife.bind(this);
        mTitleBar.setBackOnclickListener(this);
        mTitleBar.setTitle("连接设备");
        tvSelectWifi.setOnClickListener(this);
        btnSetwifi.setOnClickListener(this);
        tvForgot.setOnClickListener(this);
        btnAppendDevice.setOnClickListener(this);
        ivRemberMama.setOnClickListener(this);
        tvRemberMima.setOnClickListener(this);


        // SPUtils.get returns an Object, and appending "" turns it into a String: a stored
        // "abc12345" shows as "abc12345", and a missing key shows the default "".
        etInputWifiPsw.setText(SPUtils.get(this, "wifipwd", "") + "");

        // WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the current
        // state at once and the panels are filled without waiting for a change.
        getWifiStatus();
    }

    //判断手机wifi状态
    private void getWifiStatus() {
        wifiReceiver = new WifiReceiver();
        IntentFilter ift = new IntentFilter();
        ift.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        ift.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        ift.addAction(WifiManager.RSSI_CHANGED_ACTION);
        ift.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Any of the four actions runs the same refresh, because onReceive never inspects the
        // intent's action.
        registerReceiver(wifiReceiver, ift);
    }

    @Override
    protected void initData() {
        // Created before the request so the success callback has a list to append to.
        data = new ArrayList<>();
        wifiDesc();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_append_device:
                doNext();
                break;
            //去设置wifi
            case R.id.btn_setwifi:
            case R.id.tv_select_wifi:
            case R.id.tv_forgot:
                Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                wifiIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(wifiIntent);
                break;
            case R.id.iv_rember_mama:
            case R.id.tv_rember_mima:
                // Only the icon changes here. The flag takes effect in doNext, where true saves
                // the password and false stores "".
                rember = !rember;
                if (rember) {
                    ivRemberMama.setImageResource(R.mipmap.rember_select2x);
                }else {
                    ivRemberMama.setImageResource(R.mipmap.rember_unselect2x);
                }

                break;


        }
    }



    //下一步
    private void doNext() {
        // Whatever text the receiver last set, or the layout's initial text if no broadcast has
        // arrived yet.
        String wifiName = tvSelectWifi.getText().toString();
        String pwd = etInputWifiPsw.getText().toString();
        Log.e("9999", "doNext: " + wifiName);
        // isBlank also rejects whitespace-only input such as "   ", and returning here leaves the
        // saved password untouched.
        if (StringUtils.isBlank(pwd)) {
            ToastShow("密码不得为空");
            return;
        }
        if (rember){
            SPUtils.put(this, "wifipwd", pwd);
        }else {
            // Storing "" overwrites any earlier password, so the field opens empty next time.
            SPUtils.put(this, "wifipwd", "");
        }
        Intent intent = new Intent(this, ConfigAp2Activity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("wifiName", wifiName);
        intent.putExtra("pwd", pwd);
        startActivity(intent);
    }

    /**
     * 广播接收者
     */
    private class WifiReceiver extends BroadcastReceiver {
        // 网络状态变化时根据当前 wifi 切换界面
        @Override
        public void onReceive(Context context, Intent intent) {

            // The two checks catch the sentinel text and names containing "unknow", such as
            // Android's "<unknown ssid>" when the SSID cannot be read.
            String wifiName = WiFi5gManager.getWifiName(ConfigApActivity.this);
            if ("请检查WiFi设置".equals(wifiName) || wifiName.contains("unknow")) {
                mTitleBar.setTitle("添加Wifi");
                lyUnhave.setVisibility(View.VISIBLE);
                lyHave.setVisibility(View.GONE);
                // Returning before setText leaves tvSelectWifi holding the previous network name
                // while the prompt panel is visible.
                return;
            }
            lyUnhave.setVisibility(View.GONE);
            lyHave.setVisibility(View.VISIBLE);
            mTitleBar.setTitle("连接设备");
            tvSelectWifi.setText(wifiName);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * Posts pid to the setup-intro endpoint; the request runs only once, from initData.
     */
    private void wifiDesc() {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("pid", pid);
        HttpUtils.okPost(this, Constants.URL_NETSETINTRO, parmas, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response res) {
                _ResponseVo obj = JsonUtil.getObject(response, _ResponseVo.class);
                Log.e("9999", "配网说明: " + obj.toString());
                // Only code 10000 updates the views and closes the dialog; any other code leaves
                // them as they are.
                if (obj.getCode() == 10000) {
                    closeDialog();
                    data.addAll(JsonUtil.jsonToArrayList(obj.getData(), WfDescVo.class));
                    if (data.size() > 0) {
                        // A blank img hides the image view. Otherwise Glide loads the URL and
                        // rlNote is shown, so the note stays hidden when there is no image. The
                        // description text is set in both cases.
                        if (StringUtils.isBlank(data.get(0).getImg())) {
                            wfDescItemIv.setVisibility(View.GONE);
                        } else {
                            //有图则加载
                            Glide.with(ConfigApActivity.this).load(data.get(0).getImg()).into(wfDescItemIv);
                            rlNote.setVisibility(View.VISIBLE);
                        }
                        wfDescItemTv.setText(data.get(0).getDescrp());

                    }

                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Shown for transport failures; a reply with a non-10000 code does not reach this
                // path.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    // 跳转页面返回时刷新当前 wifi
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) getWifiStatus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before getWifiStatus ran, since unregisterReceiver
        // throws for a receiver that was never registered.
        if (wifiReceiver != null) unregisterReceiver(wifiReceiver);
    }
}

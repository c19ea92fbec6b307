/*
 * Lists WatEduRecoVo rows for a device under a labelled header, and offers a button that opens a
 * web page. initArgs reads the device id and name from the launching Intent, and initView inflates
 * and binds the layout and shows the name as the title. initData starts the list request keyed by
 * the device id, behind a progress dialog. The button passes the device id to HttpUtils.okH5 to
 * build a page address, then starts WebViewActivity with that address and a fixed title.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.WebViewActivity;
import com.welvivel.modanapp.adapter.WatEduRecoAdpater;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.WatEduRecoVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class EduRecordActivity extends BaseActivity implements View.OnClickListener {

    private String deviceId;
    private String deviceName;
    private int productId;

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.jh_data_rl)
    RelativeLayout jh_data_rl;
    @Bind(R.id.jh_data_rv)
    RecyclerView jh_data_rv;
    @Bind(R.id.bug_btn)
    Button bug_btn;

    private List<WatEduRecoVo> data;
    private WatEduRecoAdpater adapter;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edu_record);
        ButterKnife.bind(this);
        tvTitle.setText(deviceName);
        imgBack.setOnClickListener(this);
        bug_btn.setOnClickListener(this);

        data = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        jh_data_rv.setLayoutManager(layoutManager);

    }

    @Override
    protected void initData() {
        tvTitle.setText(deviceName);
        httpDrinklist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.bug_btn:
                // WebViewActivity receives the page through the "url" and "title" extras; the
                // address comes from okH5 with the device id as its only parameter.
                Intent intent = new Intent(EduRecordActivity.this, WebViewActivity.class);
                intent.putExtra("title", "购买");
                Map<String, Object> map = new HashMap<>();
                map.put("did", deviceId);
                String h5 = HttpUtils.okH5(this, "https://m.shop.example/app/productDealer", map);
                intent.putExtra("url", h5);
                startActivity(intent);
                break;
        }
    }

    private void httpDrinklist() {
        // Non-cancelable progress dialog; only the success branch calls closeDialog, while the
        // other branches call sweetDialog again.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        final Map<String, Object> pars = new HashMap<>();
        pars.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_CHARGELIST, pars, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                // Only code 10000 takes the success path; any other code shows the server's msg in
                // an error dialog.
                if (vo.getCode() == 10000) {
                    closeDialog();
                    data = JsonUtil.jsonToArrayList(vo.getData(), WatEduRecoVo.class);
                    // The parsed list replaces the field and is reversed in place, so server rows
                    // [A, B, C] are displayed as C, B, A.
                    Collections.reverse(data);
                    // The first success builds the adapter and a header row; later successes only
                    // call notifyDataSetChanged on the existing adapter.
                    if (adapter == null) {
                        adapter = new WatEduRecoAdpater(data);

                        View headView = LayoutInflater.from(EduRecordActivity.this)
                                .inflate(R.layout.water_edu_reco_item_head, null, false);
                        // The four header captions are set in code, overriding whatever text
                        // water_edu_reco_item_head holds; the view with id db_iv is looked up as a
                        // TextView.
                        TextView time_tv = headView.findViewById(R.id.time_tv);
                        time_tv.setText("日期");
                        TextView jh_tv = headView.findViewById(R.id.jh_tv);
                        jh_tv.setText("加水 (ml)");
                        TextView jr_tv = headView.findViewById(R.id.jr_tv);
                        jr_tv.setText("用水 (ml)");
                        TextView db_iv = headView.findViewById(R.id.db_iv);
                        db_iv.setText("剩余额度");

                        adapter.addHeaderView(headView);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    jh_data_rv.setAdapter(adapter);
                    // The list container becomes visible only after a successful load.
                    jh_data_rl.setVisibility(View.VISIBLE);
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception error) {
                // Any transport failure shows the same fixed network-error message, whatever the
                // exception.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

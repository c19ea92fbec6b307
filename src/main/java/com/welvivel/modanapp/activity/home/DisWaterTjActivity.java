/*
 * Shows a device's daily plan value in ml and a list of WaterTongjiVo rows, and lets the user
 * change that plan. initArgs reads the device id from the launching Intent, and initView inflates
 * the layout and binds the views. initData then fires two independent POST requests keyed by that
 * id: one fills the plan label and the dayplan field, the other fills the RecyclerView. Tapping
 * the plan area opens a WaterPlanDia preset to dayplan, whose callback posts the new value through
 * setPlanwater.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.WaterTongjiAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.WaterTongjiVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.WaterPlanDia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class DisWaterTjActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the "did" parameter of every request here; it is null if the Intent has no
     * "deviceId" extra.
     */
    private String deviceId;
    private String deviceName;
    private int productId;

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.day_jh_val)
    TextView day_jh_val;
    @Bind(R.id.gifQuan_rl)
    RelativeLayout gifQuan_rl;

    @Bind(R.id.jh_data_rl)
    RelativeLayout jh_data_rl;
    @Bind(R.id.jh_data_rv)
    RecyclerView jh_data_rv;

    private List<WaterTongjiVo> data;
    private WaterTongjiAdapter adapter;

    /**
     * Last plan value read from the server, kept as text; it stays null until httpDayplan succeeds
     * and is the value the edit dialog is preset with.
     */
    private String dayplan; //日计划

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        String kgStatus = intent.getStringExtra("kgStatus");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dis_water_tj);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        gifQuan_rl.setOnClickListener(this);

        data = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        jh_data_rv.setLayoutManager(layoutManager);

    }

    @Override
    protected void initData() {
        // The two requests run independently and only the list request opens a progress dialog, so
        // the plan label may fill in before or after the list.
        httpDayplan();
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
            case R.id.gifQuan_rl:
                // Runs when the dialog reports a click: it reads the entered text and sends it to
                // the server, leaving the dialog open until that request succeeds.
                WaterPlanDia dia = new WaterPlanDia(this, new WaterPlanDia.OnDigClickListener() {
                    @Override
                    public void onClick(WaterPlanDia planDia) {
                        String planWater = planDia.getPlanWater();
                        setPlanwater(planWater, planDia);
                    }
                });
                dia.setCancelable(true);
                dia.show();
                // The dialog is filled with the current dayplan; before the first day-plan
                // response succeeds this passes null.
                dia.setPlanWater(dayplan);
                break;
        }
    }

    //获取日计划
    private void httpDayplan() {
        final Map<String, Object> pars = new HashMap<>();
        pars.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DAYDRINK, pars, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                // Only code 10000 takes the success path; any other code shows the server's msg in
                // an error dialog.
                if (vo.getCode() == 10000) {
                    try {
                        // The plan is read again from the raw JSON rather than from the parsed
                        // _ResponseVo. A missing "data" object or "pflow" key throws
                        // JSONException, which is only printed, and the label is left unchanged.
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // Concatenation turns any JSON value into text: a numeric pflow of 2000
                        // becomes "2000", and the label reads "2000ml".
                        dayplan = dataObject.get("pflow") + "";
                        day_jh_val.setText(dayplan + "ml");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception error) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    private void httpDrinklist() {
        // Non-cancelable progress dialog; only the success branch calls closeDialog, while the
        // other branches call sweetDialog again.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        final Map<String, Object> pars = new HashMap<>();
        pars.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_DRINKLIST, pars, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    // The parsed list replaces the field and is reversed in place, so server rows
                    // [A, B, C] are shown as C, B, A.
                    data = JsonUtil.jsonToArrayList(vo.getData(), WaterTongjiVo.class);
                    Collections.reverse(data);
                    // The first success builds the adapter from this list and adds a header row
                    // inflated from water_tongji_item_head; later successes only call
                    // notifyDataSetChanged on the existing adapter.
                    if (adapter == null) {
                        adapter = new WaterTongjiAdapter(data);
                        View headView = LayoutInflater.from(DisWaterTjActivity.this)
                                .inflate(R.layout.water_tongji_item_head, null, false);
                        adapter.addHeaderView(headView);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    jh_data_rv.setAdapter(adapter);
                    // The list container is made visible only after a successful load.
                    jh_data_rl.setVisibility(View.VISIBLE);
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception error) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Posts the new plan together with the device id. On success the label shows the submitted
     * text with "ml" appended, the dialog is dismissed and the server message is toasted; on
     * failure the dialog stays open.
     */
    private void setPlanwater(final String planWater, final WaterPlanDia planDialog) {
        final Map<String, Object> pars = new HashMap<>();
        pars.put("pflow", planWater);
        pars.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_SETPLANWATER, pars, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    day_jh_val.setText(planWater + "ml");
                    planDialog.dismiss();
                    ToastShow(vo.getMsg());
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception error) {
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

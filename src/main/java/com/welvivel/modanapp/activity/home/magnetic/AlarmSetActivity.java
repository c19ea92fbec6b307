/*
 * Shows the alarm-linkage list for one device received by intent and lets the user open, toggle or
 * add entries. initArgs stores the EquipmentVo, initView binds the views and turns off the refresh
 * gestures, and onResume reloads the list through getMyAlarm each time the screen returns.
 * getMyAlarm refills the shared data list and switches between the list and the empty-state panel.
 * Row clicks either open the linked device or call getLnkset, which flips the row's status, may
 * first send a stop-alarm request, and reloads the list on success. The requests and the add
 * buttons read equipVo, so it must be set first.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.ConfigNetZigbeeActivity;
import com.welvivel.modanapp.adapter.MagAlaSetAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.MagAlaSetVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class AlarmSetActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;//返回键
    @Bind(R.id.no_dev_abb_btn)
    Button no_dev_abb_btn;

    @Bind(R.id.al_rv)
    RecyclerView al_rv;
    /**
     * Created on the first non-empty load and kept afterwards, so later loads only notify it of
     * changes.
     */
    private MagAlaSetAdapter adapter;
    //标题
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    /**
     * The device this screen serves. Its did is sent in both the list and set requests, and it is
     * replaced when onNewIntent delivers a new intent.
     */
    private EquipmentVo equipVo;
    //下拉刷新
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    /**
     * Changed only by the refresh-listener callbacks; getMyAlarm does not send it to the server.
     */
    private int mPage = 1;

    @Bind(R.id.add_btn)
    ImageView add_btn;

    @Bind(R.id.ly_head)
    RelativeLayout ly_head;
    /**
     * The single list shared by the adapter and the row-click handler. It is cleared and refilled
     * in place so the adapter keeps pointing at the same object.
     */
    private ArrayList<MagAlaSetVo> data;
    @Bind(R.id.no_dev_iv)
    ImageView no_dev_iv;

    @Bind(R.id.tip_cl)
    ConstraintLayout tip_cl;

    @Bind(R.id.no_dev_cl)
    ConstraintLayout no_dev_cl;

    @Override
    protected void initArgs(Intent intent) {
        // If the extra is absent, equipVo becomes null.
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipVo");
    }

    @Override
    protected void
    initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_alarm_set);

        // Binding must come after setContentView because the lookups need the inflated layout, and
        // the click listeners below need the bound fields.
        ButterKnife.bind(this);

        imgBack.setOnClickListener(this);
        add_btn.setOnClickListener(this);
        no_dev_abb_btn.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        al_rv.setLayoutManager(linearLayoutManager);

        // With these settings the list is reloaded only by the explicit calls to getMyAlarm, not
        // by pull or load-more gestures.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnablePullToRefresh(false);
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }

    @Override
    protected void initData() {
        // getMyAlarm clears and refills this list, so it has to exist before the first response
        // arrives.
        data = new ArrayList<>();

    }

    /**
     * onRefreshing resets mPage to 1 and onLoadMore increments it; both then reload through
     * getMyAlarm.
     */
    private void initRefreshListener() {
        mRefreshLayout.setEnablePullToRefresh(false);
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                mPage++;
                getMyAlarm();
            }

            @Override
            public void onRefreshing() {
                mPage = 1;
                getMyAlarm();

            }
        });
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }

    @Override
    public void onClick(View v) {
        // The empty-state button and the header add button share one path. It opens
        // ConfigNetZigbeeActivity with this device's cate, type, netprotocol and its gateway as
        // deviceId, plus a fixed pid.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.no_dev_abb_btn:
            case R.id.add_btn:
                Intent intent = new Intent(this, ConfigNetZigbeeActivity.class);
                intent.putExtra("cate", equipVo.getCate());
                intent.putExtra("type", equipVo.getType());
                intent.putExtra("netprotocol", equipVo.getNetprotocol());
                intent.putExtra("pid", "40447");
                intent.putExtra("deviceId", equipVo.getGateway());
                startActivity(intent);
                break;
        }
    }

    //    获取报警设置列表
    private void getMyAlarm() {
        // Only did is sent. Code 10000 replaces the list contents, any other code shows the server
        // message in an error dialog, and a failed request shows a fixed network-error message.
        Map<String, Object> maps = new HashMap<>();
        maps.put("did", equipVo.getDid());

        HttpUtils.okPost(this, Constants.URL_LNKLIST, maps, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                _ResponseVo _responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                if (_responseVo.getCode() == 10000) {
                    data.clear();
                    data.addAll(JsonUtil.jsonToArrayList(_responseVo.getData(), MagAlaSetVo.class));
                    // With, for example, three items, the list is shown and the empty panel
                    // hidden. With zero items, the refresh layout and list are hidden and the
                    // empty panel is shown.
                    if (data.size() > 0) {
                        no_dev_cl.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        al_rv.setVisibility(View.VISIBLE);

                        // data was mutated in place, so an existing adapter only needs notifying.
                        // The first non-empty load builds the adapter over data.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new MagAlaSetAdapter(data);
                            al_rv.setAdapter(adapter);
                        }
                        // The listener is set again after every non-empty load. Each row click
                        // reads the current contents of data by position.
                        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                switch (view.getId()) {
                                    case R.id.lr_item:
                                        // Builds a fresh EquipmentVo from the row for the device
                                        // screen. pid becomes a string panelid (pid 12 gives
                                        // "12"), and the online and dvcgs flags are fixed to "1".
                                        MagAlaSetVo magAlaSetVo = data.get(position);
                                        EquipmentVo equipmentVo = new EquipmentVo();
                                        equipmentVo.setDvcnm(magAlaSetVo.getDvcnm());
                                        equipmentVo.setDid(magAlaSetVo.getDid());
                                        equipmentVo.setPanelid(String.valueOf(magAlaSetVo.getPid()));
                                        equipmentVo.setIsonline("1");
                                        equipmentVo.setGateway(magAlaSetVo.getGateway());
                                        equipmentVo.setDvcgs("1");

                                        GoDevActivUtil.getInstance().startDevActivity(AlarmSetActivity.this, equipmentVo);
                                        break;
                                    case R.id.week_sw:
                                        getLnkset(data.get(position));
                                        break;
                                }

                            }
                        });

                    } else {
                        no_dev_cl.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                        al_rv.setVisibility(View.GONE);

                    }
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }

            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);

            }

        });
    }

    //    报警设置动作
    private void getLnkset(MagAlaSetVo magAlaSetVo) {
        // Flips the row status. "0" sends "1"; "1" sends "0" and first issues a stop-alarm
        // request; any other value is sent unchanged.
        String s;

        s = magAlaSetVo.getSts();
        if (s.equals("0")) {
            s = "1";

        } else if (s.equals("1")) {
            s = "0";
            httpStopAlarm(magAlaSetVo);
        }

        // did is this screen's device, while lnkdid and lnkgate identify the linked row's device
        // and its gateway.
        HashMap<String, Object> params = new HashMap<>();
        params.put("did", equipVo.getDid());
        params.put("lnkdid", magAlaSetVo.getDid());
        params.put("lnkgate", magAlaSetVo.getGateway());
        params.put("sts", s);

        HttpUtils.okPost(this, Constants.URL_LNKSET, params, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                _ResponseVo _responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                if (_responseVo.getCode() == 10000) {
                    ToastShow(_responseVo.getMsg());
                    // The list is reloaded after a successful set, so the switch shows the status
                    // now held by the server.
                    getMyAlarm();
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 关闭报警
     *
     * @param magAlaSetVo
     */
    private void httpStopAlarm(MagAlaSetVo magAlaSetVo) {
        // Sends the row's did, and its gateway as gatedid. The outcome is only reported as a toast
        // or dialog; the list is not reloaded here.
        Map<String, Object> params = new HashMap<>();

        params.put("did", magAlaSetVo.getDid());
        params.put("gatedid", magAlaSetVo.getGateway());

        HttpUtils.okPost(this, Constants.URL_STOP_ALARM, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, okhttp3.Response response) {

                System.out.println("devlog:::mylis" + s);
                _ResponseVo responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                if (responseVo.getCode() == 10000) {
                    ToastShow(responseVo.getMsg());
                } else {
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen with GoDevActivUtil, then reloads on every resume, including the
        // return from the add or device screens.
        GoDevActivUtil.activity = this;
        getMyAlarm();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces equipVo from the new intent and only logs any exception. The list is not
        // reloaded here; Android calls onResume afterwards, and that reloads it.
        super.onNewIntent(intent);
        try {
            initArgs(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private interface GetDvcInfoCall {
        void onGetInfo();
    }
}

/*
 * Lists a device's weekly timer schedule and lets the user switch each week's timer on or off or
 * open it for editing. gettiming posts the device id, refills the data list with the parsed weeks
 * and refreshes the adapter; it runs on every resume and on pull-to-refresh. Row clicks either
 * start WeekDayDsTrmActivity with the week and the launch extras or call timing, which posts that
 * week's time slots and flips its isok flag when the response code is 10000. The adapter must
 * exist before onResume, since setAdpClick and gettiming both use it.
 */
package com.welvivel.modanapp.activity.home.air_therm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.WeekDsAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.WeekDayVo;
import com.welvivel.modanapp.model.response.WeekVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class WeekDsTrmActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.week_rv)
    RecyclerView week_rv;
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;

    /**
     * Passed to the adapter in initData; gettiming clears and refills this same list rather than
     * assigning a new one, and timing reads rows from it by position.
     */
    private ArrayList<WeekVo> data;
    private WeekDsAdapter adapter;
    private String deviceId;
    /**
     * Handed to the adapter and to the day screen; when it is not blank, timing also sends the
     * week's own arg1.
     */
    private String arg1;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        arg1=intent.getStringExtra("arg1");
        equipVo= (EquipmentVo) intent.getSerializableExtra("equipvo");
        // min defaults to 0 and max to 50 when the extras are absent; both are only passed on to
        // the day screen.
        min=intent.getIntExtra("min",0);
        max=intent.getIntExtra("max",50);
    }
    private EquipmentVo equipVo;
    private int max;
    private int min;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_week_ds_trm);
        ButterKnife.bind(this);
        initRefreshListener();
        imgBack.setOnClickListener(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        week_rv.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        adapter = new WeekDsAdapter(data);
        adapter.setArg1(arg1);
        week_rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume fetches the schedule again after returning from the day
        // screen; setAdpClick sets the child click listener again each time.
        setAdpClick();
        gettiming();
    }

    private void initRefreshListener() {
        // Load-more is turned off, so only the refresh callback does any work and onLoadMore stays
        // empty.
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                gettiming();
            }
        });
    }

    private void gettiming() {
        // The progress dialog is closed only in the 10000 branch; every other outcome calls
        // sweetDialog again with an error message instead.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        HttpUtils.okPost(this, Constants.URL_GETTIMING, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The refresh spinner is stopped before the code is checked, so it ends whether or
                // not the response is accepted.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.refreshComplete();
                _ResponseVo<String> vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    closeDialog();
                    data.clear();
                    data.addAll(JsonUtil.jsonToArrayList(vo.getData(), WeekVo.class));
                    // 把第一项移到列表末尾
                    if (!data.isEmpty()) {
                        // For example, weeks parsed as [A, B, C, D] are shown as [B, C, D, A]; the
                        // isEmpty check keeps get(0) from failing on an empty response.
                        data.add(data.get(0));
                        data.remove(0);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mRefreshLayout.refreshComplete();
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * selInd is the adapter position of the tapped switch and must index data; weekVo is final so
     * the callback flips the same object whose state was sent.
     */
    private void timing(final int selInd) {
        final WeekVo weekVo = data.get(selInd);

        Map map = new HashMap();
        map.put("did", deviceId);
        map.put("week", weekVo.getWeek());

        int i = 0;
        // Each time slot becomes a numbered key holding its JSON: a week with three slots sends
        // t1, t2 and t3, and a week with none sends no t keys.
        for (WeekDayVo vo : weekVo.getTimes()) {
            i++;
            map.put("t" + i, JsonUtil.getJsonString(vo));
        }

        // The requested type is the opposite of the current state: isok "0" sends "yes", any other
        // value sends "no".
        if (weekVo.getIsok().equals("0")) {
            map.put("type", "yes");
        } else {
            map.put("type", "no");
        }
        if (!StringUtils.isBlank(arg1)){
            map.put("arg1",weekVo.getArg1());
        }
        HttpUtils.okPost(this, Constants.URL_TIMING, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo<String> vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getCode() == 10000) {
                    ToastShow("定时设定成功");
                    // The local flag flips only after a 10000 response; a value other than "0" or
                    // "1" is left as it is, and only that row is redrawn.
                    if (weekVo.getIsok().equals("0")) {
                        weekVo.setIsok("1");
                    } else if (weekVo.getIsok().equals("1")) {
                        weekVo.setIsok("0");
                    }
                    adapter.notifyItemChanged(selInd);
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    public void setAdpClick() {
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping the row opens the day editor with this week, put as a Serializable
                    // extra, and every launch extra this screen received.
                    case R.id.lr_item:
                        Intent intent=new Intent();
                        intent.setClass(WeekDsTrmActivity.this,WeekDayDsTrmActivity.class);
                        intent.putExtra("deviceId",deviceId);
                        intent.putExtra("weekVo",(Serializable)data.get(position));
                        intent.putExtra("arg1",arg1);
                        intent.putExtra("equipvo",equipVo);
                        intent.putExtra("min",min);
                        intent.putExtra("max",max);
                        startActivity(intent);
                        break;

                    // The switch does not change state itself; timing updates the row after the
                    // server responds.
                    case R.id.week_sw:
                        timing(position);
                        break;
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

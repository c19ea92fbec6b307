/*
 * Shows a device's weekly timing schedule as a list of WeekVo days and lets each day be switched
 * on or off or opened for editing. The list is fetched from the get-timing URL on every resume and
 * on pull-to-refresh, and replaces the contents of the list the adapter shows. Toggling a row's
 * switch posts that day's times to the timing URL and flips its stored on/off state only after the
 * server accepts. Tapping a row opens WeekDayDsActivity with the device, the day and the
 * temperature settings passed through.
 */
package com.welvivel.modanapp.activity.home;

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

/**
 *  详情页面
 */
public class WeekDsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.week_rv)
    RecyclerView week_rv;
    private String deviceId;
    /**
     * Owned by this screen and shown by the adapter; it is always cleared and refilled, never
     * replaced, so the adapter keeps seeing it.
     */
    private ArrayList<WeekVo> data;
    private WeekDsAdapter adapter;
    /**
     * Passed to the adapter and forwarded to the day editor; a non-blank value also adds the day's
     * arg1 to toggle requests.
     */
    private String arg1;
    private EquipmentVo equipVo;
    private int min;
    private int max;
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack://返回
                finish();
                break;
        }
    }

    /**
     * min defaults to 0 and max to 40; both are only forwarded to the day editor.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        arg1 = intent.getStringExtra("arg1");

        equipVo = (EquipmentVo) intent.getSerializableExtra("equipvo");
        min = intent.getIntExtra("min",0);
        max = intent.getIntExtra("max",40);
    }

    /**
     * Sets up the refresh gesture and the vertical list; the adapter is attached later, in
     * initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_week_ds);
        ButterKnife.bind(this);
        initRefreshListener();
        imgBack.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(WeekDsActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        week_rv.setLayoutManager(manager);
    }

    /**
     * The adapter wraps the empty list created here, and gettiming fills it in place.
     */
    @Override
    protected void initData() {
        data = new ArrayList<>();
        adapter = new WeekDsAdapter(data);
        adapter.setArg1(arg1);
        week_rv.setAdapter(adapter);
    }

    /**
     * Fetching on every resume shows changes saved in the day editor when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setAdpClick();
        gettiming();
    }

    /**
     * Load-more is turned off, so only pull-down refresh triggers a new fetch.
     */
    private void initRefreshListener() {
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

    /**
     * 详情
     */
    private void gettiming() {
        // Shows a blocking progress dialog; it is closed on success or replaced by an error
        // dialog.
        sweetDialog("加载数据中...",SweetAlertDialog.PROGRESS_TYPE,false);

        Map<String,Object> params = new HashMap<>();
        params.put("did",deviceId);
        HttpUtils.okPost(this, Constants.URL_GETTIMING, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                // The refresh indicator is stopped before the code is checked, so it also stops
                // when the server reports an error.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.refreshComplete();
                _ResponseVo responseVo = JsonUtil.getObject(data,_ResponseVo.class);
                // Response code 10000 is the only one treated as success; the payload in getData
                // is parsed as a list of WeekVo.
                if (responseVo.getCode() == 10000){
                    closeDialog();
                    WeekDsActivity.this.data.clear();
                    WeekDsActivity.this.data.addAll(JsonUtil.jsonToArrayList(responseVo.getData(),WeekVo.class));
                    // 第一项移到末尾
                    if (!WeekDsActivity.this.data.isEmpty()) {
                        // Moves the first day to the end: a list [A, B, C] becomes [B, C, A]. The
                        // check above skips this for an empty reply.
                        WeekDsActivity.this.data.add(WeekDsActivity.this.data.get(0));
                        WeekDsActivity.this.data.remove(0);
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    sweetDialog(responseVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Ends the refresh animation; the error dialog then takes the place of the
                // progress dialog.
                mRefreshLayout.refreshComplete();
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /**
     * 开启关闭某个时间段的定时设定
     */
    private void timing(final int selInd){
        // Toggles one day's timing on the server and, only after a success reply, flips its local
        // state.
        final WeekVo weekVo = data.get(selInd);
        Map<String,Object> params = new HashMap<>();
        params.put("did",deviceId);
        params.put("week",weekVo.getWeek());
        int c = 0;
        // c goes 10, 20, 30, so c/10 gives the keys t1, t2, t3 in list order. Every time is sent,
        // blank or not.
        for (WeekDayVo weekDayVo : weekVo.getTimes()){
            c += 10;
            params.put("t"+(c/10),JsonUtil.getJsonString(weekDayVo));
        }
        // A day stored as "0" is sent with type "yes"; any other value is sent as "no".
        if (weekVo.getIsok().equals("0")){//开启定时设定
            params.put("type","yes");
        }else {
            params.put("type","no");
        }

        // The day's own arg1 is sent only when this screen was opened with a non-blank arg1.
        if(!StringUtils.isBlank(arg1)){
            params.put("arg1",weekVo.getArg1());
        }
        HttpUtils.okPost(this, Constants.URL_TIMING, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(data,_ResponseVo.class);
                if (responseVo.getCode() == 10000){
                    ToastShow("定时设定成功");
                    // Only "0" and "1" are flipped; any other stored value stays as it is, and the
                    // row is redrawn either way.
                    if (weekVo.getIsok().equals("0")){
                        weekVo.setIsok("1");
                    }else if(weekVo.getIsok().equals("1")){
                        weekVo.setIsok("0");
                    }
                    adapter.notifyItemChanged(selInd);
                }else {
                    sweetDialog(responseVo.getMsg(),SweetAlertDialog.ERROR_TYPE,true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络",SweetAlertDialog.ERROR_TYPE,true);
            }
        });
    }

    /**
     * The position given here indexes data directly, as the adapter shows that same list.
     */
    public void setAdpClick(){
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // The switch sends the toggle request instead of opening the editor.
                    case R.id.week_sw:
                        timing(position);
                        break;
                    case R.id.lr_item:
                        Intent intent = new Intent();
                        intent.setClass(WeekDsActivity.this,WeekDayDsActivity.class);
                        intent.putExtra("deviceId",deviceId);
                        // Passes the whole day so the editor can seed its slots, its week value
                        // and its temperature from it.
                        intent.putExtra("weekVo",(Serializable) data.get(position));
                        intent.putExtra("arg1",arg1);
                        intent.putExtra("equipvo", equipVo);
                        intent.putExtra("min",min);
                        intent.putExtra("max",max);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Binds the views again after the base class has run; initView also binds them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

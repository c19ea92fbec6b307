/*
 * Lists a device's water-alarm history, one server page at a time. initArgs reads the device id
 * and name, initView sets up the vertical list and the refresh layout, and initData requests the
 * page held in mPage. getWarnhis enables or disables load-more from the server's hasNextPage flag.
 * It then either creates the adapter, replaces its data, or appends the page. Tapping a record
 * that carries a panel id opens that device's own screen.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.LighAlHisAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LockOpenRecoListVo;
import com.welvivel.modanapp.model.response.LockOpenRecoVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/***
 *
 *
 * 浸水报警 历史记录
 *
 *
 *
 */
public class LighAlHisActivity extends BaseActivity {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;

    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private EquipmentVo equipVo;

    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    @Bind(R.id.reco_rv)
    RecyclerView reco_rv;
    private LighAlHisAdapter adapter;
    /**
     * One-based page number. It is incremented before a load-more, reset to 1 on refresh, and
     * stepped back when a request fails.
     */
    private int mPage = 1;

    @Override
    protected void initArgs(Intent intent) {
        this.deviceId = intent.getStringExtra("deviceId");
        this.deviceName = intent.getStringExtra("deviceName");
        this.productId = intent.getIntExtra("productId", 0);
        this.snapshot = intent.getStringExtra("snapshot");
        this.equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_ligh_al_his);

        ButterKnife.bind(this);
        tvTitle.setText(deviceName);
        LinearLayoutManager mLinearlayoutManager = new LinearLayoutManager(this);
        mLinearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reco_rv.setLayoutManager(mLinearlayoutManager);
        initRefreshListener();
    }

    @Override
    protected void initData() {
        getWarnhis();
    }

    /**
     * The click handler indexes the adapter's current data, which a refresh replaces.
     */
    public void initList(final List<LockOpenRecoVo> list) {
        // Created once, from the first non-empty page 1; later replies go through setNewData or
        // addAll on this same adapter.
        adapter = new LighAlHisAdapter(list);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_reco_rl:
                        // Uses the adapter passed to the callback, and position indexes its
                        // current data.
                        LockOpenRecoVo lockOpenRecoVo = (LockOpenRecoVo) adapter.getData().get(position);
                        // Records without a panel id have no device screen to open, so the tap is
                        // ignored.
                        if (StringUtils.isBlank(lockOpenRecoVo.getPanelid())) {
                            return;
                        }
                        // Builds a minimal EquipmentVo from the record's acting device: panel id,
                        // did from actdid, name from actdvc, and dvcgs set to "1".
                        EquipmentVo equipmentVo = new EquipmentVo();
                        equipmentVo.setPanelid(lockOpenRecoVo.getPanelid());
                        equipmentVo.setDid(lockOpenRecoVo.getActdid());
                        equipmentVo.setDvcnm(lockOpenRecoVo.getActdvc());
                        equipmentVo.setDvcgs("1");
                        GoDevActivUtil.getInstance().startDevActivity(LighAlHisActivity.this, equipmentVo);
                        break;
                }
            }
        });
        reco_rv.setAdapter(adapter);
    }



    @OnClick({R.id.imgBack})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    private void initRefreshListener(){
        //禁止下拉刷新
        mRefreshLayout.setEnablePullToRefresh(false);
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {

            @Override
            public void onLoadMore() {
                // Moves to the next page before requesting it; for example, after page 1 this asks
                // for page 2, whose records are appended.
                mPage++;
                //得到数据
                initData();
            }

            @Override
            public void onRefreshing() {
                // Restarting at page 1 makes the reply replace the list instead of extending it.
                mPage = 1;
                //执行刷新操作
                initData();
            }
        });
        //默认不加载更多
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }


    private void getWarnhis() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("page", mPage);
        HttpUtils.okPost(this, Constants.URL_ACTWARNHIS, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // Stops the refresh indicator first, whatever the reply contains.
                mRefreshLayout.setRefreshing(false);
                System.out.println("logtag:::mylis" + response);
                _ResponseVo _ResponseVo = JsonUtil.getObject(response, com.welvivel.modanapp.model._ResponseVo.class);
                closeDialog();
                if (_ResponseVo.getCode() == 10000) {
                    closeDialog();
                    LockOpenRecoListVo lockOpenRecoListVo = JsonUtil.getObjectFromObject(_ResponseVo.getData(), LockOpenRecoListVo.class);
                    boolean hasNextPage = lockOpenRecoListVo.isHasNextPage();
                    // The server's flag alone decides whether load-more stays available after this
                    // page.
                    if (!hasNextPage) {
                        //没有下页了
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    } else {
                        //有下页
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    }
                    // An empty page only closes the indicators. The list is unchanged and mPage is
                    // not rolled back, so an empty page 3 leaves mPage at 3.
                    if (lockOpenRecoListVo.getList().size() > 0) {
                        if (mPage == 1) {
                            mRefreshLayout.refreshComplete();
                            // The adapter is still null until a page 1 reply has records, so the
                            // first such reply builds the list.
                            if (adapter == null) {
                                initList(lockOpenRecoListVo.getList());
                            } else {
                                adapter.setNewData(lockOpenRecoListVo.getList());
                            }
                        } else if (mPage > 1) {
                            mRefreshLayout.closeLoadView();
                            //加载数据
                            adapter.getData().addAll(lockOpenRecoListVo.getList());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        mRefreshLayout.refreshComplete();
                        mRefreshLayout.closeLoadView();
                    }
                } else {
                    sweetDialog(_ResponseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mRefreshLayout.refreshComplete();
                mRefreshLayout.closeLoadView();
                // Steps mPage back so that the next load-more asks for the failed page again. For
                // example, if page 3 fails, mPage returns to 2 and the next load-more requests 3;
                // page 1 never drops below 1.
                if (mPage > 1) {
                    mPage--;
                }
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

}

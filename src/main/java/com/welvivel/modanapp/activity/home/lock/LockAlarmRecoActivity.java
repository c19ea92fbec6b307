/*
 * Paged list of a lock's alarm records. initView sets up a vertical list and the pull-to-refresh
 * layout, then initData calls getWarnhis. getWarnhis posts the device id and mPage, and the reply
 * either creates, replaces or extends the adapter. Pull-to-refresh resets mPage to 1 and load-more
 * advances it; both call initData again. mPage is therefore the state shared by the listeners and
 * the response handlers.
 */
package com.welvivel.modanapp.activity.home.lock;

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
import com.welvivel.modanapp.adapter.LockAlmRecoAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.LockOpenRecoListVo;
import com.welvivel.modanapp.model.response.LockOpenRecoVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 报警记录列表
 */

public class LockAlarmRecoActivity extends BaseActivity {
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    /**
     * 1-based page number sent as page. Refresh sets it to 1, load-more adds 1, and a failed
     * load-more takes the 1 back.
     */
    private int mPage = 1;
    @Bind(R.id.reco_rv)
    RecyclerView reco_rv;

    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private EquipmentVo equipVo;
    /**
     * Created on the first non-empty page-1 reply; later replies reuse it.
     */
    private LockAlmRecoAdapter adapter;

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock_alarm_reco);
        ButterKnife.bind(this);
        // Records stack vertically. A RecyclerView shows nothing until it has a layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reco_rv.setLayoutManager(layoutManager);
        initRefreshListener();
    }

    @Override
    protected void initData() {
        getWarnhis();
    }

    /**
     * Builds the adapter over the first page's records and attaches it. It is called only while no
     * adapter exists; after that, page-1 data goes through setNewData instead.
     */
    public void initList(List<LockOpenRecoVo> resList) {
        adapter = new LockAlmRecoAdapter(resList);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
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

    private void initRefreshListener() {
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // mPage is advanced before the request, so getWarnhis asks for the next page.
                // Example: after page 1, mPage becomes 2 and that reply is appended.
                mPage = mPage + 1;
                initData();
            }

            @Override
            public void onRefreshing() {
                // Back to page 1, so the reply replaces the list instead of being appended.
                mPage = 1;
                initData();
            }
        });
        // Load-more starts off, and getWarnhis turns it on only after a reply reports hasNextPage.
        // This keeps page 2 from being requested before page 1 has arrived.
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }

    /* 获取报警记录 */
    private void getWarnhis() {
        Map<String, Object> param = new HashMap<>();
        param.put("did", deviceId);
        param.put("page", mPage);
        HttpUtils.okPost(this, Constants.URL_WARNHIS, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The refresh spinner stops whatever the reply holds.
                mRefreshLayout.setRefreshing(false);
                // 返回数据的操作
                System.out.println("applog:::mylis" + body);
                _ResponseVo responseVo = JsonUtil.getObject(body, _ResponseVo.class);
                closeDialog();
                if (responseVo.getCode() == 10000) {
                    closeDialog();
                    LockOpenRecoListVo recoVo = JsonUtil.getObjectFromObject(responseVo.getData(), LockOpenRecoListVo.class);
                    // Each successful reply decides whether load-more stays available: hasNextPage
                    // false switches it off, true switches it back on.
                    if (!recoVo.isHasNextPage()) {
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    } else {
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    }
                    // An empty list leaves the adapter's current items untouched and only closes
                    // the load view.
                    if (recoVo.getList().size() > 0) {

                        // Page 1 replaces the adapter's items or creates the adapter, while later
                        // pages are appended and the whole list is redrawn. Example: a refresh
                        // after three loaded pages resets mPage to 1, and its reply drops the
                        // appended pages.
                        if (mPage == 1) {
                            mRefreshLayout.refreshComplete();
                            if (adapter == null) {
                                initList(recoVo.getList());
                            } else {
                                adapter.setNewData(recoVo.getList());
                            }
                        } else if (mPage > 1) {
                            mRefreshLayout.closeLoadView();
                            adapter.getData().size();
                            adapter.getData().addAll(recoVo.getList());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        mRefreshLayout.closeLoadView();
                    }
                } else {
                    // Any code other than 10000 only shows the server's msg; the list keeps its
                    // items.
                    sweetDialog(responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mRefreshLayout.setRefreshing(false);
                // A failed page 1 came from a refresh, so the refresh view is finished. A later
                // page came from load-more, so its load view is closed instead.
                if (mPage == 1) {
                    mRefreshLayout.refreshComplete();
                } else {
                    mRefreshLayout.closeLoadView();
                    // The failed page is asked for again by the next load-more.
                    mPage -= 1;
                }
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

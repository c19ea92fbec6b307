/*
 * Shows a paged, vertical list of LockOpenRecoVo records for one device, fetched from
 * Constants.URL_ALLHIS. initArgs reads the device id and name from the launching intent, initView
 * binds the views and installs the refresh listener, and initData posts the device id with the
 * current page mPage. The response callback builds the adapter on the first load, replaces its
 * data on later page-1 loads and appends on later pages. It also turns the load-more footer on or
 * off from hasNextPage. mPage is shared by the load-more listener, which advances it, and the
 * callbacks, which step it back when a request fails.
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
import com.welvivel.modanapp.adapter.MagticRecoAdapter;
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

public class LighAlRecoActivity extends BaseActivity{

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;

    private MagticRecoAdapter adapter;

    @Bind(R.id.reco_rv)
    RecyclerView reco_rv;

    private String deviceId;
    private String deviceName;
    private int productId;
    private EquipmentVo equipVo;
    private String snapshot;
    /**
     * Page number sent with each request, starting at 1. Load-more raises it before the request, a
     * refresh resets it to 1, and a failed request moves it back down but never below 1.
     */
    private int mPage = 1;

    @Override
    protected void initArgs(Intent intent) {
        // deviceId is sent as the "did" parameter and deviceName becomes the title. A missing
        // string extra leaves its field null, and a missing productId defaults to 0.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in this layout; tvTitle and the other fields stay null until then.
        setContentView(R.layout.activity_magtic_reco);
        ButterKnife.bind(this);
        tvTitle.setText(deviceName);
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
     * Creates the adapter around the given list and attaches it to reco_rv. It is called only when
     * adapter is still null, so later page-1 loads reuse the same adapter through setNewData.
     */
    public void initList(List<LockOpenRecoVo> list) {

        adapter = new MagticRecoAdapter(list);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });
        reco_rv.setAdapter(adapter);

    }

    @OnClick({R.id.imgBack})
    public void onViewClick(View view) {
        // Only the back button is routed here, and it closes the activity.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

        }
    }



    /**
     * 初始化刷新的监听
     */
    private void initRefreshListener() {
        //设置不可以主动下拉刷新
        mRefreshLayout.setEnablePullToRefresh(false);
        //刷新的头部显示
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        //监听刷新
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            //加载更多
            @Override
            public void onLoadMore() {
                // Advances to the next page before fetching. For example, after page 1 the request
                // goes out with page=2, and on success its records are appended.
                mPage += 1;//页码+1
                initData();
            }

            //下拉刷新
            @Override
            public void onRefreshing() {
                // Resetting to 1 makes the next successful response replace the adapter's data
                // instead of appending to it.
                mPage = 1;//页码变1
                initData();
            }
        });
        //默认没有加载更多
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }

    /**
     * Posts the device id and current page; no further request is made until EasyRefreshLayout
     * fires another load-more or refresh event. The callbacks below update the list and the
     * refresh indicators and keep mPage in line with what is shown.
     */
    private void getWarnhis() {
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        params.put("page", mPage);
        HttpUtils.okPost(this, Constants.URL_ALLHIS, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String str, Call call, Response response) {
                // Stops the refresh indicator as soon as any response arrives, before the body is
                // parsed.
                mRefreshLayout.setRefreshing(false);
                System.out.println("devlog:::mylis" + str);
                _ResponseVo responseObj = JsonUtil.getObject(str, _ResponseVo.class);
                closeDialog();
                // A code of 10000 is the only one treated as success. Any other code shows the
                // server's message in an error dialog.
                if (responseObj.getCode() == 10000) {
                    closeDialog();
                    LockOpenRecoListVo listVo = JsonUtil.getObjectFromObject(responseObj.getData(), LockOpenRecoListVo.class);
                    //是否有下一页
                    if (!listVo.isHasNextPage()) {
                        //不使用上拉加载更多
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    } else {//否则展示有上拉加载更多的底部
                        //使用自带的底部
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    }
                    // A non-empty page goes to the adapter; an empty one only closes the
                    // indicators and leaves the shown list unchanged.
                    if (listVo.getList().size() > 0) {
                        //第一页的时候
                        if (mPage == 1) {
                            //刷新完成，收起刷新的View
                            mRefreshLayout.refreshComplete();
                            // The first successful load builds the adapter. A later page-1 load,
                            // such as after a refresh, swaps in the new records.
                            if (adapter == null) {
                                initList(listVo.getList());
                            } else {
                                adapter.setNewData(listVo.getList());
                            }
                        } else if (mPage > 1) {//不是第一页
                            // Appends in place. For example, with 20 records shown and a page 2 of
                            // 20, the adapter holds 40 after notifyDataSetChanged.
                            mRefreshLayout.closeLoadView();
                            adapter.getData().size();
                            adapter.getData().addAll(listVo.getList());
                            adapter.notifyDataSetChanged();

                        }

                    } else {//数据大小是==0，什么都没有
                        // Both indicators are closed because either a refresh or a load-more may
                        // have started this request.
                        mRefreshLayout.refreshComplete();
                        mRefreshLayout.closeLoadView();
                    }
                } else {
                    // The requested page was not shown, so step back to the last loaded page.
                    mPage = Math.max(1, mPage - 1);
                    sweetDialog(responseObj.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Both indicators are closed so neither stays visible after a failed request,
                // whichever one started it.
                mRefreshLayout.refreshComplete();
                mRefreshLayout.closeLoadView();
                // The requested page was not shown, so step back to the last loaded page.
                mPage = Math.max(1, mPage - 1);
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Only defers to BaseActivity; the set-up happens in initArgs, initView and initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

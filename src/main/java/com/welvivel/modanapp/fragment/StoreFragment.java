/*
 * Shows a paged list of articles in a RecyclerView inside a pull-to-refresh layout, and opens a
 * web page when an item is tapped. initView sets up the list and the gesture listener. The initial
 * load and both gestures go through getArtlist, which posts the current page number. The response
 * is routed by the isRefresh/isLoad flags: it replaces the data, appends to it, or builds a new
 * adapter. mPage is shared state: each gesture sets it before the request, and a failed load-more
 * rolls it back. mPage starts at 0, so a first request that no gesture started posts page "0".
 */
package com.welvivel.modanapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.common.WebViewActivity;
import com.welvivel.modanapp.adapter.ArtAdapter;
import com.welvivel.modanapp.base.BaseFragment;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.ArtListVo;
import com.welvivel.modanapp.model.response.ArtVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class StoreFragment extends BaseFragment {

    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_fund_art)
    RecyclerView rv_fund_art;
    private ArtAdapter adapter;
    private ArtListVo listVo;
    private List<ArtVo> articles;
    private int mPage;
    int selectItem = 0;
    /**
     * isRefresh and isLoad mark the pending request's origin. A non-empty page clears only the
     * flag it served; an empty page or a failed request clears both. With both false, the response
     * builds a new adapter.
     */
    private boolean isRefresh = false;
    private boolean isLoad = false;

    @Override
    protected void initArgs(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment_store);
        ButterKnife.bind(this, mView);
        //垂直设置
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_fund_art.setLayoutManager(manager);

        initRefreshListener();
        articles = new ArrayList<>();
    }

    /**
     * Installs the custom header and the gesture callbacks, which only set the page and flag
     * before reusing initData.
     */
    private void initRefreshListener() {
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getContext()));
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. onError undoes this if the
                // request fails.
                StoreFragment.this.mPage += 1;
                isLoad = true;
                initData();
            }

            @Override
            public void onRefreshing() {
                // A refresh restarts from the first page, whatever was loaded before.
                StoreFragment.this.mPage = 1;
                isRefresh = true;
                selectItem = 0;
                //请求数据
                initData();
            }
        });
        // Load-more stays off until a successful response reports another page.
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }

    @Override
    protected void initData() {
        getArtlist();
    }

    private void getArtlist() {

        // The page goes as a string. For example, a refresh followed by two load-mores posts "1",
        // "2", then "3".
        Map map = new HashMap<>();
        map.put("page", "" + mPage);
        HttpUtils.okPost(getActivity(), Constants.URL_ARTLIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // Stops the refresh spinner for any reply that arrives, including one with a
                // non-success code.
                mRefreshLayout.setRefreshing(false);
                System.out.println("tester:::mylis" + json);
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();
                // Only code 10000 is handled as data. Any other code shows the server's message in
                // an error dialog.
                if (vo.getCode() == 10000) {
                    closeDialog();
                    ArtListVo listVo = JsonUtil.getObjectFromObject(vo.getData(), ArtListVo.class);

                    // A nextPage of "0" turns load-more off. Any other value, including null,
                    // turns it on.
                    if ("0".equals(listVo.getNextPage())) {
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    } else {
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    }
                    // An empty page leaves the adapter unchanged and only ends the gesture that
                    // asked for it.
                    if (listVo.getList().size() > 0) {
                        // The load path uses the adapter made in initList. A refresh makes it when
                        // no list has arrived before, e.g. after the first request failed.
                        if (isRefresh) {
                            mRefreshLayout.refreshComplete();
                            if (adapter == null) {
                                initList(listVo.getList());
                            } else {
                                adapter.setNewData(listVo.getList());
                            }
                            isRefresh = false;
                        } else if (isLoad) {
                            mRefreshLayout.closeLoadView();
                            // The size is read before appending so the scroll lands on the first
                            // new row. For example, with 10 rows and 10 more appended, the list
                            // scrolls to position 10.
                            int size = adapter.getData().size();
                            // Appends to the adapter's own list in place, so the notify call is
                            // needed to redraw.
                            adapter.getData().addAll(listVo.getList());
                            adapter.notifyDataSetChanged();
                            rv_fund_art.scrollToPosition(size);
                            isLoad = false;
                        } else {
                            // Neither flag is set, which is the case for the initial request, so a
                            // fresh adapter and click listener are built.
                            initList(listVo.getList());
                        }
                    } else {
                        mRefreshLayout.closeLoadView();
                        isRefresh = false;
                        isLoad = false;
                    }
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Ends the gesture that asked; a failed load-more asks for the same page again.
                mRefreshLayout.refreshComplete();
                mRefreshLayout.closeLoadView();
                if (isLoad) {
                    // For example, if loading page 3 fails, mPage drops back to 2, and the next
                    // load-more asks for 3 again.
                    StoreFragment.this.mPage -= 1;
                }
                isRefresh = false;
                isLoad = false;
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * The click listener indexes into the adapter's current data, which a refresh replaces.
     */
    private void initList(List<ArtVo> data) {
        // Each call replaces any earlier adapter on the RecyclerView, together with its click
        // listener and load animation.
        adapter = new ArtAdapter(data);
        adapter.openLoadAnimation();
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only clicks on the lyt_item child open the detail page, passing the item's title
                // and a URL built from its id. Other child ids do nothing.
                switch (view.getId()) {
                    case R.id.lyt_item://跳转详情
                        Intent artdetails = new Intent(getContext(), WebViewActivity.class);
                        artdetails.putExtra("title",adapter.getData().get(i).getTitle());
                        artdetails.putExtra("url","https://m.store.example/article/detail?id=" + adapter.getData().get(i).getId());
                        startActivity(artdetails);
                        break;
                }
            }
        });
        rv_fund_art.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}

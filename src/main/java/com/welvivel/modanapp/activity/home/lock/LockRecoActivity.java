/*
 * Lists the unlock history of one lock device, page by page. The device id comes from the starting
 * Intent. initData posts it with the current page number mPage, and pull-to-refresh or load-more
 * first reset or advance mPage and then call initData again. Page 1 replaces the rows, creating
 * the adapter on the first reply, while later pages are appended to the adapter's data. After each
 * successful reply, load-more is turned on or off from the server's hasNextPage flag.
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
import com.welvivel.modanapp.adapter.LockRecoAdapter;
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
 * 开锁记录
 */
public class LockRecoActivity extends BaseActivity {
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private LockRecoAdapter adapter;
    private EquipmentVo equipVo;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    @Bind(R.id.reco_rv)
    RecyclerView reco_rv;
    /**
     * Page number sent with the next request: onRefreshing resets it to 1, onLoadMore adds one,
     * and a failed load-more subtracts one.
     */
    private int mPage = 1;

    @Override
    protected void initArgs(Intent intent) {
        deviceId=intent.getStringExtra("deviceId");
        deviceName=intent.getStringExtra("deviceName");
        productId=intent.getIntExtra("productId",0);
        snapshot=intent.getStringExtra("snapshot");
        equipVo= (EquipmentVo) intent.getSerializableExtra("equipmentVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock_reco);
        ButterKnife.bind(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reco_rv.setLayoutManager(manager);
        // The listener uses mRefreshLayout, so it is attached only after ButterKnife.bind has
        // filled that field.
        initRefreshListener();
    }

    @Override
    protected void initData() {
        // Fetches whichever page mPage names; both refresh callbacks come through here after
        // adjusting mPage.
        getLockhis();
    }

    /**
     * Called for the first non-empty page 1; later pages are added through adapter.getData()
     * instead.
     */
    public void initList(List<LockOpenRecoVo> data){
        adapter=new LockRecoAdapter(data);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){

                }
            }
        });
        reco_rv.setAdapter(adapter);
    }

    @OnClick(R.id.imgBack)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initRefreshListener() {
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Advances before fetching so getLockhis requests the following page, for example
                // 2 becomes 3.
                mPage += 1;
                initData();
            }

            @Override
            public void onRefreshing() {
                // Resetting to 1 makes the reply replace the rows instead of appending to them.
                mPage = 1;
                initData();
            }
        });
        // Load-more starts disabled; a successful reply turns it on only when the server reports
        // another page.
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }

    private void getLockhis() {
        Map<String, Object> params = new HashMap<>();
        params.put("did", deviceId);
        // mPage is boxed into the map at call time, so later changes do not alter this request,
        // but the callback reads mPage again when the reply arrives.
        params.put("page",mPage);
        HttpUtils.okPost(this, Constants.URL_LOCKHIS, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                // Stops the refresh spinner on every successful transport reply, whatever its
                // result code.
                mRefreshLayout.setRefreshing(false);
                System.out.println("sunyue:::mylis" + data);
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                // Only code 10000 is handled as success; the data field is then read as a
                // LockOpenRecoListVo page.
                if (vo.getCode()==10000) {
                    closeDialog();
                    LockOpenRecoListVo listvo = JsonUtil.getObjectFromObject(vo.getData(), LockOpenRecoListVo.class);
                    // hasNextPage decides whether reaching the bottom of the list can trigger
                    // onLoadMore; for example, a last page of 3 records disables it.
                    if (!listvo.isHasNextPage()) {
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    }else {
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    }
                    // An empty page leaves the shown list unchanged and only closes the load view.
                    if (listvo.getList().size() > 0){
                        // Page 1 replaces all rows, either by creating the adapter on the first
                        // reply or by calling setNewData after a refresh.
                        if (mPage == 1) {
                            mRefreshLayout.refreshComplete();
                            if (adapter == null) {
                                initList(listvo.getList());
                            }else {
                                adapter.setNewData(listvo.getList());
                            }
                        }else {
                            if (mPage > 1) {
                                mRefreshLayout.closeLoadView();
                                int size = adapter.getData().size();
                                // Appends to the list the adapter displays and redraws it, so page
                                // 2's rows follow page 1's.
                                adapter.getData().addAll(listvo.getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        mRefreshLayout.closeLoadView();
                    }
                } else {
                    // Other codes show the server's message and keep both the rows and mPage as
                    // they are.
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception errorMsg) {
                mRefreshLayout.setRefreshing(false);
                // The view to close depends on which action started the request: the refresh
                // header for page 1, the load-more footer otherwise.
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
}

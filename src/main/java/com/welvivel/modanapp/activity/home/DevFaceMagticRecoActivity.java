/*
 * Loads a device's check-in records from a paged POST endpoint and shows them in a pull-to-refresh
 * list. initView binds the views and registers the refresh and load-more events. Each event only
 * changes mPage and then calls initData. initData posts the page number and device key; on reply
 * it builds or replaces the list for page 1 and appends for later pages. mPage is the state shared
 * between the event callbacks and the response handler, and initView must run before initData
 * because the handler uses mRefreshLayout.
 */
package com.welvivel.modanapp.activity.home;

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
import com.welvivel.modanapp.adapter.AttendAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.AttendanceBean;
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

/**
 * 人脸识别考勤打卡记录
 */
public class DevFaceMagticRecoActivity extends BaseActivity {


    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_data)
    RecyclerView rv_data;
    private AttendAdapter adapter;
    private String deviceId;
    private String deviceName;
    private List<AttendanceBean.ListBean> dataList = new ArrayList<>();
    /**
     * One-based page number sent with each request; refresh resets it to 1 and load-more raises it
     * by one before calling initData.
     */
    private int mPage = 1;
    private AttendanceBean attendanceBean;



    @Override
    protected void initArgs(Intent intent) {
        // Either extra may be null if the caller omits it; deviceId is sent as devicekey in every
        // request.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");

    }
    @Override
    protected void initData() {
        sweetDialog("正在加载...", SweetAlertDialog.PROGRESS_TYPE,true);
        //获取打卡记录
        Map<String, Object> body = new HashMap<>();
        body.put("page",mPage);
        body.put("devicekey",deviceId);
        HttpUtils.okPost(this, Constants.URL_ATTENDANCETODAY, body, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo _responseVo = JsonUtil.getObject(result,_ResponseVo.class);
                System.out.println("sunyue:::"+result);
                closeDialog();
                // Only code 10000 counts as success; any other code ends both spinners, rolls
                // paging back and shows the server's message.
                if (_responseVo.getCode() == 10000){
                attendanceBean = JsonUtil.getObjectFromObject(_responseVo.getData(),AttendanceBean.class);
                    // Load-more stays enabled only while the server reports another page, so after
                    // the last page no further request can be triggered by scrolling.
                    if (!attendanceBean.isHasNextPage()) {
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    } else {
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    }
                    if (attendanceBean.getList().size()>0) {
                        // Example: a pull-to-refresh sets mPage to 1, so this branch creates the
                        // list on the first load or replaces its rows with setNewData afterwards;
                        // a load-more that raised mPage to 3 takes the append branch below
                        // instead.
                        if (mPage == 1) {
                            mRefreshLayout.refreshComplete();
                            if (adapter == null) {
                                initList(attendanceBean.getList());
                            } else {
                                adapter.setNewData(attendanceBean.getList());
                            }
                        } else if (mPage > 1) {
                            // Appending to the adapter's own list and calling notifyDataSetChanged
                            // depends on the adapter built by an earlier page-1 response.
                            mRefreshLayout.closeLoadView();
                            adapter.getData().size();
                            adapter.getData().addAll(attendanceBean.getList());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page stops both the refresh and the load-more indicators and
                        // leaves the adapter's rows as they are.
                        mRefreshLayout.refreshComplete();
                        mRefreshLayout.closeLoadView();
                    }
                }else {
                mRefreshLayout.refreshComplete();
                mRefreshLayout.closeLoadView();
                // Steps the page back so the next load-more asks for the same page again; for
                // example, a failed request for page 3 leaves mPage at 2.
                if (mPage > 1) mPage--;
                sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE,true);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure undoes the page step the same way as an error code does, then
                // shows a generic network message.
                mRefreshLayout.refreshComplete();
                mRefreshLayout.closeLoadView();
                if (mPage > 1) mPage--;
                sweetDialog("网络异常，请检查网络", SweetAlertDialog.ERROR_TYPE,true);

            }
        });

    }

    /**
     * Creates the adapter around the first page's rows and attaches it; rv_data already has its
     * layout manager from initView.
     */
    public void initList(List<AttendanceBean.ListBean> list){
        adapter = new AttendAdapter(this,list);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
        rv_data.setAdapter(adapter);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dev_face_magtic_reco);
        // Binding has to come before rv_data and mRefreshLayout are used on the following lines.
        ButterKnife.bind(this);
        rv_data.setLayoutManager(new LinearLayoutManager(this));
        initRefreshListener();
    }


    private void initRefreshListener() {
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                mPage = mPage + 1;
                //加载网络数据重新赋值
                initData();
            }

            @Override
            public void onRefreshing() {
                mPage = 1;
                //刷新页面数据
                initData();
            }
        });
        // Load-more starts disabled; the first successful response turns it on only if more pages
        // exist.
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);

    }

    /**
     * Of the bound views, only the back button is handled here, and it closes the screen.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:

                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

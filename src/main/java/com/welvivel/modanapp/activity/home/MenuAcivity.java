/*
 * Shows a paged list of recipes for one device, loaded by POST requests that carry pid and page.
 * Pull-to-refresh clears the list and restarts at page 1, and load-more requests the next page.
 * The switch status kgStatus starts from the launching intent, and MQTT messages delivered through
 * EventBus replace it. That status decides whether the adapter lets recipes run. A run tap sends
 * the chosen recipe's command to the control endpoint and, on success, opens the device screen;
 * tapping an item opens FoodActivity.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.MenuListAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.MenuFoodVo;
import com.welvivel.modanapp.model.response.MenuListVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class MenuAcivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.menu_list_rv)
    RecyclerView menu_list_rv;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;

    /**
     * deviceId, deviceName, productId and snapshot are forwarded to the device screen after a
     * successful control call; deviceId also builds myTopic and is passed to FoodActivity.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    /**
     * The most recently parsed page response, which getMenu reads for the page number and whether
     * a next page exists.
     */
    private MenuListVo menuVo;
    /**
     * Holds the recipes from every page loaded so far; the adapter is built over this same list,
     * so changes here followed by notifyDataSetChanged redraw it.
     */
    private List<MenuFoodVo> data;
    private MenuListAdapter menuAdapter;
    private String run;
    private String kgStatus; // 开关状态：0关，1开
    private String pid;
    private String myTopic = ""; //smt/设备id/#

    /**
     * Set on a run tap and read by control to choose the recipe whose command is sent.
     */
    private int selIndx = -1; //列表中选中的下标

    /**
     * The page number the next getMenu call sends; after each successful response it becomes
     * pageNum + 1, so a response with pageNum 2 makes the next request ask for page 3.
     */
    private int page = 1;//列表页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId",0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus"); // 开关状态：0关，1开
        pid = intent.getStringExtra("pid");
        // For example, deviceId "abc" gives the topic "smt/abc/#".
        myTopic = "smt/"+deviceId+"/#"; //smt/设备id/#
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_menu);
        // Must follow setContentView, because the binder looks up required views in the layout
        // that was just set.
        ButterKnife.bind(this);

        imgBack.setOnClickListener(this);

        //注册事件
        EventBus.getDefault().register(this);

        // Created before any request is made, so the first response can append to it.
        data = new ArrayList<>();

        initRefreshListener();
    }

    private void initRefreshListener() {
        RefreshHeaderView headerView = new RefreshHeaderView(this);
        mRefreshLayout.setRefreshHeadView(headerView);
        // Load-more starts enabled; getMenu switches it to NONE once a response reports no next
        // page.
        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        //事件监听器
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load-more uses the page value left by the last successful response, so the list
                // keeps appending.
                getMenu();
            }

            @Override
            public void onRefreshing() {

                // Clearing and notifying before page is reset means the page 1 response refills an
                // empty list instead of adding after the old items.
                data.clear();
                if (menuAdapter != null) {
                    menuAdapter.notifyDataSetChanged();
                }
                page = 1;

                getMenu();
            }
        });
    }

    //接收订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttMessage mqttMessage) {
        System.out.println("sunyue:::device++  " + mqttMessage.toString());
        try{
            // The payload is parsed as JSON and its "power" value replaces kgStatus; a payload
            // that is not JSON or has no "power" key throws JSONException, which is logged, and
            // kgStatus keeps its old value.
            JSONObject jsonObject = new JSONObject(mqttMessage.toString());
            kgStatus = jsonObject.getString("power"); // 开关存储下来
            // Applies the new switch state to the list, if the list has been built.
            setData();
        }catch (JSONException e){
            System.out.println("sunyue::"+ e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Loads the first page; page is still 1 at this point.
        getMenu();
    }

    public void setData() {

            // 菜谱列表尚未加载时，开关状态会在创建适配器时使用
            if (menuAdapter == null) {
                return;
            }

            // "0" disables running and "1" enables it; any other value leaves the adapter's flag
            // as it was, but the list is still redrawn.
            if (kgStatus.equals("0")) {
                menuAdapter.setMenuCanRun(false);
            } else if (kgStatus.equals("1")) {
                menuAdapter.setMenuCanRun(true);
            }

            menuAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        //注销 EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取菜谱
     */
    public void getMenu() {

        // The server picks the recipe set by pid and the slice by page.
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        params.put("page", page);
        HttpUtils.okPost(this, Constants.URL_MENU_LIST, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("sunyue::: " + result);
                _ResponseVo _responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                // The dialog and the refresh indicator are closed before the result code is
                // checked, so they stop for both success and error codes.
                closeDialog();
                mRefreshLayout.refreshComplete();
                // 10000 is the success code; any other code shows the server's message in an error
                // dialog.
                if (_responseVo.getCode() == 10000) {
                    menuVo = JsonUtil.getObjectFromObject(_responseVo.getData(), MenuListVo.class);

                    page = menuVo.getPageNum() + 1;

                    if (menuVo.isHasNextPage()) { //如果有下一页
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    } else {
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    }

                    // Running is allowed only when the switch status is exactly "1".
                    boolean canRun = false;

                    if (kgStatus.equals("1")) {
                        canRun = true;
                    }

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MenuAcivity.this);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

                    // Each page is appended to the shared list, never replacing it, except after a
                    // refresh cleared it.
                    data.addAll(menuVo.getList());


                    // The first successful page creates the adapter with the current switch state;
                    // later pages only notify it, since it already wraps data.
                    if (menuAdapter == null) {
                        menuAdapter = new MenuListAdapter(data, canRun);
                        menu_list_rv.setAdapter(menuAdapter);
                        menu_list_rv.setLayoutManager(linearLayoutManager);
                    } else {
                        menuAdapter.notifyDataSetChanged();
                    }

                    // The click listener is set again after each page, which replaces the previous
                    // one on the same adapter.
                    menuAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.tv_run:
                                    // position indexes data, which matches the adapter's rows
                                    // because the adapter shows that same list.
                                    selIndx = position;
                                    control("1");
                                    break;
                                case R.id.lr_item:
                                    Intent intent = new Intent(MenuAcivity.this, FoodActivity.class);
                                    intent.putExtra("mid", data.get(position).getMid());
                                    intent.putExtra("kgStatus", kgStatus);
                                    intent.putExtra("deviceId", deviceId);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });

                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mRefreshLayout.refreshComplete();
                // page is left unchanged on failure, so the next refresh or load-more asks for the
                // same page again.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 控制
     *
     * @param run 是否执行
     */
    private void control(String run) {
        // cmd stays empty for any run value other than "1".
        String cmd = "";
        switch (run) {
            case "1":
                MenuFoodVo menuFoodVo = data.get(selIndx);
                cmd = menuFoodVo.getCmd();
                break;
        }
        Map params = new HashMap();
        params.put("did", deviceId);
        params.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // On success it opens the screen class held by GoDevActivUtil.dryDevActivity,
                // carrying the device extras and the current kgStatus.
                if (vo.getCode() == 10000) {
                    Intent intentDevice = new Intent();
                    intentDevice.putExtra("deviceId", deviceId);
                    intentDevice.putExtra("deviceName", deviceName);
                    intentDevice.putExtra("productId", productId);
                    intentDevice.putExtra("snapshot", snapshot);
                    intentDevice.putExtra("kgStatus", kgStatus);
                    intentDevice.setClass(MenuAcivity.this, GoDevActivUtil.dryDevActivity.getClass());
                    intentDevice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentDevice);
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

}

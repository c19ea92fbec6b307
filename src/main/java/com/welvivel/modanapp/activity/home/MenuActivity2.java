/*
 * Shows a device's menus in two modes, recommended and custom, with the custom mode further
 * filtered by a status, and pages each list from the server into one shared RecyclerView. Tab
 * clicks and MenuModeVo events from EventBus set menuMode and sts, reset the page counter through
 * the init* styling methods, clear the matching list and call getMenu or getCusMenu. The
 * pull-to-refresh and load-more events call the same two methods. Each successful response appends
 * to data or myData, advances page or myPage and attaches the matching adapter. Row clicks record
 * selIndx, which control and delCusMenu then read to pick the command to send or the menu to
 * delete.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.MenuListAdapter;
import com.welvivel.modanapp.adapter.MenuMyAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.MenuFoodVo;
import com.welvivel.modanapp.model.response.MenuListVo;
import com.welvivel.modanapp.model.response.MenuModeVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;

import java.io.Serializable;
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
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * Implements OnClickListener itself, so one switch in onClick serves the back, settings, mode and
 * status views.
 */
public class MenuActivity2 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.menu_pro_lr)
    LinearLayout menu_pro_lr;
    @Bind(R.id.tv_tj)
    TextView tv_tj;
    @Bind(R.id.tv_my)
    TextView tv_my;
    @Bind(R.id.tv_wwc)
    TextView tv_wwc;
    @Bind(R.id.tv_ywc)
    TextView tv_ywc;
    @Bind(R.id.iv_wwc)
    ImageView iv_wwc;
    @Bind(R.id.iv_ywc)
    ImageView iv_ywc;
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    @Bind(R.id.menu_list_rv)
    RecyclerView menu_list_rv;
    /**
     * Created on the first successful recommended-list load and reused afterwards, so its open
     * flag reflects kgStatus at that moment only.
     */
    private MenuListAdapter menuAdapter;
    /**
     * Created on the first successful custom-list load and reused afterwards; only its sts is
     * updated on later loads.
     */
    private MenuMyAdapter myAdapter;
    private String deviceId;
    private String deviceName;
    private int productId;
    /**
     * Holds the last parsed page from either list endpoint; getMenu and getCusMenu both overwrite
     * it.
     */
    private MenuListVo menuVo;
    private String snapshot;
    /**
     * Device power state as a string. A value of "1" makes newly built adapters treat the device
     * as open, and getMqttMessage overwrites it from the power key of incoming payloads.
     */
    private String kgStatus;
    private String pid;

    /**
     * Topic filter built in initArgs. The trailing # is the MQTT multi-level wildcard, so it
     * matches every topic under smt/ plus the device id.
     */
    private String myTopic = "";
    /**
     * Recommended items accumulated across pages. After initView creates the list, it is only
     * cleared or appended in place.
     */
    private List<MenuFoodVo> data;
    private List<MenuFoodVo> myData;
    /**
     * Position of the last clicked row in the list currently shown. It is -1 until a row is
     * clicked, and control and delCusMenu both index with it.
     */
    private int selIndx = -1;
    /**
     * Next page to request for the recommended list. initTj resets it to 1, and each success sets
     * it to the returned page number plus one.
     */
    private int page = 1;
    /**
     * Next page to request for the custom list. initMyMenu, initWwc and initYwc reset it to 1, and
     * each success sets it to the returned page number plus one.
     */
    private int myPage = 1;
    private String menuMode = "0";// 0推荐1自定义
    private String sts = "1";//0未完成1已完成

    @Override
    protected void initArgs(Intent intent) {
        // Missing string extras leave these fields null, while productId falls back to 0.
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        pid = intent.getStringExtra("pid");
        myTopic = "smt/" + deviceId + "/#";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because binding looks up each
        // required view inside it.
        setContentView(R.layout.activity_menu2);
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        tv_tj.setOnClickListener(this);
        tv_my.setOnClickListener(this);
        tv_wwc.setOnClickListener(this);
        tv_ywc.setOnClickListener(this);
        // Matched by unregister in onDestroy; without this registration the @Subscribe methods
        // receive nothing.
        EventBus.getDefault().register(this);
        // The lists are created before the refresh listener is attached, since its callbacks clear
        // and fill them.
        data = new ArrayList<>();
        myData = new ArrayList<>();
        initRefreshListener();
    }

    /**
     * Sets up pull-to-refresh and load-more on the shared layout. Both events route to the loader
     * for whichever mode is active, and a mode other than "0" or "1" does nothing.
     */
    private void initRefreshListener() {
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load-more leaves the page counter alone. It relies on the last successful
                // response having already set page or myPage to the next page.
                if (menuMode.equals("0")) {
                    getMenu();
                } else if (menuMode.equals("1")) {
                    getCusMenu();
                }
            }

            @Override
            public void onRefreshing() {
                // A refresh discards the loaded items and restarts at page 1, so the response
                // takes its page-1 branch and stops the refresh indicator.
                if (menuMode.equals("0")) {
                    data.clear();
                    page = 1;
                    getMenu();
                } else if (menuMode.equals("1")) {
                    myData.clear();
                    myPage = 1;
                    getCusMenu();
                }
            }
        });
    }

    /**
     * Runs on the main thread for each MenuModeVo posted to EventBus. initMenuData reloads the
     * list for the new mode and status first, and then the status tab styling is updated. A status
     * other than "0" or "1" still reloads the list but leaves the status indicators as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMenuModeVo(MenuModeVo foodVo) {
        menuMode = foodVo.getMenuMode();
        sts = foodVo.getSts();
        initMenuData();
        if (sts.equals("0")) {
            initWwc();
        } else if (sts.equals("1")) {
            initYwc();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(MqttMessage message) {
        System.out.println("sunyue:::device++  " + message.toString());
        try {
            kgStatus = new JSONObject(message.toString()).getString("power");
            setData();
        } catch (JSONException e) {
            System.out.println("sunyue::" + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                // Opens the add screen with isEdit false and no MenuFoodVo extra, unlike the row
                // buttons in getCusMenu, which pass the selected menu.
                Intent intent = new Intent(this, MenuAddActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("snapshot", snapshot);
                intent.putExtra("kgStatus", kgStatus);
                intent.putExtra("pid", pid);
                intent.putExtra("isEdit", false);
                startActivity(intent);
                break;
            // Switching tabs resets the page through initTj or initMyMenu and clears the list
            // before fetching, so the new mode starts from page 1 with no stale rows.
            case R.id.tv_tj:
                menuMode = "0";
                initTj();
                data.clear();
                getMenu();
                break;
            case R.id.tv_my:
                menuMode = "1";
                initMyMenu();
                myData.clear();
                getCusMenu();
                break;
            // The status tabs always reload the custom list; the row that holds them is shown only
            // in custom mode, by initMyMenu. sts is set after initWwc, which is harmless because
            // initWwc does not read it.
            case R.id.tv_wwc:
                initWwc();
                sts = "0";
                myData.clear();
                getCusMenu();
                break;
            case R.id.tv_ywc:
                initYwc();
                sts = "1";
                myData.clear();
                getCusMenu();
                break;
        }
    }

    @Override
    protected void initData() {
        // The first load uses menuMode "0" and sts "1" unless an event has already changed them.
        // It needs the views and lists that initView sets up.
        initMenuData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering to, and keeping a
        // reference to, a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setData() {
    }

    /**
     * Reloads the list for the current menuMode from page 1; a mode other than "0" or "1" does
     * nothing.
     */
    public void initMenuData() {
        if (menuMode.equals("0")) {
            initTj();
            data.clear();
            getMenu();
        } else if (menuMode.equals("1")) {
            initMyMenu();
            myData.clear();
            getCusMenu();
        }
    }

    /**
     * Marks the unfinished status tab as selected by swapping the two text colors and showing only
     * its indicator image. It also puts myPage back to 1, so the next custom fetch starts over.
     */
    public void initWwc() {
        myPage = 1;
        tv_wwc.setTextColor(Color.parseColor("#ffba00"));
        tv_ywc.setTextColor(Color.parseColor("#c7c4c4"));
        iv_wwc.setVisibility(View.VISIBLE);
        iv_ywc.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of initWwc for the finished status tab.
     */
    public void initYwc() {
        myPage = 1;
        tv_wwc.setTextColor(Color.parseColor("#c7c4c4"));
        tv_ywc.setTextColor(Color.parseColor("#ffba00"));
        iv_wwc.setVisibility(View.INVISIBLE);
        iv_ywc.setVisibility(View.VISIBLE);
    }

    /**
     * Styles the recommended tab as selected and hides the status row. INVISIBLE keeps the row's
     * space in the layout.
     */
    public void initTj() {
        page = 1;
        tv_tj.setBackgroundResource(R.drawable.bg_l_sele);
        tv_tj.setTextColor(getResources().getColor(R.color.white));
        tv_my.setBackgroundResource(R.color.transparent_bg);
        tv_my.setTextColor(getResources().getColor(R.color.default_text_color));
        menu_pro_lr.setVisibility(View.INVISIBLE);
    }

    /**
     * Styles the custom tab as selected, shows the status row and recolors the status texts from
     * sts. The indicator images are left to initWwc and initYwc.
     */
    public void initMyMenu() {
        myPage = 1;
        tv_tj.setBackgroundResource(R.color.transparent_bg);
        tv_tj.setTextColor(getResources().getColor(R.color.default_text_color));
        tv_my.setBackgroundResource(R.drawable.bg_r_sele);
        tv_my.setTextColor(getResources().getColor(R.color.white));
        menu_pro_lr.setVisibility(View.VISIBLE);
        if (sts.equals("0")) {
            tv_wwc.setTextColor(Color.parseColor("#ffba00"));
            tv_ywc.setTextColor(Color.parseColor("#c7c4c4"));
        } else if (sts.equals("1")) {
            tv_wwc.setTextColor(Color.parseColor("#c7c4c4"));
            tv_ywc.setTextColor(Color.parseColor("#ffba00"));
        }
    }

    /**
     * Posts pid and page to the recommended-list endpoint. The success handler appends to data, so
     * callers clear data first when starting over.
     */
    public void getMenu() {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("page", page);
        HttpUtils.okPost(MenuActivity2.this, Constants.URL_MENU_LIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("sunyue::: " + result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // page still holds the requested page here, because it is advanced only further
                // down. A value of 1 means a refresh or first load, and anything else means a
                // load-more.
                if (page == 1) {
                    mRefreshLayout.refreshComplete();
                } else {
                    mRefreshLayout.loadMoreComplete();
                }
                // 10000 is the success code that every response handler in this activity checks.
                if (vo.getCode() == 10000) {
                    menuVo = JsonUtil.getObjectFromObject(vo.getData(), MenuListVo.class);
                    // Turns load-more off on the last page, so the layout stops firing onLoadMore.
                    if (menuVo.isHasNextPage()) {
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    } else {
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    }
                    // isOpen is used only when the adapter is first created, so later kgStatus
                    // changes do not reach it.
                    boolean isOpen = kgStatus.equals("1");
                    LinearLayoutManager manager = new LinearLayoutManager(MenuActivity2.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    data.addAll(menuVo.getList());
                    if (menuAdapter == null) {
                        menuAdapter = new MenuListAdapter(data, isOpen);
                    } else {
                        menuAdapter.notifyDataSetChanged();
                    }
                    // Setting the adapter on every success is what switches the shared
                    // RecyclerView back from the custom adapter after a tab change.
                    menu_list_rv.setAdapter(menuAdapter);
                    menu_list_rv.setLayoutManager(manager);
                    if (page != 1) {
                        // After a load-more, scrolls to the last row, which belongs to the page
                        // just appended.
                        menu_list_rv.scrollToPosition(data.size() - 1);
                    }
                    // Example: a response with pageNum 2 sets page to 3, which the next onLoadMore
                    // requests.
                    page = menuVo.getPageNum() + 1;
                    // 绑定事件
                    menuAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position is stored before the switch, so control can read the
                            // tapped row; it indexes data, which holds every loaded page.
                            selIndx = position;
                            switch (view.getId()) {
                                // Running a recommended menu sends that row's command through
                                // control.
                                case R.id.tv_run:
                                    control("1");
                                    break;
                                case R.id.lr_item:
                                    // The detail screen receives the menu id plus the current mode
                                    // and status.
                                    Intent intent = new Intent(MenuActivity2.this, FoodActivity.class);
                                    intent.putExtra("mid", data.get(position).getMid());
                                    intent.putExtra("kgStatus", kgStatus);
                                    intent.putExtra("deviceId", deviceId);
                                    intent.putExtra("menuMode", menuMode);
                                    intent.putExtra("sts", sts);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    });
                } else {
                    // On a non-success code the server message is shown and the list is left
                    // unchanged, although the indicator was already stopped above.
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                    return;
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Stops the indicator that matches the requested page.
                if (page == 1) {
                    mRefreshLayout.refreshComplete();
                } else {
                    mRefreshLayout.loadMoreComplete();
                }
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Same flow as getMenu for the user's custom menus, but it adds sts to the request and uses
     * myData and myPage.
     */
    private void getCusMenu() {
        Map<String, Object> map = new HashMap<>();
        map.put("sts", sts);
        map.put("pid", pid);
        map.put("page", myPage);
        HttpUtils.okPost(MenuActivity2.this, Constants.URL_GETUSERMENULIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("sunyue::: " + result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (myPage == 1) {
                    mRefreshLayout.refreshComplete();
                } else {
                    mRefreshLayout.loadMoreComplete();
                }
                if (vo.getCode() == 10000) {
                    menuVo = JsonUtil.getObjectFromObject(vo.getData(), MenuListVo.class);
                    if (menuVo.isHasNextPage()) {
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    } else {
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    }
                    boolean isOpen = kgStatus.equals("1");
                    LinearLayoutManager manager = new LinearLayoutManager(MenuActivity2.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    myData.addAll(menuVo.getList());
                    if (myAdapter == null) {
                        myAdapter = new MenuMyAdapter(myData, isOpen, sts);
                    } else {
                        // A reused adapter receives the current sts, so its rows match the status
                        // just loaded; a new adapter takes sts in its constructor.
                        myAdapter.setSts(sts);
                        myAdapter.notifyDataSetChanged();
                    }
                    menu_list_rv.setAdapter(myAdapter);
                    menu_list_rv.setLayoutManager(manager);
                    if (myPage != 1) {
                        menu_list_rv.scrollToPosition(myData.size() - 1);
                    }
                    myPage = menuVo.getPageNum() + 1;
                    // 绑定事件
                    myAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            selIndx = position;
                            switch (view.getId()) {
                                case R.id.tv_run:
                                    // The same button acts by status. For sts "0" it opens the add
                                    // screen with this menu and isEdit false; for "1" it runs the
                                    // menu on the device.
                                    if (sts.equals("0")) {
                                        Intent intent = new Intent(MenuActivity2.this, MenuAddActivity.class);
                                        intent.putExtra("deviceId", deviceId);
                                        intent.putExtra("deviceName", deviceName);
                                        intent.putExtra("productId", productId);
                                        intent.putExtra("snapshot", snapshot);
                                        intent.putExtra("kgStatus", kgStatus);
                                        intent.putExtra("pid", pid);
                                        // The cast requires the item to be Serializable at
                                        // runtime; otherwise it throws ClassCastException.
                                        intent.putExtra("MenuFoodVo", (Serializable) myData.get(position));
                                        intent.putExtra("isEdit", false);
                                        startActivity(intent);
                                    } else if (sts.equals("1")) {
                                        control("1");
                                    }

                                    break;
                                case R.id.lr_item:
                                    Intent intent = new Intent(MenuActivity2.this, FoodActivity.class);
                                    intent.putExtra("mid", myData.get(position).getMid());
                                    intent.putExtra("kgStatus", kgStatus);
                                    intent.putExtra("deviceId", deviceId);
                                    intent.putExtra("menuMode", menuMode);
                                    intent.putExtra("sts", sts);
                                    startActivity(intent);
                                    break;
                                case R.id.iv_del:
                                    // delCusMenu reads selIndx, which was set to this row just
                                    // above.
                                    delCusMenu();
                                    break;
                                case R.id.edit_btn:
                                    // Uses the same extras as the unfinished run button except
                                    // isEdit true, so the add screen opens this menu for editing.
                                    Intent intent1 = new Intent(MenuActivity2.this, MenuAddActivity.class);
                                    intent1.putExtra("deviceId", deviceId);
                                    intent1.putExtra("deviceName", deviceName);
                                    intent1.putExtra("productId", productId);
                                    intent1.putExtra("snapshot", snapshot);
                                    intent1.putExtra("kgStatus", kgStatus);
                                    intent1.putExtra("pid", pid);
                                    intent1.putExtra("MenuFoodVo", (Serializable) myData.get(position));
                                    intent1.putExtra("isEdit", true);
                                    startActivity(intent1);
                                    break;


                            }
                        }
                    });
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                    return;
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (myPage == 1) {
                    mRefreshLayout.refreshComplete();
                } else {
                    mRefreshLayout.loadMoreComplete();
                }
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Asks the server to delete the custom menu at selIndx. On success it removes the entry at
     * selIndx as it stands when the response arrives, then refreshes the adapter, so the list
     * changes only after the server confirms.
     */
    private void delCusMenu() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", myData.get(selIndx).getMid());
        HttpUtils.okPost(MenuActivity2.this, Constants.URL_DELUSERMENU, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                System.out.println("sunyue::: " + result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    myData.remove(selIndx);
                    myAdapter.notifyDataSetChanged();
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                    return;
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
     * Sends the tapped row's command to the device control endpoint. Only type "1" is handled,
     * picking cmd from data or myData by menuMode at selIndx; any other type sends an empty cmd.
     */
    private void control(String type) {

        String cmd = "";
        switch (type) {
            case "1":
                if (menuMode.equals("0")) {
                    cmd = data.get(selIndx).getCmd();
                } else if (menuMode.equals("1")) {
                    cmd = myData.get(selIndx).getCmd();
                }
                break;
        }
        // Whole seconds by integer division: for example, 12,345,678 ms becomes 12,345.
        long timeStamp = System.currentTimeMillis() / 1000;
        // The stored token defaults to an empty string when none is saved.
        String token = (String) SPUtils.get(this, "token", "");
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("motime", String.valueOf(timeStamp));
        map.put("did", deviceId);
        map.put("cmd", cmd);
        map.put("token", token);
        // The sign is computed over exactly the five values in this map, and the same values are
        // posted below with it. Any parameter added to the request must also go into this map for
        // the sign to cover it.
        String sign = Constants.signMD5("YOUR_SIGN_KEY", map);
        // tag(this) labels the request with this activity, so OkGo can cancel it by that tag.
        OkGo.post(Constants.getServerHost(Constants.URL_CONTROL)).tag(this)
                .params("appid", "YOUR_APP_ID")
                .params("did", deviceId)
                .params("motime", String.valueOf(timeStamp))
                .params("cmd", cmd)
                .params("token", token)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                        closeDialog();
                        // On success, opens the device screen whose class is the runtime class of
                        // GoDevActivUtil.dryDevActivity, passes the device extras and adds
                        // FLAG_ACTIVITY_NEW_TASK to the launch.
                        if (vo.getCode() == 10000) {
                            // 直接起设备界面
                            Intent intent = new Intent();
                            intent.putExtra("deviceId", deviceId);
                            intent.putExtra("deviceName", deviceName);
                            intent.putExtra("productId", productId);
                            intent.putExtra("snapshot", snapshot);
                            intent.putExtra("kgStatus", kgStatus);
                            intent.setClass(MenuActivity2.this, GoDevActivUtil.dryDevActivity.getClass());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                            return;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Logs the response, shows a network error, then lets StringCallback's own
                        // onError run.
                        KLog.d(response);
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        super.onError(call, response, e);
                    }
                });
    }
}

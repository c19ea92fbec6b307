/*
 * Shows a user's orders in five tabs, each backed by its own page view and adapter, and lets the
 * user pay, cancel, confirm receipt of, delete or open an order. The first onResume builds the tab
 * strip and pages through initCon_Tl and initCon_Pv; later resumes just reselect the tab at
 * currConPage. Selecting a tab, pulling to refresh or reaching the bottom of a page calls
 * httpOrderlist, which posts that tab's status filter and fills the tab's adapter. currConPage is
 * shared state: it picks both the status to request and the adapter that order actions read from.
 * cachStatsArr records statuses already requested, so repeat requests are skipped until refresh()
 * or a pull-to-refresh clears the entry.
 */
package com.welvivel.modanapp.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.androidkun.xtablayout.XTabLayout;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.MenuConPageAdapter;
import com.welvivel.modanapp.adapter.OrderConRvAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.OrderVo;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.MyScrollview;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.widget.MyGridView;
import talex.zsw.baselibrary.widget.NoScrollViewPager;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 订单页面
 *
 */

public class OrderListActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.order_list_tab)
    XTabLayout order_list_tab;
    @Bind(R.id.menu_con_vp)
    NoScrollViewPager menu_con_vp;

    /**
     * Tab titles, filled in initData; their count sets how many tabs and pages are built.
     */
    private String[] tabs;

    /**
     * Also set by initArgs, the EventBus handler and tab selection, and used as the index into
     * statsArr and adapterList.
     */
    private int currConPage = 0;//ViewPager当前位置
    /**
     * Set back to 1 on every reset and compared with 1 in httpOrderlist to choose which indicator
     * to finish; nothing shown increments it.
     */
    private int page = 1;
    /**
     * Gates the bottom-of-scroll fetch in initCon_Pv, which only runs while this is true.
     */
    private boolean hasNextChange = false;
    private String status = "";
    /**
     * Status value for each tab position, index-aligned with tabs: position 0 sends no status
     * parameter because a blank value is skipped, while positions 1 to 4 send "0", "1", "2" and
     * "9".
     */
    private String[] statsArr = {"", "0", "1", "2", "9"};
    /**
     * Statuses already requested. httpOrderlist returns without a request when the current status
     * is in here, so a tab's list is fetched once until its entry is removed.
     */
    private ArrayList<String> cachStatsArr = new ArrayList<>();


    /**
     * Index i in viewPagerConList and in adapterList both belong to tab i; initCon_Pv fills the
     * two lists together.
     */
    List<View> viewPagerConList = new ArrayList<>();//订单列表页面
    List<OrderConRvAdapter> adapterList = new ArrayList<>();//订单列表适配器
    MenuConPageAdapter pageAdapter = null;

    /**
     * Cleared on every reset; the item callbacks in httpOrderlist read a local list of the same
     * name, not this field.
     */
    private List<OrderVo> data;


    /**
     * Runs on the main thread. An order with status "2" moves currConPage to 3, the tab whose
     * statsArr entry is "2", so the next onResume selects that tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(OrderVo e) {
        if (e.getStatus().equals("2")) {
            currConPage = 3;
        }
    }

    @Override
    protected void initArgs(Intent intent) {
        // Lets the caller open the screen on a given tab through the "currConPage" extra, falling
        // back to the first tab.
        currConPage = intent.getIntExtra("currConPage", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_list);
        // Binding has to come before the listener calls below, because the view fields are null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        // Five titles, one for each statsArr entry.
        tabs = new String[]{"全部订单", "待付款", "待发货", "待收货", "已完成"};

    }

    //加载主项目TabLayout
    public void initCon_Tl(XTabLayout xTl, ViewPager vp1, String[] tabIt) {
        //设置同时显示的Tab数
        xTl.setxTabDisplayNum(tabIt.length);
        xTl.setTabGravity(XTabLayout.GRAVITY_CENTER);

        xTl.setSelectedTabIndicatorColor(getResources().getColor(R.color.order_color));
//        获取item个数，加载TabLayout
        int count = tabIt.length;
        // Tabs are only created when the strip is empty, so tabs are never added twice.
        int tabCout = xTl.getTabCount();//已有Tab数
        if (tabCout == 0) {
            for (int i = 0; i < count; i++) {
                XTabLayout.Tab tab = xTl.newTab();
                // Each tab uses the TextView from order_con_tl_item as its custom view, starting
                // in the same grey that setTvUnSel applies.
                View view = LayoutInflater.from(OrderListActivity.this).inflate(R.layout.order_con_tl_item, null);
                TextView tv = (TextView) view.findViewById(R.id.order_til_tv);
                tv.setTextColor(Color.parseColor("#9a9a9a"));
                tv.setText(tabIt[i]);
                tab.setCustomView(tv);
                xTl.addTab(tab);
            }
        }
//        给TabLayout添加选中监听
        xTl.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                // Selecting a tab colours its title, makes it current and restarts its list from
                // page 1 before fetching; the fetch is skipped if that status is still in
                // cachStatsArr.
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.order_til_tv);
                setTvSel(tv);
                currConPage = tab.getPosition();
                page = 1;
                data.clear();
                httpOrderlist(currConPage);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.order_til_tv);
                setTvUnSel(tv);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Reselecting the current tab, as onResume does on return to this screen, runs the
                // same reset and fetch as a fresh selection.
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.order_til_tv);
                setTvSel(tv);
                currConPage = tab.getPosition();
                page = 1;
                data.clear();
                httpOrderlist(currConPage);
            }
        });
        // This second listener moves the ViewPager to the selected tab's page, which keeps tab and
        // page in step.
        xTl.addOnTabSelectedListener(new XTabLayout.ViewPagerOnTabSelectedListener(vp1));
        //指定初始页面
        initCon_Pv(xTl.getTabAt(currConPage), vp1, tabIt);

    }

    public void setTvSel(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.order_color));
    }

    public void setTvUnSel(TextView tv) {
        tv.setTextColor(Color.parseColor("#9a9a9a"));
    }

    //加载项目ViewPager
    public void initCon_Pv(XTabLayout.Tab tab, ViewPager vp, String[] tabIt) {
        // Builds one page per title. Each page gets its own refresh handling, bottom-of-scroll
        // check and adapter, stored at the same index in viewPagerConList and adapterList.
        viewPagerConList.clear();
        int size = tabIt.length;
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(OrderListActivity.this).inflate(R.layout.menu_con_page_item, null, false);
            MyGridView gridView = (MyGridView) view.findViewById(R.id.con_rv_item);
            MyScrollview svList = (MyScrollview) view.findViewById(R.id.myScrollview);
            RelativeLayout rlItem = (RelativeLayout) view.findViewById(R.id.con_rl_item);
            svList.setOnScrollistener(new MyScrollview.OnScrollistener() {
                @Override
                public void onScroll(int x, int y) {
                }
            });
            EasyRefreshLayout mRefreshLayout = (EasyRefreshLayout) view.findViewById(R.id.mRefreshLayout);
            initRefreshListener(mRefreshLayout);
            svList.setOnTouchListener(new View.OnTouchListener() {

                private int lastY = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        lastY = svList.getScrollY();
                        int scrollViewMeasuredHeight = rlItem.getHeight();
                        int height = svList.getHeight();
                        // On finger lift, the scroll view is at the bottom when its scroll offset
                        // equals the content height minus its own height. For example, 1500 px of
                        // content in a 1000 px view is at the bottom at scrollY 500; only then,
                        // and only while hasNextChange is true, is the current tab fetched again.
                        if (lastY == scrollViewMeasuredHeight - height) {//判断滚动条滑动到底部
                            if (hasNextChange) {
                                httpOrderlist(currConPage);
                            }
                        }
                    }
                    // Returning false leaves the touch to the scroll view, so normal scrolling
                    // continues.
                    return false;
                }
            });


            // The adapter is created here but only attached to the grid after a successful fetch
            // in httpOrderlist.
            OrderConRvAdapter orderConRvAdapter = new OrderConRvAdapter(OrderListActivity.this);
            adapterList.add(orderConRvAdapter);
            viewPagerConList.add(view);

        }
        pageAdapter = new MenuConPageAdapter(viewPagerConList);
        pageAdapter.setTitles(tabIt);
        vp.setAdapter(pageAdapter);

        // A non-zero start tab is selected so the tab listener makes the fetch; for tab 0 the
        // fetch is made directly.
        if (currConPage != 0) {
            tab.select();
        } else {
            httpOrderlist(currConPage);
        }
    }

    private void initRefreshListener(EasyRefreshLayout mRefreshLayout) {
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));

        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                //执行加载更多数据
                status = statsArr[currConPage];
                // Removing the status from the cache is what lets the following httpOrderlist call
                // go through instead of returning early.
                cachStatsArr.remove(status);
                httpOrderlist(currConPage);
            }

            @Override
            public void onRefreshing() {
                //执行刷新数据
                page = 1;
                data.clear();
                // A refresh empties both the shared list and the current tab's adapter list before
                // page 1 is fetched again.
                adapterList.get(currConPage).getData().clear();
                status = statsArr[currConPage];
                cachStatsArr.remove(status);
                httpOrderlist(currConPage);
            }
        });
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE); // 设置加载更多样式
    }

    /**
     * Resets paging and lists for the current tab and empties the whole status cache, so every tab
     * will fetch again. It sends no request itself, so callers follow it with httpOrderlist.
     */
    public void refresh() {
        page = 1;
        data.clear();
        adapterList.get(currConPage).getData().clear();
        status = statsArr[currConPage];
        cachStatsArr.clear();
    }

    /**
     * Posts the current tab's status filter and, on success, replaces the list of the page and
     * adapter at index with the returned orders. The status comes from currConPage while the
     * results go to index, so callers pass currConPage to keep both on the same tab.
     */
    public void httpOrderlist(final int index) {
        Map<String, Object> params = new HashMap<>();
        status = statsArr[currConPage];
        // A status already in the cache ends the call with no request. For example, switching back
        // to the tab for "1" after it was loaded leaves its list as it was.
        for (String curStatus : cachStatsArr) {
            if (curStatus.equals(status)) {
                return;
            }
        }
        // The status is recorded before the request is sent.
        cachStatsArr.add(status);
        if (!StringUtils.isBlank(status)) {
            params.put("status", status);
        }


        HttpUtils.okPost(this, Constants.URL_ORDERLIST, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(final String result, Call call, Response response) {
                System.out.println("orderlog::: " + result);
                View view = viewPagerConList.get(index);
                final MyGridView gridView = (MyGridView) view.findViewById(R.id.con_rv_item);
                EasyRefreshLayout mRefreshLayout = (EasyRefreshLayout) view.findViewById(R.id.mRefreshLayout);
                // With page at 1 the pull-to-refresh indicator is finished; otherwise the
                // load-more indicator is finished.
                if (page == 1) {
                    mRefreshLayout.refreshComplete();
                } else {
                    mRefreshLayout.loadMoreComplete();
                }
                _ResponseVo _vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                // Code 10000 counts as success; any other code shows the server message in an
                // error dialog.
                if (_vo.getCode() == 10000) {
                    OrderConRvAdapter orderConRvAdapter = adapterList.get(index);
                    List data = orderConRvAdapter.getData();
                    // The adapter's list is cleared and refilled, so each successful response
                    // replaces the tab's orders rather than adding to them.
                    data.clear();
                    data.addAll(JsonUtil.jsonToArrayList(_vo.getData(), OrderVo.class));
                    orderConRvAdapter.setData(data);
                    gridView.setAdapter(orderConRvAdapter);
                    // The grid adapter and the click callbacks are attached again after each
                    // fetch; each callback receives a position i in the adapter's list.
                    orderConRvAdapter.addOnItemClick(new OrderConRvAdapter.OnItemClick() {
                        @Override
                        public void onDelClick(int i) {
                            httpRmorder(i);
                        }

                        @Override
                        public void onFkClick(int i) {
                            // Pay opens PayOrderActivity with the order at position i passed as
                            // the serializable "orderVo" extra; if the current tab's list is
                            // empty, the tap is ignored.
                            if (adapterList.get(currConPage).getData().size() == 0) {
                                return;
                            }
                            Intent intentOr = new Intent(OrderListActivity.this, PayOrderActivity.class);
                            intentOr.putExtra("orderVo", (Serializable) data.get(i));
                            startActivity(intentOr);
                        }

                        @Override
                        public void onQxddClick(int i) {
                            httpCancel(i);
                        }

                        @Override
                        public void onQrshClick(int i) {
                            /**
                             * 9 已完成
                             */
                            httpConfirm(i);
                        }

                        @Override
                        public void onGoDtl(int i) {
                            // Detail follows the same path as pay but opens OrderDtlActivity.
                            if (adapterList.get(currConPage).getData().size() == 0) {
                                return;
                            }
                            Intent intentOr = new Intent(OrderListActivity.this, OrderDtlActivity.class);
                            intentOr.putExtra("orderVo", (Serializable) data.get(i));
                            startActivity(intentOr);
                        }
                    });


                } else {
                    sweetDialog(_vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a failed request, only the refresh indicator is finished before the error
                // dialog is shown.
                EasyRefreshLayout mRefreshLayout = (EasyRefreshLayout) viewPagerConList.get(index).findViewById(R.id.mRefreshLayout);
                mRefreshLayout.refreshComplete();
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    public void setData() {
    }

    /**
     * Deletes the order at position i of the current tab by posting its orderno. On success,
     * refresh() clears the status cache and the current tab is fetched again, so the deleted order
     * disappears from the list. An empty list on the current tab makes this do nothing.
     */
    public void httpRmorder(int i) {
        if (adapterList.get(currConPage).getData().size() == 0) {
            return;
        }
        OrderVo orderVo = adapterList.get(currConPage).getData().get(i);
        Map<String, Object> params = new HashMap<>();
        params.put("orderno", orderVo.getOrderno());

        HttpUtils.okPost(this, Constants.URL_RMORDER, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(final String result, Call call, Response response) {
                System.out.println("orderlog::: " + result);
                _ResponseVo _vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (_vo.getCode() == 10000) {
                    OrderListActivity.this.ToastShow(_vo.getMsg());
                    refresh();
                    httpOrderlist(currConPage);

                } else {
                    sweetDialog(_vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    /**
     * Cancels the order at position i of the current tab, with the same empty-list check, reset
     * and refetch as httpRmorder.
     */
    public void httpCancel(int i) {
        if (adapterList.get(currConPage).getData().size() == 0) {
            return;
        }
        OrderVo orderVo = adapterList.get(currConPage).getData().get(i);
        Map<String, Object> params = new HashMap<>();
        params.put("orderno", orderVo.getOrderno());

        HttpUtils.okPost(this, Constants.URL_CANCEL, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(final String result, Call call, Response response) {
                System.out.println("orderlog::: " + result);
                _ResponseVo _vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (_vo.getCode() == 10000) {
                    OrderListActivity.this.ToastShow(_vo.getMsg());
                    refresh();
                    httpOrderlist(currConPage);
                } else {
                    sweetDialog(_vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Confirms receipt of the order at position i of the current tab, following the same request
     * and reload steps as httpCancel.
     */
    public void httpConfirm(int i) {
        if (adapterList.get(currConPage).getData().size() == 0) {
            return;
        }
        OrderVo orderVo = adapterList.get(currConPage).getData().get(i);
        Map<String, Object> params = new HashMap<>();
        params.put("orderno", orderVo.getOrderno());

        HttpUtils.okPost(this, Constants.URL_CONFIRM, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(final String result, Call call, Response response) {
                System.out.println("orderlog::: " + result);
                _ResponseVo _vo = JsonUtil.getObject(result, _ResponseVo.class);
                closeDialog();
                if (_vo.getCode() == 10000) {
                    OrderListActivity.this.ToastShow(_vo.getMsg());
                    refresh();
                    httpOrderlist(currConPage);
                } else {
                    sweetDialog(_vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled here; it closes the screen.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume builds tabs and pages. Later resumes select the tab at currConPage, and
        // through the tab listener that clears data and asks httpOrderlist for the tab again,
        // subject to the status cache.
        if (order_list_tab.getTabCount() > 0) {
            XTabLayout.Tab tab = order_list_tab.getTabAt(currConPage);
            tab.select();
        } else {
            data.clear();
            initCon_Tl(order_list_tab, menu_con_vp, tabs);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy matches the register call in initView, so EventBus
        // keeps no reference to the finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}

/*
 * Shows a device's menu items in two top tabs: a recommended list grouped by server categories,
 * and the user's own lists split into three inner tabs. Startup runs initArgs, initView, then
 * initData. initData's category request must succeed before initTil_Tl builds any tab, because the
 * recommended inner tabs and pages come from menucatgData. Each inner page holds a grid inside a
 * refresh layout. Paging counters, has-next flags and the inner tab index currConPage are shared
 * fields that every request reads and advances. Item taps open detail or edit screens, and the run
 * action posts a signed control request.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.MenuConMyAdapter;
import com.welvivel.modanapp.adapter.MenuConPageAdapter;
import com.welvivel.modanapp.adapter.MenuConRvAdapter;
import com.welvivel.modanapp.adapter.MenuTilPageAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.MenuFoodVo;
import com.welvivel.modanapp.model.response.MenuListVo;
import com.welvivel.modanapp.model.response.MenuModeVo;
import com.welvivel.modanapp.model.response.MenucatgVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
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
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.TabUtil;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.widget.MyGridView;
import talex.zsw.baselibrary.widget.NoScrollViewPager;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

public class MenuActivity3 extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.til_tl)
    TabLayout til_tl;
    @Bind(R.id.menu_til_vp)
    NoScrollViewPager menu_til_vp;
    /**
     * Device and product values from the launching intent, forwarded unchanged to the screens this
     * activity opens.
     */
    private String deviceId;
    private String deviceName;
    private int productId;
    private String snapshot;
    private String kgStatus;
    private String pid;

    /**
     * Recommended items gathered across pages; cleared before any page-1 reload, and click
     * handlers index into it by grid position.
     */
    private List<MenuFoodVo> tjList;
    /**
     * Last recommended page response; its page number and has-next flag decide the next request.
     */
    private MenuListVo menuTjListVo;

    private MenuListVo menuMyListVo;

    /**
     * Items for whichever of the three mine inner tabs loaded last; the three share this list, so
     * every switch clears it before requesting.
     */
    private List<MenuFoodVo> myList;

    /**
     * Recommended categories, with a locally built first entry ahead of the server's list; index i
     * here matches inner tab i and page view i of the recommended pager.
     */
    private List<MenucatgVo> menucatgData;

    private String myTopic = "";
    /**
     * Grid position of the item whose run action was tapped; control reads it from tjList or
     * myList.
     */
    private int selIndx = -1;
    /**
     * Next recommended page to request: reset to 1 on pull refresh or inner tab change, and set to
     * the returned page number plus one after each success.
     */
    private int page = 1;
    /**
     * Same role as page, for every mine inner tab, including favorites.
     */
    private int myPage = 1;
    private String run;
    /**
     * 0 while the recommended top tab is selected and 1 for the mine tab; control uses it to
     * choose the list, and it is passed to the detail screen.
     */
    private String menuMode = "0";
    /**
     * Status sent with the user menu request; getMyData sets 1 for the first mine inner tab and 0
     * for the second, and with 0 the run action opens the editor instead of sending a command.
     */
    private String sts = "1";

    /**
     * Selected top tab position, kept by the top tab listener; getMenuModeVo reloads only when it
     * is 1.
     */
    private int currTilpage = 0;

    /**
     * Selected inner tab position, written by both inner strips, so it holds whichever inner tab
     * was selected last on either page.
     */
    private int currConPage = 0;
    /**
     * Whether the last recommended or mine response reported another page; the bottom-of-scroll
     * handler loads more only while the flag for the visible top tab is true.
     */
    private boolean hasNextChange = false;
    private boolean hasUserNextChange = false;

    /**
     * Page views of the two inner pagers, one per inner tab title; request callbacks find a page's
     * grid and refresh layout by the same index.
     */
    List<View> viewPagerConTjList = new ArrayList<>();
    List<View> viewPagerConMyList = new ArrayList<>();
    /**
     * Created in initCon_Pv and notified after each successful load of their top page.
     */
    MenuConPageAdapter pageTjAdapter = null;
    MenuConPageAdapter pageMyAdapter = null;


    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        // productId is 0 when the extra is missing.
        productId = intent.getIntExtra("productId",0);
        snapshot = intent.getStringExtra("snapshot");
        kgStatus = intent.getStringExtra("kgStatus");
        pid = intent.getStringExtra("pid");
        // For a deviceId of d1 this gives smt/d1/#.
        myTopic = "smt/" + deviceId + "/#";
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so the bus stops delivering MenuModeVo to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_menu3);
        ButterKnife.bind(this);
        // Registration lets getMenuModeVo receive MenuModeVo events on the main thread.
        EventBus.getDefault().register(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        // The lists exist before initData starts any request, so no callback finds them null.
        tjList = new ArrayList<>();
        myList = new ArrayList<>();
        menucatgData = new ArrayList<>();
    }

    public void initTil_Tl() {
        //第一部分 头部
        til_tl.setVisibility(View.GONE);
        // Builds the two top tabs and syncs them with the top pager. It runs from the category
        // callback, since initTilPv reads menucatgData when building the recommended page.
        til_tl.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        til_tl.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.y4));

        String[] titles = new String[]{"推荐", "我的"};
        int count = titles.length;

        //Tab 不能直接添加背景
        til_tl.setBackground(getResources().getDrawable(R.drawable.menu3_head_bg));
        //添加Tab选项卡
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = til_tl.newTab();

            View root = LayoutInflater.from(this).inflate(R.layout.menu_til_tl_item, null);

            TextView textView = (TextView) root.findViewById(R.id.menu_til_tv);
            textView.setText(titles[i]);
            // Only the TextView becomes the tab's custom view, so the listeners find the label by
            // looking up the same id inside it.
            tab.setCustomView(textView);
            til_tl.addTab(tab);
        }
        til_tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.menu_til_tv);
                textView.setTextColor(getResources().getColor(R.color.white));
                // Position 0 sets menuMode to 0 and position 1 sets it to 1; any other position
                // leaves it unchanged.
                currTilpage = tab.getPosition();
                switch (currTilpage){
                    case 0:
                        menuMode = "0";
                        break;
                    case 1:
                        menuMode = "1";
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView selectedTabTextView = (TextView) tab.getCustomView().findViewById(R.id.menu_til_tv);
                // The unselected label goes back to the title color, so only one label is white at
                // a time.
                selectedTabTextView.setTextColor(getResources().getColor(R.color.title_text));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // addTab selects the first tab before the listener is attached, so onTabSelected never
        // runs for it and its label is colored here by hand.
        TextView selectedTabTextView = (TextView) til_tl.getTabAt(0).getCustomView().findViewById(R.id.menu_til_tv);
        selectedTabTextView.setTextColor(getResources().getColor(R.color.white));


        // Tab selection switches the top pager to the same position.
        til_tl.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(menu_til_vp));
        //修改TabLayout的指示器的宽度
        TabUtil.reflex(til_tl, getResources().getDimensionPixelSize(R.dimen.x36), getResources().getDimensionPixelSize(R.dimen.x36));
        //添加两个viewpager
        initTilPv();
    }

    /**
     * 添加TabLayout 第二部分 内容 viewpager
     */
    public void initTilPv() {
        List<View> viewPagerTilList = new ArrayList<>();
        String[] titles = new String[]{"推荐", "我的"};
        int count = titles.length;
        // Each pass inflates one top page holding its own inner TabLayout and pager: pass 0 takes
        // the category names, pass 1 three fixed titles.
        for (int i = 0; i < count; i++) {
            View root = LayoutInflater.from(this).inflate(R.layout.menu_til_page_item, null, false);

            TabLayout con_tl = (TabLayout) root.findViewById(R.id.con_tl_item);
            NoScrollViewPager con_vp = (NoScrollViewPager) root.findViewById(R.id.con_vp_item);
            String[] con_tl_titles = new String[]{};
            if (i == 0) {
                // Example: two server categories give three titles, with the local entry first.
                int tjCatgListSize = menucatgData.size();
                con_tl_titles = new String[tjCatgListSize];
                for (int j = 0; j < tjCatgListSize; j++) {
                    con_tl_titles[j] = menucatgData.get(j).getName();
                }
            } else if (i == 1) {
                con_tl_titles = new String[]{"已完成", "未完成", "   收藏   "};
            }

            // initCon_Tl runs first; initCon_Pv then builds the page views and fires that page's
            // first request, which needs the views to exist.
            initCon_Tl(con_tl, con_vp, con_tl_titles, i);
            initCon_Pv(con_tl, con_vp, con_tl_titles, i);
            viewPagerTilList.add(root);
        }
        // The top pager gets one view per top tab, in the same order as the titles.
        MenuTilPageAdapter tilPageAdapter = new MenuTilPageAdapter(viewPagerTilList);
        tilPageAdapter.setTitles(titles);
        menu_til_vp.setAdapter(tilPageAdapter);
    }


    /**
     * 内容部分 Tablaout
     */
    public void initCon_Tl(TabLayout tabLayout, ViewPager viewPager, String[] titles, final int currTilPage) {
        tabLayout.setVisibility(View.GONE);
        // Inner tabs use orange for the indicator and the selected label, and grey labels on a
        // light grey background for the rest.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffa800"));
        tabLayout.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.y4));

        int count = titles.length;
        //添加Tab选项卡
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();

            View root = LayoutInflater.from(this).inflate(R.layout.menu_con_tl_item, null);

            TextView textView = (TextView) root.findViewById(R.id.menu_til_tv);
            textView.setTextColor(Color.parseColor("#888888"));
            textView.setText(titles[i]);
            textView.setBackgroundColor(Color.parseColor("#eeeeee"));
            tab.setCustomView(textView);
            tabLayout.addTab(tab);
        }
        // currTilPage is the captured top page index, not the field, so each inner strip reloads
        // only its own list. It resets that list's page to 1 and clears it before requesting.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.menu_til_tv);
                textView.setTextColor(Color.parseColor("#ffa800"));
                currConPage = tab.getPosition();
                if (currTilPage == 0) {
                    page = 1;
                    tjList.clear();
                    // currConPage was just set from the tab position, so the request targets the
                    // category of the tab that was selected.
                    httpMenulist2list(currConPage);
                } else if (currTilPage == 1) {
                    myPage = 1;
                    myList.clear();
                    getMyData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView selectedTabTextView = (TextView) tab.getCustomView().findViewById(R.id.menu_til_tv);
                selectedTabTextView.setTextColor(Color.parseColor("#888888"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // As with the top tabs, the first inner tab is selected before its listener exists, so it
        // is colored orange here and, from API 23, made bold.
        TextView selectedTabTextView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.menu_til_tv);
        selectedTabTextView.setTextColor(Color.parseColor("#ffa800"));
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            selectedTabTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }


        // Tab selection switches this inner pager to the same page.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        //修改TabLayout的指示器的宽度
        TabUtil.reflex(tabLayout);
    }

    /**
     * 内容部分 viewpager
     */
    public void initCon_Pv(TabLayout tabLayout, ViewPager viewPager, String[] titles, final int currTilPage) {

        // Clears only this top page's view list, so calling again rebuilds that page's views
        // instead of appending duplicates.
        if (currTilPage == 0) {
            viewPagerConTjList.clear();
        } else if (currTilPage == 1) {
            viewPagerConMyList.clear();
        }


        final int count = titles.length;
        for (int i = 0; i < count; i++) {
            // One page per title, each with its own grid, scroll view and refresh layout.
            View root = LayoutInflater.from(this).inflate(R.layout.menu_con_page_item, null, false);
            MyGridView con_rv = (MyGridView) root.findViewById(R.id.con_rv_item);
            MyScrollview con_Myscro = (MyScrollview) root.findViewById(R.id.myScrollview);
            RelativeLayout con_rl = (RelativeLayout) root.findViewById(R.id.con_rl_item);

            con_Myscro.setOnScrollistener(new MyScrollview.OnScrollistener() {
                @Override
                public void onScroll(int x, int y) {

                }
            });

            EasyRefreshLayout mRefreshLayout = (EasyRefreshLayout) root.findViewById(R.id.mRefreshLayout);
            // Each page's refresh layout gets the shared pull and load-more handlers, which pick
            // the list from the selected top tab.
            initRefreshListener(mRefreshLayout);

            con_Myscro.setOnTouchListener(new View.OnTouchListener() {
                private int lastY = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            lastY = con_Myscro.getScrollY();
                            int h1 = con_rl.getHeight();
                            int h2 = con_Myscro.getHeight();
                            // On finger lift the scroll view is at its end when scrollY equals the
                            // content height minus the viewport height. For example, 1500 px of
                            // content in a 1000 px view is at the bottom when scrollY is 500.
                            if (lastY == (h1 - h2)) {
                                //已经到达底部
                                int tilIndex = til_tl.getSelectedTabPosition();
                                if (tilIndex == 0) {
                                    if (hasNextChange == true) {
                                        httpMenulist2list(currConPage);
                                    }
                                } else if (tilIndex == 1) {
                                    if (hasUserNextChange == true) {
                                        getMyData();
                                    }
                                }
                            }
                            break;
                    }
                    // Returning false leaves the event to the scroll view, so normal scrolling
                    // still works.
                    return false;
                }
            });

            if (currTilPage == 0) {
                viewPagerConTjList.add(root);
            } else if (currTilPage == 1) {
                viewPagerConMyList.add(root);
            }
        }

        if (currTilPage == 0) {
            // The adapter wraps the same list that page callbacks index into, so the two stay
            // aligned.
            pageTjAdapter = new MenuConPageAdapter(viewPagerConTjList);
            pageTjAdapter.setTitles(titles);
            viewPager.setAdapter(pageTjAdapter);
        } else if (currTilPage == 1) {
            pageMyAdapter = new MenuConPageAdapter(viewPagerConMyList);
            pageMyAdapter.setTitles(titles);
            viewPager.setAdapter(pageMyAdapter);
        }

        // The first request goes only to inner page 0. Recommended asks for category 0, and mine
        // asks for the user list with the current sts, which starts as 1.
        if (currTilPage == 0) {
            httpMenulist2list(0);
        } else if (currTilPage == 1) {
            httpUermenulist2(0);
        }
    }

    /**
     * 推荐 列表 第一步获取所有分类
     */
    public void httpMenucatglist() {
        Map<String, Object> paramsList = new HashMap<>();

        // First step of the chain: fetch the categories for pid.
        paramsList.put("pid", pid);

        HttpUtils.okPost(this, Constants.URL_GETMENUCATGLIST, paramsList, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                System.out.println("alice 1::: " + s);
                _ResponseVo _responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                // Only code 10000 builds the tabs; any other code shows the server message, and
                // the screen stays without tabs.
                if (_responseVo.getCode() == 10000) {
                    menucatgData.clear();
                    // This local entry has only a name set and takes index 0, ahead of every
                    // server category.
                    MenucatgVo menucatgVo = new MenucatgVo();
                    menucatgVo.setName("全部");
                    menucatgData.add(menucatgVo);
                    // Server categories follow it, so server category k ends up at index k plus 1.
                    menucatgData.addAll(JsonUtil.jsonToArrayList(_responseVo.getData(), MenucatgVo.class));
                    //首次加载数据
                    initTil_Tl();
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    //数据接口

    /**
     * 推荐 列表 第二步查询具体分类的列表
     */
    public void httpMenulist2list(final int index) {

        // index must be valid in both menucatgData and viewPagerConTjList; the two have the same
        // length because the pages were built from the category titles.
        final  MenucatgVo menuvo = menucatgData.get(index);
        Map<String, Object> paramsList = new HashMap<>();
        String mcid = menuvo.getMcid();
        // The mcid key is added only when non-blank; otherwise the request carries just pid and
        // page.
        if (!StringUtils.isBlank(mcid)) {
            paramsList.put("mcid", mcid);
        }

        paramsList.put("pid", pid);
        paramsList.put("page", page);

        HttpUtils.okPost(this, Constants.URL_GETMENULIST2, paramsList, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                System.out.println("alice 2::: " + s);
                // The page view is found by the captured index, so results land on the page that
                // asked even if another inner tab is now selected.
                View root = viewPagerConTjList.get(index);
                final MyGridView con_rv = (MyGridView) root.findViewById(R.id.con_rv_item);
                final EasyRefreshLayout mRefreshLayout = (EasyRefreshLayout) root.findViewById(R.id.mRefreshLayout);
                // page is still the requested page here: 1 ends a pull refresh and anything higher
                // ends a load-more. Example: the first load has page 1 and calls refreshComplete;
                // page then becomes 2, and the next load-more ends with loadMoreComplete.
                if (page  ==  1){
                    mRefreshLayout.refreshComplete(); //刷新数据
                } else {
                    mRefreshLayout.loadMoreComplete(); //加载更多
                }
                _ResponseVo _responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                if (_responseVo.getCode() == 10000) {
                    menuTjListVo = JsonUtil.getObjectFromObject(_responseVo.getData(), MenuListVo.class);
                    // New items are appended, and a fresh adapter is set over the whole gathered
                    // list, so earlier pages stay visible and positions keep indexing tjList.
                    tjList.addAll(menuTjListVo.getList());
                    final MenuConRvAdapter adapter = new MenuConRvAdapter(MenuActivity3.this, tjList);
                    con_rv.setAdapter(adapter);

                    adapter.addOnItemClick(new MenuConRvAdapter.OnItemClick() {
                        @Override
                        public void onRunClick(int position) {
                            // The tapped position is stored before control runs, because control
                            // looks the command up through selIndx.
                            selIndx = position;
                            control("1");
                        }

                        @Override
                        public void onItemClick(int position) {
                            // Opens the detail screen with the item's ids, title and collect id,
                            // plus this screen's state. The productId extra here carries pid, not
                            // the int productId.
                            Intent intent = new Intent(MenuActivity3.this, FoodActivity3.class);
                            intent.putExtra("mid", tjList.get(position).getMid());
                            intent.putExtra("kgStatus", kgStatus);
                            intent.putExtra("deviceId",deviceId);
                            intent.putExtra("menuMode",menuMode);
                            intent.putExtra("deviceName",tjList.get(position).getTitle());
                            intent.putExtra("productId",pid);
                            Map<String, Object> map = new HashMap<>();
                            map.put("mid",tjList.get(position).getMid());
                            intent.putExtra("url", HttpUtils.okH5(MenuActivity3.this,"https://m.recipes.example/app/menuDetail",map));
                            intent.putExtra("sts",sts);
                            intent.putExtra("collectid",tjList.get(position).getCollectid());
                            startActivity(intent);
                        }
                    });
                    pageTjAdapter.notifyDataSetChanged();
                    // The flag and the load-more model change together, so both pull-up and
                    // bottom-of-scroll loading stop after the last page.
                    if (menuTjListVo.isHasNextPage()){
                        hasNextChange = true;
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    } else {
                        hasNextChange = false;
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    }
                    page ++;
                    // The next page comes from the server's page number, so after a response for
                    // page 3 the next request asks for page 4.
                    page = menuTjListVo.getPageNum() + 1;
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure page is left as it was, so a later load asks for the same page again.
                View root = viewPagerConTjList.get(index);
                final EasyRefreshLayout mRefreshLayout = (EasyRefreshLayout) root.findViewById(R.id.mRefreshLayout);
                if (page  ==  1){
                    mRefreshLayout.refreshComplete(); //刷新数据
                } else {
                    mRefreshLayout.loadMoreComplete(); //加载更多
                }
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 我的 列表
     */
    public void httpUermenulist2(final int index) {
        Map<String, Object> paramsList = new HashMap<>();

        // sts, set by getMyData, selects which of the user's lists the server returns.
        paramsList.put("sts", sts);
        paramsList.put("page", myPage);
        paramsList.put("pid", pid);

        HttpUtils.okPost(this, Constants.URL_GETUSERMENULIST2, paramsList, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                System.out.println("alice 3::: " + s);
                // Same index rule as the recommended callback, applied to the mine page views.
                View root = viewPagerConMyList.get(index);
                final MyGridView con_rv = (MyGridView) root.findViewById(R.id.con_rv_item);
                final EasyRefreshLayout mRefreshLayout = (EasyRefreshLayout) root.findViewById(R.id.mRefreshLayout);
                if (myPage  ==1){
                    mRefreshLayout.refreshComplete(); //刷新数据
                } else {
                    mRefreshLayout.loadMoreComplete(); //加载更多
                }
                _ResponseVo _responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                if (_responseVo.getCode() == 10000) {
                    menuMyListVo = JsonUtil.getObjectFromObject(_responseVo.getData(), MenuListVo.class);
                    myList.addAll(menuMyListVo.getList());
                    final MenuConMyAdapter adapter = new MenuConMyAdapter(MenuActivity3.this, myList, sts);
                    adapter.addOnItemClick(new MenuConMyAdapter.OnItemClick() {
                        @Override
                        public void onRunClick(int position) {
                            // With sts 0 (the second mine inner tab) the run action opens the add
                            // screen with the item passed as a Serializable extra. Otherwise it
                            // sends the item's command as the recommended list does.
                            if (sts.equals("0")) { //编辑进入
                                Intent intent = new Intent(MenuActivity3.this, MenuAddActivity3.class);
                                intent.putExtra("deviceId", deviceId);
                                intent.putExtra("deviceName", deviceName);
                                intent.putExtra("productId", productId);
                                intent.putExtra("snapshot", snapshot);
                                intent.putExtra("kgStatus", kgStatus);
                                intent.putExtra("pid", pid);
                                intent.putExtra("MenuFoodVo",(Serializable)myList.get(position));
                                intent.putExtra("isEdit",false);
                                startActivity(intent);
                            } else { //控制
                                selIndx = position;
                                control("1");
                            }

                        }

                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(MenuActivity3.this, FoodActivity3.class);
                            intent.putExtra("mid", myList.get(position).getMid());
                            intent.putExtra("kgStatus", kgStatus);
                            intent.putExtra("deviceId",deviceId);
                            intent.putExtra("menuMode",menuMode);
                            intent.putExtra("deviceName",myList.get(position).getTitle());
                            intent.putExtra("productId",pid);
                            Map<String, Object> map = new HashMap<>();
                            map.put("mid",myList.get(position).getMid());
                            intent.putExtra("url", HttpUtils.okH5(MenuActivity3.this,"https://m.recipes.example/app/menuDetail",map));
                            intent.putExtra("sts",sts);
                            intent.putExtra("collectid",myList.get(position).getCollectid());
                            startActivity(intent);
                        }

                        @Override
                        public void onEditClick(int position) {
                            // Opens the same add screen, with the same extras as the run action
                            // uses for sts 0.
                            Intent intent = new Intent(MenuActivity3.this, MenuAddActivity3.class);
                            intent.putExtra("deviceId", deviceId);
                            intent.putExtra("deviceName", deviceName);
                            intent.putExtra("productId", productId);
                            intent.putExtra("snapshot", snapshot);
                            intent.putExtra("kgStatus", kgStatus);
                            intent.putExtra("pid", pid);
                            intent.putExtra("MenuFoodVo",(Serializable)myList.get(position));
                            intent.putExtra("isEdit",false);
                            startActivity(intent);

                        }

                        @Override
                        public void onDelClick(int position) {
                            // Deletion goes through the server first; the row leaves the list only
                            // when the server confirms.
                            delCusMenu(adapter, position);

                        }
                    });

                    con_rv.setAdapter(adapter);
                    // The has-next flag and load-more model below follow the same rules as the
                    // recommended list, using hasUserNextChange and myPage.
                    pageMyAdapter.notifyDataSetChanged();
                    if (menuMyListVo.isHasNextPage()){
                        hasUserNextChange = true;
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    } else {
                        hasUserNextChange = false;
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    }
                    myPage ++;
                    myPage = menuMyListVo.getPageNum() + 1;
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                View root = viewPagerConMyList.get(index);
                final EasyRefreshLayout mRefreshLayout = (EasyRefreshLayout) root.findViewById(R.id.mRefreshLayout);
                if (myPage  ==  1){
                    mRefreshLayout.refreshComplete(); //刷新数据
                } else {
                    mRefreshLayout.loadMoreComplete(); //加载更多
                }
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 收藏
     */
    public void httpCollectlist(final int index) {
        // Loads favorites for the third mine inner tab. It uses myPage and myList like the user
        // list, but its adapter offers only run and detail actions.
        Map<String, Object> paramsList = new HashMap<>();
        paramsList.put("pid", pid);
        paramsList.put("page", myPage);
        HttpUtils.okPost(this, Constants.URL_COLLECTLIST, paramsList, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                System.out.println("alice 4::: " + s);
                // index is 2 when reached through getMyData, the favorites page of the mine pager.
                View root = viewPagerConMyList.get(index);
                final MyGridView con_rv = (MyGridView) root.findViewById(R.id.con_rv_item);
                final EasyRefreshLayout mRefreshLayout = (EasyRefreshLayout) root.findViewById(R.id.mRefreshLayout);
                if (myPage  ==  1){
                    mRefreshLayout.refreshComplete(); //刷新数据
                } else {
                    mRefreshLayout.loadMoreComplete(); //加载更多
                }
                _ResponseVo _responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                if (_responseVo.getCode() == 10000) {
                    menuMyListVo = JsonUtil.getObjectFromObject(_responseVo.getData(), MenuListVo.class);
                    myList.addAll(menuMyListVo.getList());
                    // The recommended adapter type is reused here, so favorite items have no edit
                    // or delete callbacks.
                    MenuConRvAdapter adapter = new MenuConRvAdapter(MenuActivity3.this, myList);
                    adapter.addOnItemClick(new MenuConRvAdapter.OnItemClick() {
                        @Override
                        public void onRunClick(int position) {
                            selIndx = position;
                            control("1");
                        }

                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(MenuActivity3.this, FoodActivity3.class);
                            intent.putExtra("mid", myList.get(position).getMid());
                            intent.putExtra("kgStatus", kgStatus);
                            intent.putExtra("deviceId",deviceId);
                            intent.putExtra("menuMode",menuMode);
                            intent.putExtra("deviceName",myList.get(position).getTitle());
                            intent.putExtra("productId",pid);
                            Map<String, Object> map = new HashMap<>();
                            map.put("mid",myList.get(position).getMid());
                            intent.putExtra("url", HttpUtils.okH5(MenuActivity3.this,"https://m.recipes.example/app/menuDetail",map));
                            intent.putExtra("sts",sts);
                            intent.putExtra("collectid",myList.get(position).getCollectid());
                            Log.e("bob","menumode = " + menuMode + "  sts = " + sts + "\n");
                            startActivity(intent);
                        }
                    });
                    con_rv.setAdapter(adapter);
                    // Notifying the mine pager adapter refreshes the pages after the grid's
                    // adapter was replaced.
                    pageMyAdapter.notifyDataSetChanged();
                    if (menuMyListVo.isHasNextPage()){
                        hasUserNextChange = true;
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    } else {
                        hasUserNextChange = false;
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    }
                    myPage ++;
                    // As with the other lists, the next request uses the server's page number plus
                    // one.
                    myPage = menuMyListVo.getPageNum() + 1;
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure myPage is left as it was, so a later load retries the same page.
                View root = viewPagerConMyList.get(index);
                final EasyRefreshLayout mRefreshLayout = (EasyRefreshLayout) root.findViewById(R.id.mRefreshLayout);
                if (myPage  ==  1){
                    mRefreshLayout.refreshComplete(); //刷新数据
                } else {
                    mRefreshLayout.loadMoreComplete(); //加载更多
                }
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    private void initRefreshListener(EasyRefreshLayout mRefreshLayout) {
        // Each refresh layout gets its own header view; the event handlers below are shared logic.
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page of whichever top tab is shown, without clearing
                // anything.
                int tilIndex = til_tl.getSelectedTabPosition();
                if (tilIndex == 0) {
                    httpMenulist2list(currConPage);
                } else if (tilIndex == 1) {
                    getMyData();
                }
            }

            @Override
            public void onRefreshing() {
                // Pull refresh resets the visible top tab's page to 1 and clears its list before
                // reloading, so the reload does not append to old rows.
                int tilIndex = til_tl.getSelectedTabPosition();
                if (tilIndex == 0) {
                    page = 1;
                    tjList.clear();
                    httpMenulist2list(currConPage);
                } else if (tilIndex == 1) {
                    myPage = 1;
                    myList.clear();
                    getMyData();
                }
            }
        });
        // Load-more starts off and is switched on only by a response that reports a next page.
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }

    @Override
    protected void initData() {
        // Starts the chain: categories first, then tab building and the first page loads inside
        // the callback.
        httpMenucatglist();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMenuModeVo(MenuModeVo vo) {
        // Any MenuModeVo event reloads the mine list from page 1, but only while the mine top tab
        // is selected; the event's contents are not read.
        if (currTilpage == 1){
            myList.clear();
            myPage = 1;
            getMyData();
        }
    }


    public void setData() {

    }


    public void getMyData() {
        // Maps the inner tab to a request: 0 sets sts to 1 and 1 sets it to 0, both loading the
        // user list; 2 loads favorites and leaves sts as it was. Other positions do nothing.
        switch (currConPage) {
            case 0:
                sts = "1";
                httpUermenulist2(currConPage);
                break;
            case 1:
                sts = "0";
                httpUermenulist2(currConPage);
                break;
            case 2:
                httpCollectlist(currConPage);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                // Opens the add screen with only the device values and no MenuFoodVo extra.
                Intent intent = new Intent(this, MenuAddActivity3.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("snapshot", snapshot);
                intent.putExtra("kgStatus", kgStatus);
                intent.putExtra("pid", pid);
                intent.putExtra("isEdit",false);
                startActivity(intent);
                break;
            default:
                break;
        }

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void control(String power) {

        String cmd = "";
        // Only power 1 fills cmd, from the list that matches menuMode; any other value leaves cmd
        // as an empty string.
        switch (power) {
            case "1":
                // selIndx must be a valid position in that list. With menuMode 1 it indexes
                // myList, which holds whichever mine inner tab loaded last.
                if (menuMode.equals("0")) {
                    cmd = tjList.get(selIndx).getCmd();
                } else if (menuMode.equals("1")) {
                    cmd = myList.get(selIndx).getCmd();
                }
                break;
            default:
                break;
        }

        // Seconds since the epoch: 12345 ms becomes 12.
        long motime = System.currentTimeMillis() / 1000;

        // Falls back to an empty string when no token is stored.
        String token = (String) SPUtils.get(MenuActivity3.this, "token", "");
        Map<String, String> mObjMD5 = new HashMap<>();
        mObjMD5.put("appid", "YOUR_APP_ID");
        mObjMD5.put("motime", String.valueOf(motime));
        mObjMD5.put("did", deviceId);
        mObjMD5.put("cmd", cmd);
        mObjMD5.put("token", token);

        // The signature covers the same five values posted below, so any change to one posted
        // parameter must also be made in the map.
        String sign = Constants.signMD5("YOUR_SIGN_KEY", mObjMD5);
        // Tagging with this activity lets OkGo cancel the request by that tag.
        OkGo.post(Constants.getServerHost(Constants.URL_CONTROL)).tag(this)
                .params("appid", "YOUR_APP_ID")
                .params("did", deviceId)
                .params("motime", String.valueOf(motime))
                .params("cmd", cmd)
                .params("token", token)
                .params("sign", sign)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        KLog.json(s);
                        _ResponseVo vo = JsonUtil.getObject(s, _ResponseVo.class);
                        closeDialog();
                        // On success, opens the device screen whose class is taken from the object
                        // in GoDevActivUtil.dryDevActivity, passing this screen's device values.
                        if (vo.getCode() == 10000) {
                            Intent intent = new Intent();
                            intent.putExtra("deviceId", deviceId);
                            intent.putExtra("deviceName", deviceName);
                            intent.putExtra("productId", productId);
                            intent.putExtra("snapshot", snapshot);
                            intent.putExtra("kgStatus", kgStatus);
                            intent.setClass(MenuActivity3.this, GoDevActivUtil.dryDevActivity.getClass());
                            // FLAG_ACTIVITY_NEW_TASK is added to the intent before the device
                            // screen is started.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        KLog.d(response);
                        sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
                        // The base callback's onError still runs after the dialog is shown.
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * 删除用户自定义菜谱
     */
    private void delCusMenu(final MenuConMyAdapter adapter,final int position) {
        Map<String, Object> paramsList = new HashMap<>();

        // The mid is read when the request starts, and on success the row at the same position is
        // removed.
        paramsList.put("mid", myList.get(position).getMid());

        HttpUtils.okPost(this, Constants.URL_DELUSERMENU, paramsList, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                System.out.println("alice 5::: " + s);
                _ResponseVo _responseVo = JsonUtil.getObject(s, _ResponseVo.class);
                closeDialog();
                if (_responseVo.getCode() == 10000) {
                    // remove(int) removes by index, and the adapter is then notified so the grid
                    // redraws.
                    myList.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    sweetDialog(_responseVo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}

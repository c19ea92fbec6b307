/*
 * Builds the home tab. initView wires four RecyclerViews (devices, rooms, linkages, scenes) to
 * lists held in fields, and getData refills them from the server on every resume or unhide. Each
 * request goes through OkCall, which ends the pull-to-refresh and passes only code 10000 on to
 * onOk. The device, room and linkage callbacks then rerun showTab so the empty picture matches the
 * new counts. Device commands post and then reload the list one second later. A camera row plays
 * in the floating DragVideoView through an EZPlayer, and the voice button sends recognised text to
 * the server.
 */
package com.welvivel.modanapp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.EquipmentActivity;
import com.welvivel.modanapp.activity.home.FullPlayActivity;
import com.welvivel.modanapp.activity.home.LinkAddActivity;
import com.welvivel.modanapp.activity.person.EditRoomActivity;
import com.welvivel.modanapp.activity.person.EditSceneActivity;
import com.welvivel.modanapp.activity.person.GreatSceneActivity;
import com.welvivel.modanapp.activity.person.PersonMsgActivity;
import com.welvivel.modanapp.activity.person.RoomDetilActivity;
import com.welvivel.modanapp.adapter.EquipmentAdapter;
import com.welvivel.modanapp.adapter.HomeSceneAdapter;
import com.welvivel.modanapp.adapter.LinkAdapter;
import com.welvivel.modanapp.adapter.RoomAdapter;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.base.BaseFragment;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.AddrArea;
import com.welvivel.modanapp.model.response.AddrCity;
import com.welvivel.modanapp.model.response.AddrPro;
import com.welvivel.modanapp.model.response.CateVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.RoomListVo;
import com.welvivel.modanapp.model.response.RoomVo;
import com.welvivel.modanapp.model.response.SceneListVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.model.response.WeatherVo;
import com.welvivel.modanapp.model.response.linkvo.LinkVo;
import com.welvivel.modanapp.third.yzs.bluebooth.YzsConUtil;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.ReceAddrPickUtils;
import com.welvivel.modanapp.utils.RecogResult;
import com.welvivel.modanapp.widget.DragVideoView;
import com.welvivel.modanapp.widget.MyScrollview;
import com.welvivel.modanapp.widget.RmYyDialog;
import com.welvivel.modanapp.widget.linkpicker.AddrLinkPicker;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;
import com.videogo.openapi.EZPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 首页: city weather, tabs of devices (with all on/off), rooms and linkages, the scene row, a
 * floating player for a camera chosen in the device list, voice commands and the message badge.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, DragVideoView.Callback {
    ImageView iv_location;
    TextView tv_city;
    ImageView iv_add_all;
    TextView tv_indoor_temperature;
    TextView tv_indoor_humidity;
    TextView tv_pm;
    ImageView iv_quality;
    TextView tv_outdoor_temperature;
    TextView tv_outdoor_humidity;
    TextView tv_outdoor_pm;
    ImageView iv_out_quality;
    ImageView iv_outdoor_temperature;
    ImageView iv_outdoor_humidity;
    ImageView iv_outdoor_pm;
    View outdoor_line_one;
    View outdoor_line_two;
    TextView tv_sb;
    TextView tv_room;
    TextView tv_ld;
    TextView tv_sbs;
    TextView tv_rooms;
    TextView tv_lds;
    ImageView iv_nothing;
    Button btn_add;
    RecyclerView rv_home_eq;
    RecyclerView rv_home_room;
    RecyclerView rv_home_ld;
    RecyclerView rv_home_cj;
    LinearLayout lr_sb;
    LinearLayout lr_ld;
    LinearLayout title_layout;
    RelativeLayout background_iv;
    LinearLayout lr_alls;
    LinearLayout lr_titles;
    LinearLayout lr_room;
    View v_top;
    DragVideoView mDragVideoView;
    RelativeLayout drag_view_rl;
    SurfaceView mRealPlaySv;
    TextView tv_open_all;
    TextView tv_close_all;
    TextView tv_open_alls;
    TextView tv_close_alls;
    MyScrollview myScrollview;
    EasyRefreshLayout mRefreshLayout;
    LinearLayout home_outdoor_ly;
    ImageButton yy_ib;
    ConstraintLayout msg_cl;
    TextView msg_cout_tv;

    /**
     * These lists back the adapters. They are cleared and refilled in place, so each adapter keeps
     * working on the same list object.
     */
    private final List<EquipmentVo> devices = new ArrayList<>();
    private final List<RoomVo> rooms = new ArrayList<>();
    private final List<LinkVo> links = new ArrayList<>();
    /**
     * The user's scenes; sceneItems shows them followed by an add item without cover.
     */
    private final ArrayList<SceneVo> sceneList = new ArrayList<>();
    private final List<SceneVo> sceneItems = new ArrayList<>();
    private EquipmentAdapter adapter;
    private HomeSceneAdapter sceneAdapter;
    /**
     * 0 devices, 1 rooms, 2 linkages.
     */
    private int tab;
    private String mProvince;
    private String mCity;
    private String district;
    /**
     * This is the camera player. It is non-null only between playVideo and stopVideo.
     */
    private EZPlayer mEZPlayer;
    /**
     * This is the device whose video is playing. Its id also goes to the device adapter through
     * setVdodid, so the adapter can mark that row.
     */
    private EquipmentVo playVo;
    /**
     * The recogniser is created on the first press of the voice button and stays null until then.
     */
    private EventManager asr;
    private RmYyDialog rmYyDialog;

    @Override
    protected void initArgs(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home);
        ButterKnife.bind(this, mView);
        // Every view here sends its click to onClick, which switches on the view id. Each tab
        // label and each all-on or all-off button exists in two copies, and both ids lead to the
        // same action.
        View[] clicks = {iv_location, tv_city, iv_add_all, btn_add, tv_sb, tv_room, tv_ld, tv_sbs, tv_rooms, tv_lds,
                tv_open_all, tv_close_all, tv_open_alls, tv_close_alls, yy_ib, msg_cl};
        for (View v : clicks) {
            v.setOnClickListener(this);
        }
        mDragVideoView.setCallback(this);

        adapter = new EquipmentAdapter(devices);
        initList(rv_home_eq, adapter, LinearLayoutManager.VERTICAL);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // position indexes devices directly, so the adapter must show the devices in list
                // order.
                EquipmentVo vo = devices.get(position);
                switch (view.getId()) {
                    case R.id.lr_item:
                        GoDevActivUtil.getInstance().startDevActivity(getActivity(), vo);
                        break;
                    case R.id.iv_open_sts:
                        // A camera row opens or closes the floating player instead of switching power.
                        if ("2".equals(vo.getDvcgs())) {
                            // Pressing the camera that is playing stops it. Pressing another
                            // camera switches to that one, because playVideo stops the old player
                            // first.
                            if (playVo != null && vo.getDid().equals(playVo.getDid())) {
                                stopVideo();
                            } else {
                                playVideo(vo);
                            }
                        } else {
                            // The current value goes to control, which sends its opposite.
                            control(vo, "power", vo.getIson());
                        }
                        break;
                    case R.id.chil_open_one_iv:
                        // Each of the three child switches sends its own key, power1, power2 or
                        // power3, with that key's current value.
                        control(vo, "power1", vo.getPower1());
                        break;
                    case R.id.chil_open_two_iv:
                        control(vo, "power2", vo.getPower2());
                        break;
                    case R.id.chil_open_thr_iv:
                        control(vo, "power3", vo.getPower3());
                        break;
                }
            }
        });

        RoomAdapter roomAdapter = new RoomAdapter(rooms);
        initList(rv_home_room, roomAdapter, LinearLayoutManager.VERTICAL);
        roomAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                RoomVo vo = rooms.get(position);
                Intent intent = new Intent(getActivity(), RoomDetilActivity.class);
                intent.putExtra("title", vo.getNm());
                intent.putExtra("selectId", vo.getRid());
                intent.putExtra("pic", vo.getBkimg());
                intent.putExtra("img", vo.getImg());
                // The room page gets the region that getData last read from SharedPreferences.
                intent.putExtra("district", district);
                intent.putExtra("mProvince", mProvince);
                intent.putExtra("mCity", mCity);
                intent.putExtra("RoomVo", vo);
                startActivity(intent);
            }
        });

        LinkAdapter linkAdapter = new LinkAdapter(links);
        initList(rv_home_ld, linkAdapter, LinearLayoutManager.VERTICAL);
        linkAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                LinkVo vo = links.get(position);
                if (view.getId() == R.id.week_sw) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("lnkid", vo.getLnkid());
                    // This flips the linkage's state: "1" becomes "0", and any other value becomes
                    // "1". A successful reply reloads the linkage list.
                    map.put("sts", "1".equals(vo.getSts()) ? "0" : "1");
                    HttpUtils.okPost(getActivity(), Constants.URL_EFFLINKAGE, map, new OkCall() {
                        @Override
                        void onOk(_ResponseVo vo) {
                            getMyLink();
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), LinkAddActivity.class);
                    intent.putExtra("linkVo", (Serializable) vo);
                    startActivity(intent);
                }
            }
        });

        sceneAdapter = new HomeSceneAdapter(sceneItems, getActivity());
        initList(rv_home_cj, sceneAdapter, LinearLayoutManager.HORIZONTAL);
        sceneAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Positions below sceneList.size() are real scenes. The last item of sceneItems is
                // the add entry, at position sceneList.size().
                if (position < sceneList.size()) {
                    startscn(sceneList.get(position));
                } else {
                    Intent intent = new Intent(getActivity(), GreatSceneActivity.class);
                    intent.putExtra("selectName", "场景名称");
                    intent.putExtra("title", "添加场景");
                    intent.putExtra("pic", "");
                    // activFlag records HomeFragment as the page that opened the scene editor.
                    SPUtils.put(getActivity(), "activFlag", "HomeFragment");
                    startActivity(intent);
                }
            }
        });
        sceneAdapter.setOnRecyclerViewItemChildLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter a, View view, int position) {
                // A long press on the add entry does nothing, but returning true still consumes
                // the event.
                if (position < sceneList.size()) {
                    SceneVo vo = sceneList.get(position);
                    Intent intent = new Intent(getActivity(), EditSceneActivity.class);
                    intent.putExtra("selectId", vo.getSid());
                    intent.putExtra("selectName", vo.getNm());
                    intent.putExtra("title", vo.getNm());
                    intent.putExtra("pic", vo.getCover());
                    intent.putExtra("scnid", vo.getSid());
                    intent.putExtra("startflg", vo.getStartflg());
                    intent.putExtra("screenVo", vo);
                    SPUtils.put(getActivity(), "activFlag", "HomeFragment");
                    startActivity(intent);
                }
                return true;
            }
        });

        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(getActivity()));
        // Only pull-down refresh is used. Load-more is off, which is why onLoadMore is empty.
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                // Every request's OkCall calls refreshComplete, so the first reply to arrive ends
                // the spinner.
                getData();
            }
        });

        // The title bar turns opaque while the header scrolls away, then the pinned tab row shows.
        myScrollview.setOnScrollistener(new MyScrollview.OnScrollistener() {
            @Override
            public void onScroll(int currentY, int oldY) {
                // op is the scroll distance over which the header disappears under the title bar.
                // For example, a 600 px header and a 150 px title give op 450, so currentY 225
                // gives alpha 127 and 450 or more gives 255. If op is 0 or less, the bar turns
                // opaque at once.
                int op = background_iv.getHeight() - title_layout.getHeight();
                int alpha = op > 0 ? Math.min(255, currentY * 255 / op) : 255;
                title_layout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                lr_titles.setVisibility(currentY >= op ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // The page starts on the devices tab. The empty picture shows until the lists arrive.
        showTab(0);
    }

    @Override
    protected void initData() {
        YzsConUtil.getYzsInfo(getActivity());
    }

    private void initList(RecyclerView rv, RecyclerView.Adapter a, int orientation) {
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), orientation, false));
        // Nested scrolling is off so these lists move with the outer MyScrollview instead of
        // scrolling on their own.
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(a);
    }

    public List<SceneVo> getSceneList() {
        return sceneList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is hidden behind another tab, resume skips the reload.
        // onHiddenChanged reloads when the fragment becomes visible again.
        if (!isHidden()) {
            getData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopVideo();
        } else {
            getData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving for another screen always ends the stream. Coming back does not restart it, so
        // the camera must be pressed again.
        stopVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (asr != null) {
            // The listener exists only if startVoice has run.
            asr.unregisterListener(asrListener);
        }
    }

    /**
     * Reloads everything on the page.
     */
    public void getData() {
        // The activity is stored in GoDevActivUtil's static field before any device page is opened
        // from this page.
        GoDevActivUtil.activity = getActivity();
        MonitorItem.stopMonitor();
        mProvince = (String) SPUtils.get(getActivity(), "selectProvice", "");
        mCity = (String) SPUtils.get(getActivity(), "selectCity", "");
        district = (String) SPUtils.get(getActivity(), "selectCounty", "");
        // A blank district shows the 选择城市 prompt, and getWeather then sends no request.
        tv_city.setText(StringUtils.isBlank(district) ? "选择城市" : district);
        // The badge count is read from the modan_bagcount key, with 0 as the default. A zero count
        // hides the badge.
        int count = (int) SPUtils.get(getActivity(), "modan_bagcount", 0);
        msg_cout_tv.setText(String.valueOf(count));
        msg_cout_tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The five requests run side by side, and their replies can arrive in any order. Each
        // reply updates only its own list.
        getWeather();
        getDeviceList();
        getMyRoom();
        getMyLink();
        getMyScene();
    }

    private void getWeather() {
        if (StringUtils.isBlank(district)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pr", mProvince);
        map.put("ct", mCity);
        map.put("city", district);
        HttpUtils.okPost(getActivity(), Constants.URL_WEATHER, map, new OkCall() {
            @Override
            void onOk(_ResponseVo vo) {
                // A reply without weather data hides the outdoor block instead of leaving old
                // values on screen.
                WeatherVo w = JsonUtil.getObjectFromObject(vo.getData(), WeatherVo.class);
                if (w == null) {
                    home_outdoor_ly.setVisibility(View.INVISIBLE);
                    return;
                }
                tv_outdoor_temperature.setText(w.getTemp() + "℃");
                tv_outdoor_humidity.setText(w.getHumidity());
                tv_outdoor_pm.setText(w.getPm25());
                // 优 and 良 have their own icons. Any other value, null included, shows the third
                // icon.
                if ("优".equals(w.getQuality())) {
                    iv_out_quality.setImageResource(R.mipmap.you2x);
                } else if ("良".equals(w.getQuality())) {
                    iv_out_quality.setImageResource(R.mipmap.liang2x);
                } else {
                    iv_out_quality.setImageResource(R.mipmap.cha2x);
                }
                home_outdoor_ly.setVisibility(View.VISIBLE);
            }
        });
    }

    private void getDeviceList() {
        HttpUtils.okPost(getActivity(), Constants.URL_MYLIST, new OkCall() {
            @Override
            void onOk(_ResponseVo vo) {
                devices.clear();
                // The devices come from the catelis array inside the reply's data.
                devices.addAll(JsonUtil.getObjectFromObject2(vo.getData(), CateVo.class, "catelis").getCatelis());
                adapter.notifyDataSetChanged();
                // showTab runs again with the current tab so the empty picture and the add button
                // follow the new count.
                showTab(tab);
            }
        });
    }

    private void getMyRoom() {
        HttpUtils.okPost(getActivity(), Constants.URL_MYROOM, new OkCall() {
            @Override
            void onOk(_ResponseVo vo) {
                rooms.clear();
                rooms.addAll(JsonUtil.getObjectFromObject2(vo.getData(), RoomListVo.class, "catelis").getCatelis());
                rv_home_room.getAdapter().notifyDataSetChanged();
                showTab(tab);
            }
        });
    }

    private void getMyLink() {
        HttpUtils.okPost(getActivity(), Constants.URL_MYLINKAGE, new OkCall() {
            @Override
            void onOk(_ResponseVo vo) {
                links.clear();
                // Linkages come as a plain array in data, not under catelis.
                links.addAll(JsonUtil.jsonToArrayList(vo.getData(), LinkVo.class));
                rv_home_ld.getAdapter().notifyDataSetChanged();
                showTab(tab);
            }
        });
    }

    private void getMyScene() {
        HttpUtils.okPost(getActivity(), Constants.URL_MYSCENE, new OkCall() {
            @Override
            void onOk(_ResponseVo vo) {
                sceneList.clear();
                sceneList.addAll(JsonUtil.getObjectFromObject2(vo.getData(), SceneListVo.class, "catelis").getCatelis());
                sceneItems.clear();
                // sceneItems copies the scenes and appends a SceneVo that has only the name 添加场景.
                // With 3 scenes the list has 4 items, and position 3 is the add entry.
                sceneItems.addAll(sceneList);
                SceneVo add = new SceneVo();
                add.setNm("添加场景");
                sceneItems.add(add);
                sceneAdapter.notifyDataSetChanged();
            }
        });
    }

    private void startscn(final SceneVo scene) {
        Map<String, Object> map = new HashMap<>();
        // startflg is always sent as "1" together with the scene id. Success shows a toast with
        // the scene's name.
        map.put("startflg", "1");
        map.put("scnid", scene.getSid());
        HttpUtils.okPost(getActivity(), Constants.URL_STARTSCN, map, new OkCall() {
            @Override
            void onOk(_ResponseVo vo) {
                ToastShow("正在执行\"" + scene.getNm() + "\"场景");
            }
        });
    }

    /**
     * Switches one power key of a device: a current "0" sends 1, anything else 0.
     */
    private void control(EquipmentVo device, String key, String now) {
        // This progress dialog cannot be cancelled. It stays until reloadDevices closes it a
        // second later, or until an error dialog replaces it, since sweetDialog closes the
        // previous dialog first.
        sweetDialog("命令执行中", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> cmd = new HashMap<>();
        // For example, a current "0" sends {"power":1}, while "1", null or any other value sends
        // 0.
        cmd.put(key, "0".equals(now) ? 1 : 0);
        Map<String, Object> map = new HashMap<>();
        map.put("did", device.getDid());
        // The command map goes as a JSON string under cmd, next to the device id.
        map.put("cmd", JsonUtil.getJsonString(cmd));
        HttpUtils.okPost(getActivity(), Constants.URL_CONTROL, map, new OkCall() {
            @Override
            void onOk(_ResponseVo vo) {
                reloadDevices();
            }
        });
    }

    /**
     * All devices on ("1") or off ("0"); the chosen button stays highlighted in both button rows.
     */
    private void runAll(String power) {
        boolean on = "1".equals(power);
        // bg_all_bth_sec marks the chosen button. Both rows get the same state so they always
        // match.
        tv_open_all.setBackgroundResource(on ? R.drawable.bg_all_bth_sec : R.drawable.bg_all_btn);
        tv_open_alls.setBackgroundResource(on ? R.drawable.bg_all_bth_sec : R.drawable.bg_all_btn);
        tv_close_all.setBackgroundResource(on ? R.drawable.bg_all_btn : R.drawable.bg_all_bth_sec);
        tv_close_alls.setBackgroundResource(on ? R.drawable.bg_all_btn : R.drawable.bg_all_bth_sec);
        sweetDialog("命令执行中", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        // power is "1" or "0" here, as passed from onClick, and is sent as a number. Any other
        // string would make Integer.valueOf throw NumberFormatException.
        map.put("power", Integer.valueOf(power));
        HttpUtils.okPost(getActivity(), Constants.URL_POWERALL, map, new OkCall() {
            @Override
            void onOk(_ResponseVo vo) {
                reloadDevices();
            }
        });
    }

    /**
     * Gives the devices a second to report their new state before the list is read again.
     */
    private void reloadDevices() {
        // Posting on the list view runs the reload on the main thread 1000 ms later.
        rv_home_eq.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                getDeviceList();
            }
        }, 1000);
    }

    /**
     * Shows the list of one tab, or the empty picture with its add button when that list is empty.
     */
    private void showTab(int t) {
        tab = t;
        TextView[] tabs = {tv_sb, tv_room, tv_ld, tv_sbs, tv_rooms, tv_lds};
        for (int i = 0; i < tabs.length; i++) {
            // i % 3 maps both rows onto tab numbers: indexes 0 and 3 are devices, 1 and 4 rooms, 2
            // and 5 linkages. So t = 1 colours tv_room and tv_rooms gold and the rest grey.
            tabs[i].setTextColor(Color.parseColor(i % 3 == t ? "#e2d284" : "#333333"));
        }
        // Any t other than 0 or 1 counts the linkages.
        int size = t == 0 ? devices.size() : t == 1 ? rooms.size() : links.size();
        lr_sb.setVisibility(t == 0 && size > 0 ? View.VISIBLE : View.GONE);
        lr_room.setVisibility(t == 1 && size > 0 ? View.VISIBLE : View.GONE);
        lr_ld.setVisibility(t == 2 && size > 0 ? View.VISIBLE : View.GONE);
        // The all-on and all-off row shows only on the devices tab, and only when it has devices.
        lr_alls.setVisibility(t == 0 && size > 0 ? View.VISIBLE : View.GONE);
        iv_nothing.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        btn_add.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        // onClick sends btn_add to the add page of the same tab, so the label and the target
        // always agree.
        btn_add.setText(t == 0 ? "添加设备" : t == 1 ? "添加房间" : "添加联动");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location:
            case R.id.tv_city:
                pickCity();
                break;
            case R.id.iv_add_all:
                startActivity(new Intent(getActivity(), EquipmentActivity.class));
                break;
            case R.id.btn_add:
                if (tab == 0) {
                    startActivity(new Intent(getActivity(), EquipmentActivity.class));
                } else if (tab == 1) {
                    Intent intent = new Intent(getActivity(), EditRoomActivity.class);
                    intent.putExtra("title", "添加房间");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LinkAddActivity.class));
                }
                break;
            case R.id.tv_sb:
            case R.id.tv_sbs:
                showTab(0);
                break;
            case R.id.tv_room:
            case R.id.tv_rooms:
                showTab(1);
                break;
            case R.id.tv_ld:
            case R.id.tv_lds:
                showTab(2);
                break;
            case R.id.tv_open_all:
            case R.id.tv_open_alls:
                runAll("1");
                break;
            case R.id.tv_close_all:
            case R.id.tv_close_alls:
                runAll("0");
                break;
            case R.id.msg_cl:
                startActivity(new Intent(getActivity(), PersonMsgActivity.class));
                break;
            case R.id.yy_ib:
                startVoice();
                break;
        }
    }

    /**
     * The chosen province, city and district names are kept for the weather and the room pages.
     */
    private void pickCity() {
        ReceAddrPickUtils picker = new ReceAddrPickUtils(getActivity());
        picker.setCallback(new AddrLinkPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(AddrPro province, AddrCity city, AddrArea county) {
                // The names are saved under the keys getData reads back. getData then reloads the
                // whole page, weather included.
                SPUtils.put(getActivity(), "selectProvice", province.getName());
                SPUtils.put(getActivity(), "selectCity", city.getName());
                SPUtils.put(getActivity(), "selectCounty", county.getName());
                getData();
            }
        });
        AddrPro province = new AddrPro();
        AddrCity city = new AddrCity();
        AddrArea county = new AddrArea();
        province.setName(mProvince);
        city.setName(mCity);
        county.setName(district);
        // The picker opens on the names getData last read, which are empty strings if nothing has
        // been chosen yet.
        picker.setSelectedItem(province, city, county);
        picker.showPick();
    }

    private void playVideo(EquipmentVo vo) {
        // stopVideo releases any earlier player first, so only one stream plays at a time.
        stopVideo();
        playVo = vo;
        // The adapter is told which device is playing so it can redraw that row.
        adapter.setVdodid(vo.getDid());
        adapter.notifyDataSetChanged();
        mDragVideoView.reset();
        mDragVideoView.show();
        // channelno is parsed as an int. A value that is not a number throws NumberFormatException
        // before the player is created.
        mEZPlayer = BaseApplication.getOpenSDK().createPlayer(vo.getDid(), Integer.parseInt(vo.getChannelno()));
        mEZPlayer.setPlayVerifyCode(vo.getValidatecode());
        // The stream draws onto the surface inside the floating view.
        mEZPlayer.setSurfaceHold(mRealPlaySv.getHolder());
        mEZPlayer.startRealPlay();
    }

    private void stopVideo() {
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            // The player is released after stopping, and clearing the field makes a second
            // stopVideo skip this block.
            mEZPlayer.release();
            mEZPlayer = null;
        }
        if (playVo != null) {
            playVo = null;
            adapter.setVdodid(null);
            adapter.notifyDataSetChanged();
        }
        // The floating view is hidden even if nothing was playing.
        mDragVideoView.setVisibility(View.GONE);
    }

    /**
     * Dragging the player away continues the same camera full screen.
     */
    @Override
    public void onDisappear(int whichDirection) {
        // playVo is read before stopVideo clears it, so the full-screen page gets the same device
        // id, channel and code.
        if (playVo != null) {
            Intent intent = new Intent(getActivity(), FullPlayActivity.class);
            intent.putExtra("deviceId", playVo.getDid());
            intent.putExtra("channelno", playVo.getChannelno());
            intent.putExtra("validatecod", playVo.getValidatecode());
            startActivity(intent);
        }
        stopVideo();
    }

    private void startVoice() {
        if (asr == null) {
            // The recogniser and its dialog are built once and reused on later presses.
            asr = EventManagerFactory.create(getActivity(), "asr");
            asr.registerListener(asrListener);
            rmYyDialog = new RmYyDialog(getActivity(), null, new RmYyDialog.OnDigClickListener() {
                @Override
                public void onClick(RmYyDialog dig) {
                    listen();
                }
            });
            rmYyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Closing the dialog in any way cancels recognition that is still running.
                    asr.send("asr.cancel", null, null, 0, 0);
                }
            });
        }
        rmYyDialog.setCancelable(true);
        rmYyDialog.show();
        // Listening starts as soon as the dialog shows. The dialog's own button calls listen again
        // for another try.
        listen();
    }

    private void listen() {
        rmYyDialog.startOne();
        // The dialog moves to its first step, then recognition starts. Volume events are
        // requested, and the listener handles them under asr.volume.
        asr.send("asr.start", "{\"accept-audio-volume\":true,\"pid\":15361,\"vad.endpoint-timeout\":2000}", null, 0, 0);
    }

    private final EventListener asrListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int dataLength) {
            if ("asr.partial".equals(name)) {
                RecogResult result = RecogResult.parseJson(params);
                // Only the semantic (NLU) result carries the command text.
                if (!result.isFinalResult() && !result.isPartialResult() && result.isNluResult()) {
                    // The payload is the slice of data from offset of length dataLength, decoded
                    // with the platform default charset.
                    onVoice(new String(data, offset, dataLength));
                }
            } else if ("asr.exit".equals(name)) {
                // If recognition ends while the dialog is still at its first step, with no command
                // taken, the dialog passes through step two with empty text to the failure
                // message.
                if (rmYyDialog.getCurrStep() == 1) {
                    rmYyDialog.startTwo("");
                    rmYyDialog.startThrFail("命令错误");
                }
            } else if ("asr.volume".equals(name)) {
                try {
                    // A volume above 300 shows the dialog's sound indicator, and anything else
                    // hides it. Bad JSON is caught and only logged.
                    if (new JSONObject(params).optInt("volume") > 300) {
                        rmYyDialog.setSeekSpVis();
                    } else {
                        rmYyDialog.setSeekSpGone();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void onVoice(String text) {
        String rawText = "";
        try {
            // This reads merged_res.semantic_form.raw_text. If a level is missing, optJSONObject
            // returns null and the next call throws NullPointerException. That exception is caught
            // here and leaves rawText empty, so nothing is sent.
            rawText = new JSONObject(text).optJSONObject("merged_res").optJSONObject("semantic_form").optString("raw_text");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isBlank(rawText)) {
            return;
        }
        // Every 魔弹 in the text becomes 魔蛋 in sceneword, while text keeps the raw form.
        String sceneword = rawText.replaceAll("魔弹", "魔蛋");
        rmYyDialog.startTwo(sceneword);
        Map<String, Object> map = new HashMap<>();
        map.put("sceneword", sceneword);
        map.put("text", rawText);
        // This request uses its own callback instead of OkCall. The refresh layout is untouched,
        // and the outcome shows in the voice dialog.
        HttpUtils.okPost(getActivity(), Constants.URL_IFLYAI, map, false, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                // Code 10000 shows the server message as success and reloads the devices, since
                // the command may have changed their state.
                if (vo.getCode() == 10000) {
                    rmYyDialog.startThrSucc(vo.getMsg(), rmYyDialog);
                    getDeviceList();
                } else {
                    rmYyDialog.startThrFail(vo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure shows the error dialog and does not move the voice dialog to a
                // failure step.
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Ends the pull-to-refresh, shows the server message unless the code is 10000, and shows the
     * network error on failure.
     */
    private abstract class OkCall implements HttpUtils.OnPostCall {
        @Override
        public void onSuccess(String json, Call call, Response response) {
            // This runs before parsing, so the refresh ends even when the code is not 10000.
            mRefreshLayout.refreshComplete();
            _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
            if (vo.getCode() == 10000) {
                onOk(vo);
            } else {
                // Any other code shows the server's msg in an error dialog. That dialog also
                // replaces a progress dialog left by control or runAll.
                sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            mRefreshLayout.refreshComplete();
            sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
        }

        /**
         * Each caller decodes the response's data into its own type here.
         */
        abstract void onOk(_ResponseVo vo);
    }
}

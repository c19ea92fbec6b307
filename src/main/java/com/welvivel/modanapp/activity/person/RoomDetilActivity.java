/*
 * Shows one room: an outdoor weather strip, the room's devices, its scenes, an optional live
 * camera view and a voice-command dialog. Room id, name, picture, region and an optional RoomVo
 * arrive through initArgs. onResume then starts or stops the shared MonitorItem playback and fires
 * the weather, device-list and scene requests; their callbacks rebuild the two RecyclerView
 * adapters and the tab layout through updRecyView. Device taps toggle a power channel through
 * Control, switch the camera through initYsData and roomvideo, or open a device screen, and
 * commands and deletions reload the device list when they succeed. onDestroy undoes the EventBus
 * registration, the recognizer listener and the Handler callbacks, and clears the shared camera
 * state if this screen still owns it.
 */
package com.welvivel.modanapp.activity.person;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.AddEquipmentActivity;
import com.welvivel.modanapp.activity.home.FullPlayActivity;
import com.welvivel.modanapp.adapter.EquipmentAdapter;
import com.welvivel.modanapp.adapter.RoomSceneAdapter;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.device.monitor.MonitorItem;
import com.welvivel.modanapp.device.monitor.YsDeviceItem;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.request.VoiceVo;
import com.welvivel.modanapp.model.response.CateVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.InitVo;
import com.welvivel.modanapp.model.response.Other;
import com.welvivel.modanapp.model.response.RoomVo;
import com.welvivel.modanapp.model.response.SceneListVo;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.model.response.WeatherVo;
import com.welvivel.modanapp.ui.util.GoDevActivUtil;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.utils.RecogResult;
import com.welvivel.modanapp.widget.DragVideoView;
import com.welvivel.modanapp.widget.FullyGridLayoutManager;
import com.welvivel.modanapp.widget.MyScrollview;
import com.welvivel.modanapp.widget.RmYyDialog;
import com.welvivel.modanapp.widget.SlideFromBottomPopup;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.util.klog.KLog;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;
import talex.zsw.baselibrary.widget.GridItemDecoration;

/**
 * OnClickListener lets one onClick serve the header buttons, the tab titles, the add-popup entries
 * and the video surface. DragVideoView.Callback lets onDisappear open the full-screen player.
 */
public class RoomDetilActivity extends BaseActivity implements View.OnClickListener, DragVideoView.Callback {
    /**
     * Speech recognizer created in initData. onDestroy removes its listener and sets it to null,
     * so it can only be used between those two calls.
     */
    private EventManager asr;

    public ImageButton oldView;

    /**
     * ButterKnife binds these forty views in initView. They are package-private because the
     * generated binder assigns them directly.
     */
    @Bind(R.id.tv_outdoor_temperature)
    TextView tv_outdoor_temperature;
    @Bind(R.id.tv_room_name)
    TextView tv_room_name;
    @Bind(R.id.tv_outdoor_humidity)
    TextView tv_outdoor_humidity;
    @Bind(R.id.tv_outdoor_pm)
    TextView tv_outdoor_pm;
    @Bind(R.id.iv_out_quality)
    ImageView iv_out_quality;
    @Bind(R.id.iv_outdoor_temperature)
    ImageView iv_outdoor_temperature;
    @Bind(R.id.iv_outdoor_humidity)
    ImageView iv_outdoor_humidity;
    @Bind(R.id.iv_outdoor_pm)
    ImageView iv_outdoor_pm;
    @Bind(R.id.outdoor_line_one)
    View outdoor_line_one;
    @Bind(R.id.outdoor_line_two)
    View outdoor_line_two;
    @Bind(R.id.iv_set)
    ImageView iv_set;
    @Bind(R.id.iv_add_all)
    ImageView iv_add_all;
    @Bind(R.id.rv_room_eq)
    RecyclerView rv_room_eq;
    @Bind(R.id.lr_back)
    LinearLayout lr_back;
    @Bind(R.id.title_layout)
    LinearLayout title_layout;
    @Bind(R.id.background_iv)
    RelativeLayout background_iv;
    @Bind(R.id.lr_titles)
    LinearLayout lr_titles;
    @Bind(R.id.lr_all)
    LinearLayout lr_all;
    @Bind(R.id.lr_alls)
    LinearLayout lr_alls;
    @Bind(R.id.v_top)
    View v_top;
    @Bind(R.id.btn_add)
    Button btn_add;
    @Bind(R.id.tv_open_all)
    TextView tv_open_all;
    @Bind(R.id.tv_close_all)
    TextView tv_close_all;
    @Bind(R.id.tv_open_alls)
    TextView tv_open_alls;
    @Bind(R.id.tv_close_alls)
    TextView tv_close_alls;
    @Bind(R.id.myScrollview)
    MyScrollview myScrollview;
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    @Bind(R.id.realplay)
    SurfaceView mRealPlaySv;
    @Bind(R.id.yy_ib)
    ImageButton yy_ib;
    @Bind(R.id.run_name_tv)
    TextView run_name_tv;
    @Bind(R.id.lr_sb)
    LinearLayout lr_sb;
    @Bind(R.id.tv_sb)
    TextView tv_sb;
    @Bind(R.id.tv_room)
    TextView tv_room;
    @Bind(R.id.lr_room)
    LinearLayout lr_room;
    @Bind(R.id.rv_home_cj)
    RecyclerView rv_home_cj;
    @Bind(R.id.scr_lr)
    LinearLayout scr_lr;
    @Bind(R.id.sf_sm_iv)
    ImageView sf_sm_iv;
    @Bind(R.id.tv_city)
    TextView tv_city;
    @Bind(R.id.tv_outdoor_lr)
    LinearLayout tv_outdoor_lr;
    @Bind(R.id.iv_camera_offline)
    ImageView iv_camera_offline;

    /**
     * Room id from the launching Intent. It is sent as rid by the device-list, scene, add-device
     * and room-video requests, and passed to the scene screens.
     */
    private String selectId;
    private String title;
    private String pic;
    private String img;

    /**
     * Holds the name of the scene last opened for editing; onActivityResult also stores the edited
     * room name here.
     */
    private String selectName;
    /**
     * Supplies the poll count and the two poll intervals read by ControlAll and devRunAble.
     */
    private InitVo initVo;
    /**
     * Device list for the room. Each successful getDeviceList clears and refills it, and
     * onActivityResult appends to it. Click handlers use adapter positions to index into it.
     */
    private List<EquipmentVo> date;
    private String temp;
    private String humidity;
    private String pm2_5;
    private String quality;
    private String district;
    /**
     * Selects the visible tab: "addSb" for devices and "addRoom" for scenes. It drives
     * updRecyView, the btn_add action, and whether getDeviceList changes the device-area
     * visibility.
     */
    private String addMode="addSb";
    private int select;
    private boolean isPlay;
    private int oldItem;

    private PopupWindow popupWindow;
    private View popView;
    private String channelno;
    private String validatecod;
    private String deviceSerial;
    /**
     * Room record from the launch Intent, possibly null. It holds the saved camera id, channel and
     * validation code, which camera taps and roomvideo overwrite.
     */
    private RoomVo roomVo;
    /**
     * Positions in date of the camera just tapped and of the camera currently shown; -1 means
     * none. Comparing the two lets a second tap on the same camera turn playback off.
     */
    private int selVdoItem=-1;
    private int oldVdoItem=-1;
    /**
     * showVdo says whether the next device reload should mark the room's saved camera, and open
     * says whether playback is on now. roomvideo updates showVdo once the server accepts the
     * choice.
     */
    private Boolean showVdo=true;
    private Boolean open=false;
    /**
     * Time in milliseconds of the last single tap on the video surface, used by the 500 ms
     * double-tap check in onClick.
     */
    private long DouQpSj=0;
    private RoomSceneAdapter roomSceneAdapter;
    private List<SceneVo> roomSceneDate;
    /**
     * Position of the device last tapped. The device list scrolls back to it after each reload,
     * and pull-to-refresh resets it to -1.
     */
    private int selectItem;
    private RmYyDialog rmYyDialog;
    /**
     * rmdid of the long-pressed device, read by deletDevice after the user confirms in the bottom
     * popup.
     */
    private String delId;
    private SlideFromBottomPopup mSlidePopup;
    private EquipmentAdapter adapter;
    private String mCity;
    private String mProvince;

    /**
     * EventBus delivers VoiceVo events on the main thread, so the reload can touch views. Any
     * exception thrown while starting the request is printed and swallowed, so a bad event does
     * not end the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMqttMessage(VoiceVo voiceVo) {
        System.out.println("tracelog:::device++  "+voiceVo.toString());
        try {
            getDeviceList();
        }catch (Exception e){
            System.out.println("tracelog::"+e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Reads the launch extras; a missing extra leaves its field null. The camera fields are filled
     * from RoomVo only when it names a device id, so a room without a camera keeps them null until
     * a camera is tapped in the list.
     */
    @Override
    protected void initArgs(Intent intent) {
        selectId = intent.getStringExtra("selectId");
        title=intent.getStringExtra("title");
        pic=intent.getStringExtra("pic");
        img=intent.getStringExtra("img");
        district = intent.getStringExtra("district");
        mProvince = intent.getStringExtra("mProvince");
        mCity = intent.getStringExtra("mCity");

         roomVo = (RoomVo) intent.getSerializableExtra("RoomVo");
        if (roomVo!=null &&!StringUtils.isBlank(roomVo.getVdodid())){
            deviceSerial=roomVo.getVdodid();
            channelno=roomVo.getVdochannelno();
            validatecod=roomVo.getVdovalidatecode();
        }
    }

    /**
     * Binds views, registers for EventBus (undone in onDestroy), wires the click listeners, sizes
     * the header, sets up both lists and loads the room picture as the header background.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room_detil_noscrll);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        tv_open_all.setOnClickListener(this);
        tv_open_alls.setOnClickListener(this);
        tv_close_all.setOnClickListener(this);
        tv_close_alls.setOnClickListener(this);
        iv_set.setOnClickListener(this);
        iv_add_all.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        yy_ib.setOnClickListener(this);
        tv_sb.setOnClickListener(this);
        tv_room.setOnClickListener(this);

        tv_room_name.setText(title);
        tv_city.setText(district);

        // The header height is 9/16 of the screen width, so the picture and the video keep a 16:9
        // shape. For a screen 1080 pixels wide, 1080 × 9 / 16 = 607.5, which the int cast turns
        // into 607.
        int heightUns = (int) (MeasureUtil.getScreenSize(this).x * 9d / 16d);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) background_iv.getLayoutParams();
        relativeParams.height=heightUns;
        background_iv.setLayoutParams(relativeParams);

        RelativeLayout.LayoutParams relativeParamsT = (RelativeLayout.LayoutParams) mRealPlaySv.getLayoutParams();
        relativeParamsT.height=heightUns;
        mRealPlaySv.setLayoutParams(relativeParams);

        mRealPlaySv.setOnClickListener(this);

        // Initial vertical manager. getDeviceList replaces it with a FullyGridLayoutManager once
        // devices arrive.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        rv_room_eq.setLayoutManager(manager);

        initRefreshListener();

        lr_back.setOnClickListener(this);

        // Each scroll event recomputes the title bar colour from the header's position on screen.
        myScrollview.setOnScrollistener(new MyScrollview.OnScrollistener() {
            @Override
            public void onScroll(int currentY, int oldY) {
                dynamicChangeAphla(currentY,oldY);
            }
        });

        GridLayoutManager managers = new GridLayoutManager(this,2);
        managers.setOrientation(LinearLayoutManager.VERTICAL);
        managers.setSmoothScrollbarEnabled(true);

        // Two-column scene grid; the decoration spacing comes from two dimension resources.
        rv_home_cj.addItemDecoration(new GridItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.x35), getResources().getDimensionPixelOffset(R.dimen.y1)));


        rv_home_cj.setLayoutManager(managers);

        // The picture is loaded as a Bitmap through the application context, then wrapped in a
        // drawable and set as the header background. setBackground needs API 16, so older
        // platforms keep the layout's background.
        Glide.with(BaseApplication.getContext()).load(pic).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap arg0, GlideAnimation<? super Bitmap> arg1) {
                Drawable magazineCoverDra =new BitmapDrawable(arg0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    background_iv.setBackground(magazineCoverDra);
                }
            }
        });
    }

    /**
     * 滑动时间渐变标题栏
     * @param currentY
     * @param oldY
     */
    private void dynamicChangeAphla(int currentY, int oldY) {

        // 获取状态栏高度
        int statusBarHeight = getStatusBarHeight(this);
        // 标题栏高度
        int titleHeight = title_layout.getLayoutParams().height;
        // 活动头部banner图的高度
        int bannerVideoHeight = background_iv.getLayoutParams().height;
        // op is how far the header can scroll up before its lower edge meets the bottom of the
        // title bar. For example, a banner of 607, a title bar of 120 and a status bar of 60 give
        // op = 427.
        int op = bannerVideoHeight - titleHeight - statusBarHeight;
        int[] location = new int[2];
        // 获取在窗口内的坐标
        background_iv.getLocationInWindow(location);
        // 获取到background_iv在y轴的坐标
        int y = location[1];
        // While the header's top is at or below the status bar, the title bar stays fully
        // transparent.
        if (y >= statusBarHeight) {
            title_layout.setBackgroundColor(Color.argb(0, 255, 255, 255));
        }
        // Between the status bar and -op, alpha grows with the distance scrolled. With a status
        // bar of 60 and op of 427, y = -100 gives scale 100 / 487 ≈ 0.205 and alpha ≈ 52. Both
        // scroll directions apply the same colour.
        if (y < statusBarHeight && y >= -op) {
            double scale = (double) Math.abs(y) / (statusBarHeight + op);
            double alpha = 255 * scale;
            if (oldY > currentY) {
                title_layout.setBackgroundColor(Color.argb((int) alpha, 255, 255,
                        255));
            } else if (oldY < currentY) {
                title_layout.setBackgroundColor(Color.argb((int) alpha, 255, 255,
                        255));
            }
        }
        // Past -op the title bar turns opaque white and the compact title row appears; above that
        // point the row is hidden.
        if (y < -op) {
            lr_titles.setVisibility(View.VISIBLE);
            title_layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }else {
            lr_titles.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the status bar height by reflection on the platform's internal dimension class. Any
     * failure is printed and 0 is returned, in which case dynamicChangeAphla measures against the
     * title bar alone.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;

        int x = 0;
        int statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Pull-to-refresh resets the remembered device and camera positions and reloads both lists.
     * LoadModel.NONE turns off load-more, which leaves onLoadMore empty.
     */
    private void initRefreshListener() {
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                selectItem=-1;
                selVdoItem=-1;
                getDeviceList();
                getMyScene();
            }
        });
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }

    @Override
    protected void initData() {
        // 初始化EventManager对象
        asr = EventManagerFactory.create(this, "asr");
        // Recognition events from this manager arrive in asrListener. The listener is
        // unregistered in onDestroy.
        asr.registerListener(asrListener);
         // initVo supplies the poll counts and intervals used by ControlAll and devRunAble; the
         // shipped init_info applies while no "initInfo" is stored.
         initVo = JsonUtil.getObject((String) SPUtils.get(this, "initInfo", getString(R.string.init_info)), InitVo.class);
        // Both lists start empty, so the size checks in onClick, addSbMode and addScModel work
        // before the first reply arrives.
        date = new ArrayList<>();
        roomSceneDate = new ArrayList<>();
    }


    /**
     * 获取设备列表
     */
    private void getDeviceList() {
        // Posts the room id and rebuilds the device list, its layout manager and its adapter from
        // the reply. closeDialog on success also dismisses the progress dialogs that Control and
        // ControlAll leave open.
        Map<String, Object> map = new HashMap<>();
        map.put("rid", selectId);
        HttpUtils.okPost(this, Constants.URL_ROOMDVCLIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                // Both callbacks stop the refresh spinner before anything else, so it ends even
                // when the reply reports an error.
                mRefreshLayout.refreshComplete();
                KLog.json(data);
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                // 10000 is the code that every request handler in this screen treats as success;
                // any other code shows the server's message.
                if (vo.getCode() == 10000) {
                    CateVo ucVo = JsonUtil.getObjectFromObject2(vo.getData(), CateVo.class, "catelis");

                    Other other=JsonUtil.getObjectFromObject(vo.getOther(), Other.class);

                    System.out.println("dada::"+data);
                    // The list is cleared and refilled in place rather than replaced, so every
                    // holder of date sees the new contents.
                    date.clear();
                    date.addAll(ucVo.getCatelis());

                    if (date != null) {
                        if (date.size() > 0) {
                            updRecyView();

                            // The span count equals the number of devices, which is why the
                            // manager is rebuilt on every reload.
                            FullyGridLayoutManager manager = new FullyGridLayoutManager(RoomDetilActivity.this, date.size());
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            manager.setSmoothScrollbarEnabled(true);
                            rv_room_eq.setLayoutManager(manager);
                            // Without a RoomVo the adapter gets no camera id. With one, a camera
                            // is marked and open set true only while showVdo holds and the room
                            // names a camera. The loop then records that camera's position in
                            // oldVdoItem, so a later tap on it can turn playback off.
                            if (roomVo!=null){ adapter= new EquipmentAdapter(date,roomVo.getVdodid(),false);}
                            else{ adapter= new EquipmentAdapter(date,false);}

                            if (roomVo!=null){ if (showVdo&&!StringUtils.isBlank(roomVo.getVdodid())){
                                adapter=new EquipmentAdapter(date,roomVo.getVdodid(),false);
                                open=true;
                                for (int i = 0; i <date.size() ; i++) {
                                    if (roomVo.getVdodid().equals(date.get(i).getDid())){
                                        oldVdoItem=i;
                                        break;
                                    }
                                }
                            }else { adapter=new EquipmentAdapter(date,false);
                                open=false;
                            }}

                            rv_room_eq.setAdapter(adapter);

                            // In the device tab, a non-empty list hides the add button, shows the
                            // all-on/all-off bar and scrolls back to the last tapped device.
                            if (addMode.equals("addSb")) {
                                btn_add.setVisibility(View.INVISIBLE);
                                lr_all.setVisibility(View.VISIBLE);
                                rv_room_eq.scrollToPosition(selectItem);

                            }

                            // A long press on an item child stores that device's rmdid and asks
                            // for confirmation before anything is deleted.
                            adapter.setOnRecyclerViewItemChildLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildLongClickListener() {
                                @Override
                                public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                                    delId=date.get(position).getRmdid();
                                    showDeleteDevicePopup();
                                    return false;
                                }
                            });

                            // selectItem is recorded first, so the list returns to this position
                            // after the reload that follows any command.
                            adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    String power1="";
                                    selectItem=position;
                                    switch (view.getId()) {
                                        case R.id.lr_item:
                                            GoDevActivUtil.getInstance().startDevActivity(RoomDetilActivity.this, date.get(position));
                                            break;
                                        case R.id.iv_open_sts:
                                            // Items whose dvcgs is "2" are handled as cameras and
                                            // need a RoomVo to store the choice; every other item
                                            // toggles its main power.
                                            if ("2".equals(date.get(position).getDvcgs())){
                                                if (roomVo == null) {
                                                    break;
                                                }
                                                // The tapped camera's identifiers replace the
                                                // current ones in both the fields and roomVo, so
                                                // onResume, initYsData and the full-screen player
                                                // all use it.
                                                selVdoItem=position;
                                                channelno=date.get(position).getChannelno();
                                                validatecod=date.get(position).getValidatecode();
                                                deviceSerial=date.get(position).getDid();

                                                roomVo.setVdovalidatecode(date.get(position).getValidatecode());
                                                roomVo.setVdochannelno(date.get(position).getChannelno());
                                                roomVo.setVdodid(date.get(position).getDid());


                                                // The monitor is stopped and restarted on the new
                                                // camera before the on/off decision below.
                                                MonitorItem.stopMonitor();
                                                initYsData();
                                                MonitorItem.startMonitor();
                                                // If playback was on and the same camera is tapped
                                                // again, playback stops and open becomes false; in
                                                // every other case the monitor restarts and open
                                                // becomes true. For example, with oldVdoItem 2 and
                                                // playback on, tapping position 2 turns video off,
                                                // while tapping position 4 switches to that camera.
                                                if (open){
                                                    if (oldVdoItem==selVdoItem){
                                                        MonitorItem.stopMonitor();
                                                        open=false;
                                                    }else {
                                                        MonitorItem.stopMonitor();
                                                        initYsData();
                                                        MonitorItem.startMonitor();
                                                        open=true;
                                                    }
                                                }else {
                                                    int i = oldVdoItem;

                                                    final int j= selVdoItem;

                                                    initYsData();
                                                    MonitorItem.startMonitor();
                                                    open=true;
                                                }

                                                // The tapped position becomes the current camera,
                                                // then roomvideo reports the new state to the
                                                // server.
                                                oldVdoItem=selVdoItem;
                                                roomvideo();

                                            }else {
                                                // Each channel is flipped from its current value:
                                                // "0" becomes "1", and anything else becomes "0".
                                                // The first argument to Control picks the channel:
                                                // "1" for main power, "2" to "4" for the three
                                                // sub-channels.
                                                power1 = "0".equals(date.get(position).getIson()) ? "1" : "0";
                                                Control("1",power1,position);
                                            }


                                            break;
                                        case R.id.chil_open_one_iv:
                                            power1 = "0".equals(date.get(position).getPower1()) ? "1" : "0";
                                            Control("2",power1,position);
                                            break;
                                        case R.id.chil_open_two_iv:
                                            power1 = "0".equals(date.get(position).getPower2()) ? "1" : "0";
                                            Control("3",power1,position);
                                            break;
                                        case R.id.chil_open_thr_iv:
                                            power1 = "0".equals(date.get(position).getPower3()) ? "1" : "0";
                                            Control("4",power1,position);
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            });

                        } else {
                            // In the device tab, an empty device list hides the control bar and
                            // shows the add button instead.
                            if (addMode.equals("addSb")) {
                                lr_all.setVisibility(View.GONE);
                                btn_add.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
     * 我的场景列表
     */
    private void getMyScene() {
        // The progress dialog shown here is closed by the success callback. The reply replaces
        // roomSceneDate with the server's list and a new adapter.
        sweetDialog("加载数据中...", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("rid", selectId);
        HttpUtils.okPost(this, Constants.URL_MYSCENE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                mRefreshLayout.refreshComplete();
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);
                closeDialog();
                if (vo.getCode() == 10000) {
                    closeDialog();
                    SceneListVo listVo = JsonUtil.getObjectFromObject2(vo.getData(), SceneListVo.class, "catelis");
                    // roomSceneDate is replaced, not refilled, so the tab switch in onClick counts
                    // the scenes from the latest reply.
                    roomSceneDate = listVo.getCatelis();
                    updRecyView();
                    // The previous adapter is released before a new one is built on the fresh
                    // list.
                    if (roomSceneAdapter != null) {
                        roomSceneAdapter.release();
                    }
                    roomSceneAdapter = new RoomSceneAdapter(roomSceneDate, RoomDetilActivity.this);
                    if (roomSceneAdapter == null) {
                        roomSceneAdapter = new RoomSceneAdapter(roomSceneDate, RoomDetilActivity.this);

                    } else {
                        roomSceneAdapter.notifyDataSetChanged();
                    }
                    //适配器
                    rv_home_cj.setAdapter(roomSceneAdapter);
                    //为适配器添加事件处理机制

                    roomSceneAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                // The start icon runs the scene. Tapping the item opens the scene
                                // editor with the scene's id, name, cover, start flag and the
                                // scene object, after storing "MySceneActivity" under activFlag.
                                case R.id.iv_st:

                                    startscn(position);
                                    break;
                                case R.id.lr_item:
                                    select = position;
                                    selectName=roomSceneDate.get(position).getNm();
                                    Intent intent = new Intent(RoomDetilActivity.this,EditSceneActivity.class);
                                    intent.putExtra("selectId",roomSceneDate.get(select).getSid());
                                    intent.putExtra("selectName",selectName);
                                    intent.putExtra("title",selectName);
                                    intent.putExtra("pic",roomSceneDate.get(select).getCover());

                                    intent.putExtra("scnid",roomSceneDate.get(select).getSid());
                                    intent.putExtra("startflg",roomSceneDate.get(select).getStartflg());
                                    intent.putExtra("screenVo", (Serializable) roomSceneDate.get(select));
                                    SPUtils.put(RoomDetilActivity.this, "activFlag", "MySceneActivity");
                                    roomSceneDate.get(select).setRid(selectId);
                                    intent.putExtra("rid", selectId);
                                    startActivity(intent);
                                    break;
                                default:
                                    break;
                            }

                        }

                    });

                } else {
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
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
     * Sends startflg "1" with the scene id. On success it sets the scene's startflg to "0",
     * highlights the scene in the adapter and shows a fading banner with the scene name, which
     * hides itself when the animation ends.
     */
    private void startscn(final int select) {
        roomSceneDate.get(select).getStartflg();
        final String sid_ = roomSceneDate.get(select).getSid();
        Map<String, Object> map = new HashMap<>();
        map.put("startflg", "1");
        map.put("scnid", sid_);
        HttpUtils.okPost(this, Constants.URL_STARTSCN, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo _vo = JsonUtil.getObject(data, _ResponseVo.class);
                if (_vo.getCode() == 10000) {
                    roomSceneDate.get(select).setStartflg("0");
                    roomSceneAdapter.setSelIndx(select);
                    roomSceneAdapter.notifyItemChanged(select);
                    run_name_tv.setVisibility(View.VISIBLE);
                    run_name_tv.setText("正在执行\""+roomSceneDate.get(select).getNm()+"\"场景");
                    AlphaAnimation animation= (AlphaAnimation) AnimationUtils.loadAnimation(RoomDetilActivity.this, R.anim.alpha_run_name);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            run_name_tv.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    run_name_tv.startAnimation(animation);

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
     * 点击添加
     */
    private void initPopupWindow() {
        // A new popup is inflated on every tap on iv_add_all. Its two entries route back to
        // onClick as lr_addsb and lr_addcj.
        popView = View.inflate(this, R.layout.pop_room_add, null);
        popView.findViewById(R.id.lr_addsb).setOnClickListener(this);
        popView.findViewById(R.id.lr_addcj).setOnClickListener(this);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //使其聚集
        popupWindow.setFocusable(true);
        //设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that the outside-touch dismissal set above also works on
        // older platforms.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.showPopupAnimation);
        // The popup is shown below iv_add_all, offset 10 pixels right and 10 down.
        popupWindow.showAsDropDown(iv_add_all, 10, 10);
    }

    /**
     * 设备控制
     */
    private void Control(String t,String p,final int position) {
        // Builds a one-key JSON command from the channel selector t and the value p, then posts it
        // with the device id. For example, t "2" with p "1" sends cmd {"power1":1}. The click
        // handlers only pass "0" or "1" as p, which Integer.valueOf accepts.
        sweetDialog("命令执行中", SweetAlertDialog.PROGRESS_TYPE, false);
        Map map = new HashMap();
        switch (t) {
            case "1":
                map.put("power", Integer.valueOf(p));
                break;
            case "2":
                map.put("power1", Integer.valueOf(p));
                break;
            case "3":
                map.put("power2", Integer.valueOf(p));
                break;
            case "4":
                map.put("power3", Integer.valueOf(p));
                break;
        }
        String cmd = JsonUtil.getJsonString(map);
        Map<String, Object> hm = new HashMap<>();
        // position must still index date when this runs; it comes from the adapter click that
        // triggered the command.
        hm.put("did", date.get(position).getDid());
        hm.put("cmd", cmd);
        HttpUtils.okPost(this, Constants.URL_CONTROL, hm, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                final _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);

                if (vo.getCode() == 10000) {
                    // On success the dialog close and the reload run one second after the command
                    // is accepted, on the activity's Handler, so onDestroy can drop them.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeDialog();
                            getDeviceList();

                        }
                    },1000);
                } else {
                    closeDialog();
                    sweetDialog(vo.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * 设备控制（全开/全关）
     */
    private void ControlAll(String power) {
        // Sends one power value for the whole room using roomVo's room id, so it needs a non-null
        // roomVo. On success it leaves the progress dialog open; the first poll's getDeviceList
        // closes it.
        sweetDialog("命令执行中", SweetAlertDialog.PROGRESS_TYPE, false);
        Map<String, Object> map = new HashMap<>();
        map.put("rid", roomVo.getRid());
        map.put("power", Integer.valueOf(power));
        HttpUtils.okPost(this, Constants.URL_POWERALL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo _vo = JsonUtil.getObject(data, _ResponseVo.class);
                if (_vo.getCode() == 10000) {
                    // Removing pending polls first keeps repeated all-on/all-off taps from
                    // starting several polling loops. The burst counter is then reset to runtimes
                    // and a poll runs at once.
                    mHandler.removeCallbacks(devRunAble);
                    devRefPL = Integer.valueOf(initVo.getRuntimes());
                    mHandler.post(devRunAble);
                } else {
                    closeDialog();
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
     * Number of short-interval polls left in the current burst.
     */
    private int devRefPL = 0;
    // Polls the device list; uses the short interval while devRefPL runs remain, then the normal interval
    private Runnable devRunAble = new Runnable() {
        @Override
        public void run() {
            getDeviceList();
            long inv;
            // With runtimes 3, the next three runs are posted after runinterval as the counter
            // drops 3→2→1→0. Every later run uses interval, and the loop continues until the
            // Handler's callbacks are removed.
            if (devRefPL > 0) {
                devRefPL--;
                inv = Long.valueOf(initVo.getRuninterval());
            } else {
                inv = Long.valueOf(initVo.getInterval());
            }
            mHandler.postDelayed(devRunAble, inv);
        }
    };



    /**
     * Dispatches by view id. Request code 0 goes to AddEquipmentActivity and 1 to
     * EditRoomActivity, and onActivityResult branches on these codes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lr_addsb:
                startActivityForResult(new Intent(this,AddEquipmentActivity.class),0);
                break;
            // Scene creation receives the room id and name, and "RoomDetilActivity" is stored
            // under activFlag before the screen starts.
            case R.id.lr_addcj:
                Intent intent = new Intent(this,GreatSceneActivity.class);
                intent.putExtra("selectName","场景名称");
                intent.putExtra("title","添加场景");
                intent.putExtra("pic","");
                intent.putExtra("rid", selectId);
                intent.putExtra("roomName",title);
                SPUtils.put(this, "activFlag", "RoomDetilActivity");
                startActivity(intent);
                break;
            case R.id.lr_back:
                finish();
                break;
            case R.id.iv_set:
                Intent setInt = new Intent(this, EditRoomActivity.class);
                setInt.putExtra("selectId",selectId);
                setInt.putExtra("title",title);
                setInt.putExtra("pic",pic);
                setInt.putExtra("img",img);
                startActivityForResult(setInt,1);
                break;
            case R.id.iv_add_all:
                initPopupWindow();
                break;
            case R.id.btn_add:
                // btn_add acts on the current tab: it adds a device in the device tab and creates
                // a scene in the scene tab.
                if (addMode.equals("addSb")){
                    //添加设备
                    startActivityForResult(new Intent(this, AddEquipmentActivity.class), 0);
                }else if (addMode.equals("addRoom")){
                    //添加场景
                    Intent intentAdd = new Intent(this,GreatSceneActivity.class);
                    intentAdd.putExtra("selectName","场景名称");
                    intentAdd.putExtra("title","添加场景");
                    intentAdd.putExtra("pic","");
                    intentAdd.putExtra("rid", selectId);
                    intentAdd.putExtra("roomName",title);
                    SPUtils.put(this, "activFlag", "RoomDetilActivity");
                    startActivity(intentAdd);

                }
                break;
            // Both pairs of all-on/all-off buttons call runAll with "1" or "0".
            case R.id.tv_open_all:

                    runAll("1");
                break;
            case R.id.tv_open_alls:
                runAll("1");
                break;
            case R.id.tv_close_all:
                runAll("0");
                break;
            case R.id.tv_close_alls:
                runAll("0");
                break;
            // Switches to the device tab and highlights its title, following the same steps as
            // addSbMode. With no devices, the list area is hidden, the add button shown and
            // pull-to-refresh disabled.
            case R.id.tv_sb:

                addMode="addSb";
                btn_add.setText("添加设备");
                lr_sb.setVisibility(View.VISIBLE);
                lr_room.setVisibility(View.GONE);

                tv_sb.setTextColor(Color.parseColor("#e2d284"));
                tv_room.setTextColor(Color.parseColor("#333333"));
                tv_room.setBackgroundResource(R.color.transparent_bg);
                tv_sb.setBackgroundResource(R.drawable.bg_l_sele);

                if (date.size()==0){
                    lr_sb.setVisibility(View.GONE);
                    btn_add.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnablePullToRefresh(false);
                }else {
                    lr_sb.setVisibility(View.VISIBLE);
                    btn_add.setVisibility(View.INVISIBLE);
                    mRefreshLayout.setEnablePullToRefresh(true);
                }

                break;
            // The same switch for the scene tab, counting roomSceneDate instead.
            case R.id.tv_room:
                addMode = "addRoom";
                btn_add.setText("添加场景");
                lr_sb.setVisibility(View.GONE);
                lr_room.setVisibility(View.VISIBLE);

                tv_room.setTextColor(Color.parseColor("#e2d284"));
                tv_sb.setTextColor(Color.parseColor("#333333"));
                tv_sb.setBackgroundResource(R.color.transparent_bg);
                tv_room.setBackgroundResource(R.drawable.bg_r_sele);

                if (roomSceneDate.size() == 0) {
                    lr_room.setVisibility(View.GONE);
                    btn_add.setVisibility(View.VISIBLE);
                    mRefreshLayout.setEnablePullToRefresh(false);
                } else {
                    lr_room.setVisibility(View.VISIBLE);
                    btn_add.setVisibility(View.INVISIBLE);
                    mRefreshLayout.setEnablePullToRefresh(true);
                }
                break;

            case R.id.realplay:
                // A second tap within 500 ms opens the full-screen player
                if (System.currentTimeMillis() - DouQpSj < 500L) {
                    Intent sp = new Intent(this, FullPlayActivity.class);
                    sp.putExtra("deviceId",deviceSerial);
                    sp.putExtra("channelno",channelno);
                    sp.putExtra("validatecod",validatecod);

                startActivity(sp);
                } else {
                    DouQpSj = System.currentTimeMillis();
                }

                break;
            case R.id.yy_ib:
                // The voice dialog is created once and reused. Its button restarts recognition,
                // and dismissing it cancels the running recognition.
                if (rmYyDialog == null) {
                    rmYyDialog = new RmYyDialog(this,null
                            , new RmYyDialog.OnDigClickListener() {
                        @Override
                        public void onClick(RmYyDialog dig) {
                            rmYyDialog.startOne();
                            asr.send("asr.start", "{\"accept-audio-volume\":true,\"pid\":15361,\"vad.endpoint-timeout\":2000}", null, 0, 0);

                        }
                    });
                    rmYyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            asr.send("asr.cancel", null, null, 0, 0);
                        }
                    });
                }
                // Each tap shows the dialog at its first step and starts recognition with the same
                // JSON parameters the dialog button uses.
                rmYyDialog.setCancelable(true);
                rmYyDialog.show();
                rmYyDialog.startOne();
                asr.send("asr.start", "{\"accept-audio-volume\":true,\"pid\":15361,\"vad.endpoint-timeout\":2000}", null, 0, 0);
                break;

        }
    }

    /**
     * Reapplies the current tab's layout after either list changes; both the device and scene
     * callbacks call it.
     */
    public void updRecyView(){
        if (addMode.equals("addSb")){
           addSbMode();
        }else if (addMode.equals("addRoom")){

           addScModel();

        }
    }

    /**
     * Highlights the chosen button in both all-on/all-off pairs so they stay in step, then sends
     * the room-wide command. "1" marks the on buttons; any other value marks the off buttons.
     */
    public void runAll(String open){
        if (open.equals("1")){

            tv_open_all.setBackground(getResources().getDrawable(R.drawable.bg_all_bth_sec));
            tv_close_all.setBackground(getResources().getDrawable(R.drawable.bg_all_btn));
            tv_open_alls.setBackground(getResources().getDrawable(R.drawable.bg_all_bth_sec));
            tv_close_alls.setBackground(getResources().getDrawable(R.drawable.bg_all_btn));
        }else {
            tv_open_all.setBackground(getResources().getDrawable(R.drawable.bg_all_btn));
            tv_close_all.setBackground(getResources().getDrawable(R.drawable.bg_all_bth_sec));
            tv_open_alls.setBackground(getResources().getDrawable(R.drawable.bg_all_btn));
            tv_close_alls.setBackground(getResources().getDrawable(R.drawable.bg_all_bth_sec));
        }
        ControlAll(open);
    }

    /**
     * Device-tab layout. An empty date hides the list area, shows the add button and disables
     * pull-to-refresh; otherwise the list is shown and refresh allowed.
     */
    public void addSbMode(){
        btn_add.setText("添加设备");
        lr_sb.setVisibility(View.VISIBLE);
        lr_room.setVisibility(View.GONE);
        tv_sb.setTextColor(Color.parseColor("#e2d284"));
        tv_room.setTextColor(Color.parseColor("#333333"));
        tv_room.setBackgroundResource(R.color.transparent_bg);
        tv_sb.setBackgroundResource(R.drawable.bg_l_sele);
        if (date.size()==0){
            lr_sb.setVisibility(View.GONE);
            btn_add.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnablePullToRefresh(false);
        }else {
            lr_sb.setVisibility(View.VISIBLE);
            btn_add.setVisibility(View.INVISIBLE);
            mRefreshLayout.setEnablePullToRefresh(true);
        }
    }

    /**
     * Scene-tab layout, using the same rules as addSbMode but on roomSceneDate.
     */
    public void addScModel(){
        btn_add.setText("添加场景");
        lr_sb.setVisibility(View.GONE);
        lr_room.setVisibility(View.VISIBLE);
        tv_room.setTextColor(Color.parseColor("#e2d284"));
        tv_sb.setTextColor(Color.parseColor("#333333"));
        tv_sb.setBackgroundResource(R.color.transparent_bg);
        tv_room.setBackgroundResource(R.drawable.bg_r_sele);
        if (roomSceneDate.size()==0){
            lr_room.setVisibility(View.GONE);
            btn_add.setVisibility(View.VISIBLE);
            mRefreshLayout.setEnablePullToRefresh(false);
        }else {
            lr_room.setVisibility(View.VISIBLE);
            btn_add.setVisibility(View.INVISIBLE);
            mRefreshLayout.setEnablePullToRefresh(true);
        }
    }

    /**
     * Request 0 returns the devices picked in AddEquipmentActivity; request 1 returns the edited
     * room name and picture. Results are applied whenever data is non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 0:
                if (data != null) {
                    List<EquipmentVo> selectDate = (List<EquipmentVo>) data.getSerializableExtra("selectDate");
                    String dID="";
                    // Copies each device's pic into img and joins the ids with commas for
                    // AddDevice. Ids A, B and C give "A,B,C"; a single id has no comma.
                    for (int i = 0; i < selectDate.size(); i++) {
                        selectDate.get(i).setImg(selectDate.get(i).getPic());
                       if (i!=selectDate.size() - 1){
                           dID += selectDate.get(i).getDid()+",";
                       }else {
                           dID += selectDate.get(i).getDid();
                       }

                    }
                    // The picked devices are shown at once, before the server confirms the add. A
                    // failed add shows the error dialog, and the next reload rebuilds the list
                    // from the server.
                    date.addAll(selectDate);
                    if (adapter == null) {
                        adapter=new EquipmentAdapter(date,false);

                    } else {
                        adapter.setNewData(date);
                    }
                    adapter.notifyDataSetChanged();
                    AddDevice(dID);
                }
                break;
            case 1:
                // The new name goes to selectName and the title view, and the new picture replaces
                // the header background.
                if (data!=null){
                    selectName=data.getStringExtra("room");
                    pic=data.getStringExtra("pic");
                    tv_room_name.setText(selectName);
                    Glide.with(BaseApplication.getContext()).load(pic).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap arg0, GlideAnimation<? super Bitmap> arg1) {
                            Drawable magazineCoverDra =new BitmapDrawable(arg0);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                background_iv.setBackground(magazineCoverDra);
                            }
                        }
                    });


                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 添加设备
     */
    private void AddDevice(String dID) {
        // Posts the comma-separated device ids with the room id. Success shows nothing; any other
        // code shows the server's message.
        Map<String, Object> map = new HashMap<>();
        map.put("did", dID);
        map.put("rid", selectId);
        HttpUtils.okPost(this, Constants.URL_ROOMADDDEVICE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo _vo = JsonUtil.getObject(json, _ResponseVo.class);
                if (_vo.getCode() != 10000) {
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
     * Runs on every return to the screen. Playback restarts for a room with a saved camera and
     * stops otherwise, and weather, devices and scenes are fetched again, so changes made in the
     * launched screens show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (roomVo!=null&&!StringUtils.isBlank(roomVo.getVdodid())){
            initYsData();
            MonitorItem.startMonitor();
        }else {
            MonitorItem.stopMonitor();
        }
        getWeather();
        getDeviceList();
        getMyScene();
    }

    /************************************************************
     *  初始化萤石播放数据
     ************************************************************/
    public void initYsData() {
        // Points the shared MonitorItem at this screen's surface and side image. A player item is
        // created only when none exists, which needs roomVo; its offline-icon listener stays tied
        // to the screen that created it until onDestroy clears it. initMonitor runs on every call.
        MonitorItem.realplay=mRealPlaySv;
        MonitorItem.sf_left_iv=sf_sm_iv;
        if (MonitorItem.playItem==null){
            YsDeviceItem deviceItem=new YsDeviceItem(this, roomVo.conEqu());
            MonitorItem.playItem=deviceItem;
            deviceItem.addHandlePlayListener(new YsDeviceItem.YsHandlePlay() {
                @Override
                public void handlePlay(boolean success) {
                    Log.e("TAG", "RoomDetilActivity handlePlay: "+success+" " );

                    // The offline icon changes only when its visibility disagrees with the result:
                    // it is hidden on success and shown on failure.
                    if (success && iv_camera_offline.getVisibility() == View.VISIBLE) {

                        iv_camera_offline.setVisibility(View.GONE);

                    } else if (!success && iv_camera_offline.getVisibility() == View.GONE){

                        iv_camera_offline.setVisibility(View.VISIBLE);

                    }
                }
            });

        }
        MonitorItem.playItem.initMonitor(this);
    }



    @Override
    public void onPause() {
        super.onPause();
        System.out.println("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending Handler work is dropped, so delayed reloads and the polling loop cannot touch
        // views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        asr.unregisterListener(asrListener);
        asr=null;
        EventBus.getDefault().unregister(this);
        // The shared monitor is stopped and cleared only if it still draws on this screen's
        // surface; another screen that has taken it over keeps playing.
        if (MonitorItem.realplay == mRealPlaySv) {
            MonitorItem.stopMonitor();
            MonitorItem.realplay = null;
            MonitorItem.sf_left_iv = null;
            MonitorItem.playItem = null;
        }
        if (roomSceneAdapter != null) {
            roomSceneAdapter.release();
        }
    }

    /**
     * Called by DragVideoView. Opens full-screen playback with the current camera identifiers,
     * which are still null for a room that has no camera yet.
     */
    @Override
    public void onDisappear(int pos) {
        Intent sp = new Intent(this, FullPlayActivity.class);
        sp.putExtra("deviceId",deviceSerial);
        sp.putExtra("channelno",channelno);
        sp.putExtra("validatecod",validatecod);
        startActivity(sp);
    }

    /**
     * Builds a new bottom popup each time. The first entry deletes the device stored in delId; the
     * second only closes the popup.
     */
    private void showDeleteDevicePopup() {
        mSlidePopup = new SlideFromBottomPopup(this);
        mSlidePopup.setAdjustInputMethod(true);
        mSlidePopup.setTwoTexts(new String[]{"删除", "取消"});
        mSlidePopup.setOnItemClickListener(new SlideFromBottomPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                switch (view.getId()) {
                    case R.id.tx_1:
                        deletDevice();
                        mSlidePopup.dismiss();
                        break;
                    case R.id.tx_2:
                        mSlidePopup.dismiss();
                        break;
                }

            }
        });
        mSlidePopup.showPopupWindow();
    }

    /**
     * Deletes by the room-device id rdid and reloads the list on success.
     */
    private void deletDevice() {
        System.out.println("dada::    "+delId);
        Map<String, Object> map = new HashMap<>();
        map.put("rdid", delId);
        HttpUtils.okPost(this, Constants.URL_ROOM_DELDEVICE, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                _ResponseVo _vo = JsonUtil.getObject(data, _ResponseVo.class);
                System.out.println("dada::"+data);
                if (_vo.getCode() == 10000) {
                    getDeviceList();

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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Sends province, city and district. A successful reply without data hides the whole weather
     * row; otherwise the four values are stored and message 1 tells the Handler to show them.
     */
    private void getWeather() {
        Map<String, Object> map = new HashMap<>();
        map.put("pr", mProvince);
        map.put("ct", mCity);
        map.put("city", district);
        HttpUtils.okPost(this, Constants.URL_WEATHER, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                System.out.println("tracelog::: "+data);
                _ResponseVo vo = JsonUtil.getObject(data, _ResponseVo.class);

                closeDialog();
                if (vo.getCode() == 10000) {
                    if ((vo.getData()==null)){
                        tv_outdoor_lr.setVisibility(View.INVISIBLE);
                        return;
                    }
                    WeatherVo object = JsonUtil.getObjectFromObject(vo.getData(), WeatherVo.class);
                    temp = object.getTemp();
                    humidity = object.getHumidity();
                    pm2_5 = object.getPm25();
                    quality = object.getQuality();
                    System.out.println("tracelog:::"+"温度："+object.getTemp()+"  湿度："+object.getHumidity()+"  PM2.5:"+object.getPm25());
                    mHandler.sendEmptyMessage(1);

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Created while the activity is built, so its messages and posted runnables run on the main
     * thread. Message 1 fills the weather row; message 2 refreshes the district label.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case 1:
                    // Each value's text and icon appear only when the value is non-blank; a blank
                    // value keeps the visibility its views already have.
                    if (!StringUtils.isBlank(temp)){
                        tv_outdoor_temperature.setVisibility(View.VISIBLE);
                        iv_outdoor_temperature.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isBlank(humidity)){
                        tv_outdoor_humidity.setVisibility(View.VISIBLE);
                        iv_outdoor_humidity.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isBlank(pm2_5)){
                        tv_outdoor_pm.setVisibility(View.VISIBLE);
                        iv_outdoor_pm.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtils.isBlank(quality)){
                        iv_out_quality.setVisibility(View.VISIBLE);

                    }
                    // The first separator shows when temperature or humidity is present, the
                    // second when PM2.5 or quality is present.
                    if (!StringUtils.isBlank(temp)||!StringUtils.isBlank(humidity)){

                        outdoor_line_one.setVisibility(View.VISIBLE);
                    }

                    if (!StringUtils.isBlank(pm2_5)||!StringUtils.isBlank(quality)){

                        outdoor_line_two.setVisibility(View.VISIBLE);
                    }
                    tv_outdoor_lr.setVisibility(View.VISIBLE);

                    tv_outdoor_temperature.setText(temp+"℃");
                    tv_outdoor_humidity.setText(humidity);
                    tv_outdoor_pm.setText(pm2_5);

                    // Two quality words select their own icons; any other value, including null,
                    // selects the third icon.
                    if ("优".equals(quality)){
                        iv_out_quality.setImageResource(R.mipmap.you2x);
                    }else if ("良".equals(quality)){
                        iv_out_quality.setImageResource(R.mipmap.liang2x);
                    }else {
                        iv_out_quality.setImageResource(R.mipmap.cha2x);

                    }

                    break;
                case 2:
                    tv_city.setText(district);
                    break;
            }
            return false;
        }
    });

    /**
     * Reports the room's chosen camera, or none when open is false, and copies the result into
     * roomVo and the adapter only on success. open and the selected item are captured before the
     * request, so the callback applies the state that was sent even if another tap changes the
     * fields meanwhile.
     */
    private void roomvideo() {
        final boolean vdoOpen = open;
        final EquipmentVo vdoVo = open ? date.get(selVdoItem) : null;
        Map<String, Object> map = new HashMap<>();
        if (open){

            map.put("vdodid",date.get(selVdoItem).getDid());
        }
        map.put("rid", selectId);
        HttpUtils.okPost(this, Constants.URL_ROOMVIDEO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo _vo = JsonUtil.getObject(json, _ResponseVo.class);
                if (_vo.getCode() == 10000) {
                  if (vdoOpen){
                      showVdo=true;
                      roomVo.setVdodid(vdoVo.getDid());
                      roomVo.setVdochannelno(vdoVo.getChannelno());
                      roomVo.setVdonm(vdoVo.getDvcnm());
                      roomVo.setVdovalidatecode(vdoVo.getValidatecode());
                  }else {

                      // Turning video off clears the saved camera id and oldVdoItem. Setting
                      // showVdo false keeps the next device reload from marking a camera.
                      showVdo=false;
                      oldVdoItem=-1;
                   roomVo.setVdodid("");

                  }
                    // The adapter highlights whichever camera id roomVo now holds, which is the
                    // empty string when there is none.
                    adapter.setVdodid(roomVo.getVdodid());
                    adapter.notifyDataSetChanged();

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
     * Receives recognizer events; only the partial, finish, exit and volume events act. rmYyDialog
     * is used without a null check, relying on recognition being started only by the yy_ib
     * handling that creates the dialog.
     */
    EventListener asrListener = new EventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int dataLength) {
            System.out.print("rOOMdACTdE    name = " + name + "data =  "+data+"\n");
            if (name.equals("asr.loaded")) {

            } else if (name.equals("asr.unloaded")) {

            } else if (name.equals("asr.ready")) {

            } else if (name.equals("asr.begin")) {

            } else if (name.equals("asr.end")) {

            }else if (name.equals("asr.partial")) {
                // params describes the result. For a semantic result, the bytes from offset over
                // dataLength in data are decoded as a string in the platform's default charset and
                // handed to onSuccess.
                RecogResult recogResult = RecogResult.parseJson(params);
                recogResult.getResultsRecognition();
                boolean isFinalResult = recogResult.isFinalResult();
                boolean isPartialResult = recogResult.isPartialResult();
                boolean isNluResult = recogResult.isNluResult();
                // Only the semantic (NLU) result is handled
                if (!isFinalResult && !isPartialResult && isNluResult) {
                    onSuccess(new String(data,offset,dataLength));
                }
            } else if (name.equals("asr.finish")) {
                RecogResult recogResults = RecogResult.parseJson(params);
                if (recogResults.hasError()) {
                    int errorCode = recogResults.getError();

                    Log.e("BVoiceFragment", "asr error:" + params+ "   errorCode:" + errorCode+ "   subErrorCode:" + recogResults.getSubError()
                            + "  recogResult.getDesc():" + recogResults.getDesc());
                }
            } else if (name.equals("asr.long-speech.finish")) {

            } else if (name.equals("asr.exit")) {
                // If the dialog is still at step 1 when recognition exits, it is advanced to step
                // two with empty text and then to the failure step.
                if (rmYyDialog.getCurrStep()==1){
                rmYyDialog.startTwo("");
                rmYyDialog.startThrFail("命令错误");
                }


            } else if (name.equals("asr.volume")) {
                System.out.print("asr volume event:" + params);
                try {
                    JSONObject json = new JSONObject(params);
                    String volPercent_ = json.optString("volume-percent");
                    String volume_s = json.optString("volume");
                    int volume = Integer.valueOf(volume_s).intValue();
                    // A volume above 300 shows the dialog's level indicator; any other value hides
                    // it.
                    if (volume > 300){
                        rmYyDialog.setSeekSpVis();
                    } else{
                        rmYyDialog.setSeekSpGone();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (name.equals("asr.audio")) {
                int length = data.length;

            }
        }};

    /**
     * Pulls merged_res.semantic_form.raw_text from the recognizer JSON. If any level is missing,
     * the exception is printed and rawText stays empty, so nothing is sent. Before sending, one
     * two-character term is replaced by another to form sceneword, and the unchanged text is sent
     * with it.
     */
    public void onSuccess(final String text) {
        String rawText = "";
        try {
            rawText = new JSONObject(text).optJSONObject("merged_res").optJSONObject("semantic_form").optString("raw_text");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isBlank(rawText)) {
            String sceneword = rawText;
            if (rawText.contains("魔弹")){
                sceneword=rawText.replaceAll("魔弹","魔蛋");
            }

            // The dialog moves to step two and shows the adjusted text before the request is sent.
            rmYyDialog.startTwo(sceneword);
            voicecCtl(sceneword, rawText);

        }

    }

    /**
     * 声控
     *
     * @param sceneword
     * @param text
     */
    public void voicecCtl(String sceneword,String text) {

        // Posts both the adjusted and the raw text. The server's message becomes the dialog's
        // success or failure step; a network error shows the error dialog instead.
        Map<String, Object> map = new HashMap<>();
        map.put("sceneword", sceneword);
        map.put("text", text);
        HttpUtils.okPost(this, Constants.URL_IFLYAI, map, false, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo _vo = JsonUtil.getObject(json, _ResponseVo.class);
                closeDialog();

                if (_vo.getCode() == 10000) {
                    rmYyDialog.startThrSucc(_vo.getMsg(),rmYyDialog);

                } else {
                    rmYyDialog.startThrFail(_vo.getMsg());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });

    }

}

/*
 * Runs one camera's video screen on top of the EZ Open SDK, with a panel for each tab in the tab
 * row: live view with pan-tilt control, two-way talk, playback of the device's SD-card recordings
 * on a scrollable time bar, and a server-backed list of saved snapshots. Live view and playback
 * share one lazily created EZPlayer. mPlayType records which of the two is current, and mStatus
 * whether it is starting, playing or stopped. The SDK reports results through mHandler, which also
 * carries the once-a-second playback UI tick, so mHandler must exist before anything starts; it is
 * created in initData. onResume restarts whichever mode was active, onPause stops it, and
 * destroy_2 releases the player and handler exactly once.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.adapter.EzplayPhoRecAdapter;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.device.monitor.YsDeviceItem;
import com.welvivel.modanapp.list.PlayBackListActivity;
import com.welvivel.modanapp.model._ResponseVo;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.EzplayPhoRecListVo;
import com.welvivel.modanapp.model.response.EzplayPhoRecVo;
import com.welvivel.modanapp.model.response.MonitorVo;
import com.welvivel.modanapp.ui.util.ActivityUtils;
import com.welvivel.modanapp.utils.Constants;
import com.welvivel.modanapp.utils.HttpUtils;
import com.welvivel.modanapp.widget.TimePickDialogUtil;
import com.welvivel.modanapp.widget.loading.RefreshHeaderView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import talex.zsw.baselibrary.util.CalendarUtil;
import talex.zsw.baselibrary.util.FileImgUtil;
import talex.zsw.baselibrary.util.JsonUtil;
import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.SPUtils;
import talex.zsw.baselibrary.util.StringUtils;
import talex.zsw.baselibrary.view.BackTimeView.BackTimeBar;
import talex.zsw.baselibrary.view.BackTimeView.RecordTimeCell;
import talex.zsw.baselibrary.view.SweetAlertDialog.SweetAlertDialog;

/**
 * 视频
 */
public class DeviceEZPlayActivity2 extends DevBaseActivity implements SurfaceHolder.Callback, Handler.Callback, View.OnClickListener {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgSetting)
    ImageView imgSetting;
    @Bind(R.id.iv_sound)
    ImageView iv_sound;
    @Bind(R.id.pb_iv)
    ImageView pb_iv;
    @Bind(R.id.iv_r)
    ImageView iv_r;
    @Bind(R.id.iv_up)
    ImageView iv_up;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_play)
    ImageView iv_play;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.iv_capu)
    ImageView iv_capu;
    @Bind(R.id.iv_down)
    ImageView iv_down;
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.iv_camera_offline)
    ImageView iv_camera_offline;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.rl_con)
    RelativeLayout rl_con;
    @Bind(R.id.rl_talk)
    RelativeLayout rl_talk;
    @Bind(R.id.set_cl)
    ConstraintLayout set_cl;
    /**
     * Both live view and playback render into this surface. Its holder is handed to the player on
     * every start and is swapped in surfaceCreated and surfaceDestroyed.
     */
    @Bind(R.id.realplay_sv)
    SurfaceView mRealPlaySv;
    @Bind(R.id.ll_talk_status)
    LinearLayout ll_talk_status;
    @Bind(R.id.iv_talk_status)
    ImageView iv_talk_status;
    @Bind(R.id.pan_cl)
    ConstraintLayout pan_cl;
    @Bind(R.id.talk_cl)
    ConstraintLayout talk_cl;
    @Bind(R.id.pan_iv)
    ImageView pan_iv;
    @Bind(R.id.pan_tv)
    TextView pan_tv;
    @Bind(R.id.talk_iv)
    ImageView talk_iv;
    @Bind(R.id.talk_tv)
    TextView talk_tv;
    @Bind(R.id.back_cl)
    ConstraintLayout back_cl;
    @Bind(R.id.back_iv)
    ImageView back_iv;
    @Bind(R.id.back_tv)
    TextView back_tv;
    @Bind(R.id.pho_cl)
    ConstraintLayout pho_cl;
    @Bind(R.id.pho_iv)
    ImageView pho_iv;
    @Bind(R.id.pho_tv)
    TextView pho_tv;
    @Bind(R.id.mRefreshLayout)
    EasyRefreshLayout mRefreshLayout;
    @Bind(R.id.pho_rec_rv)
    RecyclerView pho_rec_rv;
    @Bind(R.id.back_inc_cl)
    ConstraintLayout back_inc_cl;
    @Bind(R.id.back_inc_time_tv_cl)
    ConstraintLayout back_inc_time_tv_cl;
    @Bind(R.id.back_inc_time_tv)
    TextView back_inc_time_tv;
    /**
     * Holds the day's recording segments. getPlayBackFromDevice fills it, and startPlayBack only
     * plays times that fall inside one of its cells.
     */
    @Bind(R.id.back_time_bar)
    BackTimeBar back_time_bar;
    @Bind(R.id.curr_time_tv)
    TextView curr_time_tv;
    @Bind(R.id.scal_tow_min_btn)
    Button scal_tow_min_btn;
    @Bind(R.id.scal_one_hour_btn)
    Button scal_one_hour_btn;
    @Bind(R.id.tv_talk_status)
    TextView tv_talk_status;
    @Bind(R.id.iv_talk)
    ImageView iv_talk;
    @Bind(R.id.talk_btn)
    Button talk_btn;
    @Bind(R.id.sd_cl)
    ConstraintLayout sd_cl;
    @Bind(R.id.sd_iv)
    ImageView sd_iv;
    @Bind(R.id.sd_statu)
    TextView sd_statu;
    @Bind(R.id.sd_init_bt)
    Button sd_init_bt;
    @Bind(R.id.sd_load_gif)
    GifImageView sd_load_gif;
    @Bind(R.id.sd_load_tv)
    TextView sd_load_tv;

    /**
     * Animated image shown while the SD card is being formatted. It stays null if loading the
     * resource fails in initView.
     */
    GifDrawable gifDrawable;
    /**
     * Screen width from MeasureUtil.getScreenSize, used as the surface width. surfaceHeightDip is
     * 9/16 of it: for example, 1080 gives 1080 * 9 / 16 = 607.5, which the int cast turns into
     * 607.
     */
    private int screenWidthDip;
    private int surfaceHeightDip;

    /**
     * The what value of the UI tick message. handleMessage tells it apart from the SDK codes 102
     * and 103, so it must not equal either of them.
     */
    public static final int MSG_PLAY_UI_UPDATE = 100;
    private String deviceId;
    private String deviceName;
    private String snapshot;
    private String channelno;
    /**
     * Verify code handed to the player before every live or playback start.
     */
    private String validatecod;
    private int productId;

    /**
     * Starts at 0.5625, which is 9/16; handlePlaySuccess sets the same value again.
     */
    private float mRealRatio = 0.5625f;
    /**
     * Player state: 0 before any start, 1 after a start request, 3 after the SDK reports success,
     * and 2 after a stop. Stops are issued only from 1 or 3, and iv_play treats 2 as the cue to
     * restart.
     */
    private int mStatus = 0;
    private SurfaceHolder mRealPlaySh;
    private EZPlayer mEZPlayer = null;
    private LocalInfo mLocalInfo;
    private AnimationDrawable animationDrawable;
    /**
     * True while the surface is shown full screen in landscape. A double tap on the surface sets
     * it, and the next double tap or a back press clears it.
     */
    private Boolean isbackPlay = false;
    /**
     * Speaker toggle for iv_sound. It starts as true and is separate from the LocalInfo preference
     * that setRealPlaySound reads.
     */
    private Boolean openSound = true;
    private Handler mHandler;
    /**
     * Set by destroy_2 so the release runs only once, even though onPause (when finishing) and
     * onDestroy both call it.
     */
    private boolean isDestroyed = false;
    /**
     * Passed unchanged to the settings screen. It defaults to true when the extra is absent.
     */
    private boolean noMonVo = true;
    /**
     * Device record from the intent. getEquipment events replace it and getMonitorVo patches it.
     * httpFullDay reads its did, and handleMessage reads its online flag.
     */
    private EquipmentVo equipVo;
    private YsDeviceItem ysDevItem;
    /**
     * Surface height captured in initData. Leaving full screen restores both the surface and
     * set_cl to this height.
     */
    private int svHeight;

    private String mPlayType = "0";   //  "0"-直播 ，"1"-回放
    private String tabType = "0";   //  "0"-监控 "1"-回放 "2"-抓图列表  4-聊天
    /**
     * Bar time saved by stopRealPlay and stopPlayBack. onResume restarts playback from it when
     * mPlayType is "1".
     */
    private long currPbTime = 0;

    /**
     * Created on the first page load and reused afterwards. Its data list is the one that
     * load-more appends to and deletes remove from.
     */
    private EzplayPhoRecAdapter adapter;
    private EzplayPhoRecListVo listVo;

    /**
     * True while the user is dragging the time bar, so the once-a-second tick does not pull the
     * bar back to the player's time in the middle of a drag.
     */
    private boolean isScroBackBar = false;
    /**
     * Page of the snapshot list being requested. Pull-to-refresh resets it to 1 and load-more
     * advances it.
     */
    private int mPage = 1;
    /**
     * Set when the SD format button is pressed. While it is true, the status callback's -1 and 0
     * branches clear it and cancel the pending initSdRun.
     */
    private boolean isInit = false;
    /**
     * Stream flow read from the player when playback succeeds.
     */
    private long mStreamFlow = 0;
    /**
     * Time of the last single tap on the surface. A second tap within 1000 ms of it toggles full
     * screen.
     */
    private long exitTime = 0;

    /**
     * Playback UI tick: it queues MSG_PLAY_UI_UPDATE and then reschedules itself 1000 ms later. It
     * keeps running until removeCallbacks is called from stopPlayBack, from the end of a bar drag,
     * or from destroy_2. startPlayBack posts it; posting it twice without removing it first gives
     * two ticks per second.
     */
    private Runnable updPbRun = new Runnable() {
        @Override
        public void run() {
            sendMessage(MSG_PLAY_UI_UPDATE, 0);
            mHandler.postDelayed(updPbRun, 1000);
        }
    };

    /**
     * Asks YsDeviceItem for the SD status. The answer arrives in getSdStatus, whose formatting
     * branch posts this runnable again after 1000 ms, which makes it a poll.
     */
    private Runnable initSdRun = new Runnable() {
        @Override
        public void run() {
            ysDevItem.getSdStatusTask();
        }
    };

    /**
     * Reads the launch extras. channelno stays a string and is parsed with Integer.parseInt or
     * Integer.valueOf at each SDK call, so a non-numeric value throws at that call. A null
     * channelno makes the start methods return early.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName =intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot =intent.getStringExtra("snapshot");
        noMonVo = intent.getBooleanExtra("noMonVo", true);
        channelno =intent.getStringExtra("channelno");
        validatecod =intent.getStringExtra("validatecod");
        equipVo = (EquipmentVo)intent.getSerializableExtra("equipmentVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content layout must be added before ButterKnife.bind, because every binding is
        // required and fails if its view is absent.
        addConView(R.layout.activity_device_ezplay2);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. While registered, the two @Subscribe
        // methods receive device updates on the main thread.
        EventBus.getDefault().register(this);
        iv_sound.setOnClickListener(this);
        iv_r.setOnClickListener(this);
        iv_talk.setOnClickListener(this);
        iv_capu.setOnClickListener(this);
        pb_iv.setOnClickListener(this);
        pan_cl.setOnClickListener(this);
        talk_cl.setOnClickListener(this);
        back_cl.setOnClickListener(this);
        pho_cl.setOnClickListener(this);
        back_inc_time_tv_cl.setOnClickListener(this);
        scal_tow_min_btn.setOnClickListener(this);
        scal_one_hour_btn.setOnClickListener(this);
        sd_init_bt.setOnClickListener(this);

        try {
            gifDrawable = new GifDrawable(getResources(), R.mipmap.sd_load_gif);
            sd_load_gif.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // YsDeviceItem reports SD status codes back through this listener. Codes -1 through 3 have
        // branches; any other code only hides the status text.
        ysDevItem = new YsDeviceItem(this, equipVo);
        ysDevItem.setOnGetSdStatusLis(new YsDeviceItem.OnGetSdStatusLis() {
            @Override
            public void getSdStatus(int status) {
                // Hiding the text first means only the no-card branch ends up showing it.
                sd_statu.setVisibility(View.GONE);
                switch (status) {
                    case -1:  //没有卡
                        backGone();
                        sd_statu.setText("请插入SD卡");
                        sd_iv.setBackgroundResource(R.mipmap.sd_other_stu);
                        sd_iv.setVisibility(View.VISIBLE);
                        sd_statu.setVisibility(View.VISIBLE);
                        // Ends a format poll: once the card reads as absent, the repeating
                        // initSdRun stops.
                        if(isInit){
                            isInit = false;
                            mHandler.removeCallbacks(initSdRun);
                        }
                        break;
                    case 0:   //正常
                        // A ready card opens the playback panel and loads today's recordings,
                        // stops any format poll, and then sends the full-day setting to the
                        // server.
                        backGone();
                        playBackInit();
                        if(isInit){
                            isInit = false;
                            mHandler.removeCallbacks(initSdRun);
                        }
                        httpFullDay();
                        break;
                    case 1:   //未初始化
                        backGone();
                        sd_iv.setBackgroundResource(R.mipmap.sd_init_bg);
                        sd_iv.setVisibility(View.VISIBLE);
                        sd_init_bt.setVisibility(View.VISIBLE);
                        break;
                    case 2:   //卡未识别
                        backGone();
                        sd_iv.setBackgroundResource(R.mipmap.sd_init_bg);
                        sd_iv.setVisibility(View.VISIBLE);
                        sd_init_bt.setVisibility(View.VISIBLE);
                        break;
                    case 3:   //格式化中
                        // While formatting, status is polled once a second. The loader is set up
                        // only on the first report, so later polls do not call backGone and redraw
                        // the panel each time.
                        if(sd_load_gif.getVisibility() ==View.GONE && sd_load_tv.getVisibility() ==View.GONE){
                            backGone();
                            sd_load_gif.setVisibility(View.VISIBLE);
                            sd_load_tv.setVisibility(View.VISIBLE);
                        }
                        mHandler.postDelayed(initSdRun, 1000);
                        break;
                }
            }

            // After formatting finishes, the status is read again so the panel switches to the
            // card's new state.
            @Override
            public void formatFinish() {
                ysDevItem.getSdStatusTask();
            }
        });

        // The arrows and the talk button act while held: ACTION_DOWN starts the action and
        // ACTION_UP stops it. A click listener cannot express press-and-hold.
        iv_up.setOnTouchListener(mOnTouchListener);
        iv_left.setOnTouchListener(mOnTouchListener);
        iv_right.setOnTouchListener(mOnTouchListener);
        iv_down.setOnTouchListener(mOnTouchListener);
        talk_btn.setOnTouchListener(mOnTouchListener);

        iv_play.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        mRealPlaySv.setOnClickListener(this);
        tvTitle.setText(deviceName);
        rl_con.setVisibility(View.VISIBLE);
        // Keeps the display awake while the video screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenWidthDip = MeasureUtil.getScreenSize(this).x;
        surfaceHeightDip = (int)(screenWidthDip * 9.0 /16.0);

        // The surface and the overlay set_cl get the same 16:9 height, so the controls cover
        // exactly the video area.
        RelativeLayout.LayoutParams parames = new RelativeLayout.LayoutParams(screenWidthDip, surfaceHeightDip);
        mRealPlaySv.setLayoutParams(parames);
        RelativeLayout.LayoutParams cl_p = (RelativeLayout.LayoutParams)set_cl.getLayoutParams();
        cl_p.height = surfaceHeightDip;
        set_cl.setLayoutParams(cl_p);
        // onCurrentTimeChanging fires during a drag and only updates the label.
        // onCurrentTimeChanged fires when the drag ends and restarts playback at the chosen time.
        back_time_bar.setOnCurrentTimeChangListener(new BackTimeBar.OnCurrentTimeChangListener() {
            @Override
            public void onCurrentTimeChanging(long curentTime) {
                isScroBackBar = true;
                String str = CalendarUtil.getDateStr2(curentTime, CalendarUtil.STR_FOMATER_DATA8);
                curr_time_tv.setText(str);
            }
            @Override
            public void onCurrentTimeChanged(long curentTime) {
                // Playback is stopped only if a start was requested or succeeded. The old tick is
                // then removed before startPlayBack posts a new one.
                if (mStatus == 3 || mStatus == 1) {
                    stopPlayBack();
                }
                mHandler.removeCallbacks(updPbRun);
                isScroBackBar = false;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(curentTime);
                startPlayBack(curentTime);
            }
        });

        // The snapshot list lays out vertically. initList sets its adapter once the first page
        // arrives.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        pho_rec_rv.setLayoutManager(manager);

        initRefreshListener();

    }

    /**
     * Replaces the whole device record with the one posted on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        this.equipVo = equipVo;
    }

    /**
     * Copies the new name and device id from the event into deviceName and equipVo. The title text
     * view changes only in onResume, from the saved TitleName.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorVo(MonitorVo vo) {
        deviceName = vo.getVdonm();
        equipVo.setDid(vo.getDid());
        equipVo.setDvcnm(vo.getVdonm());
    }


    /**
     * Hides the playback panel and every SD status widget, so each SD status branch starts from a
     * blank state and shows only its own widgets.
     */
    public void backGone(){
        back_inc_cl.setVisibility(View.GONE);
        sd_iv.setVisibility(View.GONE);
        sd_statu.setVisibility(View.GONE);
        sd_init_bt.setVisibility(View.GONE);
        sd_load_gif.setVisibility(View.GONE);
        sd_load_tv.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        // Reads the height initView gave the surface, provided initView has already run. This is
        // the portrait height that is restored after full screen.
        svHeight = mRealPlaySv.getLayoutParams().height;
        mLocalInfo = LocalInfo.getInstance();
        // 获取分辨率宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 保存到LocalInfo类中
        mLocalInfo.setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
        // LocalInfo gets the screen size and a navigation bar height of ceil(density * 25) pixels:
        // for example, density 2.75 gives 68.75, rounded up to 69.
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(getResources().getDisplayMetrics().density * 25));
        // Creates a handler on this thread with this activity as its callback, so SDK messages and
        // the UI tick both land in handleMessage.
        mHandler = new Handler(this);
        mRealPlaySh = mRealPlaySv.getHolder();
        // From here on, surfaceCreated and surfaceDestroyed keep mRealPlaySh pointing at the
        // current surface.
        mRealPlaySh.addCallback(this);
    }

    /**
     * Starts live view; the outcome arrives later as message 102 or 103. It is called from worker
     * threads as well as from onResume.
     */
    private void startRealPlay() {
        System.out.println("devlogplay:::" + deviceId+ "   ;;;" +channelno+ "   ;;;" +validatecod+"   "+mStatus);
        // Without a network it returns before mStatus is touched, so the previous state stays in
        // place.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            System.out.println("devlog:::提示没有连接网络");
            return;
        }
        // The state is set to live and starting before the remaining checks, so an early return
        // below still leaves mPlayType at "0".
        mStatus = 1;
        mPlayType = "0";

        if (null == channelno) {
            return;
        }
        // The player is created once and reused by playback. destroy_2 releases it and sets the
        // field back to null.
        if (mEZPlayer == null) {
            mEZPlayer = BaseApplication.getOpenSDK().createPlayer(deviceId, Integer.parseInt(channelno));
        }
        if (null == mEZPlayer) {
            return;
        }
        if (deviceId == null) {
            return;
        }
        // The verify code, handler and surface are set on every start, because surfaceCreated or
        // surfaceDestroyed may have swapped the holder since the last one.
        mEZPlayer.setPlayVerifyCode(validatecod);
        mEZPlayer.setHandler(mHandler);
        mEZPlayer.setSurfaceHold(mRealPlaySh);
        mEZPlayer.startRealPlay();
    }

    /**
     * Starts playback at time, but only within the recording segment that contains it: playback
     * runs from time to the end of that segment. If no segment contains time, playback is stopped
     * instead.
     */
    public void startPlayBack(Long time) {
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            System.out.println("devlog:::提示没有连接网络");
            return;
        }
        if (null == channelno) return;
        if (mEZPlayer == null) {
            mEZPlayer = BaseApplication.getOpenSDK().createPlayer(deviceId, Integer.parseInt(channelno));
        }
        if (null == mEZPlayer) return;
        if (deviceId == null) return;
        mEZPlayer.setPlayVerifyCode(validatecod);
        mEZPlayer.setHandler(mHandler);
        mEZPlayer.setSurfaceHold(mRealPlaySh);

        // For example, with a segment from 10:00 to 10:30 and a time of 10:12, the player gets
        // 10:12 to 10:30. A time that falls between segments returns null here.
        RecordTimeCell record = back_time_bar.getRecordByTime(time);
        if (null == record) {
            stopPlayBack();
            return;
        }

        // 从所选时间播放到该录像段结束
        Calendar calbegin;
        calbegin = Calendar.getInstance();
        calbegin.setTimeInMillis(record.getBeginTime());
        // The clones share calbegin's time zone, and each is then set to its own instant.
        Calendar calend = (Calendar)calbegin.clone();
        calend.setTimeInMillis(record.getEndTime());
        Calendar calstart = (Calendar)calbegin.clone();

        calstart.setTimeInMillis(time);
        mEZPlayer.startPlayback(calstart, calend);
        // Starts the once-a-second tick that moves the bar along with the video.
        mHandler.post(updPbRun);
        mStatus = 1;
        mPlayType = "1";

    }

    /**
     * Moves an existing playback to calendar; it does nothing if no player exists.
     */
    public void seekPlayBack(Calendar calendar) {
        if (null != mEZPlayer) {
            mEZPlayer.seekPlayback(calendar);
        }
    }

    /**
     * Once per tick, moves the time bar to the player's on-screen time. This happens only in
     * playback mode and not after a stop.
     */
    public void updateRemotePlayBackUI() {
        if (isFinishing()) return;
        if (!mPlayType.equals("1") || mStatus == 2) {
            return;
        }

        Calendar cal = mEZPlayer.getOSDTime();
        long currTime = back_time_bar.getCurrentTime();
        // A drag in progress takes priority over the player, and jumps of more than 5000 ms are
        // ignored. For example, with the bar at 10:00:00, an OSD time of 10:00:03 (3000 ms away)
        // moves the bar, while 10:00:07 (7000 ms away) leaves it where it is.
        if (null != cal && !isScroBackBar) {
            long backTim = cal.getTimeInMillis();
            long space = Math.abs(currTime - backTim);
            if (space <= 5000) {
                back_time_bar.setCurrentTime(backTim);
                curr_time_tv.setText(CalendarUtil.getDateStr2(back_time_bar.getCurrentTime(),
                        CalendarUtil.STR_FOMATER_DATA8));
            }
        }
    }


    /**
     * Handler.Callback for every message on mHandler. It always returns false, so
     * Handler.handleMessage also runs afterwards. Nothing is handled once the activity is
     * finishing.
     */
    @Override
    public boolean handleMessage(android.os.Message msg) {
        Log.e("ezplayer111",msg.what+"");
        if (isFinishing()) return false;
        switch (msg.what) {
            case 102:   // 播放成功
                handlePlaySuccess(msg);
                // A successful start clears any offline picture left over from an earlier failure.
                if (iv_camera_offline.getVisibility() == View.VISIBLE) {
                    iv_camera_offline.setVisibility(View.GONE);
                }

                break;
            case 103:   // 播放失败
                handlePlayFail(msg.obj);
                // The offline picture is shown only when the device record marks the device
                // offline with "0".
                if (iv_camera_offline.getVisibility() == View.GONE && "0".equals(equipVo.getIsonline())) {
                    iv_camera_offline.setVisibility(View.VISIBLE);
                }
                break;
            case MSG_PLAY_UI_UPDATE:
                updateRemotePlayBackUI();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Marks playback as running, applies the saved sound preference, and records the player's
     * stream flow.
     */
    private void handlePlaySuccess(android.os.Message msg) {
        mStatus = 3;
        setRealPlaySound();
        mRealRatio = 9.0f / 16.0f;
        if (null != mEZPlayer) {
            mStreamFlow = mEZPlayer.getStreamFlow();
        }
    }

    /**
     * Uses the LocalInfo preference that iv_sound clicks update, so a new stream starts with the
     * last sound setting the user chose.
     */
    private void setRealPlaySound(){
        if(mEZPlayer !=null ){
            if (mLocalInfo.isSoundOpen()) {
                mEZPlayer.openSound();
            } else {
                mEZPlayer.closeSound();
            }
        }

    }


    /**
     * obj is expected to be the SDK's ErrorInfo. If it is null, the code reported is 0, which
     * falls to the default case of updateRealPlayFailUI.
     */
    private void handlePlayFail(Object obj) {
        int err = 0;
        if (obj != null) {
            ErrorInfo errinfo = (ErrorInfo) obj;
            err = errinfo.errorCode;
        }
        System.out.println("devlog:::" +err);
        stopRealPlay();
        updateRealPlayFailUI(err);
    }

    /**
     * Besides stopping live view, it saves the bar's time into currPbTime, as stopPlayBack does.
     * The state becomes stopped even if the player call throws.
     */
    private void stopRealPlay() {
        mStatus = 2;
        currPbTime = back_time_bar.getCurrentTime();
        try {
            if (mEZPlayer != null) {
                mEZPlayer.stopRealPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops playback and its UI tick. The tick is removed only when a player exists.
     */
    private void stopPlayBack() {
        mStatus = 2;
        currPbTime = back_time_bar.getCurrentTime();
        if (null != mEZPlayer) {
            mHandler.removeCallbacks(updPbRun);
            mEZPlayer.stopPlayback();
        }
    }

    /**
     * Does nothing once destroy_2 has cleared mHandler.
     */
    public void sendMessage(int what, int arg1) {
        if (mHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Maps an SDK error code to user feedback. The first five codes are silent, and three codes
     * get their own toast text. One code sends the user to log in again and returns. Every other
     * code, including 0, goes to Utils.getErrorTip with realplay_play_fail and returns.
     */
    private void updateRealPlayFailUI(int err) {
        String errorStr = "";
        switch (err) {
            case 101011:
            case 120005:
            case 400035:
            case 400036:
            case 400903:
                break;
            case 400901:
                errorStr = deviceId +getString(R.string.realplay_fail_device_not_exist);
                break;
            case 400034:
                errorStr = getString(R.string.realplay_fail_connect_device);
                break;
            case 400902:
                ActivityUtils.goToLoginAgain(DeviceEZPlayActivity2.this);
                return;
            case 380045:
                errorStr = getString(R.string.remoteplayback_over_link);
                break;
            default:
                Utils.getErrorTip(this, R.string.realplay_play_fail, err);
                return;
        }
        // Only the three mapped codes arrive here with text; the silent group leaves errorStr
        // empty.
        if (!StringUtils.isBlank(errorStr)) {
            ToastShow(errorStr);
        }
    }

    /**
     * Hands the new surface to an existing player and keeps it so that later starts use it.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        mRealPlaySh = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Detaches the destroyed surface from the player and clears the stored holder. A start made
     * before surfaceCreated runs again passes a null holder.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }

    /**
     * One handler for every clickable view, switched on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sound:  //声音
                // The flag and icon change at once. The SDK call and the saved preference are
                // updated on a worker thread.
                openSound = !openSound;
                if (openSound) {
                    iv_sound.setImageResource(R.mipmap.opens3x);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Reading the field once into a local keeps the null check and the
                            // call on the same player, even if destroy_2 clears the field in
                            // between.
                            EZPlayer player = mEZPlayer;
                            if (player != null) player.openSound();
                            mLocalInfo.setSoundOpen(true);
                        }
                    }).start();
                } else {
                    iv_sound.setImageResource(R.mipmap.closes3x);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            EZPlayer player = mEZPlayer;
                            if (player != null) player.closeSound();
                            mLocalInfo.setSoundOpen(false);
                        }
                    }).start();
                }
                break;
            case R.id.iv_r:   //翻转
                // Flip is an SDK network call, so it runs off the main thread; a failure is
                // dropped without any feedback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EZOpenSDK.getInstance().controlVideoFlip(deviceId, Integer.parseInt(channelno), EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip);
                        } catch (BaseException e) {

                        }
                    }
                }).start();
                break;
            case R.id.iv_capu:  //截图
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Capture runs on a worker thread. The happen time uses the player's
                        // on-screen time when there is one, and the phone's clock otherwise.
                        if (null == mEZPlayer) return;

                        long appSec = System.currentTimeMillis();
                        Calendar dataTime = mEZPlayer.getOSDTime();
                        if (null != dataTime) {
                            appSec = dataTime.getTimeInMillis();
                        }
                        // The frame is saved to a file, and its path rather than the bitmap is
                        // passed to AddCapuActivity.
                        Bitmap mRealPlayBmp = mEZPlayer.capturePicture();
                        if (mRealPlayBmp != null) {
                            String bmpPath = FileImgUtil.saveFile(DeviceEZPlayActivity2.this, "ezScreenShotFile.jpg", mRealPlayBmp);

                            Intent intent = new Intent(DeviceEZPlayActivity2.this, AddCapuActivity.class);
                            intent.putExtra("bmpPath", bmpPath);
                            String catpTime = CalendarUtil.getDateStr2(System.currentTimeMillis(), CalendarUtil.STR_FOMATER_DATA_TIME);
                            intent.putExtra("happTime", CalendarUtil.getDateStr2(appSec, CalendarUtil.STR_FOMATER_DATA_TIME));
                            intent.putExtra("capTime", catpTime);
                            intent.putExtra("deviceId", deviceId);
                            startActivity(intent);

                        } else {
                            // A null frame shows its toast through runOnUiThread, because this
                            // code runs on a worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastShow("没有录像,不能截图");
                                }
                            });
                        }
                    }
                }).start();
                break;
            case R.id.iv_play: //暂停播放
                // Status 2 (stopped) restarts live view. Any other status freezes the last
                // captured frame in iv_pic and stops live view, so the picture stays on screen
                // while paused.
                if (mStatus == 2) {
                    iv_play.setImageResource(R.mipmap.puls3x);
                    iv_pic.setVisibility(View.GONE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            startRealPlay();
                        }
                    }).start();
                } else {
                    iv_play.setImageResource(R.mipmap.play3x);
                    iv_pic.setImageBitmap(mEZPlayer != null ? mEZPlayer.capturePicture() : null);
                    iv_pic.setVisibility(View.VISIBLE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            stopRealPlay();
                        }
                    }).start();
                }
                break;
            case R.id.realplay_sv:
                // Double-tap detection: the first tap only records its time. A second tap within
                // 1000 ms switches between landscape full screen and the portrait layout.
                if ((System.currentTimeMillis() - exitTime) < 1000) {
                    ViewGroup.LayoutParams surfaceParam = mRealPlaySv.getLayoutParams();
                    if (!isbackPlay) {
                        isbackPlay = true;
                        lyHead.setVisibility(View.GONE);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        // In full screen the surface fills its parent, and set_cl takes the
                        // portrait screen width as its height, which matches the short side after
                        // rotation.
                        surfaceParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        surfaceParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        mRealPlaySv.setLayoutParams(surfaceParam);
                        iv_pic.setLayoutParams(surfaceParam);
                        RelativeLayout.LayoutParams set_p = (RelativeLayout.LayoutParams)set_cl.getLayoutParams();
                        set_p.height = screenWidthDip;
                        set_cl.setLayoutParams(set_p);
                    } else {
                        isbackPlay = false;
                        lyHead.setVisibility(View.VISIBLE);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        surfaceParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        // Back in portrait, the surface and set_cl return to svHeight.
                        surfaceParam.height = svHeight;
                        mRealPlaySv.setLayoutParams(surfaceParam);
                        iv_pic.setLayoutParams(surfaceParam);
                        RelativeLayout.LayoutParams set_p = (RelativeLayout.LayoutParams)set_cl.getLayoutParams();
                        set_p.height =svHeight;
                        set_cl.setLayoutParams(set_p);
                    }

                } else {
                    exitTime = System.currentTimeMillis();
                }
                break;
            case R.id.pb_iv:
                // Opens the recording list for this camera with today's date. channelno must be
                // numeric for Integer.valueOf to succeed.
                EZCameraInfo cameraInfo = new EZCameraInfo();
                cameraInfo.setDeviceSerial(deviceId);
                cameraInfo.setCameraNo(Integer.valueOf(channelno));
                cameraInfo.setCameraName(deviceName);
                Intent intent = new Intent(this, PlayBackListActivity.class);
                intent.putExtra("queryDate", DateTimeUtil.getNow());
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                startActivity(intent);
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgSetting:
                // The settings screen receives the device identity and record; isVideo is always
                // true from here.
                Intent intentS = new Intent(this, DeviceSettingActivity.class);
                intentS.putExtra("deviceId", deviceId);
                intentS.putExtra("deviceName", deviceName);
                intentS.putExtra("productId", productId);
                intentS.putExtra("validatecod", validatecod);
                intentS.putExtra("equipVo", equipVo);
                intentS.putExtra("isVideo", true);
                intentS.putExtra("noMonVo", noMonVo);
                startActivity(intentS);
                break;
            case R.id.pan_cl: //监控
                // Live tab: stops playback if it was started or running, then restarts live view
                // on a worker thread.
                clearCl();
                rl_con.setVisibility(View.VISIBLE);
                pan_iv.setImageResource(R.mipmap.ezplay2_pan_light);
                pan_tv.setTextColor(Color.parseColor("#e3d286"));

                // Only playback is stopped here; startRealPlay reuses the same player.
                if(mPlayType.equals("1")){
                    if(mStatus ==3 || mStatus == 1) stopPlayBack();
                }
                iv_play.setImageResource(R.mipmap.puls3x);
                iv_pic.setVisibility(View.GONE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                       startRealPlay();
                    }
                }).start();
                tabType = "0";

                break;
            case R.id.talk_cl:  //聊天
                // Talk tab: talk starts at once, and tabType "4" makes the next clearCl stop it.
                clearCl();
                tv_talk_status.setVisibility(View.VISIBLE);
                rl_talk.setVisibility(View.VISIBLE);
                talk_iv.setImageResource(R.mipmap.ezplay2_talk_light);
                talk_tv.setTextColor(Color.parseColor("#e3d286"));
                startVoiceTalk();
                tabType = "4";
                break;
            case R.id.back_cl:     //回放
                // Playback tab: if the last known card status is not 0, the SD panel is shown and
                // a fresh status is requested; that callback opens playback once it reads 0.
                // Otherwise playback opens directly.
                clearCl();
                back_cl.setVisibility(View.VISIBLE);
                back_iv.setImageResource(R.mipmap.ezplay2_back_light);
                back_tv.setTextColor(Color.parseColor("#e3d286"));
                if(ysDevItem.getSdStatus() !=0){
                    sd_cl.setVisibility(View.VISIBLE);
                    ysDevItem.getSdStatusTask();
                }else {
                    playBackInit();
                }
                tabType = "1";
                break;
            case R.id.pho_cl:  //抓图列表
                // The snapshot tab reloads the current page every time it is opened.
                clearCl();
                mRefreshLayout.setVisibility(View.VISIBLE);
                pho_cl.setVisibility(View.VISIBLE);
                pho_iv.setImageResource(R.mipmap.ezplay2_pho_rec_light);
                pho_tv.setTextColor(Color.parseColor("#e3d286"));
                getGetshapshotpage();
                tabType = "2";
                break;
            case R.id.scal_tow_min_btn:   // 2分钟
                twoMinScal();
                break;
            case R.id.scal_one_hour_btn: //1小时
                // One-hour preset: the bar width becomes the distance betweenTwoScaleWidth returns
                // for scales 5 and 4.
                clearBtn();
                scal_one_hour_btn.setTextColor(getResources().getColor(R.color.white));
                scal_one_hour_btn.setBackgroundResource(R.drawable.ezplay2_back_in_btn_sel);
                int oneHourMaxWidth = back_time_bar.betweenTwoScaleWidth(5, 4);
                back_time_bar.changeWidth(oneHourMaxWidth);
                break;
            case R.id.back_inc_time_tv_cl:
                // Picks a day for playback. The dialog starts at the date in back_inc_time_tv,
                // parsed with STR_FOMATER_DATA, or at now when the label is blank.
                String dateStr = back_inc_time_tv.getText().toString();
                long now = System.currentTimeMillis();
                if(!StringUtils.isBlank(dateStr)){
                    Date date = CalendarUtil.getDate(dateStr, CalendarUtil.STR_FOMATER_DATA);
                    now = date.getTime();
                }
                // currCa1 ends at the date getriqi returns for today with -6, min1 stays at today,
                // and both are passed to the dialog along with the listener.
                Calendar currCa1 = Calendar.getInstance();
                Calendar min1 = (Calendar) currCa1.clone();
                Date min1Date = CalendarUtil.getriqi(currCa1.getTime(), -6);
                currCa1.setTime(min1Date);
                TimePickDialogUtil.showDialog(this, now, new TimePickDialogUtil.OnDateSetListen() {
                    @Override
                    public void onDateSet(Date data, View v) {
                        // The chosen day is written to the label, and its recordings are loaded.
                        String backSelectTime = CalendarUtil.getDateStr2(data.getTime(), CalendarUtil.STR_FOMATER_DATA);
                        back_inc_time_tv.setText(backSelectTime);
                        Calendar calenda = Calendar.getInstance();
                        calenda.setTimeInMillis(data.getTime());
                        initPlayback(calenda);
                    }
                }, currCa1, min1);
                break;
            case R.id.sd_init_bt:   //初始化
                // Starts formatting and begins polling the SD status immediately. isInit lets the
                // -1 and 0 branches end the poll.
                isInit = true;
                ysDevItem.formatSd();
                mHandler.post(initSdRun);
                break;

        }

    }

    /**
     * Shows the playback panel, stops live view if it was started or running, and loads today's
     * recordings.
     */
    public void playBackInit(){
        back_inc_cl.setVisibility(View.VISIBLE);
        if(mPlayType.equals("0"))   if(mStatus ==3 || mStatus == 1) stopRealPlay();
        Calendar calendar = Calendar.getInstance();
        initPlayback(calendar);
    }

    /**
     * Sets the date label, then searches the device for that day's recordings.
     */
    public void initPlayback(Calendar calendar){
        back_inc_time_tv.setText(CalendarUtil.getDateStr2(calendar.getTimeInMillis(), CalendarUtil.STR_FOMATER_DATA));
        getPlayBackFromDevice(calendar);
    }

    /**
     * Two-minute preset: the width is a weighted average of the bar's maximum and the scale-2-to-1
     * width. For example, a maximum of 3000 and a width of 600 give (3000 + 600 * 2) / 3 = 1400.
     */
    public void twoMinScal() {
        clearBtn();
        scal_tow_min_btn.setTextColor(getResources().getColor(R.color.white));
        scal_tow_min_btn.setBackgroundResource(R.drawable.ezplay2_back_in_btn_sel);
        int maxWidth = back_time_bar.getMaxWidth();
        int min2MaxWidth = back_time_bar.betweenTwoScaleWidth(2, 1);
        back_time_bar.changeWidth((maxWidth + min2MaxWidth * 2) / 3);
    }

    /**
     * Searches the device's SD card for recordings from the day that contains seletedTime. The SDK
     * search runs on a worker thread.
     */
    public void getPlayBackFromDevice(Calendar seletedTime) {
        new Thread() {
            @Override
            public void run() {
                // The day's bounds are built on clones, so the caller's Calendar is left
                // unchanged.
                final Calendar selet_time = (Calendar)seletedTime.clone();

                try {
                    Calendar endTime = (Calendar)seletedTime.clone();

                    // The window runs from 00:00:00 to 23:59:59 of that day; the milliseconds are
                    // kept from seletedTime.
                    selet_time.set(Calendar.HOUR_OF_DAY, 0);
                    selet_time.set(Calendar.MINUTE, 0);
                    selet_time.set(Calendar.SECOND, 0);
                    endTime.set(Calendar.HOUR_OF_DAY, 23);
                    endTime.set(Calendar.MINUTE, 59);
                    endTime.set(Calendar.SECOND, 59);

                    // The previous day's cells are removed before the new ones are added.
                    back_time_bar.clearRecord();

                    List<EZDeviceRecordFile> records = BaseApplication.getOpenSDK()
                            .searchRecordFileFromDevice(deviceId, Integer.valueOf(channelno),
                                    selet_time, endTime);

                    Log.e("tracelog", "startTime1 ==  " +
                            selet_time.getTime().toLocaleString() + "  endTime1 ==  " +
                            endTime.getTime().toLocaleString());

                    if (null != records && records.size()>0) {
                        for (int i = 0, len = records.size(); i < len; i++) {
                            EZDeviceRecordFile record = records.get(i);

                            Calendar start = record.getStartTime();
                            Calendar stop = record.getStopTime();

                            Log.e("tracelog", "startTime ==  " + start.getTime().toLocaleString() + "  endTime ==  " + stop.getTime().toLocaleString());

                            // Only segments wholly inside the day are drawn. For example, a
                            // segment from 23:50 the day before to 00:10 starts before selet_time
                            // and is skipped.
                            if (start.compareTo(selet_time) >= 0 && stop.compareTo(endTime) <= 0) {
                                RecordTimeCell timecell = new RecordTimeCell(start.getTimeInMillis(),
                                        stop.getTimeInMillis(), Color.parseColor("#e3d286"));
                                back_time_bar.addRecord(timecell);
                            }
                        }
                        // Playback then starts at midnight of the selected day.
                        startPlayBack(selet_time.getTimeInMillis());
                    } else {
                        // A null or empty result only shows a toast; the bar is still reset below.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastShow("当前日期暂无回放");
                            }
                        });
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                    e.getObject();
                }

                // This reset runs in every case, including after a search failure: the bar begins
                // at midnight and scrolls there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        back_time_bar.setBeginTime(selet_time.getTimeInMillis());
                        back_time_bar.setCurrentTime(selet_time.getTimeInMillis());
                        back_time_bar.scroStart();
                        String str = CalendarUtil.getDateStr2(back_time_bar.getCurrentTime(),
                                CalendarUtil.STR_FOMATER_DATA8);
                        curr_time_tv.setText(str);
                        back_time_bar.invalidate();

                    }
                });
            }
        }.start();
    }

    /**
     * Shows a page of snapshots. The first call creates and attaches the adapter; later calls
     * replace its data. The click listener is set again on each call, so lr_item opens the entry
     * from the most recently passed list, while iv_del deletes by adapter position.
     */
    public void  initList(final  List<EzplayPhoRecVo> list){
        if(adapter ==null){
            adapter = new EzplayPhoRecAdapter(list);
            pho_rec_rv.setAdapter(adapter);
        }else {
            adapter.setNewData(list);
        }
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_del:
                        httpRmsnapshot(position);
                        break;
                    case R.id.lr_item:   //跳转
                        Intent intent = new Intent(DeviceEZPlayActivity2.this, AddCapuActivity.class);
                        intent.putExtra("EzplayPhoRecVo", (Serializable)list.get(position));
                        intent.putExtra("deviceId", deviceId);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Pull-to-refresh reloads page 1, and load-more asks for the next page. Load-more starts
     * disabled until a response says there are more pages.
     */
    private void initRefreshListener() {
        mRefreshLayout.setRefreshHeadView(new RefreshHeaderView(this));
        mRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                mPage++;
                getGetshapshotpage();
            }

            @Override
            public void onRefreshing() {
                mPage = 1;
                getGetshapshotpage();
            }
        });
        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns true for every event, so the view keeps receiving the gesture and the
            // matching ACTION_UP arrives.
            final int action = event.getAction();
            System.out.println("ACTION_::" + action);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    System.out.println("ACTION_DOWN");
                    switch (v.getId()) {
                        case R.id.iv_up:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.iv_left:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.iv_right:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.iv_down:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        // Holding the talk button shows the animated indicator and switches the
                        // player to sending voice; releasing it switches back.
                        case R.id.talk_btn:   //可以说话了

                            Log.d("ezplayer111","可以说话了");
                            talk_btn.setBackgroundResource(R.mipmap.anzhushuohua_anzhu);
                            ll_talk_status.setVisibility(View.VISIBLE);
                            // iv_talk_status must hold an AnimationDrawable, or this cast fails.
                            animationDrawable = (AnimationDrawable) iv_talk_status.getDrawable();
                            animationDrawable.start();
                            if (mEZPlayer != null) mEZPlayer.setVoiceTalkStatus(true);
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    System.out.println("ACTION_UP");
                    switch (v.getId()) {
                        case R.id.iv_up:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.iv_left:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.iv_right:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.iv_down:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.talk_btn:
                            Log.d("ezplayer111","不能说话");
                            talk_btn.setBackgroundResource(R.mipmap.anzhushuohua);
                            if (animationDrawable != null) {
                                animationDrawable.stop();
                            }
                            ll_talk_status.setVisibility(View.GONE);
                            if (mEZPlayer != null) mEZPlayer.setVoiceTalkStatus(false);
                            break;
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Sends a pan-tilt command on a worker thread with the final argument fixed at 1; failures are
     * only logged.
     */
    private void ptzOption(final EZConstants.EZPTZCommand ptz, final EZConstants.EZPTZAction action) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseApplication.getOpenSDK().controlPTZ(deviceId, Integer.parseInt(channelno), ptz, action, 1);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Starts a talk session and enables sending right away; nothing happens if there is no player.
     */
    private void startVoiceTalk() {
        if (mEZPlayer == null) {
            return;
        }
        // 说话的时候建议关闭本地音频
        if (mEZPlayer != null) {
            mEZPlayer.closeSound();
        }
        mEZPlayer.startVoiceTalk();
        mEZPlayer.setVoiceTalkStatus(true);
    }

    /**
     * Ends the talk session. Only if the stream is running (status 3) does it restore sound
     * according to the saved preference.
     */
    private void stopVoiceTalk() {
        if (mEZPlayer == null) {
            return;
        }
        mEZPlayer.stopVoiceTalk();
        if (mStatus == 3 && mEZPlayer != null) {
            if (mLocalInfo.isSoundOpen()) {
                mEZPlayer.openSound();
            } else {
                mEZPlayer.closeSound();
            }
        }
    }

    /**
     * Posts the device id and mPage to the snapshot endpoint; a response code of 10000 counts as
     * success.
     */
    private void getGetshapshotpage() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("page", mPage);
        HttpUtils.okPost(this, Constants.URL_GETSHAPSHOTPAGE, map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String res, Call call, Response response) {
                mRefreshLayout.setRefreshing(false);
                System.out.println("devlog:::mylis" + res);
                _ResponseVo respon = JsonUtil.getObject(res, _ResponseVo.class);
                closeDialog();
                if (respon.getCode() == 10000) {
                    closeDialog();
                    listVo = JsonUtil.getObjectFromObject(respon.getData(), EzplayPhoRecListVo.class);
                    // The last page disables load-more; otherwise load-more is enabled for the
                    // next page.
                    if (!listVo.isHasNextPage()) {
                        mRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    } else {
                        mRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    }
                    // Page 1 replaces the list; a later page is appended to the adapter's own
                    // data.
                    if (mPage == 1) {
                        mRefreshLayout.refreshComplete();
                        initList(listVo.getList());
                    } else if (mPage > 1) {
                        mRefreshLayout.closeLoadView();
                        int currSize = adapter.getData().size();
                        adapter.getData().addAll(listVo.getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-success code shows the server's message.
                    sweetDialog(respon.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Ends the refresh or load-more that asked; a failed page is asked for again.
                mRefreshLayout.refreshComplete();
                mRefreshLayout.closeLoadView();
                // For example, a failed load of page 3 sets mPage back to 2, so the next load-more
                // asks for page 3 again.
                if (mPage > 1) mPage--;
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }


    private void httpRmsnapshot(final int index) {
        // index is an adapter position, so look it up in the adapter's full list
        final EzplayPhoRecVo vo = adapter.getData().get(index);
        // The server deletes the snapshot by its id.
        Map<String, Object> map = new HashMap<>();
        map.put("snapid", vo.getId());
        HttpUtils.okPost(this, Constants.URL_RMSNAPSHOT, map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String res, Call call, Response response) {
                mRefreshLayout.setRefreshing(false);
                System.out.println("devlog:::mylis" + res);
                _ResponseVo respon = JsonUtil.getObject(res, _ResponseVo.class);
                // On success, the row at the same position is removed locally without reloading
                // the page.
                if (respon.getCode() == 10000) {
                    adapter.getData().remove(index);
                    adapter.notifyDataSetChanged();
                    ToastShow(respon.getMsg());
                } else {
                    sweetDialog(respon.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }

    /**
     * Hides every tab panel and grays every tab before a tab shows its own. Callers run it first,
     * so tabType still names the tab being left, and talk is stopped when leaving the talk tab.
     */
    public void clearCl() {
        rl_con.setVisibility(View.GONE);
        rl_talk.setVisibility(View.GONE);
        back_inc_cl.setVisibility(View.GONE);
        sd_cl.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        tv_talk_status.setVisibility(View.GONE);
        pan_iv.setImageResource(R.mipmap.ezplay2_pan_gray);
        talk_iv.setImageResource(R.mipmap.ezplay2_talk_gray);
        back_iv.setImageResource(R.mipmap.ezplay2_back_gray);
        pho_iv.setImageResource(R.mipmap.ezplay2_pho_rec_gray);

        pan_tv.setTextColor(getResources().getColor(R.color.title_text));
        talk_tv.setTextColor(getResources().getColor(R.color.title_text));
        back_tv.setTextColor(getResources().getColor(R.color.title_text));
        pho_tv.setTextColor(getResources().getColor(R.color.title_text));

        if(tabType.equals("4")) stopVoiceTalk();
    }

    /**
     * Resets both zoom buttons to the unselected look before one of them is highlighted.
     */
    public void clearBtn(){
        scal_tow_min_btn.setTextColor(Color.parseColor("#e3d286"));
        scal_one_hour_btn.setTextColor(Color.parseColor("#e3d286"));
        scal_tow_min_btn.setBackgroundResource(R.drawable.ezplay2_back_in_btn_nor);
        scal_one_hour_btn.setBackgroundResource(R.drawable.ezplay2_back_in_btn_nor);
    }


    /**
     * Back first leaves full screen and returns to portrait; only a back press in portrait closes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (isbackPlay) {
            isbackPlay = false;
            lyHead.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup.LayoutParams surfaceParam = mRealPlaySv.getLayoutParams();
            surfaceParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceParam.height = svHeight;
            mRealPlaySv.setLayoutParams(surfaceParam);
            RelativeLayout.LayoutParams set_p = (RelativeLayout.LayoutParams)set_cl.getLayoutParams();
            set_p.height =svHeight;
            set_cl.setLayoutParams(set_p);
        } else {
            finish();
        }
    }

    /**
     * Releases the player if onPause has not already done so, then stops receiving bus events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a title saved under TitleName once, clearing it so it is not applied again. It then
     * restarts the mode that was active: live view, or playback from the currPbTime saved by the
     * last stop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String title = (String)SPUtils.get(this, "TitleName", "");
        if(!"".equals(title)){
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(title);
            deviceName = title;
        }
        if(mPlayType.equals("0")){
            startRealPlay();
        }else if(mPlayType.equals("1")){
            startPlayBack(currPbTime);
        }
        // The snapshot list is refreshed only when its tab is open.
        if(tabType.equals("2")) getGetshapshotpage();
    }

    /**
     * Stops whichever mode is active. When the activity is finishing, it releases resources here
     * rather than waiting for onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mPlayType.equals("0")){
            stopRealPlay();
        }else {
            stopPlayBack();
        }
        if (isFinishing()) {
            destroy_2();
        }
    }


    /**
     * Releases the player, cancels both repeating runnables, and drops the handler, so later
     * sendMessage calls do nothing. The callbacks must be removed before mHandler is cleared.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }
        if (null != mEZPlayer) {
            mEZPlayer.release();
            mEZPlayer = null;
        }

        mHandler.removeCallbacks(initSdRun);
        mHandler.removeCallbacks(updPbRun);

        if (null != mHandler) {
            mHandler = null;
        }


        isDestroyed = true;
    }


    /**
     * Posts equipVo's device id with enable set to "1" to the full-day setting endpoint; only
     * failures are shown.
     */
    private void httpFullDay() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceSerial", equipVo.getDid());
        map.put("enable", "1");
        HttpUtils.okPost(this, Constants.URL_FULLDAY_SET, map, new HttpUtils.OnPostCall() {

            @Override
            public void onSuccess(String res, Call call, Response response) {
                _ResponseVo respon = JsonUtil.getObject(res, _ResponseVo.class);
                closeDialog();
                if (respon.getCode() != 10000) {
                    sweetDialog(respon.getMsg(), SweetAlertDialog.ERROR_TYPE, true);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                sweetDialog("请求失败，请检查网络", SweetAlertDialog.ERROR_TYPE, true);
            }
        });
    }
}

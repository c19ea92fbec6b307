/*
 * Shows a live camera stream through the EZOpenSDK player on a SurfaceView, with buttons for
 * sound, picture flip, playback list, pan and tilt, pause and fullscreen. initArgs reads the
 * device identity from the Intent, initView inflates and sizes the layout, and initData prepares
 * the surface and the Handler and then starts playback. The player reports back through
 * handleMessage, which sets mStatus and updates the sound or shows an error. onResume starts
 * playback and onPause stops it, and destroy_2 releases the player once. Long SDK calls such as
 * PTZ moves, flips and some sound and play toggles run on short-lived worker threads.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.base.DevBaseActivity;
import com.welvivel.modanapp.list.PlayBackListActivity;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.model.response.MonitorVo;
import com.welvivel.modanapp.ui.util.ActivityUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import talex.zsw.baselibrary.util.MeasureUtil;
import talex.zsw.baselibrary.util.SPUtils;

/**
 * 设备播放界面
 */
public class DeviceEZPlayActivity extends DevBaseActivity implements SurfaceHolder.Callback, Handler.Callback,
        View.OnClickListener {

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
    @Bind(R.id.iv_down)
    ImageView iv_down;
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.ly_head)
    RelativeLayout lyHead;
    @Bind(R.id.rl_con)
    RelativeLayout rl_con;



    /**
     * 预览
     */
    @Bind(R.id.realplay_sv)
    SurfaceView mRealPlaySv;
    /**
     * Current surface holder for the player; set in initData, replaced in surfaceCreated and
     * nulled in surfaceDestroyed.
     */
    private SurfaceHolder mRealPlaySh;

    /**
     * Created lazily by the first successful startRealPlay and reused afterwards; destroy_2
     * releases it and sets it back to null.
     */
    private EZPlayer mEZPlayer = null;
    private String deviceId;
    private String deviceName;
    private String channelno;
    private String validatecod;
    private String snapshot;
    private int productId;
    private EquipmentVo equipVo;
    private boolean noMonVo = true;//true为设备 false为监控点

    // 屏幕的宽
    private int screenWidthDip;
    // surfaceview的高
    private int surfaceHeightDip;
    /**
     * True while the video fills the screen in landscape; it is toggled by a double tap on the
     * surface and cleared by the back key.
     */
    private Boolean isbackPlay = false;
    /**
     * Local on/off state for the sound button only; setRealPlaySound reads LocalInfo instead.
     */
    private Boolean openSound = true;
    /**
     * Guard that makes destroy_2 run its release steps at most once, although both onPause and
     * onDestroy can call it.
     */
    private boolean isDestroyed = false;
    // 视频宽高比
    private float mRealRatio = 0.5625f;

    private Handler mHandler;

    /**
     * Playback state: 0 before the first start, 1 once startRealPlay passes the network check, 3
     * after a success message, 2 after stopRealPlay. The play button only restarts when it sees 2.
     */
    private int mStatus = 0;
    ;
    private long mStreamFlow = 0;
    private LocalInfo mLocalInfo;
    private int svHeight;

    /**
     * Copies the launch extras into fields. channelno must parse as an integer wherever it is used
     * later. The default for productId is 0, and the default for noMonVo is true.
     */
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        deviceName = intent.getStringExtra("deviceName");
        productId = intent.getIntExtra("productId", 0);
        snapshot = intent.getStringExtra("snapshot");
        noMonVo = intent.getBooleanExtra("noMonVo", true);
        channelno = intent.getStringExtra("channelno");
        validatecod = intent.getStringExtra("validatecod");
        equipVo = (EquipmentVo) intent.getSerializableExtra("equipmentVo");
    }

    /**
     * Inflates the layout, binds the views, registers for EventBus events and attaches the
     * listeners. The four direction buttons take touch listeners rather than click listeners, so
     * that press and release can be sent separately.
     */
    @Override
    protected void initView(Bundle savedInstanceStat) {
        addConView(R.layout.activity_device_ezplay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        iv_sound.setOnClickListener(this);
        iv_r.setOnClickListener(this);
        pb_iv.setOnClickListener(this);
        iv_up.setOnTouchListener(mOnTouchListener);
        iv_left.setOnTouchListener(mOnTouchListener);
        iv_right.setOnTouchListener(mOnTouchListener);
        iv_down.setOnTouchListener(mOnTouchListener);
        iv_play.setOnClickListener(this);


        imgBack.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        mRealPlaySv.setOnClickListener(this);

        tvTitle.setText(deviceName);
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //设置视频比例 16:9
        Point point = MeasureUtil.getScreenSize(this);
        screenWidthDip = point.x;
        // Gives the surface a 16:9 height from the screen width, for example 1080 * 9 / 16 =
        // 607.5, which the cast truncates to 607. This is the same as the 0.5625 ratio in
        // mRealRatio.
        surfaceHeightDip = (int) (screenWidthDip * 9.0 / 16);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidthDip, surfaceHeightDip);
        mRealPlaySv.setLayoutParams(lp);
    }

    /**
     * 监听设备信息数据改变
     *
     * @param equipVo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEquipment(EquipmentVo equipVo) {
        // Replaces the device object that is later passed to the settings screen.
        this.equipVo = equipVo;
    }

    /**
     * Renames the current device from a posted MonitorVo and copies its id and name into equipVo.
     * equipVo must already be set, either from the Intent or from an earlier event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMonitorVo(MonitorVo monitorVo) {
        deviceName = monitorVo.getVdonm();
        equipVo.setDid(monitorVo.getDid());
        equipVo.setDvcnm(monitorVo.getVdonm());
    }

    /**
     * Needs initView to have run first, because svHeight reads the 16:9 height set there and later
     * restores it when leaving fullscreen.
     */
    @Override
    protected void initData() {
        svHeight = mRealPlaySv.getLayoutParams().height;
        mLocalInfo = LocalInfo.getInstance();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mLocalInfo.setScreenWidthHeight(displayMetrics.widthPixels, displayMetrics.heightPixels);

        // Derives a height from 25 dp, rounded up; for example, a density of 3.0 gives 75 pixels.
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25 * getResources().getDisplayMetrics().density));

        // The Handler uses the looper of the calling thread and receives the player's messages in
        // handleMessage. Registering the surface callback keeps mRealPlaySh in sync with the
        // surface's lifetime.
        mHandler = new Handler(this);
        mRealPlaySh = mRealPlaySv.getHolder();
        mRealPlaySh.addCallback(this);

        startRealPlay();
    }

    /**
     * 开始视频预览
     */
    private void startRealPlay() {
        System.out.println("devlogplay:::" + deviceId + "   ;;;" + channelno + "   ;;;" + validatecod + "   " + mStatus);

        if (!ConnectionDetector.isNetworkAvailable(this)) {
            System.out.println("devlog:::提示没有连接网络");
            return;
        }

        mStatus = 1;

        if (channelno != null) {
            if (mEZPlayer == null) {
                // A player is created only on the first call and reused on later calls; a
                // non-numeric channelno makes parseInt throw NumberFormatException here.
                mEZPlayer = BaseApplication.getOpenSDK().createPlayer(deviceId, Integer.parseInt(channelno));
            }

            if (mEZPlayer == null) {
                return;
            }
            if (deviceId == null) {
                return;
            }

            // The verify code, the Handler and the surface are set before startRealPlay, so that
            // results are delivered to this activity and the frames are drawn on the current
            // surface.
            mEZPlayer.setPlayVerifyCode(validatecod);
            mEZPlayer.setHandler(mHandler);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.startRealPlay();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (isFinishing()) {
            return false;
        }

        switch (msg.what) {
            // 播放成功
            case 102:
                handlePlaySuccess(msg);
                break;
            // 播放失败
            case 103:
                handlePlayFail(msg.obj);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Marks playback as running, applies the stored sound preference and records the stream flow
     * that the player reports at this moment.
     */
    private void handlePlaySuccess(Message msg) {
        mStatus = 3;
        setRealPlaySound();
        mRealRatio = 0.5625f;
        if (mEZPlayer != null) {
            mStreamFlow = mEZPlayer.getStreamFlow();
        }
    }

    /**
     * 视频预览声音设置
     */
    private void setRealPlaySound() {
        if (mEZPlayer != null) {
            if (mLocalInfo.isSoundOpen()) {
                mEZPlayer.openSound();
            } else {
                mEZPlayer.closeSound();
            }
        }
    }

    /**
     * msg.obj is cast to ErrorInfo when it is present; a null object leaves errorCode at 0, which
     * reaches the generic error tip in updateRealPlayFailUI. Playback is stopped before the UI
     * reacts, so mStatus is 2 and the play button will restart the stream.
     */
    private void handlePlayFail(Object object) {
        int errorCode = 0;
        if (object != null) {
            ErrorInfo errorInfo = (ErrorInfo) object;
            errorCode = errorInfo.errorCode;
        }
        System.out.println("devlog:::" + errorCode);
        stopRealPlay();

        updateRealPlayFailUI(errorCode);
    }

    /**
     * Sets mStatus to 2 even when no player exists yet, so a later press of the play button will
     * try to start.
     */
    private void stopRealPlay() {
        mStatus = 2;

        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
    }

    /**
     * 直播播放失败调用
     *
     * @param errorCode
     */
    private void updateRealPlayFailUI(int errorCode) {
        // Maps the error code to feedback. The first five codes show nothing, three codes show a
        // specific toast string, 400902 sends the user to log in again and returns, and any other
        // code goes to the SDK's error tip with the code appended.
        String str = null;
        switch (errorCode) {
            case 101011:
            case 120005:
            case 400035:
            case 400036:
            case 400903:
                break;
            case 380045:
                str = getString(R.string.remoteplayback_over_link);
                break;
            case 400034:
                str = getString(R.string.realplay_fail_connect_device);
                break;
            case 400901:
                str = deviceId + getString(R.string.realplay_fail_device_not_exist);
                break;
            case 400902:
                ActivityUtils.goToLoginAgain(this);
                return;
            default:
                Utils.getErrorTip(this, R.string.realplay_play_fail, errorCode);
                break;
        }
        if (str != null) {
            Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(surfaceHolder);
        }
        mRealPlaySh = surfaceHolder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }

    @Override
    public void onClick(View v) {

        if (isFastClick() && isLastView(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // Opens the settings screen with the current identity, including a deviceName that
            // onResume or an event may have changed.
            case R.id.imgSetting:{
                Intent intent = new Intent(this, DeviceSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("productId", productId);
                intent.putExtra("validatecod", validatecod);
                intent.putExtra("equipVo", equipVo);
                intent.putExtra("isVideo", true);
                intent.putExtra("noMonVo", noMonVo);
                startActivity(intent);}
                break;
            // When stopped, this hides the still picture and restarts the stream on a worker
            // thread. In any other state it shows a snapshot captured from the player, or nothing
            // when there is no player, and stops the stream on a worker thread.
            case R.id.iv_play:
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
            case R.id.iv_sound:
                // The icon changes at once, and the SDK call runs off the main thread. Copying
                // mEZPlayer into a local makes the null check and the call use the same reference
                // even if destroy_2 clears the field meanwhile.
                openSound = !openSound;
                if (openSound) {
                    iv_sound.setImageResource(R.mipmap.opens3x);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            EZPlayer player = mEZPlayer;
                            if (player != null) {
                                player.openSound();
                            }
                        }
                    }).start();
                } else {
                    iv_sound.setImageResource(R.mipmap.closes3x);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            EZPlayer player = mEZPlayer;
                            if (player != null) {
                                player.closeSound();
                            }
                        }
                    }).start();
                }

                break;
            // Sends a flip command for this device and channel on a worker thread; a BaseException
            // from the SDK is caught and nothing further is done.
            case R.id.iv_r:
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
            // Requires a channel number. It builds the camera info that the playback list expects
            // under its extra key and starts the list with the current time as the query date.
            case R.id.pb_iv:
                if (channelno == null) {
                    break;
                }
                EZCameraInfo info = new EZCameraInfo();
                info.setDeviceSerial(deviceId);
                info.setCameraNo(Integer.valueOf(channelno));
                info.setCameraName(deviceName);
                Intent intent = new Intent(this, PlayBackListActivity.class);
                intent.putExtra("queryDate", DateTimeUtil.getNow());
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", info);
                startActivity(intent);
                break;
            case R.id.realplay_sv:
                // 双击切换全屏
                if (System.currentTimeMillis() - exitTime < 1000) {
                    ViewGroup.LayoutParams lp = mRealPlaySv.getLayoutParams();
                    // Entering fullscreen hides the header and the control area, switches to
                    // landscape and stretches both the surface and the still picture to fill their
                    // parent.
                    if (!isbackPlay) {
                        isbackPlay = true;
                        rl_con.setVisibility(View.GONE);
                        lyHead.setVisibility(View.GONE);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        mRealPlaySv.setLayoutParams(lp);
                        iv_pic.setLayoutParams(lp);

                    } else {
                        // Leaving fullscreen restores portrait and the 16:9 height saved in
                        // svHeight.
                        isbackPlay = false;
                        rl_con.setVisibility(View.VISIBLE);
                        lyHead.setVisibility(View.VISIBLE);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = svHeight;
                        mRealPlaySv.setLayoutParams(lp);
                        iv_pic.setLayoutParams(lp);
                    }
                } else {
                    exitTime = System.currentTimeMillis();
                }
                break;
        }
    }

    /**
     * Time of the last surface tap that did not toggle fullscreen; it starts at 0, so the first
     * tap never toggles.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        if (isbackPlay) {
            isbackPlay = false;
            rl_con.setVisibility(View.VISIBLE);
            lyHead.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup.LayoutParams lp = mRealPlaySv.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = svHeight;
            mRealPlaySv.setLayoutParams(lp);
        } else {
            finish();
        }
    }

    /**
     * Releases the player through destroy_2, which returns early if onPause already did it, and
     * stops receiving EventBus events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        String name = (String) SPUtils.get(this, "TitleName", "");
        if (!"".equals(name)) {
            SPUtils.put(this, "TitleName", "");
            tvTitle.setText(name);
            deviceName = name;
        }
        startRealPlay();
    }

    @Override
    public void onPause() {
        // Stops the stream on every pause. Full release happens here only when the activity is
        // finishing, and otherwise waits for onDestroy.
        super.onPause();
        stopRealPlay();
        if (this.isFinishing()) {
            destroy_2();
        }
    }

    /**
     * Releases the player and drops the Handler, then sets isDestroyed so that a second call from
     * onPause or onDestroy does nothing.
     */
    private void destroy_2() {
        if (isDestroyed) {
            return;
        }

        if (mEZPlayer != null) {
            mEZPlayer.release();
            mEZPlayer = null;
        }

        mHandler = null;

        isDestroyed = true;

    }

    /**
     * Sends one pan or tilt command to the device's channel on a new thread; a BaseException is
     * printed and not passed on.
     */
    private void ptzOption(final EZConstants.EZPTZCommand command, final EZConstants.EZPTZAction action) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseApplication.getOpenSDK().controlPTZ(deviceId,
                            Integer.parseInt(channelno), command,
                            action, 1);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    /**
     * Pressing a direction button sends START for that direction, and releasing it sends STOP, so
     * the camera moves for as long as the button is held. Any other action sends no command.
     * Returning true consumes the gesture, so the button also receives the ACTION_UP that sends
     * STOP.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, MotionEvent event) {

            int action = event.getAction();
            System.out.println("ACTION_::" + action);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    System.out.println("ACTION_DOWN");
                    switch (v.getId()) {
                        case R.id.iv_up:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.iv_down:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.iv_left:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.iv_right:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    System.out.println("ACTION_UP");
                    switch (v.getId()) {
                        case R.id.iv_up:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.iv_down:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.iv_left:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.iv_right:
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                    }
                    break;
            }

            return true;
        }
    };
}

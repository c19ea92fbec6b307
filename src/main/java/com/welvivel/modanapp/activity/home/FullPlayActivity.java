/*
 * Plays a live camera stream full screen on a SurfaceView through an EZPlayer from the
 * application's open SDK, and closes on a double tap. initData stores screen metrics, creates a
 * Handler, registers for surface callbacks and starts playback. The player reports back as Handler
 * messages: success applies the stored sound setting, and failure stops playback and shows a
 * message chosen by error code. Surface callbacks keep the player attached to the current surface,
 * and onDestroy releases the player.
 */
package com.welvivel.modanapp.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.ui.util.ActivityUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;

/**
 * 监控视频全屏播放
 */
public class FullPlayActivity extends BaseActivity implements SurfaceHolder.Callback, Handler.Callback, View.OnClickListener {

    @Bind(R.id.realplay_sv)
    SurfaceView mRealPlaySv;

    private String deviceId;
    private String channelno;
    private String validatecod;

    private float mRealRatio = 0.5625f;
    private int svHeight;
    private SurfaceHolder mRealPlaySh;
    private Handler mHandler;
    /**
     * Play state: 0 before any start, 1 once a start is attempted with a network, 3 after a
     * success message, and 2 after a stop.
     */
    private int mStatus = 0;
    /**
     * Created on the first start and reused by later starts; released in onDestroy.
     */
    private EZPlayer mEZPlayer = null;
    private Boolean isbackPlay = false;
    private Boolean openSound = true;
    private LocalInfo mLocalInfo;
    private long mStreamFlow = 0;
    /**
     * Time of the last single tap on the video, used to detect a second tap within one second.
     */
    private long exitTime = 0;
    @Override
    protected void initArgs(Intent intent) {
        deviceId = intent.getStringExtra("deviceId");
        channelno = intent.getStringExtra("channelno");
        validatecod = intent.getStringExtra("validatecod");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_full_play);
        ButterKnife.bind(this);

        mRealPlaySv.setOnClickListener(this);

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        svHeight = mRealPlaySv.getLayoutParams().height;

        // Screen size and a 25 dp navigation-bar height are stored in the shared LocalInfo
        // singleton. The dp value is converted to pixels and rounded up: density 3.0 gives 75 px,
        // and density 1.5 gives 37.5, which becomes 38.
        mLocalInfo = LocalInfo.getInstance();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mLocalInfo.setScreenWidthHeight(displayMetrics.widthPixels, displayMetrics.heightPixels);
        float density = getResources().getDisplayMetrics().density;
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25 * density));

        // The handler and surface holder must exist before startRealPlay, which hands both to the
        // player.
        mHandler = new Handler(this);
        mRealPlaySh = mRealPlaySv.getHolder();
        mRealPlaySh.addCallback(this);

        startRealPlay();
    }

    private void startRealPlay() {
        // Without a network nothing starts and mStatus keeps its value.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            System.out.println("janedoe:::提示没有连接网络");
            return;
        }
        mStatus = 1;
        // channelno arrives as a string and is parsed to an int, so a non-numeric value throws
        // NumberFormatException.
        if (channelno != null) {
            // The player is created only once, so a later start reuses it with the first device
            // and channel.
            if (mEZPlayer == null) {
                mEZPlayer = BaseApplication.getOpenSDK().createPlayer(deviceId, Integer.parseInt(channelno));
            }
            if (mEZPlayer == null) {
                return;
            }
            if (deviceId == null) {
                return;
            }
            // The verify code, handler and surface are all set on the player before playback
            // starts.
            mEZPlayer.setPlayVerifyCode(validatecod);
            mEZPlayer.setHandler(mHandler);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.startRealPlay();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive while the screen is finishing are dropped.
        if (isFinishing()) {
            return false;
        }
        // Only what values 102 and 103 are acted on; any other message is ignored.
        switch (msg.what) {
            case 102: // 播放成功
                handlePlaySuccess(msg);
                break;
            case 103: // 播放失败
                handlePlayFail(msg.obj);
                break;
        }
        return false;
    }

    private void handlePlaySuccess(Message msg) {
        mStatus = 3;
        setRealPlaySound();
        mRealRatio = 0.5625f;
        if (mEZPlayer != null) {
            mStreamFlow = mEZPlayer.getStreamFlow();
        }
    }

    private void setRealPlaySound() {
        if (mEZPlayer != null) {
            // Sound follows the shared LocalInfo flag, not the openSound field.
            if (mLocalInfo.isSoundOpen()) {
                mEZPlayer.openSound();
            } else {
                mEZPlayer.closeSound();
            }
        }
    }

    private void handlePlayFail(Object obj) {
        // A null obj leaves errorCode at 0, which falls to the default branch of
        // updateRealPlayFailUI.
        int errorCode = 0;
        if (obj != null) {
            ErrorInfo errorInfo = (ErrorInfo) obj;
            errorCode = errorInfo.errorCode;
        }
        System.out.println("janedoe:::"+errorCode);
        // Playback stops first, which sets mStatus to 2, and then the message is chosen.
        stopRealPlay();
        updateRealPlayFailUI(errorCode);
    }

    private void stopRealPlay() {
        mStatus = 2;
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
    }

    private void updateRealPlayFailUI(int code) {
        // Five codes pass silently and three show a specific toast. 400902 sends the user to log
        // in again and returns. Any other code, including 0, shows a generic tip built with the
        // code by Utils.getErrorTip.
        switch (code) {
            case 101011:
            case 120005:
            case 400035:
            case 400036:
            case 400903:
                break;
            case 380045:
                Toast.makeText(this, getString(R.string.remoteplayback_over_link), Toast.LENGTH_SHORT).show();
                break;
            case 400034:
                Toast.makeText(this, getString(R.string.realplay_fail_connect_device), Toast.LENGTH_SHORT).show();
                break;
            case 400901:
                String deviceId = this.deviceId;
                Toast.makeText(this, getString(R.string.realplay_fail_device_not_exist), Toast.LENGTH_SHORT).show();
                break;
            case 400902:
                // 登录失效，重新登录
                ActivityUtils.goToLoginAgain(FullPlayActivity.this);
                return;
            default:
                Utils.getErrorTip(this, R.string.realplay_play_fail, code);
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A recreated surface is handed to the existing player, and the holder is kept for later
        // starts.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        mRealPlaySh = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // surface销毁后需要将置空,防止后续继续使用而造成的异常
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        mRealPlaySh = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.realplay_sv:   //SurfaceView  onclik方法
                // 1秒内连续点击两次退出全屏
                if(System.currentTimeMillis() - exitTime < 1000){
                    ViewGroup.LayoutParams mLayoutParams = mRealPlaySv.getLayoutParams();
                    finish();
                }
                else {
                    exitTime = System.currentTimeMillis();
                }
                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after super.onDestroy, and the handler reference is then cleared.
        if (mEZPlayer != null) {
            mEZPlayer.release();
        }
        mHandler = null;
    }
}

/*
 * Plays one camera's live stream through the EZOpenSDK player and reports the outcome. The
 * constructor picks which identifiers to use, and startRealPlay lazily creates a player bound to
 * the shared surface. The player's messages come back through handleMessage, which opens sound on
 * success, or releases the player and shows an error on failure. Surface callbacks keep the player
 * attached to whichever holder is live. Two AsyncTasks read and format storage and report to a
 * listener that must be set first; formatSd works from the list the status task last stored.
 */
package com.welvivel.modanapp.device.monitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.activity.home.DeviceEZPlayActivity2;
import com.welvivel.modanapp.activity.home.FullPlayActivity;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.welvivel.modanapp.ui.util.ActivityUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZStorageStatus;
import com.videogo.util.Utils;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.io.Serializable;
import java.util.List;

import talex.zsw.baselibrary.util.StringUtils;

public class YsDeviceItem extends MonitorItem implements Serializable, Handler.Callback, SurfaceHolder.Callback {

    /**
     * Created on the first startRealPlay and set back to null by releas, so each start after a
     * release gets a new player.
     */
    private EZPlayer mEZPlayer = null;
    /**
     * Built on the thread that creates the item, so the player's messages are handled on that
     * thread, by this class's handleMessage.
     */
    private Handler handler = new Handler(this);
    /**
     * Holds -1 until getSdStatusTask finishes, then the status of the last storage entry.
     */
    private int sdStatus = -1;
    private List<EZStorageStatus> storStatusList = null;
    private SurfaceHolder sd;
    /**
     * Hides the static context of MonitorItem. Code in this class uses this field, which the
     * constructor sets.
     */
    private Context context;

    public YsDeviceItem(Context context, EquipmentVo vo) {
        this.context = context;
        initVo(vo);
    }


    @SuppressLint("NewApi")
    @Override
    public boolean handleMessage(Message msg) {
        // The context is cast to Activity. Once that Activity is finishing, messages are ignored,
        // so no toast or screen change is raised for a closing screen.
        if (((Activity) context).isFinishing()) {
            return false;
        }
        switch (msg.what) {
            case 102:
                handlePlaySuccess(msg);
                break;
            case 103:
                // arg1 is an int that is boxed to Integer, so handlePlayFail takes its Integer
                // branch; an arg1 of 400034 yields code 400034 and the
                // realplay_fail_connect_device toast.
                handlePlayFail(msg.arg1);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Opens sound before telling the listener that play succeeded.
     */
    private void handlePlaySuccess(Message msg) {
        setRealPlaySound();
        if (ysHandlePlay != null) {
            ysHandlePlay.handlePlay(true);
        }
    }


    /**
     * The listener receives true after a successful start and false after a failure.
     */
    public interface YsHandlePlay {
        void handlePlay(boolean flag);

    }

    private YsHandlePlay ysHandlePlay;

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void addHandlePlayListener(YsHandlePlay ysHandlePlay) {
        this.ysHandlePlay = ysHandlePlay;
    }


    /**
     * Accepts either an ErrorInfo or an Integer. Any other object, or null, leaves the code at 0,
     * which goes to the default branch of updateRealPlayFailUI.
     */
    private void handlePlayFail(Object obj) {
        if (ysHandlePlay != null) {
            ysHandlePlay.handlePlay(false);
        }
        int errorCode = 0;
        try {
            if (obj != null) {
                if (obj instanceof ErrorInfo) {
                    errorCode = ((ErrorInfo) obj).errorCode;
                } else if (obj instanceof Integer) {
                    errorCode = ((Integer) obj).intValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This calls the override below, so it frees the player but leaves the shared views and
        // context in place.
        releas();
        updateRealPlayFailUI(errorCode);
    }

    private void updateRealPlayFailUI(int errorCode) {
        // The first five codes show nothing, and 400902 sends the user to log in again. Any code
        // not listed, including 0, goes to the SDK's error tip with realplay_play_fail.
        switch (errorCode) {
            case 101011:
            case 120005:
            case 400035:
            case 400036:
            case 400903:
                break;
            case 380045:
                Toast.makeText(context, context.getString(R.string.remoteplayback_over_link), Toast.LENGTH_SHORT).show();
                break;
            case 400034:
                Toast.makeText(context, context.getString(R.string.realplay_fail_connect_device), Toast.LENGTH_SHORT).show();
                break;
            case 400901:
                String serial = vo.getDid();
                StringUtils.isBlank(serial);
                Toast.makeText(context, context.getString(R.string.realplay_fail_device_not_exist), Toast.LENGTH_SHORT).show();
                break;
            case 400902:
                ActivityUtils.goToLoginAgain((Activity) context);
                return;
            default:
                Utils.getErrorTip((Activity) context, R.string.realplay_play_fail, errorCode);
                return;
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A recreated surface is handed to a live player, so the video keeps drawing on it.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
        }
        sd = holder;
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching means the player holds no destroyed surface; sd is cleared along with it.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(null);
        }
        sd = null;
    }

    /**
     * realplay must be set, since it is made visible without a null check. With a blank channel
     * number the views are shown but no player starts.
     */
    protected void startRealPlay() {
        realplay.setVisibility(View.VISIBLE);
        if (sf_left_iv != null) {
            sf_left_iv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isBlank(vo.getChannelno())) {
            if (mEZPlayer == null) {
                System.out.println("demouserplay:::" + vo.getDid() + "   ;;;" + vo.getChannelno());
                // The channel number must parse as an int, or Integer.parseInt throws
                // NumberFormatException.
                mEZPlayer = BaseApplication.getOpenSDK().createPlayer(vo.getDid(), Integer.parseInt(vo.getChannelno()));
            }

            mEZPlayer.setPlayVerifyCode(vo.getValidatecode());
            // Routes the player's result messages to handleMessage.
            mEZPlayer.setHandler(handler);
            sd = realplay.getHolder();
            // Registers this item for surface callbacks, so the holder is reattached or detached
            // as the surface is recreated or destroyed.
            sd.addCallback(this);
            mEZPlayer.setSurfaceHold(sd);
            mEZPlayer.startRealPlay();
        }
    }

    /**
     * Hides the views when they exist and frees the player; the shared references are cleared
     * separately by stopMonitor.
     */
    protected void stopRealPlay() {
        if (realplay != null) {
            realplay.setVisibility(View.GONE);
        }
        if (sf_left_iv != null) {
            sf_left_iv.setVisibility(View.GONE);
        }
        releas();
    }

    /**
     * Overrides MonitorItem.releas without calling it, so the shared fields stay set. Sound is
     * closed, the stream stopped and the player released before the field is nulled, so the next
     * start creates a new player.
     */
    public void releas() {
        if (mEZPlayer != null) {
            mEZPlayer.closeSound();
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
            mEZPlayer = null;
        }
    }


    private void setRealPlaySound() {
        if (mEZPlayer != null) {
            mEZPlayer.openSound();
        }
    }

    @Override
    public void initVo(EquipmentVo vo) {
        // Only when all three video fields are filled is a new object built. Its plain did,
        // channelno, validatecode and dvcnm fields take the video id, channel, code and name, and
        // the rest of the class reads only those. Otherwise the given object is kept; for example,
        // a blank getVdovalidatecode keeps the device's own did and channel.
        if (!StringUtils.isBlank(vo.getVdodid()) && !StringUtils.isBlank(vo.getVdochannelno()) && !StringUtils.isBlank(vo.getVdovalidatecode())) {
            this.vo = new EquipmentVo();
            this.vo.setDid(vo.getVdodid());
            this.vo.setChannelno(vo.getVdochannelno());
            this.vo.setValidatecode(vo.getVdovalidatecode());
            this.vo.setDvcnm(vo.getVdonm());
        } else {
            this.vo = vo;
        }

    }

    @Override
    protected void initData() {
        // Installed on the shared surface, so taps on it act on this item's device.
        realplay.setOnTouchListener(new CustomTouchListener() {
            @Override
            public boolean canZoom(float scale) {
                return false;
            }

            @Override
            public boolean canDrag(int direction) {
                return false;
            }

            @Override
            public void onZoom(float scale) {
            }

            @Override
            public void onEnd(int direction) {
            }

            @Override
            public void onDrag(int direction, float xSlide, float ySlide) {
            }

            @Override
            public void onSingleClick() {
                // A single tap opens the detail player. The device fields are passed both as
                // separate extras and as a fresh EquipmentVo copy, marked by notMonVo.
                Intent monitorIntent = new Intent(context, DeviceEZPlayActivity2.class);
                monitorIntent.putExtra("deviceId", vo.getDid());
                monitorIntent.putExtra("channelno", vo.getChannelno());
                monitorIntent.putExtra("validatecod", vo.getValidatecode());
                monitorIntent.putExtra("deviceName", vo.getDvcnm());
                EquipmentVo ev = new EquipmentVo();
                ev.setDid(vo.getDid());
                ev.setChannelno(vo.getChannelno());
                ev.setValidatecode(vo.getValidatecode());
                ev.setDvcnm(vo.getDvcnm());
                monitorIntent.putExtra("equipmentVo", ev);
                monitorIntent.putExtra("notMonVo", true);
                context.startActivity(monitorIntent);
            }

            @Override
            public void onDoubleClick(MotionEvent e) {
                // A double tap opens full-screen play with only the id, channel and code; the name
                // is not passed.
                Intent intent = new Intent(context, FullPlayActivity.class);
                intent.putExtra("deviceId", vo.getDid());
                intent.putExtra("channelno", vo.getChannelno());
                intent.putExtra("validatecod", vo.getValidatecode());
                context.startActivity(intent);
            }

            @Override
            public void onZoomChange(float factor, CustomRect oRect, CustomRect curRect) {
                int level = 1;
                if (factor > 1) {
                    level = factor < 1.1f ? -1 : (factor == 1.1f ? 0 : 1);

                }
                // The region is applied only while a player exists; an SDK BaseException is
                // printed and otherwise ignored.
                if (mEZPlayer != null) {
                    try {
                        mEZPlayer.setDisplayRegion(true, oRect, curRect);
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    OnGetSdStatusLis onSdStuLis;

    public interface OnGetSdStatusLis {
        void getSdStatus(int sdStatus);

        void formatFinish();

    }

    public void setOnGetSdStatusLis(OnGetSdStatusLis onSdStuLis) {
        this.onSdStuLis = onSdStuLis;
    }

    /**
     * 获取sd卡状态
     */
    public void getSdStatusTask() {
        // The SDK call runs off the main thread. onPostExecute then runs on the main thread and
        // reads the result from storStatusList.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    storStatusList = EZOpenSDK.getInstance().getStorageStatus(vo.getDid());
                } catch (BaseException e) {
                    Log.d("YsSettingActivity", "errorcode = " + e.getErrorCode());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                int state = -1;
                if (null != storStatusList) {
                    // state ends as the status of the last entry, because it is overwritten on
                    // each pass and the switch maps 0 to 3 onto themselves. An empty or null list
                    // leaves -1; two entries with status 1 then 3 give 3.
                    for (EZStorageStatus status : storStatusList) {
                        state = status.getStatus();
                        switch (status.getStatus()) {
                            case 0:
                                state = 0;
                                break;
                            case 1:
                                state = 1;
                                break;
                            case 2:
                                state = 2;
                                break;
                            case 3:
                                state = 3;
                                break;
                        }
                    }
                }
                sdStatus = state;
                // The listener must have been set with setOnGetSdStatusLis before the task
                // finishes.
                onSdStuLis.getSdStatus(state);
            }
        }.execute();

    }

    /**
     * Returns -1 until the first status task completes.
     */
    public int getSdStatus() {
        return sdStatus;
    }

    /**
     * sd卡格式化
     */
    public void formatSd() {
        // Works from storStatusList, so getSdStatusTask must have stored a list first. Without one
        // nothing is formatted, but formatFinish is still called.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (null != storStatusList) {
                    for (EZStorageStatus status : storStatusList) {
                        try {
                            // Only entries with status 1 or 2 are formatted, each by its index; a
                            // failure on one entry is logged and the loop moves on to the next.
                            if ((status.getStatus() == 2) || (status.getStatus() == 1)) {
                                EZOpenSDK.getInstance().formatStorage(vo.getDid(), status.getIndex());
                            }
                        } catch (BaseException e) {
                            Log.d("YsSettingActivity", "errorcode = " + e.getErrorCode());
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Called whether or not any format call succeeded.
                onSdStuLis.formatFinish();
            }
        }.execute();
    }
}

// Stand-in for the EZVIZ SDK's EZPlayer: a live or playback start asks the stand-in cloud for the camera
// (EZOpenSDK) and answers on the registered Handler with "playing" (what 102) or a play failure (what
// 103, obj ErrorInfo). While playing, a capture is a small blank frame and the OSD time is the clock;
// a live view, once stopped, is kept as one of the camera's recordings.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.widget.CustomRect;

import java.util.Calendar;

public class EZPlayer {
    static final int MSG_PLAY_SUCCESS = 102;
    static final int MSG_PLAY_FAIL = 103;
    private final String deviceSerial;
    private Handler handler;
    /** When the current stream started (ms), 0 when none plays; live tells a live view from playback. */
    private volatile long playingSince;
    private volatile boolean live;

    EZPlayer(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPlayVerifyCode(String verifyCode) {
    }

    public void setSurfaceHold(SurfaceHolder holder) {
    }

    public void startRealPlay() {
        play(true);
    }

    public void stopRealPlay() {
        long since = playingSince;
        if (since > 0 && live) {
            EZOpenSDK.getInstance().record(deviceSerial, since, System.currentTimeMillis());
        }
        playingSince = 0;
    }

    public void startPlayback(Calendar startTime, Calendar stopTime) {
        play(false);
    }

    public void seekPlayback(Calendar time) {
    }

    public void stopPlayback() {
        playingSince = 0;
    }

    public Calendar getOSDTime() {
        return playingSince > 0 ? Calendar.getInstance() : null;
    }

    public long getStreamFlow() {
        return 0;
    }

    public void openSound() {
    }

    public void closeSound() {
    }

    public Bitmap capturePicture() {
        if (playingSince == 0) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        return frame;
    }

    public void startVoiceTalk() {
    }

    public void stopVoiceTalk() {
    }

    public void setVoiceTalkStatus(boolean speaking) {
    }

    public void setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
    }

    public void release() {
        handler = null;
    }

    private void play(final boolean liveView) {
        final Handler h = handler;
        new Thread(() -> {
            boolean reached = EZOpenSDK.cloud("dvcinfo", deviceSerial, null);
            if (reached) {
                live = liveView;
                playingSince = System.currentTimeMillis();
            }
            if (h != null) {
                h.obtainMessage(reached ? MSG_PLAY_SUCCESS : MSG_PLAY_FAIL, reached ? null : EZOpenSDK.noDevice(deviceSerial))
                        .sendToTarget();
            }
        }).start();
    }
}

// Stand-in for the EZVIZ SDK's EZPlayer: no camera can be reached here, so a live or playback start is answered on the registered Handler with a play-failure message (what 103, obj ErrorInfo); no frame is ever shown.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.widget.CustomRect;

import java.util.Calendar;

public class EZPlayer {
    static final int MSG_PLAY_FAIL = 103;
    private final String deviceSerial;
    private Handler handler;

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
        reportFail();
    }

    public void stopRealPlay() {
    }

    public void startPlayback(Calendar startTime, Calendar stopTime) {
        reportFail();
    }

    public void seekPlayback(Calendar time) {
    }

    public void stopPlayback() {
    }

    public Calendar getOSDTime() {
        return null;
    }

    public long getStreamFlow() {
        return 0;
    }

    public void openSound() {
    }

    public void closeSound() {
    }

    public Bitmap capturePicture() {
        return null;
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

    private void reportFail() {
        Handler h = handler;
        if (h != null) {
            h.obtainMessage(MSG_PLAY_FAIL, EZOpenSDK.noDevice(deviceSerial)).sendToTarget();
        }
    }
}

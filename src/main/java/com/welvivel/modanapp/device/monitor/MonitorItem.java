/*
 * Coordinates live video across monitor items so that only one plays at a time. The surface view,
 * side image and context are static and shared by all items, and playItem records the one
 * currently playing. initMonitor must run after realplay is assigned; it sizes the surface and
 * lets the subclass install its handlers. A click starts, stops or switches playback through the
 * static startMonitor and stopMonitor, which call the subclass's startRealPlay and stopRealPlay.
 */
package com.welvivel.modanapp.device.monitor;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvivel.modanapp.device.base.DeviceItem;
import com.welvivel.modanapp.model.response.EquipmentVo;
import com.videogo.util.ConnectionDetector;

import java.io.Serializable;

import talex.zsw.baselibrary.view.BasePopupWindow.utils.ToastUtils;

public abstract class MonitorItem extends DeviceItem implements Serializable,SurfaceHolder.Callback {
    public static SurfaceView realplay;
    public static ImageView sf_left_iv;
    public static Context context;
    protected EquipmentVo vo;
    /**
     * Pixel counts read from DisplayMetrics in initMonitor.
     */
    private int screenHeightDip, screenWidthDip, surfaceHeightDip;

    public static MonitorItem playItem;


    /**
     * The context must be an Activity, since it is cast to read the display metrics, and realplay
     * must already be set, since it is resized without a null check.
     */
    public void initMonitor(Context context){
        this.context=context;

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeightDip = dm.heightPixels;
        screenWidthDip = dm.widthPixels;
        // The surface is given a 16:9 frame at full width; a 1080-pixel width gives 1080*9/16 =
        // 607.5, truncated to 607.
        surfaceHeightDip = (int) (screenWidthDip * 9.0 / 16.0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidthDip, surfaceHeightDip);
        realplay.setLayoutParams(lp);
        initData();
    }


    @Override
    public void setOnClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. If nothing is playing, this item takes over. If this item
                // is playing, the click stops it. If another item is playing, that one is stopped
                // and this one started.
                if (playItem == null){
                    playItem = MonitorItem.this;
                    startMonitor();
                }else if (playItem == MonitorItem.this) {
                    stopMonitor();
                }else if (playItem != MonitorItem.this) {
                    // stopMonitor nulls the shared surface, image and context, so they are saved
                    // here and restored, letting this item start on the same views.
                    SurfaceView surface = realplay;
                    ImageView leftIv = sf_left_iv;
                    Context ctx = context;
                    stopMonitor();
                    realplay = surface;
                    sf_left_iv = leftIv;
                    context = ctx;
                    playItem = MonitorItem.this;
                    startMonitor();
                }
            }
        });
    }

    public static void startMonitor(){

        // This reads the static context, so one must be set. With no network it shows a toast and
        // plays nothing.
        if (!ConnectionDetector.isNetworkAvailable(context)) {
            ToastUtils.ToastMessage(context, "网络无连接");
            return;
        }
        if (playItem != null){
            playItem.startRealPlay();
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    public static void stopMonitor(){
        if (playItem != null) {
            if (playItem !=null){
                playItem.stopRealPlay();
            }

            // After a stop, the shared views and context must be assigned again before another
            // start.
            realplay = null;
            sf_left_iv = null;
            context = null;
            playItem = null;
        }
    }

    /**
     * 删除资源
     */
    public void releas(){
        realplay = null;
        sf_left_iv = null;
        context = null;
    };
    protected abstract void initData();
    protected abstract void startRealPlay();
    protected abstract void stopRealPlay();

    public static void setVo(EquipmentVo portTopPortData) {

    }
    public abstract void initVo(EquipmentVo vo);
    public EquipmentVo getVo() {
        return vo;
    }

}

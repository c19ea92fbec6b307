/*
 * Shows each scene as a rounded picture with its name and a run button. When the row at selIndx is
 * bound, it also plays a beep and a rotation effect. A MediaPlayer is prepared once in the
 * constructor from a bundled raw sound and rewound after each play, and release frees it. Taps and
 * long taps on the picture, and taps on the run button, are passed on through the base adapter's
 * item-child listeners.
 */
package com.welvivel.modanapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.utils.GlideRoundTransform;

import java.io.IOException;
import java.util.List;

import talex.zsw.baselibrary.util.MeasureUtil;

public class MySceneAdapter extends BaseQuickAdapter<SceneVo> {

    private boolean mPlayer = true;
    private MediaPlayer mMediaPlayer = null;
    /**
     * Adapter position that gets the beep and the rotation on its next bind; -1 matches no row.
     */
    private int selIndx = -1;
    private Point point;
    /**
     * Passed to setVolume for both channels on its 0 to 1 scale, so the beep plays at a tenth of
     * the stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Rewinding after each play lets the next start play the whole sound instead of
            // starting at its end.
            mp.seekTo(0);
        }
    };

    public MySceneAdapter(List<SceneVo> data) {
        // The application context is not an Activity, so this constructor leaves the volume
        // control stream as it was.
        this(data, BaseApplication.getContext());
    }

    public MySceneAdapter(List<SceneVo> data, Context context) {
        super(R.layout.item_myscene, data);
        // context must not be null, because initBeepSound uses it right after this; an Activity
        // also gets its volume control stream set.
        this.mContext = context;
        point = MeasureUtil.getScreenSize(context);
        initBeepSound();
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneVo item) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setOnLongClickListener(R.id.iv_scenepic,new OnItemChildLongClickListener());
        helper.setOnClickListener(R.id.iv_scenepic,new OnItemChildClickListener());
        helper.setOnClickListener(R.id.iv_run,new OnItemChildClickListener());
        ImageView iv_scenepic =  helper.getView(R.id.iv_scenepic);
        ImageView iv_run =  helper.getView(R.id.iv_run);
        iv_run.setImageResource(R.mipmap.run3x);
        ImageView iv_set_rota = helper.getView(R.id.iv_set_rota);
        // Hidden on every bind, so a reused view never keeps the rotation view from a row that was
        // highlighted before.
        iv_set_rota.setVisibility(View.INVISIBLE);
        // Both effects run again each time the matching row is bound while selIndx still holds its
        // position.
        if (adapterPosition == selIndx) {
            playSoundAndVibrate();
            iv_set_rota.setVisibility(View.VISIBLE);
            // This cast only works while rotate_run is a rotate animation; any other animation
            // type throws ClassCastException.
            RotateAnimation rota = (RotateAnimation) AnimationUtils.loadAnimation(mContext,R.anim.rotate_run);
            rota.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hides the rotation view when the animation ends, so it only shows while the
                    // animation runs.
                    iv_set_rota.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            iv_set_rota.startAnimation(rota);
        }
        // 加载场景图片
        if (item.getCover() != null) {
            Glide.with(BaseApplication.getContext()).load(item.getCover()).fitCenter().transform(new GlideRoundTransform(mContext)).into(iv_scenepic);
        } else {
            Glide.with(BaseApplication.getContext()).load(R.mipmap.sceneathome3x).into(iv_scenepic);
        }

        helper.setText(R.id.tv_name,item.getNm());
    }


    /**
     * Takes effect the next time the row at that position is bound, so the caller must refresh
     * that row to see it.
     */
    public void setSelIndx(int selIndx) {
        this.selIndx = selIndx;
    }

    /**
     * Builds the player synchronously: it passes the raw file descriptor to setDataSource with its
     * offset and length, closes the descriptor, sets the volume, and then prepares the player.
     */
    private void initBeepSound() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(beepListener);
        AssetFileDescriptor file = mContext.getResources().openRawResourceFd(R.raw.kaiguan);
        try {
            mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            // With a null player, playSoundAndVibrate skips playback without error.
            mMediaPlayer = null;
        }
    }

    /**
     * mPlayer is never changed in this class, so this plays whenever preparation succeeded and
     * release has not run.
     */
    private void playSoundAndVibrate() {
        if (mMediaPlayer != null && mPlayer) {
            mMediaPlayer.start();
        }
    }

    /**
     * Frees the beep player; the screen calls this when it drops the adapter or is destroyed.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}

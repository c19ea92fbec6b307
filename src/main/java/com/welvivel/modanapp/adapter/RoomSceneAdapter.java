/*
 * Shows scene cards with a rounded cover image, a name and a run button. Long press, short press
 * and the run button each forward to the list's child click or long-click handling. When the row
 * at selIndx is bound, a short sound plays and a rotating indicator spins and then hides. The
 * MediaPlayer is prepared once in the constructor from a raw resource, rewound after each playback
 * and freed by release(). The context must be an Activity, since the sound setup casts it to one.
 */
package com.welvivel.modanapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseApplication;
import com.welvivel.modanapp.model.response.SceneVo;
import com.welvivel.modanapp.utils.GlideRoundTransform;

import java.io.IOException;
import java.util.List;

/**
 * 房间场景
 */
public class RoomSceneAdapter extends BaseQuickAdapter<SceneVo> {

    private Context mContext;
    /**
     * Stays true, as nothing in this class changes it. playSoundAndVibrate checks it together with
     * the player.
     */
    private boolean mPlayer = true;
    /**
     * Null when preparing the sound failed or after release(), and then no sound plays.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * Applied to both left and right channels, so the sound plays at a tenth of full volume.
     */
    private static final float BEEP_VOLUME = 0.10f;

    /**
     * -1 matches no position, so no sound or animation runs until setSelIndx is called.
     */
    private int selIndx = -1;


    public RoomSceneAdapter(List<SceneVo> data, Context context) {
        super(R.layout.item_room_cj, data);
        mContext = context;
        initBeepSound();
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneVo item) {
        int adapterPosition = helper.getAdapterPosition();
        // 长按是编辑
        helper.setOnLongClickListener(R.id.lr_item, new BaseQuickAdapter.OnItemChildLongClickListener());
        // 短按
        helper.setOnClickListener(R.id.lr_item, new OnItemChildClickListener());
        // 启动
        helper.setOnClickListener(R.id.iv_st, new OnItemChildClickListener());


        ImageView iv_st = helper.getView(R.id.iv_st);
        ImageView iv_pic = helper.getView(R.id.iv_pic);


        // Tags the view with the item it now shows, so the asynchronous load below can tell
        // whether the view has been reused.
        iv_pic.setTag(R.id.iv_pic, item);
        if(item.getCover() != null ){
            Glide.with(BaseApplication.getContext())
                    .load(item.getCover())
                    .asBitmap()
                    .override(mContext.getResources().getDimensionPixelSize(R.dimen.x320),
                            mContext.getResources().getDimensionPixelSize(R.dimen.y220))
                    .transform(new CenterCrop(mContext),
                            new GlideRoundTransform(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.x10)))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // If the view was rebound to another scene before the bitmap arrived,
                            // this result is dropped so the card does not show a stale cover.
                            if (iv_pic.getTag(R.id.iv_pic) != item) {
                                return;
                            }
                            // Scales the loaded bitmap to exactly x320 by y220 pixels, the same
                            // size requested by override above.
                            Bitmap img1 = Bitmap.createScaledBitmap(resource, mContext.getResources().getDimensionPixelSize(R.dimen.x320),
                                    mContext.getResources().getDimensionPixelSize(R.dimen.y220), true);
                            iv_pic.setImageBitmap(img1);
                        }
                    });
        } else {
            // Without a cover the image is cleared, so a recycled view does not keep the previous
            // scene's picture.
            iv_pic.setImageDrawable(null);
        }
        iv_st.setImageResource(R.drawable.run_btn);

        // 转圈
        ImageView iv_set_rota = helper.getView(R.id.iv_set_rota);
        iv_set_rota.setVisibility(View.INVISIBLE);
        // The sound and animation run on every bind of this position, so any refresh that rebinds
        // the selected row replays them.
        if( adapterPosition == selIndx){


            // 提示音
            playSoundAndVibrate();

            iv_set_rota.setVisibility(View.VISIBLE);
            RotateAnimation rotateAnimation = (RotateAnimation)
                    AnimationUtils.loadAnimation(mContext, R.anim.rotate_run);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hides the indicator again once the rotation finishes.
                    iv_set_rota.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            iv_set_rota.startAnimation(rotateAnimation);
        }


        // 名字
        helper.setText(R.id.tv_name, item.getNm());
    }

    public void setSelIndx(int selIndx){
        this.selIndx = selIndx;
    }
    /**
     * 初始化提示音
     */
    private void initBeepSound() {
        ((Activity) mContext).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(beepListener);

        AssetFileDescriptor file = mContext.getResources().openRawResourceFd(R.raw.kaiguan);
        try {
            mMediaPlayer.setDataSource(file.getFileDescriptor(),
                    file.getStartOffset(), file.getLength());
            file.close();
            mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // Prepares synchronously, so start() can be called directly whenever the sound is
            // needed.
            mMediaPlayer.prepare();
        } catch (IOException e) {
            // Dropping the player turns every later playSoundAndVibrate call into a no-op.
            mMediaPlayer = null;
        }
    }

    private void playSoundAndVibrate() {
        if (mMediaPlayer != null && mPlayer != false) {
            mMediaPlayer.start();
        }

    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding after each completion lets the next start() play the sound from the
            // beginning.
            mediaPlayer.seekTo(0);
        }
    };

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

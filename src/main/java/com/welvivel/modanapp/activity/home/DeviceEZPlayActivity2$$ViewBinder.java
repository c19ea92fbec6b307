/*
 * Binds each view field of DeviceEZPlayActivity2 to its view in the layout and clears them again,
 * as ButterKnife's ViewBinder contract expects. bind runs a lookup and a cast for each field in
 * turn and stores the result straight into the activity's package-private fields. unbind sets the
 * same fields back to null. The two methods cover the same fields, so a field added to the
 * activity needs an entry in each.
 */
package com.welvivel.modanapp.activity.home;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.welvivel.modanapp.R;

import pl.droidsonroids.gif.GifImageView;

import talex.zsw.baselibrary.view.BackTimeView.BackTimeBar;

/**
 * The type parameter lets the same binder fill a subclass of the activity. ButterKnife finds this
 * binder by the class name ending in $$ViewBinder.
 */
public class DeviceEZPlayActivity2$$ViewBinder<T extends DeviceEZPlayActivity2> implements ButterKnife.ViewBinder<T> {

  /**
   * For an activity binding, source is the activity itself. Every lookup is required: if an id is
   * absent from the inflated layout, binding fails with an exception whose message includes the
   * quoted field description. A view of the wrong class fails in castView the same way. So binding
   * must happen only after the layout has been set on the activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view and then casts it to
    // the field's declared type, which is inferred from the assignment target.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.iv_sound, "field 'iv_sound'");
    target.iv_sound = finder.castView(view, R.id.iv_sound, "field 'iv_sound'");
    view = finder.findRequiredView(source, R.id.pb_iv, "field 'pb_iv'");
    target.pb_iv = finder.castView(view, R.id.pb_iv, "field 'pb_iv'");
    view = finder.findRequiredView(source, R.id.iv_r, "field 'iv_r'");
    target.iv_r = finder.castView(view, R.id.iv_r, "field 'iv_r'");
    view = finder.findRequiredView(source, R.id.iv_up, "field 'iv_up'");
    target.iv_up = finder.castView(view, R.id.iv_up, "field 'iv_up'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.iv_capu, "field 'iv_capu'");
    target.iv_capu = finder.castView(view, R.id.iv_capu, "field 'iv_capu'");
    view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down'");
    target.iv_down = finder.castView(view, R.id.iv_down, "field 'iv_down'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.iv_camera_offline, "field 'iv_camera_offline'");
    target.iv_camera_offline = finder.castView(view, R.id.iv_camera_offline, "field 'iv_camera_offline'");
    // The field name lyHead differs from its id ly_head. The description string uses the field
    // name, so an error message points at the Java field rather than the id.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.rl_con, "field 'rl_con'");
    target.rl_con = finder.castView(view, R.id.rl_con, "field 'rl_con'");
    view = finder.findRequiredView(source, R.id.rl_talk, "field 'rl_talk'");
    target.rl_talk = finder.castView(view, R.id.rl_talk, "field 'rl_talk'");
    view = finder.findRequiredView(source, R.id.set_cl, "field 'set_cl'");
    target.set_cl = finder.castView(view, R.id.set_cl, "field 'set_cl'");
    // The video surface is bound like any other view. The activity later takes its SurfaceHolder
    // and sizes it itself, so the binder only supplies the reference.
    view = finder.findRequiredView(source, R.id.realplay_sv, "field 'mRealPlaySv'");
    target.mRealPlaySv = finder.castView(view, R.id.realplay_sv, "field 'mRealPlaySv'");
    view = finder.findRequiredView(source, R.id.ll_talk_status, "field 'll_talk_status'");
    target.ll_talk_status = finder.castView(view, R.id.ll_talk_status, "field 'll_talk_status'");
    view = finder.findRequiredView(source, R.id.iv_talk_status, "field 'iv_talk_status'");
    target.iv_talk_status = finder.castView(view, R.id.iv_talk_status, "field 'iv_talk_status'");
    view = finder.findRequiredView(source, R.id.pan_cl, "field 'pan_cl'");
    target.pan_cl = finder.castView(view, R.id.pan_cl, "field 'pan_cl'");
    view = finder.findRequiredView(source, R.id.talk_cl, "field 'talk_cl'");
    target.talk_cl = finder.castView(view, R.id.talk_cl, "field 'talk_cl'");
    view = finder.findRequiredView(source, R.id.pan_iv, "field 'pan_iv'");
    target.pan_iv = finder.castView(view, R.id.pan_iv, "field 'pan_iv'");
    view = finder.findRequiredView(source, R.id.pan_tv, "field 'pan_tv'");
    target.pan_tv = finder.castView(view, R.id.pan_tv, "field 'pan_tv'");
    view = finder.findRequiredView(source, R.id.talk_iv, "field 'talk_iv'");
    target.talk_iv = finder.castView(view, R.id.talk_iv, "field 'talk_iv'");
    view = finder.findRequiredView(source, R.id.talk_tv, "field 'talk_tv'");
    target.talk_tv = finder.castView(view, R.id.talk_tv, "field 'talk_tv'");
    view = finder.findRequiredView(source, R.id.back_cl, "field 'back_cl'");
    target.back_cl = finder.castView(view, R.id.back_cl, "field 'back_cl'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'");
    view = finder.findRequiredView(source, R.id.back_tv, "field 'back_tv'");
    target.back_tv = finder.castView(view, R.id.back_tv, "field 'back_tv'");
    view = finder.findRequiredView(source, R.id.pho_cl, "field 'pho_cl'");
    target.pho_cl = finder.castView(view, R.id.pho_cl, "field 'pho_cl'");
    view = finder.findRequiredView(source, R.id.pho_iv, "field 'pho_iv'");
    target.pho_iv = finder.castView(view, R.id.pho_iv, "field 'pho_iv'");
    view = finder.findRequiredView(source, R.id.pho_tv, "field 'pho_tv'");
    target.pho_tv = finder.castView(view, R.id.pho_tv, "field 'pho_tv'");
    // Library views such as the refresh layout, the time bar and the GIF view are cast the same
    // way as platform widgets. The layout must declare these exact classes, or subclasses of them,
    // for the cast to succeed.
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pho_rec_rv, "field 'pho_rec_rv'");
    target.pho_rec_rv = finder.castView(view, R.id.pho_rec_rv, "field 'pho_rec_rv'");
    view = finder.findRequiredView(source, R.id.back_inc_cl, "field 'back_inc_cl'");
    target.back_inc_cl = finder.castView(view, R.id.back_inc_cl, "field 'back_inc_cl'");
    view = finder.findRequiredView(source, R.id.back_inc_time_tv_cl, "field 'back_inc_time_tv_cl'");
    target.back_inc_time_tv_cl = finder.castView(view, R.id.back_inc_time_tv_cl, "field 'back_inc_time_tv_cl'");
    view = finder.findRequiredView(source, R.id.back_inc_time_tv, "field 'back_inc_time_tv'");
    target.back_inc_time_tv = finder.castView(view, R.id.back_inc_time_tv, "field 'back_inc_time_tv'");
    view = finder.findRequiredView(source, R.id.back_time_bar, "field 'back_time_bar'");
    target.back_time_bar = finder.castView(view, R.id.back_time_bar, "field 'back_time_bar'");
    view = finder.findRequiredView(source, R.id.curr_time_tv, "field 'curr_time_tv'");
    target.curr_time_tv = finder.castView(view, R.id.curr_time_tv, "field 'curr_time_tv'");
    view = finder.findRequiredView(source, R.id.scal_tow_min_btn, "field 'scal_tow_min_btn'");
    target.scal_tow_min_btn = finder.castView(view, R.id.scal_tow_min_btn, "field 'scal_tow_min_btn'");
    view = finder.findRequiredView(source, R.id.scal_one_hour_btn, "field 'scal_one_hour_btn'");
    target.scal_one_hour_btn = finder.castView(view, R.id.scal_one_hour_btn, "field 'scal_one_hour_btn'");
    view = finder.findRequiredView(source, R.id.tv_talk_status, "field 'tv_talk_status'");
    target.tv_talk_status = finder.castView(view, R.id.tv_talk_status, "field 'tv_talk_status'");
    view = finder.findRequiredView(source, R.id.iv_talk, "field 'iv_talk'");
    target.iv_talk = finder.castView(view, R.id.iv_talk, "field 'iv_talk'");
    view = finder.findRequiredView(source, R.id.talk_btn, "field 'talk_btn'");
    target.talk_btn = finder.castView(view, R.id.talk_btn, "field 'talk_btn'");
    view = finder.findRequiredView(source, R.id.sd_cl, "field 'sd_cl'");
    target.sd_cl = finder.castView(view, R.id.sd_cl, "field 'sd_cl'");
    view = finder.findRequiredView(source, R.id.sd_iv, "field 'sd_iv'");
    target.sd_iv = finder.castView(view, R.id.sd_iv, "field 'sd_iv'");
    view = finder.findRequiredView(source, R.id.sd_statu, "field 'sd_statu'");
    target.sd_statu = finder.castView(view, R.id.sd_statu, "field 'sd_statu'");
    view = finder.findRequiredView(source, R.id.sd_init_bt, "field 'sd_init_bt'");
    target.sd_init_bt = finder.castView(view, R.id.sd_init_bt, "field 'sd_init_bt'");
    view = finder.findRequiredView(source, R.id.sd_load_gif, "field 'sd_load_gif'");
    target.sd_load_gif = finder.castView(view, R.id.sd_load_gif, "field 'sd_load_gif'");
    view = finder.findRequiredView(source, R.id.sd_load_tv, "field 'sd_load_tv'");
    // This is the last lookup. Once bind returns, every field listed here is non-null until unbind
    // runs.
    target.sd_load_tv = finder.castView(view, R.id.sd_load_tv, "field 'sd_load_tv'");
  }

  /**
   * Drops the activity's references to the views so the view tree can be collected. Any code that
   * reads a bound field after this sees null. It does not detach listeners or change the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind assigns them, so a missing or extra entry shows up
    // when the two lists are compared side by side.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.iv_sound = null;
    target.pb_iv = null;
    target.iv_r = null;
    target.iv_up = null;
    target.iv_left = null;
    target.iv_play = null;
    target.iv_right = null;
    target.iv_capu = null;
    target.iv_down = null;
    target.iv_pic = null;
    target.iv_camera_offline = null;
    target.lyHead = null;
    target.rl_con = null;
    target.rl_talk = null;
    target.set_cl = null;
    target.mRealPlaySv = null;
    target.ll_talk_status = null;
    target.iv_talk_status = null;
    target.pan_cl = null;
    target.talk_cl = null;
    target.pan_iv = null;
    target.pan_tv = null;
    target.talk_iv = null;
    target.talk_tv = null;
    target.back_cl = null;
    target.back_iv = null;
    target.back_tv = null;
    target.pho_cl = null;
    target.pho_iv = null;
    target.pho_tv = null;
    target.mRefreshLayout = null;
    target.pho_rec_rv = null;
    target.back_inc_cl = null;
    target.back_inc_time_tv_cl = null;
    target.back_inc_time_tv = null;
    target.back_time_bar = null;
    target.curr_time_tv = null;
    target.scal_tow_min_btn = null;
    target.scal_one_hour_btn = null;
    target.tv_talk_status = null;
    target.iv_talk = null;
    target.talk_btn = null;
    target.sd_cl = null;
    target.sd_iv = null;
    target.sd_statu = null;
    target.sd_init_bt = null;
    target.sd_load_gif = null;
    target.sd_load_tv = null;
  }
}

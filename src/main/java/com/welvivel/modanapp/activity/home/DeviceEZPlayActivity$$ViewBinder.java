/*
 * Binds the views of the device playback screen into the fields of DeviceEZPlayActivity and
 * releases them again, as a ButterKnife view binder. bind looks up each view by its resource id in
 * the given source and casts it to the type of the matching field. unbind sets the same fields
 * back to null. The quoted field names are descriptions that the finder puts into its error
 * messages when a lookup or cast fails.
 */
package com.welvivel.modanapp.activity.home;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DeviceEZPlayActivity$$ViewBinder<T extends DeviceEZPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses the required variant of the lookup for every view, so each of these ids must be present
   * in the layout behind source. The single local variable is reused for each lookup, and castView
   * converts it to the declared field type, such as ImageView, TextView, RelativeLayout or
   * SurfaceView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_down, "field 'iv_down'");
    target.iv_down = finder.castView(view, R.id.iv_down, "field 'iv_down'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.rl_con, "field 'rl_con'");
    target.rl_con = finder.castView(view, R.id.rl_con, "field 'rl_con'");
    view = finder.findRequiredView(source, R.id.realplay_sv, "field 'mRealPlaySv'");
    target.mRealPlaySv = finder.castView(view, R.id.realplay_sv, "field 'mRealPlaySv'");
  }

  /**
   * Clears the same fields that bind set, so that the target no longer holds references to its
   * views after unbinding.
   */
  @Override public void unbind(T target) {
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
    target.iv_down = null;
    target.iv_pic = null;
    target.lyHead = null;
    target.rl_con = null;
    target.mRealPlaySv = null;
  }
}

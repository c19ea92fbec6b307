/*
 * Copies each view of the switch screen's layout into the activity's matching field, and later
 * clears those fields. bind looks each id up in source through the finder, casts the view to the
 * field's declared type and assigns it. unbind sets the same seventeen fields back to null.
 * ButterKnife.bind in the activity's initView reaches bind, so the layout must already be in place
 * then, and no field may be used before that call or after unbind.
 */
package com.welvivel.modanapp.activity.home;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The bound type T is the activity or a subclass, so one binder serves both. Fields are assigned
 * directly, which needs them to be non-private and in this package.
 */
public class DevSwitchYQS12Activity$$ViewBinder<T extends DevSwitchYQS12Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when an id is absent from the source, so every one of these views must exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.switch_iv_one, "field 'switch_iv_one'");
    target.switch_iv_one = finder.castView(view, R.id.switch_iv_one, "field 'switch_iv_one'");
    view = finder.findRequiredView(source, R.id.switch_iv_two, "field 'switch_iv_two'");
    target.switch_iv_two = finder.castView(view, R.id.switch_iv_two, "field 'switch_iv_two'");
    view = finder.findRequiredView(source, R.id.switch_tv_one, "field 'switch_tv_one'");
    target.switch_tv_one = finder.castView(view, R.id.switch_tv_one, "field 'switch_tv_one'");
    view = finder.findRequiredView(source, R.id.switch_tv_two, "field 'switch_tv_two'");
    target.switch_tv_two = finder.castView(view, R.id.switch_tv_two, "field 'switch_tv_two'");
    view = finder.findRequiredView(source, R.id.switch_tv_thr, "field 'switch_tv_thr'");
    target.switch_tv_thr = finder.castView(view, R.id.switch_tv_thr, "field 'switch_tv_thr'");
    // castView casts to the field's type, here SurfaceView, and its description names the field if
    // the view is of another type.
    view = finder.findRequiredView(source, R.id.realplay, "field 'realplay'");
    target.realplay = finder.castView(view, R.id.realplay, "field 'realplay'");
    view = finder.findRequiredView(source, R.id.sf_left_iv, "field 'sf_left_iv'");
    target.sf_left_iv = finder.castView(view, R.id.sf_left_iv, "field 'sf_left_iv'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'img_ds'");
    target.img_ds = finder.castView(view, R.id.img_ds, "field 'img_ds'");
    view = finder.findRequiredView(source, R.id.ds_rl_one, "field 'ds_rl_one'");
    target.ds_rl_one = finder.castView(view, R.id.ds_rl_one, "field 'ds_rl_one'");
    view = finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'");
    target.tvdssts = finder.castView(view, R.id.tvdssts, "field 'tvdssts'");
    view = finder.findRequiredView(source, R.id.img_ds_2, "field 'img_ds_2'");
    target.img_ds_2 = finder.castView(view, R.id.img_ds_2, "field 'img_ds_2'");
    view = finder.findRequiredView(source, R.id.ds_rl_two, "field 'ds_rl_two'");
    target.ds_rl_two = finder.castView(view, R.id.ds_rl_two, "field 'ds_rl_two'");
    view = finder.findRequiredView(source, R.id.tvdssts_2, "field 'tvdssts_2'");
    target.tvdssts_2 = finder.castView(view, R.id.tvdssts_2, "field 'tvdssts_2'");
    view = finder.findRequiredView(source, R.id.iv_camera_offline, "field 'iv_camera_offline'");
    target.iv_camera_offline = finder.castView(view, R.id.iv_camera_offline, "field 'iv_camera_offline'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's hold on the views. The order follows bind, but
    // nothing depends on it.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.switch_iv_one = null;
    target.switch_iv_two = null;
    target.switch_tv_one = null;
    target.switch_tv_two = null;
    target.switch_tv_thr = null;
    target.realplay = null;
    target.sf_left_iv = null;
    target.img_ds = null;
    target.ds_rl_one = null;
    target.tvdssts = null;
    target.img_ds_2 = null;
    target.ds_rl_two = null;
    target.tvdssts_2 = null;
    target.iv_camera_offline = null;
  }
}

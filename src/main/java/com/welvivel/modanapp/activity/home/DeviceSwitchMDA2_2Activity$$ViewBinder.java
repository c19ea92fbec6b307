/*
 * Binds the seventeen annotated view fields of DeviceSwitchMDA2_2Activity from a layout source and
 * clears them again. bind looks up each view by resource id, casts it to the field's declared type
 * and assigns it to the target. unbind sets the same seventeen fields to null. The two methods
 * must cover the same set of fields, or a field is either never bound or kept after unbinding.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DeviceSwitchMDA2_2Activity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DeviceSwitchMDA2_2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up a view by id in source and then casts it to the type of the
   * matching field. The quoted text names that field and is used in ButterKnife's error message
   * when the id is missing or the view has the wrong type. Every view here is required, so one
   * missing id stops the binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for each lookup and only carries the result from findRequiredView
    // to castView.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.sw_rl, "field 'sw_rl'");
    target.sw_rl = finder.castView(view, R.id.sw_rl, "field 'sw_rl'");
    view = finder.findRequiredView(source, R.id.sw_one, "field 'sw_one'");
    target.sw_one = finder.castView(view, R.id.sw_one, "field 'sw_one'");
    view = finder.findRequiredView(source, R.id.power1, "field 'power1'");
    target.power1 = finder.castView(view, R.id.power1, "field 'power1'");
    view = finder.findRequiredView(source, R.id.sw_two, "field 'sw_two'");
    target.sw_two = finder.castView(view, R.id.sw_two, "field 'sw_two'");
    view = finder.findRequiredView(source, R.id.power2, "field 'power2'");
    target.power2 = finder.castView(view, R.id.power2, "field 'power2'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'img_ds'");
    target.img_ds = finder.castView(view, R.id.img_ds, "field 'img_ds'");
    view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
    target.tvds = finder.castView(view, R.id.tvds, "field 'tvds'");
    view = finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'");
    target.tvdssts = finder.castView(view, R.id.tvdssts, "field 'tvdssts'");
    view = finder.findRequiredView(source, R.id.img_ds_2, "field 'img_ds_2'");
    target.img_ds_2 = finder.castView(view, R.id.img_ds_2, "field 'img_ds_2'");
    view = finder.findRequiredView(source, R.id.tvds_2, "field 'tvds_2'");
    target.tvds_2 = finder.castView(view, R.id.tvds_2, "field 'tvds_2'");
    view = finder.findRequiredView(source, R.id.tvdssts_2, "field 'tvdssts_2'");
    target.tvdssts_2 = finder.castView(view, R.id.tvdssts_2, "field 'tvdssts_2'");
    view = finder.findRequiredView(source, R.id.realplay, "field 'realplay'");
    target.realplay = finder.castView(view, R.id.realplay, "field 'realplay'");
    view = finder.findRequiredView(source, R.id.sf_left_iv, "field 'sf_left_iv'");
    target.sf_left_iv = finder.castView(view, R.id.sf_left_iv, "field 'sf_left_iv'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order, so the activity stops holding
   * its views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.sw_rl = null;
    target.sw_one = null;
    target.power1 = null;
    target.sw_two = null;
    target.power2 = null;
    target.img_ds = null;
    target.tvds = null;
    target.tvdssts = null;
    target.img_ds_2 = null;
    target.tvds_2 = null;
    target.tvdssts_2 = null;
    target.realplay = null;
    target.sf_left_iv = null;
  }
}

/*
 * Binds the twelve view fields of DevSwitchMDALR1Activity2 to views looked up by resource id, and
 * clears them again. bind finds each view with findRequiredView, passing a description naming the
 * field for use in its failure message, and castView converts it to the field's declared type.
 * unbind sets the same fields back to null so the target no longer holds the views.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DevSwitchMDALR1Activity2$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevSwitchMDALR1Activity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the activity calls ButterKnife.bind(this) after its layout is added; source is the
   * object the views are searched in. Each lookup reuses the one view variable and stands alone,
   * so the pairs can be reordered freely. A layout lacking any of these ids fails here rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'");
    target.top_rl = finder.castView(view, R.id.top_rl, "field 'top_rl'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view = finder.findRequiredView(source, R.id.pow_cl, "field 'pow_cl'");
    target.pow_cl = finder.castView(view, R.id.pow_cl, "field 'pow_cl'");
    view = finder.findRequiredView(source, R.id.ds_cl, "field 'ds_cl'");
    target.ds_cl = finder.castView(view, R.id.ds_cl, "field 'ds_cl'");
    view = finder.findRequiredView(source, R.id.power_one_iv, "field 'power_one_iv'");
    target.power_one_iv = finder.castView(view, R.id.power_one_iv, "field 'power_one_iv'");
    view = finder.findRequiredView(source, R.id.power_one_val_e_tv, "field 'power_one_val_e_tv'");
    target.power_one_val_e_tv = finder.castView(view, R.id.power_one_val_e_tv, "field 'power_one_val_e_tv'");
    view = finder.findRequiredView(source, R.id.power_one_val_c_tv, "field 'power_one_val_c_tv'");
    target.power_one_val_c_tv = finder.castView(view, R.id.power_one_val_c_tv, "field 'power_one_val_c_tv'");
    view = finder.findRequiredView(source, R.id.ds_one_iv, "field 'ds_one_iv'");
    target.ds_one_iv = finder.castView(view, R.id.ds_one_iv, "field 'ds_one_iv'");
    view = finder.findRequiredView(source, R.id.ds_one_val_tv, "field 'ds_one_val_tv'");
    target.ds_one_val_tv = finder.castView(view, R.id.ds_one_val_tv, "field 'ds_one_val_tv'");
  }

  /**
   * Must clear exactly the fields bind assigns; a field added to bind but not here keeps its view
   * reference after unbinding.
   */
  @Override public void unbind(T target) {
    target.top_rl = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.pow_cl = null;
    target.ds_cl = null;
    target.power_one_iv = null;
    target.power_one_val_e_tv = null;
    target.power_one_val_c_tv = null;
    target.ds_one_iv = null;
    target.ds_one_val_tv = null;
  }
}

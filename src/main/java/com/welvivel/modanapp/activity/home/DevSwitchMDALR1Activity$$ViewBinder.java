/*
 * Binds the activity's header, per-channel switch and timer views, and all-on/all-off buttons to
 * its view fields, and releases those references again. bind looks up each view by id in the given
 * source and casts it to the field's widget type before assigning it to the target activity.
 * unbind sets each of those fields back to null. The layout ids and field names here must stay in
 * step with the @Bind fields the activity declares. Any view added there needs a matching lookup
 * here and a matching null in unbind.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * ButterKnife finds this binder for the activity type T and uses it when the activity calls
 * ButterKnife.bind.
 */
public class DevSwitchMDALR1Activity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevSwitchMDALR1Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id or a view of the wrong widget type stops binding with
   * an error that names the field. No field is left null on success.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, because each view is cast and stored right
    // after it is found.
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the type does not
    // match. The quoted field name is used only in those error messages.
    view = (View) finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'");
    target.top_rl = (RelativeLayout) finder.castView(view, R.id.top_rl, "field 'top_rl'");
    view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = (View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = (ImageView) finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // The next fifteen assignments follow the same pattern for each of the three channels in turn.
    // Each channel gets a power icon, an English state label, a Chinese state label, a timer icon
    // and a timer text.
    view = (View) finder.findRequiredView(source, R.id.power_one_iv, "field 'power_one_iv'");
    target.power_one_iv = (ImageView) finder.castView(view, R.id.power_one_iv, "field 'power_one_iv'");
    view = (View) finder.findRequiredView(source, R.id.power_one_val_e_tv, "field 'power_one_val_e_tv'");
    target.power_one_val_e_tv = (TextView) finder.castView(view, R.id.power_one_val_e_tv, "field 'power_one_val_e_tv'");
    view = (View) finder.findRequiredView(source, R.id.power_one_val_c_tv, "field 'power_one_val_c_tv'");
    target.power_one_val_c_tv = (TextView) finder.castView(view, R.id.power_one_val_c_tv, "field 'power_one_val_c_tv'");
    view = (View) finder.findRequiredView(source, R.id.ds_one_iv, "field 'ds_one_iv'");
    target.ds_one_iv = (ImageView) finder.castView(view, R.id.ds_one_iv, "field 'ds_one_iv'");
    view = (View) finder.findRequiredView(source, R.id.ds_one_val_tv, "field 'ds_one_val_tv'");
    target.ds_one_val_tv = (TextView) finder.castView(view, R.id.ds_one_val_tv, "field 'ds_one_val_tv'");
    view = (View) finder.findRequiredView(source, R.id.power_two_iv, "field 'power_two_iv'");
    target.power_two_iv = (ImageView) finder.castView(view, R.id.power_two_iv, "field 'power_two_iv'");
    view = (View) finder.findRequiredView(source, R.id.power_two_val_e_tv, "field 'power_two_val_e_tv'");
    target.power_two_val_e_tv = (TextView) finder.castView(view, R.id.power_two_val_e_tv, "field 'power_two_val_e_tv'");
    view = (View) finder.findRequiredView(source, R.id.power_two_val_c_tv, "field 'power_two_val_c_tv'");
    target.power_two_val_c_tv = (TextView) finder.castView(view, R.id.power_two_val_c_tv, "field 'power_two_val_c_tv'");
    view = (View) finder.findRequiredView(source, R.id.ds_two_iv, "field 'ds_two_iv'");
    target.ds_two_iv = (ImageView) finder.castView(view, R.id.ds_two_iv, "field 'ds_two_iv'");
    view = (View) finder.findRequiredView(source, R.id.ds_two_val_tv, "field 'ds_two_val_tv'");
    target.ds_two_val_tv = (TextView) finder.castView(view, R.id.ds_two_val_tv, "field 'ds_two_val_tv'");
    view = (View) finder.findRequiredView(source, R.id.power_thr_iv, "field 'power_thr_iv'");
    target.power_thr_iv = (ImageView) finder.castView(view, R.id.power_thr_iv, "field 'power_thr_iv'");
    view = (View) finder.findRequiredView(source, R.id.power_thr_val_e_tv, "field 'power_thr_val_e_tv'");
    target.power_thr_val_e_tv = (TextView) finder.castView(view, R.id.power_thr_val_e_tv, "field 'power_thr_val_e_tv'");
    view = (View) finder.findRequiredView(source, R.id.power_thr_val_c_tv, "field 'power_thr_val_c_tv'");
    target.power_thr_val_c_tv = (TextView) finder.castView(view, R.id.power_thr_val_c_tv, "field 'power_thr_val_c_tv'");
    view = (View) finder.findRequiredView(source, R.id.ds_thr_iv, "field 'ds_thr_iv'");
    target.ds_thr_iv = (ImageView) finder.castView(view, R.id.ds_thr_iv, "field 'ds_thr_iv'");
    view = (View) finder.findRequiredView(source, R.id.ds_thr_val_tv, "field 'ds_thr_val_tv'");
    target.ds_thr_val_tv = (TextView) finder.castView(view, R.id.ds_thr_val_tv, "field 'ds_thr_val_tv'");
    // The two bottom buttons are typed Button rather than ImageView, so the cast here must match
    // the layout widget.
    view = (View) finder.findRequiredView(source, R.id.all_open_btn, "field 'all_open_btn'");
    target.all_open_btn = (Button) finder.castView(view, R.id.all_open_btn, "field 'all_open_btn'");
    view = (View) finder.findRequiredView(source, R.id.all_clo_btn, "field 'all_clo_btn'");
    target.all_clo_btn = (Button) finder.castView(view, R.id.all_clo_btn, "field 'all_clo_btn'");
  }

  /**
   * Clears every field set in bind, so the activity no longer holds its views after unbinding. A
   * field added to bind should also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.top_rl = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.power_one_iv = null;
    target.power_one_val_e_tv = null;
    target.power_one_val_c_tv = null;
    target.ds_one_iv = null;
    target.ds_one_val_tv = null;
    target.power_two_iv = null;
    target.power_two_val_e_tv = null;
    target.power_two_val_c_tv = null;
    target.ds_two_iv = null;
    target.ds_two_val_tv = null;
    target.power_thr_iv = null;
    target.power_thr_val_e_tv = null;
    target.power_thr_val_c_tv = null;
    target.ds_thr_iv = null;
    target.ds_thr_val_tv = null;
    target.all_open_btn = null;
    target.all_clo_btn = null;
  }
}

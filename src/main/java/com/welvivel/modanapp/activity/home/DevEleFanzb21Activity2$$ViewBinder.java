/*
 * Copies the activity's layout views into its fields and clears them again, for the fan control
 * page. bind looks up each view id in source, checks it is present, casts it to the field's
 * declared type and stores it in the matching field of target. unbind sets each of those same
 * fields back to null. Both methods touch the fields directly, so the target's fields must stay
 * non-private and sit in this package.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * T is bounded by the activity class, so the same binder also serves subclasses of
 * DevEleFanzb21Activity2 that keep these fields.
 */
public class DevEleFanzb21Activity2$$ViewBinder<T extends DevEleFanzb21Activity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are resolved one by one in declaration order; the first id that findRequiredView cannot
   * find throws, so fields after it stay unset while earlier ones are already assigned. The quoted
   * text names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // The field name lyHead differs from the resource id ly_head; the description string uses the
    // field name, so an error points at the Java field.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.water_top_rl, "field 'water_top_rl'");
    target.water_top_rl = finder.castView(view, R.id.water_top_rl, "field 'water_top_rl'");
    view = finder.findRequiredView(source, R.id.fan_rv, "field 'fan_rv'");
    target.fan_rv = finder.castView(view, R.id.fan_rv, "field 'fan_rv'");
    view = finder.findRequiredView(source, R.id.ly_bd, "field 'ly_bd'");
    target.ly_bd = finder.castView(view, R.id.ly_bd, "field 'ly_bd'");
    view = finder.findRequiredView(source, R.id.img_bd, "field 'img_bd'");
    target.img_bd = finder.castView(view, R.id.img_bd, "field 'img_bd'");
    view = finder.findRequiredView(source, R.id.tv_bd_value, "field 'tv_bd_value'");
    target.tv_bd_value = finder.castView(view, R.id.tv_bd_value, "field 'tv_bd_value'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
    target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'");
    target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    view = finder.findRequiredView(source, R.id.tv_fs, "field 'tv_fs'");
    target.tv_fs = finder.castView(view, R.id.tv_fs, "field 'tv_fs'");
    // Same lookup and cast as the other pairs, written as one nested call without the shared view
    // variable.
    target.tvBeginFs = finder.castView(finder.findRequiredView(source, R.id.tvBeginFs, "field 'tvBeginFs'"), R.id.tvBeginFs, "field 'tvBeginFs'");
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = finder.castView(view, R.id.discrete, "field 'discrete'");
    target.tvEndFs = finder.castView(finder.findRequiredView(source, R.id.tvEndFs, "field 'tvEndFs'"), R.id.tvEndFs, "field 'tvEndFs'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'ly_ds'");
    target.ly_ds = finder.castView(view, R.id.ly_ds, "field 'ly_ds'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'img_ds'");
    target.img_ds = finder.castView(view, R.id.img_ds, "field 'img_ds'");
    view = finder.findRequiredView(source, R.id.tv_ds, "field 'tv_ds'");
    target.tv_ds = finder.castView(view, R.id.tv_ds, "field 'tv_ds'");
    view = finder.findRequiredView(source, R.id.tv_ds_value, "field 'tv_ds_value'");
    target.tv_ds_value = finder.castView(view, R.id.tv_ds_value, "field 'tv_ds_value'");
    view = finder.findRequiredView(source, R.id.ly_angle, "field 'ly_angle'");
    target.ly_angle = finder.castView(view, R.id.ly_angle, "field 'ly_angle'");
    view = finder.findRequiredView(source, R.id.img_angle, "field 'img_angle'");
    target.img_angle = finder.castView(view, R.id.img_angle, "field 'img_angle'");
    view = finder.findRequiredView(source, R.id.tv_angle, "field 'tv_angle'");
    target.tv_angle = finder.castView(view, R.id.tv_angle, "field 'tv_angle'");
    view = finder.findRequiredView(source, R.id.tv_angle_value, "field 'tv_angle_value'");
    target.tv_angle_value = finder.castView(view, R.id.tv_angle_value, "field 'tv_angle_value'");
    view = finder.findRequiredView(source, R.id.img_kg, "field 'img_kg'");
    target.img_kg = finder.castView(view, R.id.img_kg, "field 'img_kg'");
    view = finder.findRequiredView(source, R.id.img_chge, "field 'img_chge'");
    target.img_chge = finder.castView(view, R.id.img_chge, "field 'img_chge'");
    view = finder.findRequiredView(source, R.id.clo_bom_rl, "field 'clo_bom_rl'");
    target.clo_bom_rl = finder.castView(view, R.id.clo_bom_rl, "field 'clo_bom_rl'");
    view = finder.findRequiredView(source, R.id.elec_bord_iv, "field 'elec_bord_iv'");
    target.elec_bord_iv = finder.castView(view, R.id.elec_bord_iv, "field 'elec_bord_iv'");
    view = finder.findRequiredView(source, R.id.elec_one_iv, "field 'elec_one_iv'");
    target.elec_one_iv = finder.castView(view, R.id.elec_one_iv, "field 'elec_one_iv'");
    view = finder.findRequiredView(source, R.id.elec_two_iv, "field 'elec_two_iv'");
    target.elec_two_iv = finder.castView(view, R.id.elec_two_iv, "field 'elec_two_iv'");
    view = finder.findRequiredView(source, R.id.elec_three_iv, "field 'elec_three_iv'");
    target.elec_three_iv = finder.castView(view, R.id.elec_three_iv, "field 'elec_three_iv'");
    view = finder.findRequiredView(source, R.id.elec_four_iv, "field 'elec_four_iv'");
    target.elec_four_iv = finder.castView(view, R.id.elec_four_iv, "field 'elec_four_iv'");
    view = finder.findRequiredView(source, R.id.elec_five_iv, "field 'elec_five_iv'");
    target.elec_five_iv = finder.castView(view, R.id.elec_five_iv, "field 'elec_five_iv'");
    view = finder.findRequiredView(source, R.id.elec_state_iv, "field 'elec_state_iv'");
    target.elec_state_iv = finder.castView(view, R.id.elec_state_iv, "field 'elec_state_iv'");
  }

  /**
   * Releases every reference that bind stored, so the target no longer holds the views; any later
   * read of these fields on the target gives null.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.water_top_rl = null;
    target.fan_rv = null;
    target.ly_bd = null;
    target.img_bd = null;
    target.tv_bd_value = null;
    target.add_ib = null;
    target.reduce_ib = null;
    target.tv_fs = null;
    target.tvBeginFs = null;
    target.discrete = null;
    target.tvEndFs = null;
    target.ly_ds = null;
    target.img_ds = null;
    target.tv_ds = null;
    target.tv_ds_value = null;
    target.ly_angle = null;
    target.img_angle = null;
    target.tv_angle = null;
    target.tv_angle_value = null;
    target.img_kg = null;
    target.img_chge = null;
    target.clo_bom_rl = null;
    target.elec_bord_iv = null;
    target.elec_one_iv = null;
    target.elec_two_iv = null;
    target.elec_three_iv = null;
    target.elec_four_iv = null;
    target.elec_five_iv = null;
    target.elec_state_iv = null;
  }
}

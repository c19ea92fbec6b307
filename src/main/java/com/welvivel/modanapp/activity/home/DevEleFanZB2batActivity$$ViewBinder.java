/*
 * Binds and releases the views of the fan screen for ButterKnife. bind looks up each view id in
 * the source, casts the view to the type of the matching field and stores it on the activity.
 * unbind sets the same fields back to null. ButterKnife.bind in the activity finds this class by
 * its name, so binding has to happen after the layout is set, and every id listed here must exist
 * in that layout.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

// Generated code from Butter Knife. Do not modify!
public class DevEleFanZB2batActivity$$ViewBinder<T extends DevEleFanZB2batActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once for each bind call. findRequiredView fails with a message naming the field when the
   * id is absent from the source. castView fails the same way when the view's class does not fit
   * the field's declared type, such as the IndicatorSeekBar field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each view is stored on the target before the
    // next id is looked up, so no earlier result is lost.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // The layout id and the field name differ here. The description string gives the field name,
    // lyHead, so any error message names the field rather than the id.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.ele_rl_bg, "field 'ele_rl_bg'");
    target.ele_rl_bg = finder.castView(view, R.id.ele_rl_bg, "field 'ele_rl_bg'");
    view = finder.findRequiredView(source, R.id.ef_cir_rl_in, "field 'ef_cir_rl_in'");
    target.ef_cir_rl_in = finder.castView(view, R.id.ef_cir_rl_in, "field 'ef_cir_rl_in'");
    view = finder.findRequiredView(source, R.id.ef_cir_out, "field 'ef_cir_out'");
    target.ef_cir_out = finder.castView(view, R.id.ef_cir_out, "field 'ef_cir_out'");
    view = finder.findRequiredView(source, R.id.ef_cir_leaf, "field 'ef_cir_leaf'");
    target.ef_cir_leaf = finder.castView(view, R.id.ef_cir_leaf, "field 'ef_cir_leaf'");
    view = finder.findRequiredView(source, R.id.ef_cir_in, "field 'ef_cir_in'");
    target.ef_cir_in = finder.castView(view, R.id.ef_cir_in, "field 'ef_cir_in'");
    view = finder.findRequiredView(source, R.id.ef_cir_window, "field 'ef_cir_window'");
    target.ef_cir_window = finder.castView(view, R.id.ef_cir_window, "field 'ef_cir_window'");
    view = finder.findRequiredView(source, R.id.ef_left_btn, "field 'ef_left_btn'");
    target.ef_left_btn = finder.castView(view, R.id.ef_left_btn, "field 'ef_left_btn'");
    view = finder.findRequiredView(source, R.id.ef_bt_btn, "field 'ef_bt_btn'");
    target.ef_bt_btn = finder.castView(view, R.id.ef_bt_btn, "field 'ef_bt_btn'");
    view = finder.findRequiredView(source, R.id.ef_not_bt_btn, "field 'ef_not_bt_btn'");
    target.ef_not_bt_btn = finder.castView(view, R.id.ef_not_bt_btn, "field 'ef_not_bt_btn'");
    view = finder.findRequiredView(source, R.id.ef_right_btn, "field 'ef_right_btn'");
    target.ef_right_btn = finder.castView(view, R.id.ef_right_btn, "field 'ef_right_btn'");
    view = finder.findRequiredView(source, R.id.tv_fs, "field 'tv_fs'");
    target.tv_fs = finder.castView(view, R.id.tv_fs, "field 'tv_fs'");
    view = finder.findRequiredView(source, R.id.tvBeginFs, "field 'tvBeginFs'");
    target.tvBeginFs = finder.castView(view, R.id.tvBeginFs, "field 'tvBeginFs'");
    // The seek bar is cast to IndicatorSeekBar. The activity later sets its listener, progress and
    // enabled state, so the layout must declare that exact widget class.
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.tvEndFs, "field 'tvEndFs'");
    target.tvEndFs = finder.castView(view, R.id.tvEndFs, "field 'tvEndFs'");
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
    view = finder.findRequiredView(source, R.id.ly_mode, "field 'ly_mode'");
    target.ly_mode = finder.castView(view, R.id.ly_mode, "field 'ly_mode'");
    view = finder.findRequiredView(source, R.id.img_mode, "field 'img_mode'");
    target.img_mode = finder.castView(view, R.id.img_mode, "field 'img_mode'");
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tv_mode'");
    target.tv_mode = finder.castView(view, R.id.tv_mode, "field 'tv_mode'");
    view = finder.findRequiredView(source, R.id.tv_mode_value, "field 'tv_mode_value'");
    target.tv_mode_value = finder.castView(view, R.id.tv_mode_value, "field 'tv_mode_value'");
    view = finder.findRequiredView(source, R.id.ly_kg, "field 'ly_kg'");
    target.ly_kg = finder.castView(view, R.id.ly_kg, "field 'ly_kg'");
    view = finder.findRequiredView(source, R.id.img_kg, "field 'img_kg'");
    target.img_kg = finder.castView(view, R.id.img_kg, "field 'img_kg'");
    view = finder.findRequiredView(source, R.id.img_chge, "field 'img_chge'");
    target.img_chge = finder.castView(view, R.id.img_chge, "field 'img_chge'");
    view = finder.findRequiredView(source, R.id.tv_kg, "field 'tv_kg'");
    target.tv_kg = finder.castView(view, R.id.tv_kg, "field 'tv_kg'");
    view = finder.findRequiredView(source, R.id.tv_kg_value, "field 'tv_kg_value'");
    target.tv_kg_value = finder.castView(view, R.id.tv_kg_value, "field 'tv_kg_value'");
    // These seven image views make up the battery gauge: the board, five bar slots and the
    // charging mark. The activity turns their visibility on and off from the reported level.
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
   * Clears every field that bind assigned, in the same order. The activity then no longer holds
   * the destroyed view tree, and any use of a view after unbind fails at once instead of touching
   * stale views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.ele_rl_bg = null;
    target.ef_cir_rl_in = null;
    target.ef_cir_out = null;
    target.ef_cir_leaf = null;
    target.ef_cir_in = null;
    target.ef_cir_window = null;
    target.ef_left_btn = null;
    target.ef_bt_btn = null;
    target.ef_not_bt_btn = null;
    target.ef_right_btn = null;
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
    target.ly_mode = null;
    target.img_mode = null;
    target.tv_mode = null;
    target.tv_mode_value = null;
    target.ly_kg = null;
    target.img_kg = null;
    target.img_chge = null;
    target.tv_kg = null;
    target.tv_kg_value = null;
    target.elec_bord_iv = null;
    target.elec_one_iv = null;
    target.elec_two_iv = null;
    target.elec_three_iv = null;
    target.elec_four_iv = null;
    target.elec_five_iv = null;
    target.elec_state_iv = null;
  }
}

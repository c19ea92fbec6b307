/*
 * Wires every view field of DeviceEleFanZB1Activity to the view that carries the matching layout
 * id, and detaches them again. bind runs one lookup-and-cast pair per field against the source the
 * Finder searches. It must therefore run after the layout holding these ids is in place and before
 * the activity touches any of its views. unbind resets the same 36 fields to null, and any later
 * access to them fails until bind runs again. Both methods list the fields in the same order, so
 * adding a view means adding a line to each.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

/**
 * The type parameter lets this binder fill the activity or any subclass of it, because it only
 * writes fields declared on DeviceEleFanZB1Activity. Those fields must stay non-private, since
 * this class assigns them directly.
 */
public class DeviceEleFanZB1Activity$$ViewBinder<T extends DeviceEleFanZB1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = (ImageView) finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // The id ly_head fills the field lyHead, so the layout id and the field name differ here; the
    // quoted text names the field, not the id.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = (RelativeLayout) finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.ele_rl_bg, "field 'ele_rl_bg'");
    target.ele_rl_bg = (RelativeLayout) finder.castView(view, R.id.ele_rl_bg, "field 'ele_rl_bg'");
    view = finder.findRequiredView(source, R.id.ef_cir_rl_in, "field 'ef_cir_rl_in'");
    target.ef_cir_rl_in = (RelativeLayout) finder.castView(view, R.id.ef_cir_rl_in, "field 'ef_cir_rl_in'");
    view = finder.findRequiredView(source, R.id.ef_cir_out, "field 'ef_cir_out'");
    target.ef_cir_out = (ImageView) finder.castView(view, R.id.ef_cir_out, "field 'ef_cir_out'");
    view = finder.findRequiredView(source, R.id.ef_cir_leaf, "field 'ef_cir_leaf'");
    target.ef_cir_leaf = (ImageView) finder.castView(view, R.id.ef_cir_leaf, "field 'ef_cir_leaf'");
    view = finder.findRequiredView(source, R.id.ef_cir_in, "field 'ef_cir_in'");
    target.ef_cir_in = (ImageView) finder.castView(view, R.id.ef_cir_in, "field 'ef_cir_in'");
    view = finder.findRequiredView(source, R.id.ef_cir_window, "field 'ef_cir_window'");
    target.ef_cir_window = (ImageView) finder.castView(view, R.id.ef_cir_window, "field 'ef_cir_window'");
    view = finder.findRequiredView(source, R.id.ef_left_btn, "field 'ef_left_btn'");
    target.ef_left_btn = (TextView) finder.castView(view, R.id.ef_left_btn, "field 'ef_left_btn'");
    view = finder.findRequiredView(source, R.id.ef_bt_btn, "field 'ef_bt_btn'");
    target.ef_bt_btn = (TextView) finder.castView(view, R.id.ef_bt_btn, "field 'ef_bt_btn'");
    view = finder.findRequiredView(source, R.id.ef_not_bt_btn, "field 'ef_not_bt_btn'");
    target.ef_not_bt_btn = (TextView) finder.castView(view, R.id.ef_not_bt_btn, "field 'ef_not_bt_btn'");
    view = finder.findRequiredView(source, R.id.ef_right_btn, "field 'ef_right_btn'");
    target.ef_right_btn = (TextView) finder.castView(view, R.id.ef_right_btn, "field 'ef_right_btn'");
    view = finder.findRequiredView(source, R.id.tv_fs, "field 'tv_fs'");
    target.tv_fs = (TextView) finder.castView(view, R.id.tv_fs, "field 'tv_fs'");
    view = finder.findRequiredView(source, R.id.tvBeginFs, "field 'tvBeginFs'");
    target.tvBeginFs = (TextView) finder.castView(view, R.id.tvBeginFs, "field 'tvBeginFs'");
    // discrete is the only field of a library widget type, so the layout must declare an
    // IndicatorSeekBar, or a subclass of it, under this id for the cast to pass.
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = (IndicatorSeekBar) finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.tvEndFs, "field 'tvEndFs'");
    target.tvEndFs = (TextView) finder.castView(view, R.id.tvEndFs, "field 'tvEndFs'");
    // Each of the ds, angle, mode and kg rows binds a container layout, an icon and two text
    // views; the kg row adds a second icon, img_chge.
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'ly_ds'");
    target.ly_ds = (LinearLayout) finder.castView(view, R.id.ly_ds, "field 'ly_ds'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'img_ds'");
    target.img_ds = (ImageView) finder.castView(view, R.id.img_ds, "field 'img_ds'");
    view = finder.findRequiredView(source, R.id.tv_ds, "field 'tv_ds'");
    target.tv_ds = (TextView) finder.castView(view, R.id.tv_ds, "field 'tv_ds'");
    view = finder.findRequiredView(source, R.id.tv_ds_value, "field 'tv_ds_value'");
    target.tv_ds_value = (TextView) finder.castView(view, R.id.tv_ds_value, "field 'tv_ds_value'");
    view = finder.findRequiredView(source, R.id.ly_angle, "field 'ly_angle'");
    target.ly_angle = (LinearLayout) finder.castView(view, R.id.ly_angle, "field 'ly_angle'");
    view = finder.findRequiredView(source, R.id.img_angle, "field 'img_angle'");
    target.img_angle = (ImageView) finder.castView(view, R.id.img_angle, "field 'img_angle'");
    view = finder.findRequiredView(source, R.id.tv_angle, "field 'tv_angle'");
    target.tv_angle = (TextView) finder.castView(view, R.id.tv_angle, "field 'tv_angle'");
    view = finder.findRequiredView(source, R.id.tv_angle_value, "field 'tv_angle_value'");
    target.tv_angle_value = (TextView) finder.castView(view, R.id.tv_angle_value, "field 'tv_angle_value'");
    view = finder.findRequiredView(source, R.id.ly_mode, "field 'ly_mode'");
    target.ly_mode = (LinearLayout) finder.castView(view, R.id.ly_mode, "field 'ly_mode'");
    view = finder.findRequiredView(source, R.id.img_mode, "field 'img_mode'");
    target.img_mode = (ImageView) finder.castView(view, R.id.img_mode, "field 'img_mode'");
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tv_mode'");
    target.tv_mode = (TextView) finder.castView(view, R.id.tv_mode, "field 'tv_mode'");
    view = finder.findRequiredView(source, R.id.tv_mode_value, "field 'tv_mode_value'");
    target.tv_mode_value = (TextView) finder.castView(view, R.id.tv_mode_value, "field 'tv_mode_value'");
    view = finder.findRequiredView(source, R.id.ly_kg, "field 'ly_kg'");
    target.ly_kg = (LinearLayout) finder.castView(view, R.id.ly_kg, "field 'ly_kg'");
    view = finder.findRequiredView(source, R.id.img_kg, "field 'img_kg'");
    target.img_kg = (ImageView) finder.castView(view, R.id.img_kg, "field 'img_kg'");
    view = finder.findRequiredView(source, R.id.img_chge, "field 'img_chge'");
    target.img_chge = (ImageView) finder.castView(view, R.id.img_chge, "field 'img_chge'");
    view = finder.findRequiredView(source, R.id.tv_kg, "field 'tv_kg'");
    target.tv_kg = (TextView) finder.castView(view, R.id.tv_kg, "field 'tv_kg'");
    view = finder.findRequiredView(source, R.id.tv_kg_value, "field 'tv_kg_value'");
    target.tv_kg_value = (TextView) finder.castView(view, R.id.tv_kg_value, "field 'tv_kg_value'");
  }

  @Override
  public void unbind(T target) {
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
  }
}

/*
 * Binds each widget field of DevEleFanAKM1Activity to its view in the inflated layout, and clears
 * those fields again. bind looks up every id in source, casts the view to the field's declared
 * type and stores it on the target. unbind sets the same fields back to null. Every field filled
 * by bind is cleared by unbind, so a field added to one method must be added to the other. A
 * layout that lacks an id, or uses a different widget class for it, makes bind fail before the
 * activity can use any field.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * T is bounded by the activity so that bind and unbind can write its package-private fields
 * directly; this is why those fields in the activity are not private.
 */
public class DevEleFanAKM1Activity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevEleFanAKM1Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched (the activity when bound with
   * ButterKnife.bind(this)), and target receives the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view from findRequiredView
    // to the matching castView.
    View view;
    // The quoted description names the target field and is used only in the error raised when the
    // id is missing, so it must name the field rather than the id.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    // castView checks that the found view is of the field's type; for imgBack the layout view must
    // be an ImageView, or binding stops with an error naming this id and field.
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = (ImageView) finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // The id here is ly_head while the field is lyHead, so the description follows the field name.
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
    view = finder.findRequiredView(source, R.id.ef_cir_window, "field 'ef_cir_window'");
    target.ef_cir_window = (ImageView) finder.castView(view, R.id.ef_cir_window, "field 'ef_cir_window'");
    view = finder.findRequiredView(source, R.id.tv_fs, "field 'tv_fs'");
    target.tv_fs = (TextView) finder.castView(view, R.id.tv_fs, "field 'tv_fs'");
    // dark_sw must be a Switch, because the activity attaches a checked-change listener to it and
    // calls setChecked on it.
    view = finder.findRequiredView(source, R.id.dark_sw, "field 'dark_sw'");
    target.dark_sw = (Switch) finder.castView(view, R.id.dark_sw, "field 'dark_sw'");
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'");
    target.reduce_ib = (ImageButton) finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    view = finder.findRequiredView(source, R.id.tvBeginFs, "field 'tvBeginFs'");
    target.tvBeginFs = (TextView) finder.castView(view, R.id.tvBeginFs, "field 'tvBeginFs'");
    // discrete must be the library IndicatorSeekBar, since the activity calls setNode, getBuilder,
    // getMax, getMin and setProgress on it.
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = (IndicatorSeekBar) finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.tvEndFs, "field 'tvEndFs'");
    target.tvEndFs = (TextView) finder.castView(view, R.id.tvEndFs, "field 'tvEndFs'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
    target.add_ib = (ImageButton) finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view = finder.findRequiredView(source, R.id.ly_level, "field 'ly_level'");
    target.ly_level = (LinearLayout) finder.castView(view, R.id.ly_level, "field 'ly_level'");
    view = finder.findRequiredView(source, R.id.img_level, "field 'img_level'");
    target.img_level = (ImageView) finder.castView(view, R.id.img_level, "field 'img_level'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = (TextView) finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'ly_ds'");
    target.ly_ds = (LinearLayout) finder.castView(view, R.id.ly_ds, "field 'ly_ds'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'img_ds'");
    target.img_ds = (ImageView) finder.castView(view, R.id.img_ds, "field 'img_ds'");
    view = finder.findRequiredView(source, R.id.tv_ds, "field 'tv_ds'");
    target.tv_ds = (TextView) finder.castView(view, R.id.tv_ds, "field 'tv_ds'");
    view = finder.findRequiredView(source, R.id.ly_angle, "field 'ly_angle'");
    target.ly_angle = (LinearLayout) finder.castView(view, R.id.ly_angle, "field 'ly_angle'");
    view = finder.findRequiredView(source, R.id.img_angle, "field 'img_angle'");
    target.img_angle = (ImageView) finder.castView(view, R.id.img_angle, "field 'img_angle'");
    view = finder.findRequiredView(source, R.id.tv_angle, "field 'tv_angle'");
    target.tv_angle = (TextView) finder.castView(view, R.id.tv_angle, "field 'tv_angle'");
    view = finder.findRequiredView(source, R.id.pow_lr, "field 'pow_lr'");
    target.pow_lr = (LinearLayout) finder.castView(view, R.id.pow_lr, "field 'pow_lr'");
    view = finder.findRequiredView(source, R.id.pow_iv, "field 'pow_iv'");
    target.pow_iv = (ImageView) finder.castView(view, R.id.pow_iv, "field 'pow_iv'");
    view = finder.findRequiredView(source, R.id.pow_tv, "field 'pow_tv'");
    target.pow_tv = (TextView) finder.castView(view, R.id.pow_tv, "field 'pow_tv'");
    // The elec_* image views are the battery level and charging indicators that the activity shows
    // or hides from its elec and charge values.
    view = finder.findRequiredView(source, R.id.elec_bord_iv, "field 'elec_bord_iv'");
    target.elec_bord_iv = (ImageView) finder.castView(view, R.id.elec_bord_iv, "field 'elec_bord_iv'");
    view = finder.findRequiredView(source, R.id.elec_one_iv, "field 'elec_one_iv'");
    target.elec_one_iv = (ImageView) finder.castView(view, R.id.elec_one_iv, "field 'elec_one_iv'");
    view = finder.findRequiredView(source, R.id.elec_two_iv, "field 'elec_two_iv'");
    target.elec_two_iv = (ImageView) finder.castView(view, R.id.elec_two_iv, "field 'elec_two_iv'");
    view = finder.findRequiredView(source, R.id.elec_three_iv, "field 'elec_three_iv'");
    target.elec_three_iv = (ImageView) finder.castView(view, R.id.elec_three_iv, "field 'elec_three_iv'");
    view = finder.findRequiredView(source, R.id.elec_four_iv, "field 'elec_four_iv'");
    target.elec_four_iv = (ImageView) finder.castView(view, R.id.elec_four_iv, "field 'elec_four_iv'");
    view = finder.findRequiredView(source, R.id.elec_five_iv, "field 'elec_five_iv'");
    target.elec_five_iv = (ImageView) finder.castView(view, R.id.elec_five_iv, "field 'elec_five_iv'");
    view = finder.findRequiredView(source, R.id.elec_state_iv, "field 'elec_state_iv'");
    target.elec_state_iv = (ImageView) finder.castView(view, R.id.elec_state_iv, "field 'elec_state_iv'");
    // shad_show_val_tv and ds_show_val_tv are cast to PaddTextView but level_show_val_tv to a
    // plain TextView, so each cast type here has to match both the layout and the activity's field
    // type.
    view = finder.findRequiredView(source, R.id.shad_show_val_tv, "field 'shad_show_val_tv'");
    target.shad_show_val_tv = (PaddTextView) finder.castView(view, R.id.shad_show_val_tv, "field 'shad_show_val_tv'");
    view = finder.findRequiredView(source, R.id.level_show_val_tv, "field 'level_show_val_tv'");
    target.level_show_val_tv = (TextView) finder.castView(view, R.id.level_show_val_tv, "field 'level_show_val_tv'");
    view = finder.findRequiredView(source, R.id.ds_show_val_tv, "field 'ds_show_val_tv'");
    target.ds_show_val_tv = (PaddTextView) finder.castView(view, R.id.ds_show_val_tv, "field 'ds_show_val_tv'");
    // The three *_cl views must be androidx ConstraintLayout instances in the layout, matching the
    // fields declared in the activity.
    view = finder.findRequiredView(source, R.id.zcf_cl, "field 'zcf_cl'");
    target.zcf_cl = (ConstraintLayout) finder.castView(view, R.id.zcf_cl, "field 'zcf_cl'");
    view = finder.findRequiredView(source, R.id.zcf_iv, "field 'zcf_iv'");
    target.zcf_iv = (ImageView) finder.castView(view, R.id.zcf_iv, "field 'zcf_iv'");
    view = finder.findRequiredView(source, R.id.zrf_cl, "field 'zrf_cl'");
    target.zrf_cl = (ConstraintLayout) finder.castView(view, R.id.zrf_cl, "field 'zrf_cl'");
    view = finder.findRequiredView(source, R.id.zrf_iv, "field 'zrf_iv'");
    target.zrf_iv = (ImageView) finder.castView(view, R.id.zrf_iv, "field 'zrf_iv'");
    view = finder.findRequiredView(source, R.id.smf_cl, "field 'smf_cl'");
    target.smf_cl = (ConstraintLayout) finder.castView(view, R.id.smf_cl, "field 'smf_cl'");
    view = finder.findRequiredView(source, R.id.smf_iv, "field 'smf_iv'");
    target.smf_iv = (ImageView) finder.castView(view, R.id.smf_iv, "field 'smf_iv'");
  }

  /**
   * Clears the references bind stored so the target no longer holds the views; code that runs
   * after this must not read these fields.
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
    target.ef_cir_window = null;
    target.tv_fs = null;
    target.dark_sw = null;
    target.reduce_ib = null;
    target.tvBeginFs = null;
    target.discrete = null;
    target.tvEndFs = null;
    target.add_ib = null;
    target.ly_level = null;
    target.img_level = null;
    target.tv_level = null;
    target.ly_ds = null;
    target.img_ds = null;
    target.tv_ds = null;
    target.ly_angle = null;
    target.img_angle = null;
    target.tv_angle = null;
    target.pow_lr = null;
    target.pow_iv = null;
    target.pow_tv = null;
    target.elec_bord_iv = null;
    target.elec_one_iv = null;
    target.elec_two_iv = null;
    target.elec_three_iv = null;
    target.elec_four_iv = null;
    target.elec_five_iv = null;
    target.elec_state_iv = null;
    target.shad_show_val_tv = null;
    target.level_show_val_tv = null;
    target.ds_show_val_tv = null;
    target.zcf_cl = null;
    target.zcf_iv = null;
    target.zrf_cl = null;
    target.zrf_iv = null;
    target.smf_cl = null;
    // This clears the last field filled by bind, so both methods cover the same list of views.
    target.smf_iv = null;
  }
}

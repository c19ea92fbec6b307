/*
 * Connects each view field of the fan control screen to its view in the inflated layout and
 * releases those links again. ButterKnife.bind in the activity's initView finds this binder by
 * class name and calls bind once, after the content view is in place. bind resolves each id
 * through the Finder and stores the cast result straight into the activity's package-private
 * field. unbind nulls the same forty-two fields so the activity no longer holds the view tree.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type bound T lets the assignments below write the target's fields directly with no casts of
 * the target itself. Every field listed here must be non-private and sit in the same package as
 * the activity.
 */
public class DevEleFanZB2BatQkActivity$$ViewBinder<T extends DevEleFanZB2BatQkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; the Finder abstracts whether source is an Activity, a
    // View or a Dialog. If any id is missing, findRequiredView throws with a message naming the
    // quoted field, so binding stops at the first absent view. Fields before it are already
    // assigned.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    // castView casts the found view to the field's declared type, here ImageView. It fails with
    // the quoted field name in the message if the layout uses an incompatible widget class for
    // this id.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // The quoted name is only used in error messages. It follows the Java field lyHead, not the
    // layout id ly_head, so renaming either side requires editing both the id argument and this
    // text.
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
    view = finder.findRequiredView(source, R.id.ef_cir_window, "field 'ef_cir_window'");
    target.ef_cir_window = finder.castView(view, R.id.ef_cir_window, "field 'ef_cir_window'");
    view = finder.findRequiredView(source, R.id.tv_fs, "field 'tv_fs'");
    target.tv_fs = finder.castView(view, R.id.tv_fs, "field 'tv_fs'");
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'");
    target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    view = finder.findRequiredView(source, R.id.tvBeginFs, "field 'tvBeginFs'");
    target.tvBeginFs = finder.castView(view, R.id.tvBeginFs, "field 'tvBeginFs'");
    // This binds to the IndicatorSeekBar subclass; the activity later calls getBuilder, getNode
    // and setNode on it, so swapping the layout widget for a plain SeekBar would fail in castView.
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.tvEndFs, "field 'tvEndFs'");
    target.tvEndFs = finder.castView(view, R.id.tvEndFs, "field 'tvEndFs'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
    target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'ly_ds'");
    target.ly_ds = finder.castView(view, R.id.ly_ds, "field 'ly_ds'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'img_ds'");
    target.img_ds = finder.castView(view, R.id.img_ds, "field 'img_ds'");
    view = finder.findRequiredView(source, R.id.tv_ds, "field 'tv_ds'");
    target.tv_ds = finder.castView(view, R.id.tv_ds, "field 'tv_ds'");
    view = finder.findRequiredView(source, R.id.tv_ds_value, "field 'tv_ds_value'");
    target.tv_ds_value = finder.castView(view, R.id.tv_ds_value, "field 'tv_ds_value'");
    view = finder.findRequiredView(source, R.id.ds_show_cl, "field 'ds_show_cl'");
    target.ds_show_cl = finder.castView(view, R.id.ds_show_cl, "field 'ds_show_cl'");
    view = finder.findRequiredView(source, R.id.ly_angle, "field 'ly_angle'");
    target.ly_angle = finder.castView(view, R.id.ly_angle, "field 'ly_angle'");
    view = finder.findRequiredView(source, R.id.img_angle, "field 'img_angle'");
    target.img_angle = finder.castView(view, R.id.img_angle, "field 'img_angle'");
    view = finder.findRequiredView(source, R.id.tv_angle, "field 'tv_angle'");
    target.tv_angle = finder.castView(view, R.id.tv_angle, "field 'tv_angle'");
    view = finder.findRequiredView(source, R.id.tv_angle_value, "field 'tv_angle_value'");
    target.tv_angle_value = finder.castView(view, R.id.tv_angle_value, "field 'tv_angle_value'");
    view = finder.findRequiredView(source, R.id.shad_show_cl, "field 'shad_show_cl'");
    target.shad_show_cl = finder.castView(view, R.id.shad_show_cl, "field 'shad_show_cl'");
    view = finder.findRequiredView(source, R.id.pow_lr, "field 'pow_lr'");
    target.pow_lr = finder.castView(view, R.id.pow_lr, "field 'pow_lr'");
    view = finder.findRequiredView(source, R.id.pow_iv, "field 'pow_iv'");
    target.pow_iv = finder.castView(view, R.id.pow_iv, "field 'pow_iv'");
    view = finder.findRequiredView(source, R.id.pow_tv, "field 'pow_tv'");
    target.pow_tv = finder.castView(view, R.id.pow_tv, "field 'pow_tv'");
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
    view = finder.findRequiredView(source, R.id.zcf_cl, "field 'zcf_cl'");
    target.zcf_cl = finder.castView(view, R.id.zcf_cl, "field 'zcf_cl'");
    view = finder.findRequiredView(source, R.id.zcf_iv, "field 'zcf_iv'");
    target.zcf_iv = finder.castView(view, R.id.zcf_iv, "field 'zcf_iv'");
    view = finder.findRequiredView(source, R.id.zrf_cl, "field 'zrf_cl'");
    target.zrf_cl = finder.castView(view, R.id.zrf_cl, "field 'zrf_cl'");
    view = finder.findRequiredView(source, R.id.zrf_iv, "field 'zrf_iv'");
    target.zrf_iv = finder.castView(view, R.id.zrf_iv, "field 'zrf_iv'");
    view = finder.findRequiredView(source, R.id.smf_cl, "field 'smf_cl'");
    target.smf_cl = finder.castView(view, R.id.smf_cl, "field 'smf_cl'");
    view = finder.findRequiredView(source, R.id.smf_iv, "field 'smf_iv'");
    target.smf_iv = finder.castView(view, R.id.smf_iv, "field 'smf_iv'");
  }

  /**
   * Clears exactly the set of fields bind assigned, in the same order. Adding a view to bind
   * without adding it here would leave that reference alive after unbinding. After this call the
   * activity's listeners and callbacks must not touch these fields, or they hit null.
   */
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
    target.ef_cir_window = null;
    target.tv_fs = null;
    target.reduce_ib = null;
    target.tvBeginFs = null;
    target.discrete = null;
    target.tvEndFs = null;
    target.add_ib = null;
    target.ly_ds = null;
    target.img_ds = null;
    target.tv_ds = null;
    target.tv_ds_value = null;
    target.ds_show_cl = null;
    target.ly_angle = null;
    target.img_angle = null;
    target.tv_angle = null;
    target.tv_angle_value = null;
    target.shad_show_cl = null;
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
    target.zcf_cl = null;
    target.zcf_iv = null;
    target.zrf_cl = null;
    target.zrf_iv = null;
    target.smf_cl = null;
    target.smf_iv = null;
  }
}

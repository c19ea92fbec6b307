/*
 * Fills the view fields of a DeviceDryerActivity from its layout and clears them again. bind looks
 * up each view by resource id inside source through the ButterKnife finder, casts it to the
 * field's declared type and stores it on the target; unbind nulls the same 24 fields, so the
 * activity keeps no view references once it is unbound. Each lookup must run before the target
 * touches that field, so bind has to be called after the layout is set.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * Implements ButterKnife.ViewBinder for any subclass of DeviceDryerActivity, so the annotated
 * fields it writes must stay visible from this package.
 */
public class DeviceDryerActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DeviceDryerActivity> extends Object implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup and one cast per field in a fixed order. The quoted text only names the field
   * in the error that ButterKnife raises when a view is missing or has the wrong type, so a layout
   * without one of these ids fails here rather than later with a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder for each looked-up view before the cast assigns it to its field.
    View view;
    view = finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'");
    target.lyMain = finder.castView(view, R.id.ly_main, "field 'lyMain'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.img_quan, "field 'img_quan'");
    target.img_quan = finder.castView(view, R.id.img_quan, "field 'img_quan'");
    view = finder.findRequiredView(source, R.id.dryer_top_ring_iv, "field 'dryer_top_ring_iv'");
    target.dryer_top_ring_iv = finder.castView(view, R.id.dryer_top_ring_iv, "field 'dryer_top_ring_iv'");
    view = finder.findRequiredView(source, R.id.dryer_bom_ring_iv, "field 'dryer_bom_ring_iv'");
    target.dryer_bom_ring_iv = finder.castView(view, R.id.dryer_bom_ring_iv, "field 'dryer_bom_ring_iv'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The field name does not follow the id here: ly_wd_close goes to lyClose, and the next pair
    // maps ly_wd_open to lyOpen.
    view = finder.findRequiredView(source, R.id.ly_wd_close, "field 'lyClose'");
    target.lyClose = finder.castView(view, R.id.ly_wd_close, "field 'lyClose'");
    view = finder.findRequiredView(source, R.id.ly_wd_open, "field 'lyOpen'");
    target.lyOpen = finder.castView(view, R.id.ly_wd_open, "field 'lyOpen'");
    view = finder.findRequiredView(source, R.id.tv_kqsj, "field 'tv_kqsj'");
    target.tv_kqsj = finder.castView(view, R.id.tv_kqsj, "field 'tv_kqsj'");
    // dry_bom_lr is bound here along with the rest, so initView can set its background alpha
    // straight after binding.
    view = finder.findRequiredView(source, R.id.dry_bom_lr, "field 'dry_bom_lr'");
    target.dry_bom_lr = finder.castView(view, R.id.dry_bom_lr, "field 'dry_bom_lr'");
    view = finder.findRequiredView(source, R.id.ly_gt, "field 'ly_gt'");
    target.ly_gt = finder.castView(view, R.id.ly_gt, "field 'ly_gt'");
    view = finder.findRequiredView(source, R.id.img_gt, "field 'img_gt'");
    target.img_gt = finder.castView(view, R.id.img_gt, "field 'img_gt'");
    view = finder.findRequiredView(source, R.id.tvgt, "field 'tvgt'");
    target.tvgt = finder.castView(view, R.id.tvgt, "field 'tvgt'");
    view = finder.findRequiredView(source, R.id.tvgtsts, "field 'tvgtsts'");
    target.tvgtsts = finder.castView(view, R.id.tvgtsts, "field 'tvgtsts'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'ly_ds'");
    target.ly_ds = finder.castView(view, R.id.ly_ds, "field 'ly_ds'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'img_ds'");
    target.img_ds = finder.castView(view, R.id.img_ds, "field 'img_ds'");
    view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
    target.tvds = finder.castView(view, R.id.tvds, "field 'tvds'");
    view = finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'");
    target.tvdssts = finder.castView(view, R.id.tvdssts, "field 'tvdssts'");
    view = finder.findRequiredView(source, R.id.ly_kg, "field 'ly_kg'");
    target.ly_kg = finder.castView(view, R.id.ly_kg, "field 'ly_kg'");
    view = finder.findRequiredView(source, R.id.img_kg, "field 'img_kg'");
    target.img_kg = finder.castView(view, R.id.img_kg, "field 'img_kg'");
    view = finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'");
    target.tvKg = finder.castView(view, R.id.tvKg, "field 'tvKg'");
    view = finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'");
    target.tvkgsts = finder.castView(view, R.id.tvkgsts, "field 'tvkgsts'");
    view = finder.findRequiredView(source, R.id.tvWD, "field 'tvWD'");
    target.tvWD = finder.castView(view, R.id.tvWD, "field 'tvWD'");
  }

  /**
   * Nulls exactly the fields set in bind, one for one, so a field added to bind also needs a line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.lyMain = null;
    target.imgBack = null;
    target.img_quan = null;
    target.dryer_top_ring_iv = null;
    target.dryer_bom_ring_iv = null;
    target.imgSetting = null;
    target.tvTitle = null;
    target.lyClose = null;
    target.lyOpen = null;
    target.tv_kqsj = null;
    target.dry_bom_lr = null;
    target.ly_gt = null;
    target.img_gt = null;
    target.tvgt = null;
    target.tvgtsts = null;
    target.ly_ds = null;
    target.img_ds = null;
    target.tvds = null;
    target.tvdssts = null;
    target.ly_kg = null;
    target.img_kg = null;
    target.tvKg = null;
    target.tvkgsts = null;
    target.tvWD = null;
  }
}

/*
 * Connects each view field of the heater control screen to the view with the matching layout id,
 * and later clears them. bind looks up every id in the given source, casts the view to the field's
 * declared type and assigns it. unbind sets the same fields back to null. Both methods cover the
 * same fields, so a field added to one must be added to the other. The annotated fields in the
 * activity must stay non-private for these direct assignments to compile.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;

/**
 * Typed to the activity or a subclass so it can write that class's package-visible fields
 * directly. ButterKnife's runtime binding uses this class for DeviceWarmerActivity2 targets.
 */
public class DeviceWarmerActivity2$$ViewBinder<T extends DeviceWarmerActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched, such as the activity itself when bound from the activity.
   * finder hides how the lookup is done. Every lookup is required, so the first id missing from
   * the inflated layout stops binding with an exception whose message names the quoted field, and
   * the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each pair: find by id, then cast to the field's type, with
    // the quoted text naming the field in any error. A layout widget of the wrong type fails at
    // the cast step, not at the lookup.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.tvDJSms, "field 'tvDJSms'");
    target.tvDJSms = finder.castView(view, R.id.tvDJSms, "field 'tvDJSms'");
    view = finder.findRequiredView(source, R.id.tvDJS, "field 'tvDJS'");
    target.tvDJS = finder.castView(view, R.id.tvDJS, "field 'tvDJS'");
    view = finder.findRequiredView(source, R.id.ly_djs, "field 'lyDjs'");
    target.lyDjs = finder.castView(view, R.id.ly_djs, "field 'lyDjs'");
    view = finder.findRequiredView(source, R.id.img_lock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.img_lock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.img_quan, "field 'imgQuan'");
    target.imgQuan = finder.castView(view, R.id.img_quan, "field 'imgQuan'");
    view = finder.findRequiredView(source, R.id.tv_gb, "field 'tvGb'");
    target.tvGb = finder.castView(view, R.id.tv_gb, "field 'tvGb'");
    view = finder.findRequiredView(source, R.id.ly_wd_close, "field 'lyWdClose'");
    target.lyWdClose = finder.castView(view, R.id.ly_wd_close, "field 'lyWdClose'");
    view = finder.findRequiredView(source, R.id.tvWD, "field 'tvWD'");
    target.tvWD = finder.castView(view, R.id.tvWD, "field 'tvWD'");
    view = finder.findRequiredView(source, R.id.ly_wd_open, "field 'lyWdOpen'");
    target.lyWdOpen = finder.castView(view, R.id.ly_wd_open, "field 'lyWdOpen'");
    view = finder.findRequiredView(source, R.id.ly_wd, "field 'lyWd'");
    target.lyWd = finder.castView(view, R.id.ly_wd, "field 'lyWd'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'");
    target.tvTJWD = finder.castView(view, R.id.tvTJWD, "field 'tvTJWD'");
    // The layout view must be a DiscreteSeekBar, because the activity calls its setMin, setMax and
    // progress listener methods.
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.img_dw, "field 'imgDw'");
    target.imgDw = finder.castView(view, R.id.img_dw, "field 'imgDw'");
    view = finder.findRequiredView(source, R.id.tvdw, "field 'tvdw'");
    target.tvdw = finder.castView(view, R.id.tvdw, "field 'tvdw'");
    view = finder.findRequiredView(source, R.id.ly_dw, "field 'lyDw'");
    target.lyDw = finder.castView(view, R.id.ly_dw, "field 'lyDw'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'");
    target.imgDs = finder.castView(view, R.id.img_ds, "field 'imgDs'");
    view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
    target.tvds = finder.castView(view, R.id.tvds, "field 'tvds'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'lyDs'");
    target.lyDs = finder.castView(view, R.id.ly_ds, "field 'lyDs'");
    view = finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'");
    target.imgKg = finder.castView(view, R.id.img_kg, "field 'imgKg'");
    view = finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'");
    target.tvKg = finder.castView(view, R.id.tvKg, "field 'tvKg'");
    view = finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'");
    target.lyKg = finder.castView(view, R.id.ly_kg, "field 'lyKg'");
    view = finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'");
    target.lyMain = finder.castView(view, R.id.ly_main, "field 'lyMain'");
    view = finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'");
    target.tvBeginWd = finder.castView(view, R.id.tvBeginWd, "field 'tvBeginWd'");
    view = finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'");
    target.tvEndWd = finder.castView(view, R.id.tvEndWd, "field 'tvEndWd'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer references the view tree. Any later
   * use of these fields in the activity would meet null.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.tvDJSms = null;
    target.tvDJS = null;
    target.lyDjs = null;
    target.imgLock = null;
    target.imgQuan = null;
    target.tvGb = null;
    target.lyWdClose = null;
    target.tvWD = null;
    target.lyWdOpen = null;
    target.lyWd = null;
    target.tvError = null;
    target.tvTJWD = null;
    target.discrete = null;
    target.imgDw = null;
    target.tvdw = null;
    target.lyDw = null;
    target.imgDs = null;
    target.tvds = null;
    target.lyDs = null;
    target.imgKg = null;
    target.tvKg = null;
    target.lyKg = null;
    target.lyMain = null;
    target.tvBeginWd = null;
    target.tvEndWd = null;
  }
}

/*
 * Looks up each view that DeviceBreathActivity1 marks with @Bind in the given source and stores it
 * in the matching field of the target, then clears those same fields on unbind. bind runs one
 * fixed find-then-cast pair per field, and the target's fields are usable only after it returns.
 * ButterKnife.bind in the activity reaches this class by its name. A new @Bind field in the
 * activity therefore needs a matching pair in bind and a matching null assignment in unbind here.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * T is bounded by DeviceBreathActivity1, so the same binder can fill a subclass of it. Every field
 * write goes through T.
 */
public class DeviceBreathActivity1$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DeviceBreathActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single View local is reused for every lookup. It only carries the found view into the
    // cast on the following line.
    View view;
    // findRequiredView throws, with the quoted field description in its message, when the source
    // has no view with this id. A layout missing any of these ids stops binding at that field, and
    // every later field stays unset.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    // castView casts to the field's declared type, here ImageView, and reports the same
    // description if the view found has another type. The id is passed again only for that
    // message.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    // The field name lyHead differs from the id name ly_head. The id and the quoted description
    // must be kept paired by hand whenever either one is renamed.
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
    view = finder.findRequiredView(source, R.id.ly_close, "field 'lyClose'");
    target.lyClose = finder.castView(view, R.id.ly_close, "field 'lyClose'");
    view = finder.findRequiredView(source, R.id.img_quan2, "field 'imgQuan2'");
    target.imgQuan2 = finder.castView(view, R.id.img_quan2, "field 'imgQuan2'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tvQt, "field 'tvQt'");
    target.tvQt = finder.castView(view, R.id.tvQt, "field 'tvQt'");
    view = finder.findRequiredView(source, R.id.tvpm, "field 'tvpm'");
    target.tvpm = finder.castView(view, R.id.tvpm, "field 'tvpm'");
    view = finder.findRequiredView(source, R.id.lypm, "field 'lypm'");
    target.lypm = finder.castView(view, R.id.lypm, "field 'lypm'");
    view = finder.findRequiredView(source, R.id.tvlwms, "field 'tvlwms'");
    target.tvlwms = finder.castView(view, R.id.tvlwms, "field 'tvlwms'");
    view = finder.findRequiredView(source, R.id.ly_open, "field 'lyOpen'");
    target.lyOpen = finder.castView(view, R.id.ly_open, "field 'lyOpen'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.img_flz, "field 'imgFlz'");
    target.imgFlz = finder.castView(view, R.id.img_flz, "field 'imgFlz'");
    view = finder.findRequiredView(source, R.id.tvflz, "field 'tvflz'");
    target.tvflz = finder.castView(view, R.id.tvflz, "field 'tvflz'");
    view = finder.findRequiredView(source, R.id.tvflzsts, "field 'tvflzsts'");
    target.tvflzsts = finder.castView(view, R.id.tvflzsts, "field 'tvflzsts'");
    // lyFlz, lyFs, lySmms, lyLw, lyDs and lyKg are the row containers that the activity registers
    // as click targets. The image and text fields bound next to each row are what the activity's
    // click handling and setData redraw.
    view = finder.findRequiredView(source, R.id.ly_flz, "field 'lyFlz'");
    target.lyFlz = finder.castView(view, R.id.ly_flz, "field 'lyFlz'");
    view = finder.findRequiredView(source, R.id.img_fs, "field 'imgFs'");
    target.imgFs = finder.castView(view, R.id.img_fs, "field 'imgFs'");
    view = finder.findRequiredView(source, R.id.tvfs, "field 'tvfs'");
    target.tvfs = finder.castView(view, R.id.tvfs, "field 'tvfs'");
    view = finder.findRequiredView(source, R.id.tvfssts, "field 'tvfssts'");
    target.tvfssts = finder.castView(view, R.id.tvfssts, "field 'tvfssts'");
    view = finder.findRequiredView(source, R.id.ly_fs, "field 'lyFs'");
    target.lyFs = finder.castView(view, R.id.ly_fs, "field 'lyFs'");
    view = finder.findRequiredView(source, R.id.img_smms, "field 'imgSmms'");
    target.imgSmms = finder.castView(view, R.id.img_smms, "field 'imgSmms'");
    view = finder.findRequiredView(source, R.id.tvsmms, "field 'tvsmms'");
    target.tvsmms = finder.castView(view, R.id.tvsmms, "field 'tvsmms'");
    view = finder.findRequiredView(source, R.id.tvsmmssts, "field 'tvsmmssts'");
    target.tvsmmssts = finder.castView(view, R.id.tvsmmssts, "field 'tvsmmssts'");
    view = finder.findRequiredView(source, R.id.ly_smms, "field 'lySmms'");
    target.lySmms = finder.castView(view, R.id.ly_smms, "field 'lySmms'");
    view = finder.findRequiredView(source, R.id.img_lw, "field 'imgLw'");
    target.imgLw = finder.castView(view, R.id.img_lw, "field 'imgLw'");
    view = finder.findRequiredView(source, R.id.tvlw, "field 'tvlw'");
    target.tvlw = finder.castView(view, R.id.tvlw, "field 'tvlw'");
    view = finder.findRequiredView(source, R.id.tvlwsts, "field 'tvlwsts'");
    target.tvlwsts = finder.castView(view, R.id.tvlwsts, "field 'tvlwsts'");
    view = finder.findRequiredView(source, R.id.ly_lw, "field 'lyLw'");
    target.lyLw = finder.castView(view, R.id.ly_lw, "field 'lyLw'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'");
    target.imgDs = finder.castView(view, R.id.img_ds, "field 'imgDs'");
    view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
    target.tvds = finder.castView(view, R.id.tvds, "field 'tvds'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'lyDs'");
    target.lyDs = finder.castView(view, R.id.ly_ds, "field 'lyDs'");
    view = finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'");
    target.imgKg = finder.castView(view, R.id.img_kg, "field 'imgKg'");
    view = finder.findRequiredView(source, R.id.tvkg, "field 'tvkg'");
    target.tvkg = finder.castView(view, R.id.tvkg, "field 'tvkg'");
    view = finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'");
    target.tvkgsts = finder.castView(view, R.id.tvkgsts, "field 'tvkgsts'");
    view = finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'");
    target.lyKg = finder.castView(view, R.id.ly_kg, "field 'lyKg'");
    // lyMain is the container whose background the activity swaps between its on and off images in
    // setData.
    view = finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'");
    target.lyMain = finder.castView(view, R.id.ly_main, "field 'lyMain'");
    // tvTime is bound last. It shows the shutoff countdown text that the activity formats from
    // a_timing.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  /**
   * unbind clears every field that bind set, in the same order, so the activity no longer holds
   * those views after teardown. A field added to bind but left out here keeps its view referenced.
   */
  @Override
  public void unbind(T target) {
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
    target.lyClose = null;
    target.imgQuan2 = null;
    target.tv1 = null;
    target.tvQt = null;
    target.tvpm = null;
    target.lypm = null;
    target.tvlwms = null;
    target.lyOpen = null;
    target.tvError = null;
    target.imgFlz = null;
    target.tvflz = null;
    target.tvflzsts = null;
    target.lyFlz = null;
    target.imgFs = null;
    target.tvfs = null;
    target.tvfssts = null;
    target.lyFs = null;
    target.imgSmms = null;
    target.tvsmms = null;
    target.tvsmmssts = null;
    target.lySmms = null;
    target.imgLw = null;
    target.tvlw = null;
    target.tvlwsts = null;
    target.lyLw = null;
    target.imgDs = null;
    target.tvds = null;
    target.lyDs = null;
    target.imgKg = null;
    target.tvkg = null;
    target.tvkgsts = null;
    target.lyKg = null;
    target.lyMain = null;
    target.tvTime = null;
  }
}

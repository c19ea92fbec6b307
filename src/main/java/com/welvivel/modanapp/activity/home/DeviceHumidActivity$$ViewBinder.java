/*
 * Connects an activity's widget fields to the views in its layout, and later lets them go. bind
 * looks up each view by resource id through the Finder, casts it to the field's declared type and
 * stores it on target. unbind sets the same fields back to null, so the activity no longer holds
 * the views. Both methods cover the same field set, so a field added to one must be added to the
 * other.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import pl.droidsonroids.gif.GifImageView;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;
import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * The type parameter lets the binder fill any DeviceHumidActivity subclass while writing the
 * package-visible fields declared on DeviceHumidActivity itself.
 */
public class DeviceHumidActivity$$ViewBinder<T extends DeviceHumidActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each of these ids must exist in the view tree searched
   * through source. A missing id makes ButterKnife throw, with the quoted field description,
   * rather than leave a null field. The view variable is reused for each lookup-and-cast pair.
   * Each cast is checked against the id, so a view of the wrong class fails at bind time instead
   * of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in error messages; it does not affect which view is
    // found.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
    target.share_btn = (ImageView) finder.castView(view, R.id.share_btn, "field 'share_btn'");
    // Field names need not match ids: ly_head is stored in lyHead, and the description string
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = (RelativeLayout) finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.tvDJSms, "field 'tvDJSms'");
    target.tvDJSms = (TextView) finder.castView(view, R.id.tvDJSms, "field 'tvDJSms'");
    view = finder.findRequiredView(source, R.id.tvDJS, "field 'tvDJS'");
    target.tvDJS = (TextView) finder.castView(view, R.id.tvDJS, "field 'tvDJS'");
    view = finder.findRequiredView(source, R.id.ly_djs, "field 'lyDjs'");
    target.lyDjs = (LinearLayout) finder.castView(view, R.id.ly_djs, "field 'lyDjs'");
    view = finder.findRequiredView(source, R.id.img_lock, "field 'imgLock'");
    target.imgLock = (ImageView) finder.castView(view, R.id.img_lock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.tv_gb, "field 'tvGb'");
    target.tvGb = (TextView) finder.castView(view, R.id.tv_gb, "field 'tvGb'");
    view = finder.findRequiredView(source, R.id.ly_wd_close, "field 'lyWdClose'");
    target.lyWdClose = (RelativeLayout) finder.castView(view, R.id.ly_wd_close, "field 'lyWdClose'");
    // tvWD is cast to the library's PaddTextView, so the layout must declare that class for this
    // id; a plain TextView would fail the cast.
    view = finder.findRequiredView(source, R.id.tvWD, "field 'tvWD'");
    target.tvWD = (PaddTextView) finder.castView(view, R.id.tvWD, "field 'tvWD'");
    view = finder.findRequiredView(source, R.id.ly_wd_open, "field 'lyWdOpen'");
    target.lyWdOpen = (RelativeLayout) finder.castView(view, R.id.ly_wd_open, "field 'lyWdOpen'");
    view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
    target.tvError = (TextView) finder.castView(view, R.id.tvError, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'");
    target.tvTJWD = (TextView) finder.castView(view, R.id.tvTJWD, "field 'tvTJWD'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
    target.add_ib = (ImageButton) finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'");
    target.reduce_ib = (ImageButton) finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    // discrete becomes the level slider whose listener, range and colours the activity sets up
    // after binding.
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = (IndicatorSeekBar) finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'");
    target.imgDs = (ImageView) finder.castView(view, R.id.img_ds, "field 'imgDs'");
    view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
    target.tvds = (TextView) finder.castView(view, R.id.tvds, "field 'tvds'");
    view = finder.findRequiredView(source, R.id.ly_ds, "field 'lyDs'");
    target.lyDs = (LinearLayout) finder.castView(view, R.id.ly_ds, "field 'lyDs'");
    view = finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'");
    target.imgKg = (ImageView) finder.castView(view, R.id.img_kg, "field 'imgKg'");
    view = finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'");
    target.tvKg = (TextView) finder.castView(view, R.id.tvKg, "field 'tvKg'");
    view = finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'");
    target.lyKg = (LinearLayout) finder.castView(view, R.id.ly_kg, "field 'lyKg'");
    view = finder.findRequiredView(source, R.id.ly_wd, "field 'ly_wd'");
    target.ly_wd = (RelativeLayout) finder.castView(view, R.id.ly_wd, "field 'ly_wd'");
    view = finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'");
    target.lr_seekBar = (LinearLayout) finder.castView(view, R.id.lr_seekBar, "field 'lr_seekBar'");
    // img_quan_out is cast to RelativeLayout and img_quan_open to GifImageView; the classes
    // declared in the layout must match these casts.
    view = finder.findRequiredView(source, R.id.img_quan_out, "field 'img_quan_out'");
    target.img_quan_out = (RelativeLayout) finder.castView(view, R.id.img_quan_out, "field 'img_quan_out'");
    view = finder.findRequiredView(source, R.id.img_quan_open, "field 'img_quan_open'");
    target.img_quan_open = (GifImageView) finder.castView(view, R.id.img_quan_open, "field 'img_quan_open'");
    view = finder.findRequiredView(source, R.id.img_quan, "field 'imgQuan'");
    target.imgQuan = (ImageView) finder.castView(view, R.id.img_quan, "field 'imgQuan'");
    view = finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'");
    target.lyMain = (LinearLayout) finder.castView(view, R.id.ly_main, "field 'lyMain'");
    view = finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'");
    target.tvBeginWd = (TextView) finder.castView(view, R.id.tvBeginWd, "field 'tvBeginWd'");
    view = finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'");
    target.tvEndWd = (TextView) finder.castView(view, R.id.tvEndWd, "field 'tvEndWd'");
    view = finder.findRequiredView(source, R.id.tvdwsts, "field 'tvdwsts'");
    target.tvdwsts = (TextView) finder.castView(view, R.id.tvdwsts, "field 'tvdwsts'");
    view = finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'");
    target.tvdssts = (TextView) finder.castView(view, R.id.tvdssts, "field 'tvdssts'");
    view = finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'");
    target.tvkgsts = (TextView) finder.castView(view, R.id.tvkgsts, "field 'tvkgsts'");
    // boom_rl must have a background drawable, because the activity changes that background's
    // alpha right after binding.
    view = finder.findRequiredView(source, R.id.boom_rl, "field 'boom_rl'");
    target.boom_rl = (RelativeLayout) finder.castView(view, R.id.boom_rl, "field 'boom_rl'");
  }

  /**
   * Clears each field bound above, so the activity stops referencing the views and their context.
   * After this call, any access to these fields in the activity sees null.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.lyHead = null;
    target.tvDJSms = null;
    target.tvDJS = null;
    target.lyDjs = null;
    target.imgLock = null;
    target.tvGb = null;
    target.lyWdClose = null;
    target.tvWD = null;
    target.lyWdOpen = null;
    target.tvError = null;
    target.tvTJWD = null;
    target.add_ib = null;
    target.reduce_ib = null;
    target.discrete = null;
    target.imgDs = null;
    target.tvds = null;
    target.lyDs = null;
    target.imgKg = null;
    target.tvKg = null;
    target.lyKg = null;
    target.ly_wd = null;
    target.lr_seekBar = null;
    target.img_quan_out = null;
    target.img_quan_open = null;
    target.imgQuan = null;
    target.lyMain = null;
    target.tvBeginWd = null;
    target.tvEndWd = null;
    target.tvdwsts = null;
    target.tvdssts = null;
    target.tvkgsts = null;
    target.boom_rl = null;
  }
}

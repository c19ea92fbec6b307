/*
 * Connects DeviceWaterActivity2's view fields to its layout by resource id. bind looks up each
 * required view in source, casts it to the field's declared type and assigns it, and unbind clears
 * the same twenty fields. The field list must match the @Bind annotations on the activity, and
 * bind has to run after the content view is set so that the ids can be found.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.NumberProgressBar.NumberProgressBar;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;

public class DeviceWaterActivity2$$ViewBinder<T extends DeviceWaterActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids stops binding
   * with an exception carrying the quoted field description instead of leaving a null field.
   * castView likewise reports a view whose class does not fit the field's type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the field assignments persist.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    // The resource id ly_head and the field lyHead are spelled differently. The quoted description
    // names the field, so any error points at lyHead.
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.tvSJ, "field 'tvSJ'");
    target.tvSJ = finder.castView(view, R.id.tvSJ, "field 'tvSJ'");
    view = finder.findRequiredView(source, R.id.waveLoadingView, "field 'waveLoadingView'");
    target.waveLoadingView = finder.castView(view, R.id.waveLoadingView, "field 'waveLoadingView'");
    view = finder.findRequiredView(source, R.id.gifQuan, "field 'gifQuan'");
    target.gifQuan = finder.castView(view, R.id.gifQuan, "field 'gifQuan'");
    view = finder.findRequiredView(source, R.id.tvAfter, "field 'tvAfter'");
    target.tvAfter = finder.castView(view, R.id.tvAfter, "field 'tvAfter'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tvBefore, "field 'tvBefore'");
    target.tvBefore = finder.castView(view, R.id.tvBefore, "field 'tvBefore'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    // These four progress bars are filled from the filter1 to filter4 values when the activity
    // shows device data.
    view = finder.findRequiredView(source, R.id.numberbar1, "field 'numberbar1'");
    target.numberbar1 = finder.castView(view, R.id.numberbar1, "field 'numberbar1'");
    view = finder.findRequiredView(source, R.id.numberbar2, "field 'numberbar2'");
    target.numberbar2 = finder.castView(view, R.id.numberbar2, "field 'numberbar2'");
    view = finder.findRequiredView(source, R.id.numberbar3, "field 'numberbar3'");
    target.numberbar3 = finder.castView(view, R.id.numberbar3, "field 'numberbar3'");
    view = finder.findRequiredView(source, R.id.numberbar4, "field 'numberbar4'");
    target.numberbar4 = finder.castView(view, R.id.numberbar4, "field 'numberbar4'");
    view = finder.findRequiredView(source, R.id.lyCX, "field 'lyCX'");
    target.lyCX = finder.castView(view, R.id.lyCX, "field 'lyCX'");
    view = finder.findRequiredView(source, R.id.lyLX, "field 'lyLX'");
    target.lyLX = finder.castView(view, R.id.lyLX, "field 'lyLX'");
    view = finder.findRequiredView(source, R.id.lyKG, "field 'lyKG'");
    target.lyKG = finder.castView(view, R.id.lyKG, "field 'lyKG'");
    view = finder.findRequiredView(source, R.id.imgKG, "field 'imgKG'");
    target.imgKG = finder.castView(view, R.id.imgKG, "field 'imgKG'");
    view = finder.findRequiredView(source, R.id.tvCX, "field 'tvCX'");
    target.tvCX = finder.castView(view, R.id.tvCX, "field 'tvCX'");
  }

  /**
   * Sets every bound field back to null so the target no longer holds the views after unbinding.
   * It does not touch listeners that were set on those views.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.tvSJ = null;
    target.waveLoadingView = null;
    target.gifQuan = null;
    target.tvAfter = null;
    target.tvNum = null;
    target.tvBefore = null;
    target.tvStatus = null;
    target.numberbar1 = null;
    target.numberbar2 = null;
    target.numberbar3 = null;
    target.numberbar4 = null;
    target.lyCX = null;
    target.lyLX = null;
    target.lyKG = null;
    target.imgKG = null;
    target.tvCX = null;
  }
}

/*
 * Connects the view fields of DeviceWaterActivity to the views of its inflated layout and later
 * detaches them. bind looks up each view id in the source, casts the view to the field's declared
 * type and stores it on the target. unbind sets the same eighteen fields back to null. Both
 * methods walk the fields in the same order, so a field added to one belongs in the other too.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;

/**
 * ButterKnife finds this class by the target's class name plus the $$ViewBinder suffix. Being in
 * the same package lets it assign the activity's package-private fields directly, including on
 * subclasses allowed by the type bound.
 */
public class DeviceWaterActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.DeviceWaterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, such as the activity itself when
   * ButterKnife.bind(this) is called. finder hides how the lookup is done for that kind of source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so every one of these ids must exist. castView likewise reports a view whose class
    // does not match the field.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.waveLoadingView, "field 'waveLoadingView'");
    target.waveLoadingView = finder.castView(view, R.id.waveLoadingView, "field 'waveLoadingView'");
    view = finder.findRequiredView(source, R.id.discrete1, "field 'discrete1'");
    target.discrete1 = finder.castView(view, R.id.discrete1, "field 'discrete1'");
    view = finder.findRequiredView(source, R.id.discrete2, "field 'discrete2'");
    target.discrete2 = finder.castView(view, R.id.discrete2, "field 'discrete2'");
    view = finder.findRequiredView(source, R.id.discrete3, "field 'discrete3'");
    target.discrete3 = finder.castView(view, R.id.discrete3, "field 'discrete3'");
    view = finder.findRequiredView(source, R.id.discrete4, "field 'discrete4'");
    target.discrete4 = finder.castView(view, R.id.discrete4, "field 'discrete4'");
    view = finder.findRequiredView(source, R.id.tvOpen, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tvOpen, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.tvCS, "field 'tvCS'");
    target.tvCS = finder.castView(view, R.id.tvCS, "field 'tvCS'");
    view = finder.findRequiredView(source, R.id.gifQuan, "field 'gifQuan'");
    target.gifQuan = finder.castView(view, R.id.gifQuan, "field 'gifQuan'");
    view = finder.findRequiredView(source, R.id.tvAfter, "field 'tvAfter'");
    target.tvAfter = finder.castView(view, R.id.tvAfter, "field 'tvAfter'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tvBefore, "field 'tvBefore'");
    target.tvBefore = finder.castView(view, R.id.tvBefore, "field 'tvBefore'");
    view = finder.findRequiredView(source, R.id.tvSJ, "field 'tvSJ'");
    target.tvSJ = finder.castView(view, R.id.tvSJ, "field 'tvSJ'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tvFW, "field 'tvFW'");
    target.tvFW = finder.castView(view, R.id.tvFW, "field 'tvFW'");
    view = finder.findRequiredView(source, R.id.tvTitie, "field 'tvTitie'");
    target.tvTitie = finder.castView(view, R.id.tvTitie, "field 'tvTitie'");
  }

  /**
   * Drops the target's references to the bound views. After this, any use of these fields fails
   * with NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.waveLoadingView = null;
    target.discrete1 = null;
    target.discrete2 = null;
    target.discrete3 = null;
    target.discrete4 = null;
    target.tvOpen = null;
    target.tvCS = null;
    target.gifQuan = null;
    target.tvAfter = null;
    target.tvNum = null;
    target.tvBefore = null;
    target.tvSJ = null;
    target.tvStatus = null;
    target.tvFW = null;
    target.tvTitie = null;
  }
}

/*
 * Wires the activity's view fields to the views in its layout by id, and clears them again. bind
 * looks up each required view in source, casts it to the field's type and stores it in target.
 * unbind nulls the same thirteen fields so that the target no longer holds the view tree.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class InfrContrActivity$$ViewBinder<T extends InfrContrActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, and its error carries the quoted
   * field description. So every id listed here must exist in the layout that the activity
   * inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    // castView converts the view to the field's declared type, for example Button for cool_16 and
    // SurfaceView for realplay. A view of another type under that id makes the cast fail.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.cool_16, "field 'cool_16'");
    target.cool_16 = finder.castView(view, R.id.cool_16, "field 'cool_16'");
    view = finder.findRequiredView(source, R.id.cool_20, "field 'cool_20'");
    target.cool_20 = finder.castView(view, R.id.cool_20, "field 'cool_20'");
    view = finder.findRequiredView(source, R.id.cool_25, "field 'cool_25'");
    target.cool_25 = finder.castView(view, R.id.cool_25, "field 'cool_25'");
    view = finder.findRequiredView(source, R.id.infr_power, "field 'infr_power'");
    target.infr_power = finder.castView(view, R.id.infr_power, "field 'infr_power'");
    view = finder.findRequiredView(source, R.id.hot_20, "field 'hot_20'");
    target.hot_20 = finder.castView(view, R.id.hot_20, "field 'hot_20'");
    view = finder.findRequiredView(source, R.id.hot_25, "field 'hot_25'");
    target.hot_25 = finder.castView(view, R.id.hot_25, "field 'hot_25'");
    view = finder.findRequiredView(source, R.id.hot_30, "field 'hot_30'");
    target.hot_30 = finder.castView(view, R.id.hot_30, "field 'hot_30'");
    view = finder.findRequiredView(source, R.id.realplay, "field 'realplay'");
    target.realplay = finder.castView(view, R.id.realplay, "field 'realplay'");
    view = finder.findRequiredView(source, R.id.sf_left_iv, "field 'sf_left_iv'");
    target.sf_left_iv = finder.castView(view, R.id.sf_left_iv, "field 'sf_left_iv'");
  }

  /**
   * Nulls every field that bind set, in the same order. Only the field references are cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.lyHead = null;
    target.cool_16 = null;
    target.cool_20 = null;
    target.cool_25 = null;
    target.infr_power = null;
    target.hot_20 = null;
    target.hot_25 = null;
    target.hot_30 = null;
    target.realplay = null;
    target.sf_left_iv = null;
  }
}

/*
 * Copies the views of the weekly timing layout into the fields of a WarmerTimingXGActivity, and
 * later clears them. bind looks up each id in source through the ButterKnife Finder, casts the
 * view to the field's declared type and assigns it. unbind sets the same fifteen fields back to
 * null. The two methods must name the same set of fields, so a field added to one belongs in the
 * other.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

/**
 * T may be the activity or any subclass of it, so the target fields must stay visible to this
 * package and cannot be private.
 */
public class WarmerTimingXGActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.WarmerTimingXGActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, with the quoted field name in its message, when source has no view
   * with the id. castView does the same when the view is of another type, so binding stops at the
   * first missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.mPicker1, "field 'mPicker1'");
    target.mPicker1 = (ScrollerNumberPicker) finder.castView(view, R.id.mPicker1, "field 'mPicker1'");
    view = finder.findRequiredView(source, R.id.mPicker2, "field 'mPicker2'");
    target.mPicker2 = (ScrollerNumberPicker) finder.castView(view, R.id.mPicker2, "field 'mPicker2'");
    view = finder.findRequiredView(source, R.id.mPicker3, "field 'mPicker3'");
    target.mPicker3 = (ScrollerNumberPicker) finder.castView(view, R.id.mPicker3, "field 'mPicker3'");
    view = finder.findRequiredView(source, R.id.week1, "field 'week1'");
    target.week1 = (TextView) finder.castView(view, R.id.week1, "field 'week1'");
    view = finder.findRequiredView(source, R.id.week2, "field 'week2'");
    target.week2 = (TextView) finder.castView(view, R.id.week2, "field 'week2'");
    view = finder.findRequiredView(source, R.id.week3, "field 'week3'");
    target.week3 = (TextView) finder.castView(view, R.id.week3, "field 'week3'");
    view = finder.findRequiredView(source, R.id.week4, "field 'week4'");
    target.week4 = (TextView) finder.castView(view, R.id.week4, "field 'week4'");
    view = finder.findRequiredView(source, R.id.week5, "field 'week5'");
    target.week5 = (TextView) finder.castView(view, R.id.week5, "field 'week5'");
    view = finder.findRequiredView(source, R.id.week6, "field 'week6'");
    target.week6 = (TextView) finder.castView(view, R.id.week6, "field 'week6'");
    view = finder.findRequiredView(source, R.id.week7, "field 'week7'");
    target.week7 = (TextView) finder.castView(view, R.id.week7, "field 'week7'");
    view = finder.findRequiredView(source, R.id.week8, "field 'week8'");
    target.week8 = (TextView) finder.castView(view, R.id.week8, "field 'week8'");
    // discrete is cast to the library DiscreteSeekBar, so the layout must use that exact class
    // under this id.
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = (DiscreteSeekBar) finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.tvwd, "field 'tvwd'");
    target.tvwd = (TextView) finder.castView(view, R.id.tvwd, "field 'tvwd'");
    view = finder.findRequiredView(source, R.id.rLayout, "field 'rLayout'");
    target.rLayout = (RelativeLayout) finder.castView(view, R.id.rLayout, "field 'rLayout'");
  }

  /**
   * After this runs, any use of these fields through target dereferences null. bind has to run
   * again before the views can be reached.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mPicker1 = null;
    target.mPicker2 = null;
    target.mPicker3 = null;
    target.week1 = null;
    target.week2 = null;
    target.week3 = null;
    target.week4 = null;
    target.week5 = null;
    target.week6 = null;
    target.week7 = null;
    target.week8 = null;
    target.discrete = null;
    target.tvwd = null;
    target.rLayout = null;
  }
}

/*
 * Fills and clears the seven view fields of TabFiveFragment for ButterKnife. bind looks each view
 * up by id in the given source, casts it to the field's type and assigns it. unbind sets the same
 * fields back to null. The quoted strings name each field in error messages.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.widget.CircleImageView;

public class TabFiveFragment$$ViewBinder<T extends com.welvivel.modanapp.fragment.TabFiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the id is not found in the source, so every
    // listed view must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.mImage, "field 'mImage'");
    target.mImage = (CircleImageView) finder.castView(view, R.id.mImage, "field 'mImage'");
    view = (View) finder.findRequiredView(source, R.id.ly_zl, "field 'lyZl'");
    target.lyZl = (LinearLayout) finder.castView(view, R.id.ly_zl, "field 'lyZl'");
    view = (View) finder.findRequiredView(source, R.id.tvSheb, "field 'tvSheb'");
    target.tvSheb = (TextView) finder.castView(view, R.id.tvSheb, "field 'tvSheb'");
    view = (View) finder.findRequiredView(source, R.id.tvChangj, "field 'tvChangj'");
    target.tvChangj = (TextView) finder.castView(view, R.id.tvChangj, "field 'tvChangj'");
    view = (View) finder.findRequiredView(source, R.id.tvBangz, "field 'tvBangz'");
    target.tvBangz = (TextView) finder.castView(view, R.id.tvBangz, "field 'tvBangz'");
    view = (View) finder.findRequiredView(source, R.id.tvXit, "field 'tvXit'");
    target.tvXit = (TextView) finder.castView(view, R.id.tvXit, "field 'tvXit'");
    view = (View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
  }

  /**
   * Clearing the fields lets the fragment drop its references to views that have been destroyed.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.lyZl = null;
    target.tvSheb = null;
    target.tvChangj = null;
    target.tvBangz = null;
    target.tvXit = null;
    target.tvPhone = null;
  }
}

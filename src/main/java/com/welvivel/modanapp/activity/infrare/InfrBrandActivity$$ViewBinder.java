/*
 * Butter Knife binding for InfrBrandActivity: bind looks up the back and settings icons, the
 * title, the brand list and the letter sidebar by id and stores them in the activity's fields.
 * Each lookup is required, so the layout in use must contain all five ids. unbind clears every
 * reference.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.IndexBar.widget.InfrIndexBar;
import com.welvivel.modanapp.R;

public class InfrBrandActivity$$ViewBinder<T extends InfrBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.brand_rv, "field 'brand_rv'");
    target.brand_rv = finder.castView(view, R.id.brand_rv, "field 'brand_rv'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
    target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
  }

  /**
   * Clears all five fields so the activity no longer holds views; the fields must not be used
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.brand_rv = null;
    target.sidebar = null;
  }
}

package com.welvivel.modanapp.activity.infrare;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * Binds imgBack, tvTitle, imgSetting and infr_type_rv for InfraTypeStudActivity. findRequiredView
 * throws if any id is missing from the layout, and unbind clears all four.
 */
public class InfraTypeStudActivity$$ViewBinder<T extends InfraTypeStudActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.infr_type_rv, "field 'infr_type_rv'");
    target.infr_type_rv = finder.castView(view, R.id.infr_type_rv, "field 'infr_type_rv'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.infr_type_rv = null;
  }
}

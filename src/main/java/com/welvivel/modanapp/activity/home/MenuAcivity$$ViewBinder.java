/*
 * ButterKnife view binder for the menu screen. bind looks up the list, the back image and the
 * refresh layout by resource id, casts each one and stores it in the activity. unbind sets the
 * same three fields back to null.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class MenuAcivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.MenuAcivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the inflated layout, so bind must run only
    // after the activity's content view is set.
    view = finder.findRequiredView(source, R.id.menu_list_rv, "field 'menu_list_rv'");
    target.menu_list_rv = finder.castView(view, R.id.menu_list_rv, "field 'menu_list_rv'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.menu_list_rv = null;
    target.imgBack = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Copies four views from the given source into MenuActivity3's bound fields by resource id, and
 * sets all four back to null in unbind.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import com.welvivel.modanapp.R;

public class MenuActivity3$$ViewBinder<T extends com.welvivel.modanapp.activity.home.MenuActivity3> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing and names the field in its message; castView
    // then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.til_tl, "field 'til_tl'");
    target.til_tl = finder.castView(view, R.id.til_tl, "field 'til_tl'");
    view = finder.findRequiredView(source, R.id.menu_til_vp, "field 'menu_til_vp'");
    target.menu_til_vp = finder.castView(view, R.id.menu_til_vp, "field 'menu_til_vp'");
  }

  /**
   * Setting the fields to null lets the views be released once the screen no longer needs them.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.imgSetting = null;
    target.til_tl = null;
    target.menu_til_vp = null;
  }
}

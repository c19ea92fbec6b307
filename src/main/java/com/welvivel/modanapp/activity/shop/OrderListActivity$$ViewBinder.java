/*
 * Looks up four required views by id in the given source and stores them, cast to their declared
 * types, in the matching fields of an OrderListActivity. unbind sets those same four fields back
 * to null. ButterKnife's findRequiredView throws when an id is missing, so bind only works once a
 * layout holding all four ids has been inflated.
 */
package com.welvivel.modanapp.activity.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.widget.NoScrollViewPager;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local view is reused for each lookup and then cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.order_list_tab, "field 'order_list_tab'");
    target.order_list_tab = (XTabLayout) finder.castView(view, R.id.order_list_tab, "field 'order_list_tab'");
    view = finder.findRequiredView(source, R.id.menu_con_vp, "field 'menu_con_vp'");
    target.menu_con_vp = (NoScrollViewPager) finder.castView(view, R.id.menu_con_vp, "field 'menu_con_vp'");
  }

  /**
   * Clears the references so the activity's fields no longer point at the views once it is
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.imgSetting = null;
    target.order_list_tab = null;
    target.menu_con_vp = null;
  }
}

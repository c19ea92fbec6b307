/*
 * Fills PayOrderActivity's six view fields from its layout and clears them again. bind looks up
 * each id with findRequiredView and then converts the view to the field's type with castView.
 * unbind nulls the same six fields so the activity stops referring to those views.
 */
package com.welvivel.modanapp.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class PayOrderActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.shop.PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error raised if the id is missing from the layout. The
    // same happens if the view can't be cast to the field's type.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.price_val_tv, "field 'price_val_tv'");
    target.price_val_tv = finder.castView(view, R.id.price_val_tv, "field 'price_val_tv'");
    view = finder.findRequiredView(source, R.id.wx_sel_ib, "field 'wx_sel_ib'");
    target.wx_sel_ib = finder.castView(view, R.id.wx_sel_ib, "field 'wx_sel_ib'");
    view = finder.findRequiredView(source, R.id.zfb_sel_ib, "field 'zfb_sel_ib'");
    target.zfb_sel_ib = finder.castView(view, R.id.zfb_sel_ib, "field 'zfb_sel_ib'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'pay_btn'");
    target.pay_btn = finder.castView(view, R.id.pay_btn, "field 'pay_btn'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so using a view after unbind would hit null.
    target.imgBack = null;
    target.imgSetting = null;
    target.price_val_tv = null;
    target.wx_sel_ib = null;
    target.zfb_sel_ib = null;
    target.pay_btn = null;
  }
}

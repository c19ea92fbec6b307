/*
 * Fills PaySuccActivity's eight view fields from its layout and clears them again. bind looks up
 * each id with findRequiredView, which fails if the layout lacks it, and then castView converts
 * the view to the field's declared type. unbind sets the same eight fields back to null. Any later
 * use of those fields, for example through initFont or a click handler, would therefore meet null.
 */
package com.welvivel.modanapp.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class PaySuccActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.shop.PaySuccActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what the error reports when this id is missing or its view has the
    // wrong type. That makes a layout mismatch easy to trace to one field.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.pay_succ_iv, "field 'pay_succ_iv'");
    target.pay_succ_iv = finder.castView(view, R.id.pay_succ_iv, "field 'pay_succ_iv'");
    view = finder.findRequiredView(source, R.id.pay_succ_tv, "field 'pay_succ_tv'");
    target.pay_succ_tv = finder.castView(view, R.id.pay_succ_tv, "field 'pay_succ_tv'");
    view = finder.findRequiredView(source, R.id.pay_tip_one_tv, "field 'pay_tip_one_tv'");
    target.pay_tip_one_tv = finder.castView(view, R.id.pay_tip_one_tv, "field 'pay_tip_one_tv'");
    view = finder.findRequiredView(source, R.id.pay_tip_two_tv, "field 'pay_tip_two_tv'");
    target.pay_tip_two_tv = finder.castView(view, R.id.pay_tip_two_tv, "field 'pay_tip_two_tv'");
    view = finder.findRequiredView(source, R.id.go_pay_btn, "field 'go_pay_btn'");
    target.go_pay_btn = finder.castView(view, R.id.go_pay_btn, "field 'go_pay_btn'");
    view = finder.findRequiredView(source, R.id.go_order_btn, "field 'go_order_btn'");
    target.go_order_btn = finder.castView(view, R.id.go_order_btn, "field 'go_order_btn'");
  }

  @Override
  public void unbind(T target) {
    // This must clear exactly the fields bind assigned, so adding a bound view means updating both
    // methods.
    target.imgBack = null;
    target.imgSetting = null;
    target.pay_succ_iv = null;
    target.pay_succ_tv = null;
    target.pay_tip_one_tv = null;
    target.pay_tip_two_tv = null;
    target.go_pay_btn = null;
    target.go_order_btn = null;
  }
}

/*
 * Binds the shop fragment's view fields to views in a layout and clears them again. bind looks up
 * each view by its resource id in source, casts it to the field's declared type and stores it on
 * target, so it must run before the fragment touches any of these fields. unbind sets the same 26
 * fields back to null, so no field points at a view after the fragment's view is destroyed.
 */
package com.welvivel.modanapp.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShopFragment$$ViewBinder<T extends com.welvivel.modanapp.activity.shop.ShopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call is required, so Butter Knife fails at bind time if the layout lacks
   * the id; the quoted field description is what its error message names.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is cast and
    // stored on target.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.imghome, "field 'imghome'");
    target.imghome = finder.castView(view, R.id.imghome, "field 'imghome'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'");
    target.ly_head = finder.castView(view, R.id.ly_head, "field 'ly_head'");
    // The layout id is webview in lower case while the field is webView, so a rename has to keep
    // both the id and the quoted field description in step.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.web_pro, "field 'web_pro'");
    target.web_pro = finder.castView(view, R.id.web_pro, "field 'web_pro'");
    view = finder.findRequiredView(source, R.id.bom_btn, "field 'bom_btn'");
    target.bom_btn = finder.castView(view, R.id.bom_btn, "field 'bom_btn'");
    view = finder.findRequiredView(source, R.id.dia_dtl_top_rl, "field 'dia_dtl_top_rl'");
    target.dia_dtl_top_rl = finder.castView(view, R.id.dia_dtl_top_rl, "field 'dia_dtl_top_rl'");
    view = finder.findRequiredView(source, R.id.dev_iv, "field 'dev_iv'");
    target.dev_iv = finder.castView(view, R.id.dev_iv, "field 'dev_iv'");
    view = finder.findRequiredView(source, R.id.dev_price_tv, "field 'dev_price_tv'");
    target.dev_price_tv = finder.castView(view, R.id.dev_price_tv, "field 'dev_price_tv'");
    view = finder.findRequiredView(source, R.id.kc_tv, "field 'kc_tv'");
    target.kc_tv = finder.castView(view, R.id.kc_tv, "field 'kc_tv'");
    view = finder.findRequiredView(source, R.id.rule_tv, "field 'rule_tv'");
    target.rule_tv = finder.castView(view, R.id.rule_tv, "field 'rule_tv'");
    view = finder.findRequiredView(source, R.id.dev_cha_ib, "field 'dev_cha_ib'");
    target.dev_cha_ib = finder.castView(view, R.id.dev_cha_ib, "field 'dev_cha_ib'");
    // dev_line is declared as a plain View, so the found view is stored directly with no cast.
    view = finder.findRequiredView(source, R.id.dev_line, "field 'dev_line'");
    target.dev_line = view;
    view = finder.findRequiredView(source, R.id.guige_tv, "field 'guige_tv'");
    target.guige_tv = finder.castView(view, R.id.guige_tv, "field 'guige_tv'");
    view = finder.findRequiredView(source, R.id.guige_rv, "field 'guige_rv'");
    target.guige_rv = finder.castView(view, R.id.guige_rv, "field 'guige_rv'");
    // dev_line2 is a plain View as well and is stored without a cast.
    view = finder.findRequiredView(source, R.id.dev_line2, "field 'dev_line2'");
    target.dev_line2 = view;
    view = finder.findRequiredView(source, R.id.add_btn, "field 'add_btn'");
    target.add_btn = finder.castView(view, R.id.add_btn, "field 'add_btn'");
    view = finder.findRequiredView(source, R.id.nub_val_tv, "field 'nub_val_tv'");
    target.nub_val_tv = finder.castView(view, R.id.nub_val_tv, "field 'nub_val_tv'");
    view = finder.findRequiredView(source, R.id.reduce_btn, "field 'reduce_btn'");
    target.reduce_btn = finder.castView(view, R.id.reduce_btn, "field 'reduce_btn'");
    view = finder.findRequiredView(source, R.id.nub_til_tv, "field 'nub_til_tv'");
    target.nub_til_tv = finder.castView(view, R.id.nub_til_tv, "field 'nub_til_tv'");
    // dia_dtl_top_cl is bound here, after the quantity views, although the fragment declares it
    // next to dia_dtl_top_rl; each lookup is independent, so the order does not change the result.
    view = finder.findRequiredView(source, R.id.dia_dtl_top_cl, "field 'dia_dtl_top_cl'");
    target.dia_dtl_top_cl = finder.castView(view, R.id.dia_dtl_top_cl, "field 'dia_dtl_top_cl'");
    view = finder.findRequiredView(source, R.id.dia_dtl_rl, "field 'dia_dtl_rl'");
    target.dia_dtl_rl = finder.castView(view, R.id.dia_dtl_rl, "field 'dia_dtl_rl'");
    view = finder.findRequiredView(source, R.id.dia_bom_btn, "field 'dia_bom_btn'");
    target.dia_bom_btn = finder.castView(view, R.id.dia_bom_btn, "field 'dia_bom_btn'");
    view = finder.findRequiredView(source, R.id.guige_sv, "field 'guige_sv'");
    target.guige_sv = finder.castView(view, R.id.guige_sv, "field 'guige_sv'");
    view = finder.findRequiredView(source, R.id.dia_dtl_out_rl, "field 'dia_dtl_out_rl'");
    target.dia_dtl_out_rl = finder.castView(view, R.id.dia_dtl_out_rl, "field 'dia_dtl_out_rl'");
  }

  /**
   * Reached through ButterKnife.unbind, which the fragment calls in onDestroyView; it nulls
   * exactly the fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.imghome = null;
    target.tvTitle = null;
    target.ly_head = null;
    target.webView = null;
    target.web_pro = null;
    target.bom_btn = null;
    target.dia_dtl_top_rl = null;
    target.dev_iv = null;
    target.dev_price_tv = null;
    target.kc_tv = null;
    target.rule_tv = null;
    target.dev_cha_ib = null;
    target.dev_line = null;
    target.guige_tv = null;
    target.guige_rv = null;
    target.dev_line2 = null;
    target.add_btn = null;
    target.nub_val_tv = null;
    target.reduce_btn = null;
    target.nub_til_tv = null;
    target.dia_dtl_top_cl = null;
    target.dia_dtl_rl = null;
    target.dia_bom_btn = null;
    target.guige_sv = null;
    target.dia_dtl_out_rl = null;
  }
}

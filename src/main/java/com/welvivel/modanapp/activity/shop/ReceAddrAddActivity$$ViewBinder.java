/*
 * Wires the eight view fields of the address edit screen to views in an inflated layout, and
 * releases them again. bind looks up each id with findRequiredView and then casts it to the
 * field's declared type with castView. The quoted label names the field in the error ButterKnife
 * raises when a view is missing or has the wrong type. unbind nulls the same fields in the same
 * order, so the target stops referencing its views.
 */
package com.welvivel.modanapp.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class ReceAddrAddActivity$$ViewBinder<T extends ReceAddrAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and cast are paired per field, so a layout id renamed here must also be renamed
    // in the matching @Bind annotation.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'name_et'");
    target.name_et = finder.castView(view, R.id.name_et, "field 'name_et'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phone_et'");
    target.phone_et = finder.castView(view, R.id.phone_et, "field 'phone_et'");
    view = finder.findRequiredView(source, R.id.addr_rl, "field 'addr_rl'");
    target.addr_rl = finder.castView(view, R.id.addr_rl, "field 'addr_rl'");
    view = finder.findRequiredView(source, R.id.addr_tv, "field 'addr_tv'");
    target.addr_tv = finder.castView(view, R.id.addr_tv, "field 'addr_tv'");
    view = finder.findRequiredView(source, R.id.addr_dtl_et, "field 'addr_dtl_et'");
    target.addr_dtl_et = finder.castView(view, R.id.addr_dtl_et, "field 'addr_dtl_et'");
    view = finder.findRequiredView(source, R.id.addr_add_save, "field 'addr_add_save'");
    target.addr_add_save = finder.castView(view, R.id.addr_add_save, "field 'addr_add_save'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind must be cleared here; a new binding without a matching null
    // keeps that view referenced after unbind.
    target.imgBack = null;
    target.tvTitle = null;
    target.name_et = null;
    target.phone_et = null;
    target.addr_rl = null;
    target.addr_tv = null;
    target.addr_dtl_et = null;
    target.addr_add_save = null;
  }
}

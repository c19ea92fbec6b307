/*
 * Connects LinkAddActivity's view fields to their layout views and later releases them. bind looks
 * up each required view by its id in the source and casts it to the field's declared type. unbind
 * clears the same twelve fields so the activity no longer holds those views. Views are read only
 * through the Finder, so one binder works for any target type that extends LinkAddActivity.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class LinkAddActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.LinkAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field needs two Finder calls: findRequiredView fetches the view by id, and castView
   * converts it to the field type. The quoted field name is passed along so a missing id or wrong
   * type can be reported by field. Every view here is required, so a layout that lacks any of
   * these ids does not bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'");
    target.myScrollview = finder.castView(view, R.id.myScrollview, "field 'myScrollview'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'name_et'");
    target.name_et = finder.castView(view, R.id.name_et, "field 'name_et'");
    view = finder.findRequiredView(source, R.id.if_til_add_iv, "field 'if_til_add_iv'");
    target.if_til_add_iv = finder.castView(view, R.id.if_til_add_iv, "field 'if_til_add_iv'");
    view = finder.findRequiredView(source, R.id.if_add_cl, "field 'if_add_cl'");
    target.if_add_cl = finder.castView(view, R.id.if_add_cl, "field 'if_add_cl'");
    view = finder.findRequiredView(source, R.id.if_rv, "field 'if_rv'");
    target.if_rv = finder.castView(view, R.id.if_rv, "field 'if_rv'");
    view = finder.findRequiredView(source, R.id.goto_til_add_iv, "field 'goto_til_add_iv'");
    target.goto_til_add_iv = finder.castView(view, R.id.goto_til_add_iv, "field 'goto_til_add_iv'");
    view = finder.findRequiredView(source, R.id.goto_add_cl, "field 'goto_add_cl'");
    target.goto_add_cl = finder.castView(view, R.id.goto_add_cl, "field 'goto_add_cl'");
    view = finder.findRequiredView(source, R.id.goto_rv, "field 'goto_rv'");
    target.goto_rv = finder.castView(view, R.id.goto_rv, "field 'goto_rv'");
    view = finder.findRequiredView(source, R.id.link_del_btn, "field 'link_del_btn'");
    target.link_del_btn = finder.castView(view, R.id.link_del_btn, "field 'link_del_btn'");
  }

  /**
   * Sets to null exactly the twelve fields that bind assigns, one for one. A field added to bind
   * must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tv_save = null;
    target.myScrollview = null;
    target.name_et = null;
    target.if_til_add_iv = null;
    target.if_add_cl = null;
    target.if_rv = null;
    target.goto_til_add_iv = null;
    target.goto_add_cl = null;
    target.goto_rv = null;
    target.link_del_btn = null;
  }
}

/*
 * Connects HomeFragment's view fields to the views of a laid-out hierarchy, and later lets go of
 * them. bind looks up each view in source by its resource id. It then casts the view to the type
 * of the matching field and stores it on the target. unbind sets the same fields back to null.
 * ButterKnife runs bind from ButterKnife.bind(target, source) and unbind from
 * ButterKnife.unbind(target), so these fields hold views only between those two calls. No click
 * listeners are attached here; this binder only fills fields.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * T is bounded by HomeFragment so every line below can assign the fragment's fields directly,
 * without reflection. Because this class sits in the same package, the Java language requires each
 * of those fields to be at least package-visible; a private field would not compile here.
 */
public class HomeFragment$$ViewBinder<T extends com.welvivel.modanapp.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and is overwritten by the next one, so only the field
    // assignment keeps each view.
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted description
    // names the field in the message. Every id in this method must therefore exist in the layout
    // being bound; none of these bindings is optional.
    view = finder.findRequiredView(source, R.id.iv_location, "field 'iv_location'");
    // castView casts to the type that the target field expects. If the layout has a view of some
    // other class under this id, it fails right here with the same description, rather than later
    // when the fragment first uses the field.
    target.iv_location = finder.castView(view, R.id.iv_location, "field 'iv_location'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.iv_add_all, "field 'iv_add_all'");
    target.iv_add_all = finder.castView(view, R.id.iv_add_all, "field 'iv_add_all'");
    view = finder.findRequiredView(source, R.id.tv_indoor_temperature, "field 'tv_indoor_temperature'");
    target.tv_indoor_temperature = finder.castView(view, R.id.tv_indoor_temperature, "field 'tv_indoor_temperature'");
    view = finder.findRequiredView(source, R.id.tv_indoor_humidity, "field 'tv_indoor_humidity'");
    target.tv_indoor_humidity = finder.castView(view, R.id.tv_indoor_humidity, "field 'tv_indoor_humidity'");
    view = finder.findRequiredView(source, R.id.tv_pm, "field 'tv_pm'");
    target.tv_pm = finder.castView(view, R.id.tv_pm, "field 'tv_pm'");
    view = finder.findRequiredView(source, R.id.iv_quality, "field 'iv_quality'");
    target.iv_quality = finder.castView(view, R.id.iv_quality, "field 'iv_quality'");
    view = finder.findRequiredView(source, R.id.tv_outdoor_temperature, "field 'tv_outdoor_temperature'");
    target.tv_outdoor_temperature = finder.castView(view, R.id.tv_outdoor_temperature, "field 'tv_outdoor_temperature'");
    view = finder.findRequiredView(source, R.id.tv_outdoor_humidity, "field 'tv_outdoor_humidity'");
    target.tv_outdoor_humidity = finder.castView(view, R.id.tv_outdoor_humidity, "field 'tv_outdoor_humidity'");
    view = finder.findRequiredView(source, R.id.tv_outdoor_pm, "field 'tv_outdoor_pm'");
    target.tv_outdoor_pm = finder.castView(view, R.id.tv_outdoor_pm, "field 'tv_outdoor_pm'");
    view = finder.findRequiredView(source, R.id.iv_out_quality, "field 'iv_out_quality'");
    target.iv_out_quality = finder.castView(view, R.id.iv_out_quality, "field 'iv_out_quality'");
    view = finder.findRequiredView(source, R.id.iv_outdoor_temperature, "field 'iv_outdoor_temperature'");
    target.iv_outdoor_temperature = finder.castView(view, R.id.iv_outdoor_temperature, "field 'iv_outdoor_temperature'");
    view = finder.findRequiredView(source, R.id.iv_outdoor_humidity, "field 'iv_outdoor_humidity'");
    target.iv_outdoor_humidity = finder.castView(view, R.id.iv_outdoor_humidity, "field 'iv_outdoor_humidity'");
    view = finder.findRequiredView(source, R.id.iv_outdoor_pm, "field 'iv_outdoor_pm'");
    target.iv_outdoor_pm = finder.castView(view, R.id.iv_outdoor_pm, "field 'iv_outdoor_pm'");
    view = finder.findRequiredView(source, R.id.outdoor_line_one, "field 'outdoor_line_one'");
    // outdoor_line_one is assigned the found view without castView because the field takes a plain
    // View. outdoor_line_two and v_top below are handled the same way.
    target.outdoor_line_one = view;
    view = finder.findRequiredView(source, R.id.outdoor_line_two, "field 'outdoor_line_two'");
    target.outdoor_line_two = view;
    view = finder.findRequiredView(source, R.id.tv_sb, "field 'tv_sb'");
    target.tv_sb = finder.castView(view, R.id.tv_sb, "field 'tv_sb'");
    view = finder.findRequiredView(source, R.id.tv_room, "field 'tv_room'");
    target.tv_room = finder.castView(view, R.id.tv_room, "field 'tv_room'");
    view = finder.findRequiredView(source, R.id.tv_ld, "field 'tv_ld'");
    target.tv_ld = finder.castView(view, R.id.tv_ld, "field 'tv_ld'");
    view = finder.findRequiredView(source, R.id.tv_sbs, "field 'tv_sbs'");
    target.tv_sbs = finder.castView(view, R.id.tv_sbs, "field 'tv_sbs'");
    view = finder.findRequiredView(source, R.id.tv_rooms, "field 'tv_rooms'");
    target.tv_rooms = finder.castView(view, R.id.tv_rooms, "field 'tv_rooms'");
    view = finder.findRequiredView(source, R.id.tv_lds, "field 'tv_lds'");
    target.tv_lds = finder.castView(view, R.id.tv_lds, "field 'tv_lds'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'iv_nothing'");
    target.iv_nothing = finder.castView(view, R.id.iv_nothing, "field 'iv_nothing'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    // The four rv_home_* lookups each fill a separate field, so each id must exist in the layout
    // in its own right.
    view = finder.findRequiredView(source, R.id.rv_home_eq, "field 'rv_home_eq'");
    target.rv_home_eq = finder.castView(view, R.id.rv_home_eq, "field 'rv_home_eq'");
    view = finder.findRequiredView(source, R.id.rv_home_room, "field 'rv_home_room'");
    target.rv_home_room = finder.castView(view, R.id.rv_home_room, "field 'rv_home_room'");
    view = finder.findRequiredView(source, R.id.rv_home_ld, "field 'rv_home_ld'");
    target.rv_home_ld = finder.castView(view, R.id.rv_home_ld, "field 'rv_home_ld'");
    view = finder.findRequiredView(source, R.id.rv_home_cj, "field 'rv_home_cj'");
    target.rv_home_cj = finder.castView(view, R.id.rv_home_cj, "field 'rv_home_cj'");
    view = finder.findRequiredView(source, R.id.lr_sb, "field 'lr_sb'");
    target.lr_sb = finder.castView(view, R.id.lr_sb, "field 'lr_sb'");
    view = finder.findRequiredView(source, R.id.lr_ld, "field 'lr_ld'");
    target.lr_ld = finder.castView(view, R.id.lr_ld, "field 'lr_ld'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.background_iv, "field 'background_iv'");
    target.background_iv = finder.castView(view, R.id.background_iv, "field 'background_iv'");
    view = finder.findRequiredView(source, R.id.lr_alls, "field 'lr_alls'");
    target.lr_alls = finder.castView(view, R.id.lr_alls, "field 'lr_alls'");
    view = finder.findRequiredView(source, R.id.lr_titles, "field 'lr_titles'");
    target.lr_titles = finder.castView(view, R.id.lr_titles, "field 'lr_titles'");
    view = finder.findRequiredView(source, R.id.lr_room, "field 'lr_room'");
    target.lr_room = finder.castView(view, R.id.lr_room, "field 'lr_room'");
    view = finder.findRequiredView(source, R.id.v_top, "field 'v_top'");
    target.v_top = view;
    // Here the field name differs from the id: drag_view fills mDragVideoView, and below, realplay
    // fills mRealPlaySv. The description quotes the field name, so an error message points at the
    // field rather than the id. Renaming either side means keeping this id-to-field pairing in
    // step.
    view = finder.findRequiredView(source, R.id.drag_view, "field 'mDragVideoView'");
    target.mDragVideoView = finder.castView(view, R.id.drag_view, "field 'mDragVideoView'");
    view = finder.findRequiredView(source, R.id.drag_view_rl, "field 'drag_view_rl'");
    target.drag_view_rl = finder.castView(view, R.id.drag_view_rl, "field 'drag_view_rl'");
    view = finder.findRequiredView(source, R.id.realplay, "field 'mRealPlaySv'");
    target.mRealPlaySv = finder.castView(view, R.id.realplay, "field 'mRealPlaySv'");
    view = finder.findRequiredView(source, R.id.tv_open_all, "field 'tv_open_all'");
    target.tv_open_all = finder.castView(view, R.id.tv_open_all, "field 'tv_open_all'");
    view = finder.findRequiredView(source, R.id.tv_close_all, "field 'tv_close_all'");
    target.tv_close_all = finder.castView(view, R.id.tv_close_all, "field 'tv_close_all'");
    view = finder.findRequiredView(source, R.id.tv_open_alls, "field 'tv_open_alls'");
    target.tv_open_alls = finder.castView(view, R.id.tv_open_alls, "field 'tv_open_alls'");
    view = finder.findRequiredView(source, R.id.tv_close_alls, "field 'tv_close_alls'");
    target.tv_close_alls = finder.castView(view, R.id.tv_close_alls, "field 'tv_close_alls'");
    // myScrollview and mRefreshLayout are cast to whatever types the fragment declares for them. A
    // layout change that swaps their view classes surfaces as a cast failure at bind time.
    view = finder.findRequiredView(source, R.id.myScrollview, "field 'myScrollview'");
    target.myScrollview = finder.castView(view, R.id.myScrollview, "field 'myScrollview'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.home_outdoor_ly, "field 'home_outdoor_ly'");
    target.home_outdoor_ly = finder.castView(view, R.id.home_outdoor_ly, "field 'home_outdoor_ly'");
    view = finder.findRequiredView(source, R.id.yy_ib, "field 'yy_ib'");
    target.yy_ib = finder.castView(view, R.id.yy_ib, "field 'yy_ib'");
    view = finder.findRequiredView(source, R.id.msg_cl, "field 'msg_cl'");
    target.msg_cl = finder.castView(view, R.id.msg_cl, "field 'msg_cl'");
    view = finder.findRequiredView(source, R.id.msg_cout_tv, "field 'msg_cout_tv'");
    // msg_cout_tv is the last binding. A new bound field needs both a lookup in this method and a
    // matching null assignment in unbind, or the fragment keeps a reference to the old view after
    // unbinding.
    target.msg_cout_tv = finder.castView(view, R.id.msg_cout_tv, "field 'msg_cout_tv'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment no longer holds views
   * from the released hierarchy. After this call, any read of these fields gives null until bind
   * runs again.
   */
  @Override
  public void unbind(T target) {
    // Only fields are reset here. The views themselves are not touched, so any listeners or state
    // the fragment placed on them stay with the old views.
    target.iv_location = null;
    target.tv_city = null;
    target.iv_add_all = null;
    target.tv_indoor_temperature = null;
    target.tv_indoor_humidity = null;
    target.tv_pm = null;
    target.iv_quality = null;
    target.tv_outdoor_temperature = null;
    target.tv_outdoor_humidity = null;
    target.tv_outdoor_pm = null;
    target.iv_out_quality = null;
    target.iv_outdoor_temperature = null;
    target.iv_outdoor_humidity = null;
    target.iv_outdoor_pm = null;
    target.outdoor_line_one = null;
    target.outdoor_line_two = null;
    target.tv_sb = null;
    target.tv_room = null;
    target.tv_ld = null;
    target.tv_sbs = null;
    target.tv_rooms = null;
    target.tv_lds = null;
    target.iv_nothing = null;
    target.btn_add = null;
    target.rv_home_eq = null;
    target.rv_home_room = null;
    target.rv_home_ld = null;
    target.rv_home_cj = null;
    target.lr_sb = null;
    target.lr_ld = null;
    target.title_layout = null;
    target.background_iv = null;
    target.lr_alls = null;
    target.lr_titles = null;
    target.lr_room = null;
    target.v_top = null;
    target.mDragVideoView = null;
    target.drag_view_rl = null;
    target.mRealPlaySv = null;
    target.tv_open_all = null;
    target.tv_close_all = null;
    target.tv_open_alls = null;
    target.tv_close_alls = null;
    target.myScrollview = null;
    target.mRefreshLayout = null;
    target.home_outdoor_ly = null;
    target.yy_ib = null;
    target.msg_cl = null;
    target.msg_cout_tv = null;
  }
}

/*
 * Binds the six views of DevSettingTmActivity's layout to its fields and clears them again. bind
 * looks up each id in source and casts the view to the field's type, and unbind sets the same six
 * fields back to null.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DevSettingTmActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevSettingTmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each of the six ids has to be present in source. The
   * description string names the field in any error the finder reports.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.dv_tm_lr, "field 'dv_tm_lr'");
    target.dv_tm_lr = finder.castView(view, R.id.dv_tm_lr, "field 'dv_tm_lr'");
    view = finder.findRequiredView(source, R.id.dv_tm, "field 'dv_tm'");
    target.dv_tm = finder.castView(view, R.id.dv_tm, "field 'dv_tm'");
    view = finder.findRequiredView(source, R.id.tm_room_lr, "field 'tm_room_lr'");
    target.tm_room_lr = finder.castView(view, R.id.tm_room_lr, "field 'tm_room_lr'");
    view = finder.findRequiredView(source, R.id.tm_room, "field 'tm_room'");
    target.tm_room = finder.castView(view, R.id.tm_room, "field 'tm_room'");
    view = finder.findRequiredView(source, R.id.tm_help_lr, "field 'tm_help_lr'");
    target.tm_help_lr = finder.castView(view, R.id.tm_help_lr, "field 'tm_help_lr'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the target keeps no view references once it
   * is unbound.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.dv_tm_lr = null;
    target.dv_tm = null;
    target.tm_room_lr = null;
    target.tm_room = null;
    target.tm_help_lr = null;
  }
}

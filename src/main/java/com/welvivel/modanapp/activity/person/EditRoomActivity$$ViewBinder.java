/*
 * Binds the edit-room screen's views: bind looks up eight views by id in source and stores each in
 * the matching field of target, and unbind clears those same fields.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class EditRoomActivity$$ViewBinder<T extends EditRoomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent from
   * source, and castView converts the found view to the field's declared type, so the layout must
   * contain all eight ids with compatible view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_romm_name, "field 'et_romm_name'");
    target.et_romm_name = finder.castView(view, R.id.et_romm_name, "field 'et_romm_name'");
    view = finder.findRequiredView(source, R.id.bt_del, "field 'bt_del'");
    target.bt_del = finder.castView(view, R.id.bt_del, "field 'bt_del'");
    view = finder.findRequiredView(source, R.id.iv_romm_icon, "field 'iv_romm_icon'");
    target.iv_romm_icon = finder.castView(view, R.id.iv_romm_icon, "field 'iv_romm_icon'");
    view = finder.findRequiredView(source, R.id.iv_romm_bg, "field 'iv_romm_bg'");
    target.iv_romm_bg = finder.castView(view, R.id.iv_romm_bg, "field 'iv_romm_bg'");
    view = finder.findRequiredView(source, R.id.lr_room_icon, "field 'lr_room_icon'");
    target.lr_room_icon = finder.castView(view, R.id.lr_room_icon, "field 'lr_room_icon'");
    view = finder.findRequiredView(source, R.id.lr_room_name, "field 'lr_room_name'");
    target.lr_room_name = finder.castView(view, R.id.lr_room_name, "field 'lr_room_name'");
    view = finder.findRequiredView(source, R.id.lr_room_bg, "field 'lr_room_bg'");
    target.lr_room_bg = finder.castView(view, R.id.lr_room_bg, "field 'lr_room_bg'");
  }

  /**
   * Nulls every field that bind set, so after unbind the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.et_romm_name = null;
    target.bt_del = null;
    target.iv_romm_icon = null;
    target.iv_romm_bg = null;
    target.lr_room_icon = null;
    target.lr_room_name = null;
    target.lr_room_bg = null;
  }
}

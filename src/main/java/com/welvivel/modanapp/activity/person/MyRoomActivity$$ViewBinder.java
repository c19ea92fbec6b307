/*
 * Connects a MyRoomActivity to its layout. bind finds the title bar and the room list by id in the
 * source and casts them into the target's fields. unbind sets both fields back to null.
 * findRequiredView is used, so a missing id makes binding fail.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class MyRoomActivity$$ViewBinder<T extends MyRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rv_room, "field 'rv_room'");
    target.rv_room = finder.castView(view, R.id.rv_room, "field 'rv_room'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.rv_room = null;
  }
}

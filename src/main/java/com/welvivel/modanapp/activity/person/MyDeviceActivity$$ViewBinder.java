/*
 * Connects the four views the device screen uses to its fields. Each one is looked up by layout id
 * in source as a required view and cast to the field's type, with the field name passed along for
 * error messages, and unbind drops the references again.
 */
package com.welvivel.modanapp.activity.person;

import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.DragVideoView;
import com.welvivel.modanapp.widget.TitleBar;

public class MyDeviceActivity$$ViewBinder<T extends MyDeviceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes ButterKnife throw
   * here, before the screen touches its fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.rv_device, "field 'rv_device'");
    target.rv_device = (RecyclerView) finder.castView(view, R.id.rv_device, "field 'rv_device'");
    view = (View) finder.findRequiredView(source, R.id.drag_view, "field 'mDragVideoView'");
    target.mDragVideoView = (DragVideoView) finder.castView(view, R.id.drag_view, "field 'mDragVideoView'");
    view = (View) finder.findRequiredView(source, R.id.realplay, "field 'mRealPlaySv'");
    target.mRealPlaySv = (SurfaceView) finder.castView(view, R.id.realplay, "field 'mRealPlaySv'");
  }

  /**
   * Nulls each bound field, so the screen holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.rv_device = null;
    target.mDragVideoView = null;
    target.mRealPlaySv = null;
  }
}

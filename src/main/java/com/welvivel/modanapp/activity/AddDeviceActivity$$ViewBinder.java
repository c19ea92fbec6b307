/*
 * Binds the three views AddDeviceActivity declares with @Bind. bind looks up each id in the source
 * and casts it into the matching target field, and unbind clears the same fields.
 */
package com.welvivel.modanapp.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class AddDeviceActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.AddDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so a layout
    // missing any of the three ids breaks binding.
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.rLayout, "field 'rLayout'");
    target.rLayout = finder.castView(view, R.id.rLayout, "field 'rLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.swipeTarget = null;
    target.rLayout = null;
  }
}

/*
 * Attaches the three view fields of AddDeviceSubActivity to views found in a source and later
 * clears them. bind looks up each required id, casts the view to the field's type and assigns it,
 * and unbind nulls the same three fields.
 */
package com.welvivel.modanapp.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class AddDeviceSubActivity$$ViewBinder<T extends AddDeviceSubActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
      // The quoted description names the field in the error ButterKnife raises when no view with
      // this id exists in the source.
      view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
      target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
      target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.rLayout, "field 'rLayout'");
      target.rLayout = finder.castView(view, R.id.rLayout, "field 'rLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references means the target no longer holds views after unbinding; the fields
    // must not be used until bind runs again.
    target.mTitleBar = null;
    target.swipeTarget = null;
    target.rLayout = null;
  }
}

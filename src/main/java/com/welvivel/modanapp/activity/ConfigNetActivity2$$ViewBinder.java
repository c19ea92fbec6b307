/*
 * Wires the configuration screen's seven view fields to their layout views and clears them again.
 * bind looks up each view by id in source through the finder and casts it to the field's declared
 * type, and unbind sets the same seven fields back to null.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class ConfigNetActivity2$$ViewBinder<T extends ConfigNetActivity2> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name is put
    // in the failure message.
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.choiseWifi, "field 'choiseWifi'");
    target.choiseWifi = finder.castView(view, R.id.choiseWifi, "field 'choiseWifi'");
    view = finder.findRequiredView(source, R.id.wifiMima, "field 'wifiMima'");
    target.wifiMima = finder.castView(view, R.id.wifiMima, "field 'wifiMima'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.rLayout, "field 'rLayout'");
    target.rLayout = finder.castView(view, R.id.rLayout, "field 'rLayout'");
    view = finder.findRequiredView(source, R.id.tv_var, "field 'tvVar'");
    target.tvVar = finder.castView(view, R.id.tv_var, "field 'tvVar'");
    view = finder.findRequiredView(source, R.id.tvStop, "field 'tvStop'");
    target.tvStop = finder.castView(view, R.id.tvStop, "field 'tvStop'");
  }

  /**
   * The fields cleared here must match the ones set in bind, so a view added there also needs a
   * null assignment here.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.choiseWifi = null;
    target.wifiMima = null;
    target.tvNext = null;
    target.rLayout = null;
    target.tvVar = null;
    target.tvStop = null;
  }
}

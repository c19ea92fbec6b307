/*
 * Wires the seven views of ConfigNetActivity's layout into its annotated fields and clears them
 * again; bind runs once the layout is set, and unbind lets the activity drop its view references.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class ConfigNetActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.ConfigNetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each pair of calls looks up one id: findRequiredView throws if the view is absent, then
    // castView converts it to the field's declared type. The quoted field name only feeds the
    // error message.
    View view;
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

  @Override
  public void unbind(T target) {
    // Nulling every field that bind set keeps the target from holding views after unbinding.
    target.mTitleBar = null;
    target.choiseWifi = null;
    target.wifiMima = null;
    target.tvNext = null;
    target.rLayout = null;
    target.tvVar = null;
    target.tvStop = null;
  }
}

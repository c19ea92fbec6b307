/*
 * Wires an InfraSettingActivity to its layout. bind looks up the title bar and name label by id
 * and stores them in the target's fields, and makes taps on the name row call onViewClicked.
 * unbind clears the two stored fields.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class InfraSettingActivity$$ViewBinder<T extends InfraSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The name row itself is not kept; it only gets a debouncing listener, which ignores rapid
    // repeat clicks.
    view = finder.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the activity stop holding its views.
    target.title_bar = null;
    target.tv_name = null;
  }
}

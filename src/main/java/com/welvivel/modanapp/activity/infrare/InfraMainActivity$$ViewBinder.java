/*
 * Wires InfraMainActivity's views to its fields and sends four of their clicks to its single
 * onClick handler. bind looks up each required view in source by id, casts it into the matching
 * target field, and puts a debouncing listener on the back, add-remote, setting and DIY views that
 * forwards to target.onClick. unbind nulls the same six fields. bind needs the layout already set,
 * since findRequiredView throws when an id is missing.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class InfraMainActivity$$ViewBinder<T extends InfraMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error text raised when the view is absent. The
    // local view is reused as scratch for every lookup below.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a fast double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_remote, "field 'iv_add_remote' and method 'onClick'");
    target.iv_add_remote = finder.castView(view, R.id.iv_add_remote, "field 'iv_add_remote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onClick'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title gets no listener; like remote_control_rv below, it is bound only as a field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_diy, "field 'tv_diy' and method 'onClick'");
    target.tv_diy = finder.castView(view, R.id.tv_diy, "field 'tv_diy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remote_control_rv, "field 'remote_control_rv'");
    target.remote_control_rv = finder.castView(view, R.id.remote_control_rv, "field 'remote_control_rv'");
  }

  /**
   * Nulls exactly the fields that bind set; the click listeners are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.iv_add_remote = null;
    target.imgSetting = null;
    target.tv_title = null;
    target.tv_diy = null;
    target.remote_control_rv = null;
  }
}

/*
 * Binds RemoteLightActivity's layout views to its fields and its click handler, on top of the base
 * remote binder. bind first lets the base binder bind the inherited views, then looks up each view
 * by id, casts it and stores it in the target's field. For clickable views it also attaches a
 * debouncing listener that forwards to onViewClicked, which switches on the view id. unbind lets
 * the base binder clear its own fields, then nulls the same fields bound here.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class RemoteLightActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.infrare.RemoteLightActivity> extends com.welvivel.modanapp.activity.infrare.BaseRemoteActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the inflated
   * layout, so every id listed here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited fields such as the title are set before this class
    // adds its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_light_on, "field 'll_light_on' and method 'onViewClicked'");
    target.ll_light_on = finder.castView(view, R.id.ll_light_on, "field 'll_light_on'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // re-enabled, so a quick double tap gives one onViewClicked call and one infrared send.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_light_off, "field 'll_light_off' and method 'onViewClicked'");
    target.ll_light_off = finder.castView(view, R.id.ll_light_off, "field 'll_light_off'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_light_plus, "field 'iv_light_plus' and method 'onViewClicked'");
    target.iv_light_plus = finder.castView(view, R.id.iv_light_plus, "field 'iv_light_plus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_light_minus, "field 'iv_light_minus' and method 'onViewClicked'");
    target.iv_light_minus = finder.castView(view, R.id.iv_light_minus, "field 'iv_light_minus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The info text and panel are only stored; they get no click listener.
    target.tv_info = finder.castView(finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'"), R.id.tv_info, "field 'tv_info'");
    target.ll_info = finder.castView(finder.findRequiredView(source, R.id.ll_info, "field 'll_info'"), R.id.ll_info, "field 'll_info'");
    // Back and settings are bound for clicks only; no field of the target holds these views.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // The base fields are cleared first. Back and settings need no clearing because no field
    // stores them.
    super.unbind(target);

    target.ll_light_on = null;
    target.ll_light_off = null;
    target.iv_light_plus = null;
    target.iv_light_minus = null;
    target.tv_confirm = null;
    target.tv_info = null;
    target.ll_info = null;
  }
}

/*
 * Connects a RemoteSweepRobotActivity to its layout. The parent binder runs first in both bind and
 * unbind. bind then looks up each view under source through the finder, stores the ones the
 * activity keeps as fields, and gives every clickable one a debouncing listener that forwards to
 * the activity's single onViewClicked handler. unbind only nulls the fields set here; the click
 * listeners stay on the views.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class RemoteSweepRobotActivity$$ViewBinder<T extends RemoteSweepRobotActivity> extends BaseRemoteActivity$$ViewBinder<T> {
  /**
   * Must run before initView touches these fields or a click reaches onViewClicked.
   * findRequiredView fails with the quoted description when an id is missing from the layout, so a
   * renamed view breaks binding at once rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The same View reference is cast into the typed field and then given the listener, so the
    // field and the click target are always one object.
    view = finder.findRequiredView(source, R.id.ll_power, "field 'll_power' and method 'onViewClicked'");
    target.ll_power = finder.castView(view, R.id.ll_power, "field 'll_power'");
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap sends one
    // infrared code instead of two; onViewClicked tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onViewClicked'");
    target.ll_home = finder.castView(view, R.id.ll_home, "field 'll_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClicked'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'onViewClicked'");
    target.btn_up = finder.castView(view, R.id.btn_up, "field 'btn_up'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onViewClicked'");
    target.btn_down = finder.castView(view, R.id.btn_down, "field 'btn_down'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left' and method 'onViewClicked'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onViewClicked'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_info and ll_info are bound but not clickable; the activity writes learning prompts into
    // tv_info.
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
    // iv_back and iv_setting only get listeners; no field of this class is assigned for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Runs after the parent has cleared its own references, dropping the views bound above.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_power = null;
    target.ll_home = null;
    target.btn_ok = null;
    target.btn_up = null;
    target.btn_down = null;
    target.btn_left = null;
    target.btn_right = null;
    target.tv_confirm = null;
    target.tv_info = null;
    target.ll_info = null;
  }
}

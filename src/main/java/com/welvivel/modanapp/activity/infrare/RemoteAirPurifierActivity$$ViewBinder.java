/*
 * Binds the air purifier remote screen's views to its fields and click handling, after the base
 * binder has done its own binding. Each of the six function panels and the confirm label is looked
 * up, cast into its field and given a listener that forwards to onViewClicked. The info label and
 * info panel are only stored, while the back and setting icons only get listeners. unbind runs the
 * base unbind and then clears the nine fields that bind set.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class RemoteAirPurifierActivity$$ViewBinder<T extends RemoteAirPurifierActivity> extends BaseRemoteActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base binder's views are bound before this subclass adds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description string if the id is missing, so every id bound
    // here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.ll_power, "field 'll_power' and method 'onViewClicked'");
    target.ll_power = finder.castView(view, R.id.ll_power, "field 'll_power'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. Every listener routes into the same onViewClicked, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_timer, "field 'll_timer' and method 'onViewClicked'");
    target.ll_timer = finder.castView(view, R.id.ll_timer, "field 'll_timer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wind_speed, "field 'll_wind_speed' and method 'onViewClicked'");
    target.ll_wind_speed = finder.castView(view, R.id.ll_wind_speed, "field 'll_wind_speed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sleep, "field 'll_sleep' and method 'onViewClicked'");
    target.ll_sleep = finder.castView(view, R.id.ll_sleep, "field 'll_sleep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sterilize, "field 'll_sterilize' and method 'onViewClicked'");
    target.ll_sterilize = finder.castView(view, R.id.ll_sterilize, "field 'll_sterilize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_anion, "field 'll_anion' and method 'onViewClicked'");
    target.ll_anion = finder.castView(view, R.id.ll_anion, "field 'll_anion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
    // The back and setting icons get only a click listener and no field assignment from this
    // binder, so unbind below leaves them untouched.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clears exactly the nine fields that bind assigned, releasing the view references once the
    // screen is unbound.
    target.ll_power = null;
    target.ll_timer = null;
    target.ll_wind_speed = null;
    target.ll_sleep = null;
    target.ll_sterilize = null;
    target.ll_anion = null;
    target.tv_confirm = null;
    target.tv_info = null;
    target.ll_info = null;
  }
}

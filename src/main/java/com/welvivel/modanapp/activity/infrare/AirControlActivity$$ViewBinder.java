/*
 * Looks up each view of the air-conditioner screen in the inflated layout and stores it in the
 * matching field of the target activity. It also routes every clickable view to the target's
 * single onViewClicked(View) handler, which tells the views apart by id. bind must run before the
 * target touches any of these fields. unbind clears the same fields, so they are null again until
 * the next bind.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class AirControlActivity$$ViewBinder<T extends AirControlActivity> extends BaseRemoteActivity$$ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws when the id is absent from the inflated
   * layout. The quoted description only names the field or method in that error, so a layout
   * without any one of these ids fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so whatever views BaseRemoteActivity declares are bound before
    // this subclass binds its own.
    super.bind(finder, target, source);

    View view;
    // castView casts the found view to the declared field type. If the layout uses a different
    // widget class under this id, the failure shows up at this point.
    view = finder.findRequiredView(source, R.id.tv_temp, "field 'tv_temp'");
    target.tv_temp = finder.castView(view, R.id.tv_temp, "field 'tv_temp'");
    view = finder.findRequiredView(source, R.id.iv_mode, "field 'iv_mode'");
    target.iv_mode = finder.castView(view, R.id.iv_mode, "field 'iv_mode'");
    view = finder.findRequiredView(source, R.id.iv_wind_speed, "field 'iv_wind_speed'");
    target.iv_wind_speed = finder.castView(view, R.id.iv_wind_speed, "field 'iv_wind_speed'");
    view = finder.findRequiredView(source, R.id.tv_wind_speed, "field 'tv_wind_speed'");
    target.tv_wind_speed = finder.castView(view, R.id.tv_wind_speed, "field 'tv_wind_speed'");
    view = finder.findRequiredView(source, R.id.iv_top_bottom_sweep, "field 'iv_top_bottom_sweep'");
    target.iv_top_bottom_sweep = finder.castView(view, R.id.iv_top_bottom_sweep, "field 'iv_top_bottom_sweep'");
    view = finder.findRequiredView(source, R.id.iv_left_right_sweep, "field 'iv_left_right_sweep'");
    target.iv_left_right_sweep = finder.castView(view, R.id.iv_left_right_sweep, "field 'iv_left_right_sweep'");
    // ll_mode and the three views after it are both stored in a field and made clickable. Every
    // listener in this method calls the same onViewClicked, passing the clicked view, so adding a
    // button only needs its id handled in that method's switch.
    view = finder.findRequiredView(source, R.id.ll_mode, "field 'll_mode' and method 'onViewClicked'");
    target.ll_mode = finder.castView(view, R.id.ll_mode, "field 'll_mode'");
    // ButterKnife's DebouncingOnClickListener drops a further click that arrives before the main
    // thread has reset it after the previous click. A quick double tap therefore sends only one
    // command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wind_speed, "field 'll_wind_speed' and method 'onViewClicked'");
    target.ll_wind_speed = finder.castView(view, R.id.ll_wind_speed, "field 'll_wind_speed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top_bottom_sweep, "field 'll_top_bottom_sweep' and method 'onViewClicked'");
    target.ll_top_bottom_sweep = finder.castView(view, R.id.ll_top_bottom_sweep, "field 'll_top_bottom_sweep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_left_right_sweep, "field 'll_left_right_sweep' and method 'onViewClicked'");
    target.ll_left_right_sweep = finder.castView(view, R.id.ll_left_right_sweep, "field 'll_left_right_sweep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_temp_plus, "field 'iv_temp_plus' and method 'onViewClicked'");
    target.iv_temp_plus = finder.castView(view, R.id.iv_temp_plus, "field 'iv_temp_plus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_temp_minus, "field 'iv_temp_minus' and method 'onViewClicked'");
    target.iv_temp_minus = finder.castView(view, R.id.iv_temp_minus, "field 'iv_temp_minus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_power, "field 'll_power' and method 'onViewClicked'");
    target.ll_power = finder.castView(view, R.id.ll_power, "field 'll_power'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_v3, layout_v3, layout_mode_v1, iv_mode_v1, tv_mode and tv_mode_v1 get no listener. The
    // activity only shows, hides or updates them to switch between the V3 and V1 layouts.
    view = finder.findRequiredView(source, R.id.ll_v3, "field 'll_v3'");
    target.ll_v3 = finder.castView(view, R.id.ll_v3, "field 'll_v3'");
    view = finder.findRequiredView(source, R.id.layout_v3, "field 'layout_v3'");
    target.layout_v3 = finder.castView(view, R.id.layout_v3, "field 'layout_v3'");
    view = finder.findRequiredView(source, R.id.ll_mode_v1, "field 'll_mode_v1' and method 'onViewClicked'");
    target.ll_mode_v1 = finder.castView(view, R.id.ll_mode_v1, "field 'll_mode_v1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mode_v1, "field 'layout_mode_v1'");
    target.layout_mode_v1 = finder.castView(view, R.id.layout_mode_v1, "field 'layout_mode_v1'");
    view = finder.findRequiredView(source, R.id.iv_mode_v1, "field 'iv_mode_v1'");
    target.iv_mode_v1 = finder.castView(view, R.id.iv_mode_v1, "field 'iv_mode_v1'");
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tv_mode'");
    target.tv_mode = finder.castView(view, R.id.tv_mode, "field 'tv_mode'");
    view = finder.findRequiredView(source, R.id.tv_mode_v1, "field 'tv_mode_v1'");
    target.tv_mode_v1 = finder.castView(view, R.id.tv_mode_v1, "field 'tv_mode_v1'");
    // iv_back and iv_setting are wired for clicks only and have no field on the target. For that
    // reason unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The base binder's unbind is called first, then each field this binder assigned is set to null.
   * Click listeners stay attached to the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // The list must match the fields assigned in bind. A field that is bound there but not nulled
    // here keeps holding its view after unbind.
    target.tv_temp = null;
    target.iv_mode = null;
    target.iv_wind_speed = null;
    target.tv_wind_speed = null;
    target.iv_top_bottom_sweep = null;
    target.iv_left_right_sweep = null;
    target.ll_mode = null;
    target.ll_wind_speed = null;
    target.ll_top_bottom_sweep = null;
    target.ll_left_right_sweep = null;
    target.iv_temp_plus = null;
    target.iv_temp_minus = null;
    target.ll_power = null;
    target.ll_v3 = null;
    target.layout_v3 = null;
    target.ll_mode_v1 = null;
    target.layout_mode_v1 = null;
    target.iv_mode_v1 = null;
    target.tv_mode = null;
    target.tv_mode_v1 = null;
  }
}

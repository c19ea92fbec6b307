/*
 * Binds the thermostat page's views into DevAirThermKTDN1Activity and wires its click handling,
 * using ButterKnife's Finder to look each view up by id in the supplied source. bind fills 31
 * fields of the target. For ten of them it also attaches a debouncing click listener, and every
 * one of those listeners forwards to the single target.onViewClicked, which dispatches on the view
 * id. unbind clears the same 31 fields, so the target holds no view references afterwards. bind
 * must run before any target code touches these fields.
 */
package com.welvivel.modanapp.activity.home.air_therm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

/**
 * The type parameter is bounded by the activity, so the binder can set package-visible fields
 * directly on the target.
 */
public class DevAirThermKTDN1Activity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.air_therm.DevAirThermKTDN1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view, so that the instance that was found and cast is also the one
    // that gets the listener.
    View view;
    // findRequiredView fails when the layout has no view with this id. The description string
    // names both the field and the click method, so that failure says which binding is missing.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    // castView converts the found view to the declared type of the field, here ImageView. A layout
    // whose element has a different type fails at this point, using the field description.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // The debouncing listener drops clicks that arrive too close together across all debounced
    // views. This keeps a double tap from sending the same device command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten click listeners call the same method, so adding a clickable view means adding
        // both a listener here and a case in onViewClicked's switch.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one expression, and no listener is
    // attached.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ly_head = finder.castView(finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
    target.img_quan = finder.castView(finder.findRequiredView(source, R.id.img_quan, "field 'img_quan'"), R.id.img_quan, "field 'img_quan'");
    target.mode_val_tv = finder.castView(finder.findRequiredView(source, R.id.mode_val_tv, "field 'mode_val_tv'"), R.id.mode_val_tv, "field 'mode_val_tv'");
    target.temp_til_tv = finder.castView(finder.findRequiredView(source, R.id.temp_til_tv, "field 'temp_til_tv'"), R.id.temp_til_tv, "field 'temp_til_tv'");
    target.temp_val_tv = finder.castView(finder.findRequiredView(source, R.id.temp_val_tv, "field 'temp_val_tv'"), R.id.temp_val_tv, "field 'temp_val_tv'");
    target.temp_cl = finder.castView(finder.findRequiredView(source, R.id.temp_cl, "field 'temp_cl'"), R.id.temp_cl, "field 'temp_cl'");
    target.dnfm_tv = finder.castView(finder.findRequiredView(source, R.id.dnfm_tv, "field 'dnfm_tv'"), R.id.dnfm_tv, "field 'dnfm_tv'");
    target.ktfm_tv = finder.castView(finder.findRequiredView(source, R.id.ktfm_tv, "field 'ktfm_tv'"), R.id.ktfm_tv, "field 'ktfm_tv'");
    target.fm_cl = finder.castView(finder.findRequiredView(source, R.id.fm_cl, "field 'fm_cl'"), R.id.fm_cl, "field 'fm_cl'");
    target.wind_val_tv = finder.castView(finder.findRequiredView(source, R.id.wind_val_tv, "field 'wind_val_tv'"), R.id.wind_val_tv, "field 'wind_val_tv'");
    target.open_cl = finder.castView(finder.findRequiredView(source, R.id.open_cl, "field 'open_cl'"), R.id.open_cl, "field 'open_cl'");
    target.close_rl = finder.castView(finder.findRequiredView(source, R.id.close_rl, "field 'close_rl'"), R.id.close_rl, "field 'close_rl'");
    target.top_rl = finder.castView(finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'"), R.id.top_rl, "field 'top_rl'");
    view = finder.findRequiredView(source, R.id.img_lock, "field 'img_lock' and method 'onViewClicked'");
    target.img_lock = finder.castView(view, R.id.img_lock, "field 'img_lock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.set_temp_til_tv = finder.castView(finder.findRequiredView(source, R.id.set_temp_til_tv, "field 'set_temp_til_tv'"), R.id.set_temp_til_tv, "field 'set_temp_til_tv'");
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib' and method 'onViewClicked'");
    target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBeginWd = finder.castView(finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'"), R.id.tvBeginWd, "field 'tvBeginWd'");
    // discrete is cast to IndicatorSeekBar, the set-temperature slider that the activity
    // configures and reads later.
    target.discrete = finder.castView(finder.findRequiredView(source, R.id.discrete, "field 'discrete'"), R.id.discrete, "field 'discrete'");
    target.tvEndWd = finder.castView(finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'"), R.id.tvEndWd, "field 'tvEndWd'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib' and method 'onViewClicked'");
    target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lr_seekBar = finder.castView(finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'"), R.id.lr_seekBar, "field 'lr_seekBar'");
    target.cen_cl = finder.castView(finder.findRequiredView(source, R.id.cen_cl, "field 'cen_cl'"), R.id.cen_cl, "field 'cen_cl'");
    target.cen_bom_line_rl = finder.castView(finder.findRequiredView(source, R.id.cen_bom_line_rl, "field 'cen_bom_line_rl'"), R.id.cen_bom_line_rl, "field 'cen_bom_line_rl'");
    view = finder.findRequiredView(source, R.id.order_lr, "field 'order_lr' and method 'onViewClicked'");
    target.order_lr = finder.castView(view, R.id.order_lr, "field 'order_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mode_lr, "field 'mode_lr' and method 'onViewClicked'");
    target.mode_lr = finder.castView(view, R.id.mode_lr, "field 'mode_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wind_lr, "field 'wind_lr' and method 'onViewClicked'");
    target.wind_lr = finder.castView(view, R.id.wind_lr, "field 'wind_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.power_lr, "field 'power_lr' and method 'onViewClicked'");
    target.power_lr = finder.castView(view, R.id.power_lr, "field 'power_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind only nulls fields. Listeners attached in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here. A field added to bind needs a matching line
    // here, or the target keeps a stale view reference.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.ly_head = null;
    target.img_quan = null;
    target.mode_val_tv = null;
    target.temp_til_tv = null;
    target.temp_val_tv = null;
    target.temp_cl = null;
    target.dnfm_tv = null;
    target.ktfm_tv = null;
    target.fm_cl = null;
    target.wind_val_tv = null;
    target.open_cl = null;
    target.close_rl = null;
    target.top_rl = null;
    target.img_lock = null;
    target.set_temp_til_tv = null;
    target.reduce_ib = null;
    target.tvBeginWd = null;
    target.discrete = null;
    target.tvEndWd = null;
    target.add_ib = null;
    target.lr_seekBar = null;
    target.cen_cl = null;
    target.cen_bom_line_rl = null;
    target.order_lr = null;
    target.mode_lr = null;
    target.wind_lr = null;
    target.power_lr = null;
  }
}

/*
 * Connects the activity's annotated fields and click handler to the inflated layout. bind looks up
 * each id in the source view and casts it to the field's type. It stores the result in the
 * activity, and ten views get a listener that forwards to onViewClicked. unbind clears every field
 * bound here, so the activity holds no view references after it. The activity must keep these
 * fields non-private, with the same names and view types, because they are assigned directly.
 */
package com.welvivel.modanapp.activity.home.air_therm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

/**
 * T is the activity type or a subtype, which lets the same binder fill fields declared on
 * DevAirThermKTDN3Activity for a subclass instance.
 */
public class DevAirThermKTDN3Activity$$ViewBinder<T extends DevAirThermKTDN3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each clickable view, because the listener is set on the looked-up
    // view after its field is assigned.
    View view;
    // The description string is only used in the error raised when the id is absent, so a layout
    // missing any of these ids fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    // castView converts the found view to the declared field type, so a layout element of an
    // incompatible class fails at bind time with the field name in the message.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, which keeps a
    // double tap from posting the same control command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to the single onViewClicked, which tells them apart by view
        // id.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are bound in one expression: look up, cast, assign.
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These layout containers and labels are only shown, recoloured or hidden by the activity, so
    // they need no listener.
    target.ly_head = finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
    target.img_quan = finder.castView((View) finder.findRequiredView(source, R.id.img_quan, "field 'img_quan'"), R.id.img_quan, "field 'img_quan'");
    target.mode_val_tv = finder.castView((View) finder.findRequiredView(source, R.id.mode_val_tv, "field 'mode_val_tv'"), R.id.mode_val_tv, "field 'mode_val_tv'");
    target.temp_til_tv = finder.castView((View) finder.findRequiredView(source, R.id.temp_til_tv, "field 'temp_til_tv'"), R.id.temp_til_tv, "field 'temp_til_tv'");
    target.temp_val_tv = finder.castView((View) finder.findRequiredView(source, R.id.temp_val_tv, "field 'temp_val_tv'"), R.id.temp_val_tv, "field 'temp_val_tv'");
    target.temp_cl = finder.castView((View) finder.findRequiredView(source, R.id.temp_cl, "field 'temp_cl'"), R.id.temp_cl, "field 'temp_cl'");
    target.dnfm_tv = finder.castView((View) finder.findRequiredView(source, R.id.dnfm_tv, "field 'dnfm_tv'"), R.id.dnfm_tv, "field 'dnfm_tv'");
    target.ktfm_tv = finder.castView((View) finder.findRequiredView(source, R.id.ktfm_tv, "field 'ktfm_tv'"), R.id.ktfm_tv, "field 'ktfm_tv'");
    target.fm_cl = finder.castView((View) finder.findRequiredView(source, R.id.fm_cl, "field 'fm_cl'"), R.id.fm_cl, "field 'fm_cl'");
    target.wind_val_tv = finder.castView((View) finder.findRequiredView(source, R.id.wind_val_tv, "field 'wind_val_tv'"), R.id.wind_val_tv, "field 'wind_val_tv'");
    target.open_cl = finder.castView((View) finder.findRequiredView(source, R.id.open_cl, "field 'open_cl'"), R.id.open_cl, "field 'open_cl'");
    target.close_rl = finder.castView((View) finder.findRequiredView(source, R.id.close_rl, "field 'close_rl'"), R.id.close_rl, "field 'close_rl'");
    target.top_rl = finder.castView((View) finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'"), R.id.top_rl, "field 'top_rl'");
    // The lock icon is both a field, whose background is swapped, and a click target that toggles
    // the lock.
    view = finder.findRequiredView(source, R.id.img_lock, "field 'img_lock' and method 'onViewClicked'");
    target.img_lock = finder.castView(view, R.id.img_lock, "field 'img_lock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.set_temp_til_tv = finder.castView((View) finder.findRequiredView(source, R.id.set_temp_til_tv, "field 'set_temp_til_tv'"), R.id.set_temp_til_tv, "field 'set_temp_til_tv'");
    // The minus and plus buttons (here and at add_ib) are bound as fields so the activity can
    // enable, disable and recolour them.
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib' and method 'onViewClicked'");
    target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBeginWd = finder.castView((View) finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'"), R.id.tvBeginWd, "field 'tvBeginWd'");
    // The temperature slider takes its listener from the activity's initData, not from this
    // binder.
    target.discrete = finder.castView((View) finder.findRequiredView(source, R.id.discrete, "field 'discrete'"), R.id.discrete, "field 'discrete'");
    target.tvEndWd = finder.castView((View) finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'"), R.id.tvEndWd, "field 'tvEndWd'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib' and method 'onViewClicked'");
    target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lr_seekBar = finder.castView((View) finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'"), R.id.lr_seekBar, "field 'lr_seekBar'");
    target.cen_cl = finder.castView((View) finder.findRequiredView(source, R.id.cen_cl, "field 'cen_cl'"), R.id.cen_cl, "field 'cen_cl'");
    target.cen_bom_line_rl = finder.castView((View) finder.findRequiredView(source, R.id.cen_bom_line_rl, "field 'cen_bom_line_rl'"), R.id.cen_bom_line_rl, "field 'cen_bom_line_rl'");
    // The four bottom-row containers open the schedule screen or change mode, wind or power, all
    // through onViewClicked.
    view = finder.findRequiredView(source, R.id.order_lr, "field 'order_lr' and method 'onViewClicked'");
    target.order_lr = finder.castView(view, R.id.order_lr, "field 'order_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mode_lr, "field 'mode_lr' and method 'onViewClicked'");
    target.mode_lr = finder.castView(view, R.id.mode_lr, "field 'mode_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wind_lr, "field 'wind_lr' and method 'onViewClicked'");
    target.wind_lr = finder.castView(view, R.id.wind_lr, "field 'wind_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.power_lr, "field 'power_lr' and method 'onViewClicked'");
    target.power_lr = finder.castView(view, R.id.power_lr, "field 'power_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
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

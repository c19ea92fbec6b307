/*
 * Connects the activity's layout to its fields and its click handler. bind looks up each view by
 * resource id in source through the Finder, casts it to the field's declared type and stores it on
 * target. For clickable views it also installs a listener that forwards to target.onViewClicked.
 * unbind clears the same 22 view fields that bind fills. bind needs the layout to be in place
 * already, because a view that findRequiredView cannot find makes the lookup fail, and the quoted
 * description strings name the field or method in that failure message.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

/**
 * Generic over T, so the same binder also serves subclasses of the activity; it sits in the same
 * package, so it can write the activity's package-visible fields directly.
 */
public class DevBreaCXBL27Activity$$ViewBinder<T extends DevBreaCXBL27Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable lookup, so the view found once serves both the field cast and the
    // listener.
    View view;
    // A plain field gets one lookup and one cast; castView fails if the view found under the id is
    // not of the field's declared type.
    target.img_qual = finder.castView(finder.findRequiredView(source, R.id.img_qual, "field 'img_qual'"), R.id.img_qual, "field 'img_qual'");
    view = finder.findRequiredView(source, R.id.img_lock, "field 'imgLock' and method 'onViewClicked'");
    target.imgLock = finder.castView(view, R.id.img_lock, "field 'imgLock'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread, so a quick double tap calls onViewClicked once; all eight clickable ids
    // share that one target method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ds_tv = finder.castView(finder.findRequiredView(source, R.id.ds_tv, "field 'ds_tv'"), R.id.ds_tv, "field 'ds_tv'");
    target.wind_tv = finder.castView(finder.findRequiredView(source, R.id.wind_tv, "field 'wind_tv'"), R.id.wind_tv, "field 'wind_tv'");
    target.quan_val_tv = finder.castView(finder.findRequiredView(source, R.id.quan_val_tv, "field 'quan_val_tv'"), R.id.quan_val_tv, "field 'quan_val_tv'");
    target.top_rl = finder.castView(finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'"), R.id.top_rl, "field 'top_rl'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.fil_life_val_tv = finder.castView(finder.findRequiredView(source, R.id.fil_life_val_tv, "field 'fil_life_val_tv'"), R.id.fil_life_val_tv, "field 'fil_life_val_tv'");
    target.pm_val_tv = finder.castView(finder.findRequiredView(source, R.id.pm_val_tv, "field 'pm_val_tv'"), R.id.pm_val_tv, "field 'pm_val_tv'");
    target.anion_sw = finder.castView(finder.findRequiredView(source, R.id.anion_sw, "field 'anion_sw'"), R.id.anion_sw, "field 'anion_sw'");
    target.sleep_sw = finder.castView(finder.findRequiredView(source, R.id.sleep_sw, "field 'sleep_sw'"), R.id.sleep_sw, "field 'sleep_sw'");
    target.fil_set_iv = finder.castView(finder.findRequiredView(source, R.id.fil_set_iv, "field 'fil_set_iv'"), R.id.fil_set_iv, "field 'fil_set_iv'");
    target.fil_set_tv = finder.castView(finder.findRequiredView(source, R.id.fil_set_tv, "field 'fil_set_tv'"), R.id.fil_set_tv, "field 'fil_set_tv'");
    target.ds_iv = finder.castView(finder.findRequiredView(source, R.id.ds_iv, "field 'ds_iv'"), R.id.ds_iv, "field 'ds_iv'");
    target.ds_bom_tv = finder.castView(finder.findRequiredView(source, R.id.ds_bom_tv, "field 'ds_bom_tv'"), R.id.ds_bom_tv, "field 'ds_bom_tv'");
    target.wind_iv = finder.castView(finder.findRequiredView(source, R.id.wind_iv, "field 'wind_iv'"), R.id.wind_iv, "field 'wind_iv'");
    target.wind_bom_tv = finder.castView(finder.findRequiredView(source, R.id.wind_bom_tv, "field 'wind_bom_tv'"), R.id.wind_bom_tv, "field 'wind_bom_tv'");
    target.power_iv = finder.castView(finder.findRequiredView(source, R.id.power_iv, "field 'power_iv'"), R.id.power_iv, "field 'power_iv'");
    target.power_tv = finder.castView(finder.findRequiredView(source, R.id.power_tv, "field 'power_tv'"), R.id.power_tv, "field 'power_tv'");
    // fil_set_lr, ds_lr, wind_lr and power_lr are looked up only to attach listeners; no field
    // holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fil_set_lr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ds_lr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wind_lr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.power_lr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the activity's references to the 22 bound views after the screen is torn down; the click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.img_qual = null;
    target.imgLock = null;
    target.ds_tv = null;
    target.wind_tv = null;
    target.quan_val_tv = null;
    target.top_rl = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.fil_life_val_tv = null;
    target.pm_val_tv = null;
    target.anion_sw = null;
    target.sleep_sw = null;
    target.fil_set_iv = null;
    target.fil_set_tv = null;
    target.ds_iv = null;
    target.ds_bom_tv = null;
    target.wind_iv = null;
    target.wind_bom_tv = null;
    target.power_iv = null;
    target.power_tv = null;
  }
}

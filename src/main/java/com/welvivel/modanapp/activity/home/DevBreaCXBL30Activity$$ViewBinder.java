/*
 * Connects the activity's bound fields and its click handler to the views of the inflated layout,
 * using ButterKnife's ViewBinder interface. bind looks up each required id in source, casts it to
 * the field's type and stores it on target. Eight of the ids also get a click listener, and every
 * listener calls the same target.onViewClicked, which tells them apart by view id. Four row ids
 * (fil_set_lr, ds_lr, wind_lr, power_lr) are wired only for clicks and have no field. unbind nulls
 * the twenty-two fields that bind assigned.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.switchbutton.SwitchButton;

import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * The bound on T lets this class write the package-private fields of DevBreaCXBL30Activity
 * directly, since both sit in the same package.
 */
public class DevBreaCXBL30Activity$$ViewBinder<T extends DevBreaCXBL30Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so every id bound here must exist in
    // the layout the activity inflates; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.img_qual, "field 'img_qual'");
    target.img_qual = finder.castView(view, R.id.img_qual, "field 'img_qual'");
    view = finder.findRequiredView(source, R.id.img_lock, "field 'imgLock' and method 'onViewClicked'");
    target.imgLock = finder.castView(view, R.id.img_lock, "field 'imgLock'");
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap on the lock sends one toggle rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ds_tv, "field 'ds_tv'");
    target.ds_tv = finder.castView(view, R.id.ds_tv, "field 'ds_tv'");
    view = finder.findRequiredView(source, R.id.wind_tv, "field 'wind_tv'");
    target.wind_tv = finder.castView(view, R.id.wind_tv, "field 'wind_tv'");
    view = finder.findRequiredView(source, R.id.quan_val_tv, "field 'quan_val_tv'");
    target.quan_val_tv = finder.castView(view, R.id.quan_val_tv, "field 'quan_val_tv'");
    view = finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'");
    target.top_rl = finder.castView(view, R.id.top_rl, "field 'top_rl'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // The back arrow shares the handler with every other clickable view; onViewClicked separates
    // them only by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // share_btn gets a listener even when initView later hides it; a GONE view receives no taps,
    // so the listener then never fires.
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fil_life_val_tv, "field 'fil_life_val_tv'");
    target.fil_life_val_tv = finder.castView(view, R.id.fil_life_val_tv, "field 'fil_life_val_tv'");
    view = finder.findRequiredView(source, R.id.pm_val_tv, "field 'pm_val_tv'");
    target.pm_val_tv = finder.castView(view, R.id.pm_val_tv, "field 'pm_val_tv'");
    // castView types these two as SwitchButton; their checked changes are handled by listeners
    // that initView sets, not here.
    view = finder.findRequiredView(source, R.id.anion_sw, "field 'anion_sw'");
    target.anion_sw = finder.castView(view, R.id.anion_sw, "field 'anion_sw'");
    view = finder.findRequiredView(source, R.id.sleep_sw, "field 'sleep_sw'");
    target.sleep_sw = finder.castView(view, R.id.sleep_sw, "field 'sleep_sw'");
    view = finder.findRequiredView(source, R.id.fil_set_iv, "field 'fil_set_iv'");
    target.fil_set_iv = finder.castView(view, R.id.fil_set_iv, "field 'fil_set_iv'");
    view = finder.findRequiredView(source, R.id.fil_set_tv, "field 'fil_set_tv'");
    target.fil_set_tv = finder.castView(view, R.id.fil_set_tv, "field 'fil_set_tv'");
    view = finder.findRequiredView(source, R.id.ds_iv, "field 'ds_iv'");
    target.ds_iv = finder.castView(view, R.id.ds_iv, "field 'ds_iv'");
    view = finder.findRequiredView(source, R.id.ds_bom_tv, "field 'ds_bom_tv'");
    target.ds_bom_tv = finder.castView(view, R.id.ds_bom_tv, "field 'ds_bom_tv'");
    view = finder.findRequiredView(source, R.id.wind_iv, "field 'wind_iv'");
    target.wind_iv = finder.castView(view, R.id.wind_iv, "field 'wind_iv'");
    view = finder.findRequiredView(source, R.id.wind_bom_tv, "field 'wind_bom_tv'");
    target.wind_bom_tv = finder.castView(view, R.id.wind_bom_tv, "field 'wind_bom_tv'");
    view = finder.findRequiredView(source, R.id.power_iv, "field 'power_iv'");
    target.power_iv = finder.castView(view, R.id.power_iv, "field 'power_iv'");
    view = finder.findRequiredView(source, R.id.power_tv, "field 'power_tv'");
    target.power_tv = finder.castView(view, R.id.power_tv, "field 'power_tv'");
    // From here on the description names only the method: these four rows are never stored on the
    // target, so unbind has nothing to clear for them.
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
   * Clears only the field references; the click listeners set in bind stay attached to the views
   * and still hold target.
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

/*
 * Connects the water-alarm screen's layout views to DevWatAlRH3020Activity's fields and sends
 * clicks from five of them to its one handler, onViewClicked. bind looks up each required view by
 * id in the given source and casts it to the field's declared type. The description strings name
 * the field or method in the error raised when a lookup or cast fails. unbind clears the same
 * eight fields afterwards.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.widget.PaddTextView;

public class DevWatAlRH3020Activity$$ViewBinder<T extends DevWatAlRH3020Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view is looked up once and held in `view`, so the same instance receives both
    // the field assignment and the click listener.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // quick double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, ly_head and batt_val_tv are bound as fields only and get no listener.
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
    target.batt_val_tv = finder.castView(finder.findRequiredView(source, R.id.batt_val_tv, "field 'batt_val_tv'"), R.id.batt_val_tv, "field 'batt_val_tv'");
    view = finder.findRequiredView(source, R.id.alarm_lr, "field 'alarm_lr' and method 'onViewClicked'");
    target.alarm_lr = finder.castView(view, R.id.alarm_lr, "field 'alarm_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reco_lr, "field 'reco_lr' and method 'onViewClicked'");
    target.reco_lr = finder.castView(view, R.id.reco_lr, "field 'reco_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; the listeners remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.ly_head = null;
    target.batt_val_tv = null;
    target.alarm_lr = null;
    target.reco_lr = null;
  }
}

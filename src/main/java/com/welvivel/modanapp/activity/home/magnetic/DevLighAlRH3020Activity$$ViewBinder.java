/*
 * Binds the device page's layout views to its fields and its click handler. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target.
 * unbind clears those same fields. Eight views send taps to the single onViewClicked method, which
 * tells them apart by view id. Because every lookup is required, the layout must contain each id
 * listed here, or binding fails with the quoted description.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class DevLighAlRH3020Activity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.magnetic.DevLighAlRH3020Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each view that has both a field and a click listener, so the listener
    // attaches to the same instance that was stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single expression.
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
    target.top_rl = finder.castView(finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'"), R.id.top_rl, "field 'top_rl'");
    target.power_iv = finder.castView(finder.findRequiredView(source, R.id.power_iv, "field 'power_iv'"), R.id.power_iv, "field 'power_iv'");
    target.power_tv = finder.castView(finder.findRequiredView(source, R.id.power_tv, "field 'power_tv'"), R.id.power_tv, "field 'power_tv'");
    target.power_c_iv = finder.castView(finder.findRequiredView(source, R.id.power_c_iv, "field 'power_c_iv'"), R.id.power_c_iv, "field 'power_c_iv'");
    target.power_c_tv = finder.castView(finder.findRequiredView(source, R.id.power_c_tv, "field 'power_c_tv'"), R.id.power_c_tv, "field 'power_c_tv'");
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib' and method 'onViewClicked'");
    target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discrete = finder.castView(finder.findRequiredView(source, R.id.discrete, "field 'discrete'"), R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib' and method 'onViewClicked'");
    target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows power_lr, power_c_lr and reco_lr only get a listener and have no field on the
    // target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.power_lr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.power_c_lr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reco_lr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the thirteen fields assigned in bind; the click listeners set on the views are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.ly_head = null;
    target.top_rl = null;
    target.power_iv = null;
    target.power_tv = null;
    target.power_c_iv = null;
    target.power_c_tv = null;
    target.reduce_ib = null;
    target.discrete = null;
    target.add_ib = null;
  }
}

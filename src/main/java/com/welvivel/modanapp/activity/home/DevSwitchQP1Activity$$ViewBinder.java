/*
 * Wires the views of DevSwitchQP1Activity's layout into its fields and routes six of them to its
 * click handler. For each field, bind finds the view by resource id in source, casts it to the
 * field's declared type and assigns it. For imgBack, imgSetting, share_btn, order_lr, ds_lr and
 * power_lr it also installs a listener that forwards to onViewClicked. unbind clears every field
 * that bind set, so bind must run first, and the activity must not touch the views after unbind.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

/**
 * Implements ButterKnife's ViewBinder contract for DevSwitchQP1Activity or any subtype, and is
 * what ButterKnife.bind(this) in the activity runs.
 */
public class DevSwitchQP1Activity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevSwitchQP1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, when the id is absent from source. A
    // removed or renamed layout id therefore stops binding here instead of leaving a null field.
    // castView likewise fails when the view's class does not match the field type.
    view = finder.findRequiredView(source, R.id.img_quan, "field 'img_quan'");
    target.img_quan = finder.castView(view, R.id.img_quan, "field 'img_quan'");
    view = finder.findRequiredView(source, R.id.ds_tv, "field 'ds_tv'");
    target.ds_tv = finder.castView(view, R.id.ds_tv, "field 'ds_tv'");
    view = finder.findRequiredView(source, R.id.open_cl, "field 'open_cl'");
    target.open_cl = finder.castView(view, R.id.open_cl, "field 'open_cl'");
    view = finder.findRequiredView(source, R.id.close_rl, "field 'close_rl'");
    target.close_rl = finder.castView(view, R.id.close_rl, "field 'close_rl'");
    view = finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'");
    target.top_rl = finder.castView(view, R.id.top_rl, "field 'top_rl'");
    // The description names both the field and the method because this one lookup serves both the
    // field assignment and the listener installed just below.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener ignores clicks that follow a handled click too quickly, so a fast
    // double tap reaches onViewClicked once. doClick passes on the clicked view so the handler can
    // switch on its id.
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
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClicked'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'");
    target.ly_head = finder.castView(view, R.id.ly_head, "field 'ly_head'");
    view = finder.findRequiredView(source, R.id.order_lr, "field 'order_lr' and method 'onViewClicked'");
    target.order_lr = finder.castView(view, R.id.order_lr, "field 'order_lr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ds_lr, "field 'ds_lr' and method 'onViewClicked'");
    target.ds_lr = finder.castView(view, R.id.ds_lr, "field 'ds_lr'");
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
    view = finder.findRequiredView(source, R.id.ds_iv, "field 'ds_iv'");
    target.ds_iv = finder.castView(view, R.id.ds_iv, "field 'ds_iv'");
    view = finder.findRequiredView(source, R.id.order_iv, "field 'order_iv'");
    target.order_iv = finder.castView(view, R.id.order_iv, "field 'order_iv'");
    view = finder.findRequiredView(source, R.id.power_iv, "field 'power_iv'");
    target.power_iv = finder.castView(view, R.id.power_iv, "field 'power_iv'");
    view = finder.findRequiredView(source, R.id.ds_lr_tv, "field 'ds_lr_tv'");
    target.ds_lr_tv = finder.castView(view, R.id.ds_lr_tv, "field 'ds_lr_tv'");
    view = finder.findRequiredView(source, R.id.order_tv, "field 'order_tv'");
    target.order_tv = finder.castView(view, R.id.order_tv, "field 'order_tv'");
    view = finder.findRequiredView(source, R.id.power_tv, "field 'power_tv'");
    target.power_tv = finder.castView(view, R.id.power_tv, "field 'power_tv'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset. These nineteen assignments mirror the nineteen lookups in bind,
    // so a field added to bind needs a matching line here.
    target.img_quan = null;
    target.ds_tv = null;
    target.open_cl = null;
    target.close_rl = null;
    target.top_rl = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.ly_head = null;
    target.order_lr = null;
    target.ds_lr = null;
    target.power_lr = null;
    target.ds_iv = null;
    target.order_iv = null;
    target.power_iv = null;
    target.ds_lr_tv = null;
    target.order_tv = null;
    target.power_tv = null;
  }
}

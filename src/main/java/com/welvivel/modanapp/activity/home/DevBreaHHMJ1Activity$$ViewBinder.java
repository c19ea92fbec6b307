/*
 * Connects a DevBreaHHMJ1Activity to its inflated layout. bind looks up every view id the activity
 * needs and stores each view, cast to the field's declared type, in the matching field. It also
 * gives seven clickable views a listener that forwards to the activity's single onViewClicked
 * handler. unbind later clears the stored fields so the activity no longer holds those views.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.widget.PaddTextView;

/**
 * The type parameter lets the same binder fill any subclass of the activity, since every
 * assignment goes through target.
 */
public class DevBreaHHMJ1Activity$$ViewBinder<T extends DevBreaHHMJ1Activity> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the views that need both a field and a click listener, so the listener is
    // attached to the very view that was stored.
    View view;
    target.img_qual = finder.castView(finder.findRequiredView(source, R.id.img_qual, "field 'img_qual'"), R.id.img_qual, "field 'img_qual'");
    target.ds_tv = finder.castView(finder.findRequiredView(source, R.id.ds_tv, "field 'ds_tv'"), R.id.ds_tv, "field 'ds_tv'");
    target.wind_tv = finder.castView(finder.findRequiredView(source, R.id.wind_tv, "field 'wind_tv'"), R.id.wind_tv, "field 'wind_tv'");
    target.quan_val_tv = finder.castView(finder.findRequiredView(source, R.id.quan_val_tv, "field 'quan_val_tv'"), R.id.quan_val_tv, "field 'quan_val_tv'");
    target.open_cl = finder.castView(finder.findRequiredView(source, R.id.open_cl, "field 'open_cl'"), R.id.open_cl, "field 'open_cl'");
    target.close_rl = finder.castView(finder.findRequiredView(source, R.id.close_rl, "field 'close_rl'"), R.id.close_rl, "field 'close_rl'");
    target.top_rl = finder.castView(finder.findRequiredView(source, R.id.top_rl, "field 'top_rl'"), R.id.top_rl, "field 'top_rl'");
    // The description names both the field and the handler because this one lookup serves both.
    // The handler receives the clicked View and tells the ids apart itself.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener ignores a tap that follows an accepted one too closely, so a fast
    // double tap reaches onViewClicked once.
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
    target.dump_val_tv = finder.castView(finder.findRequiredView(source, R.id.dump_val_tv, "field 'dump_val_tv'"), R.id.dump_val_tv, "field 'dump_val_tv'");
    target.fil_life_val_tv = finder.castView(finder.findRequiredView(source, R.id.fil_life_val_tv, "field 'fil_life_val_tv'"), R.id.fil_life_val_tv, "field 'fil_life_val_tv'");
    target.pm_val_tv = finder.castView(finder.findRequiredView(source, R.id.pm_val_tv, "field 'pm_val_tv'"), R.id.pm_val_tv, "field 'pm_val_tv'");
    target.temp_val_tv = finder.castView(finder.findRequiredView(source, R.id.temp_val_tv, "field 'temp_val_tv'"), R.id.temp_val_tv, "field 'temp_val_tv'");
    target.hum_val_tv = finder.castView(finder.findRequiredView(source, R.id.hum_val_tv, "field 'hum_val_tv'"), R.id.hum_val_tv, "field 'hum_val_tv'");
    // These four row containers only receive clicks. The activity keeps no field for them, so
    // unbind has nothing to clear for them.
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

  @Override
  public void unbind(T target) {
    target.img_qual = null;
    target.ds_tv = null;
    target.wind_tv = null;
    target.quan_val_tv = null;
    target.open_cl = null;
    target.close_rl = null;
    target.top_rl = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.dump_val_tv = null;
    target.fil_life_val_tv = null;
    target.pm_val_tv = null;
    target.temp_val_tv = null;
    target.hum_val_tv = null;
  }
}

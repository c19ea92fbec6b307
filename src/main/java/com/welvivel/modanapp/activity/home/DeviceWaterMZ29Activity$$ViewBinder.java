/*
 * Connects the view fields of DeviceWaterMZ29Activity to the views of its layout, and sends taps
 * on six of those views to its single onViewClick handler. bind finds each view by id in source
 * through the finder, casts it to the field's type and stores it on the target. unbind sets the
 * same 38 fields back to null. bind must run after the layout is in place, because every lookup is
 * a required one. The activity's fields must stay non-private and in this package, since they are
 * written directly.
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

import talex.zsw.baselibrary.view.WaveLoadingView.WaveLoadingView;

/**
 * The bound T lets this binder serve DeviceWaterMZ29Activity or any subclass of it, and every
 * field write goes straight to the target object.
 */
public class DeviceWaterMZ29Activity$$ViewBinder<T extends DeviceWaterMZ29Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if source holds no view with that id, and each castView
   * throws if the view is not of the field's type. The quoted description text is what those
   * errors name. bind therefore either sets every field or stops at the first missing or
   * mismatched view, with the fields before it already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for each of the six clickable views, so the listener is attached to the
    // same object that was just stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener drops further taps on any debounced view until a re-enable step,
    // queued on the main thread by the first tap, has run. A fast double tap therefore calls
    // onViewClick once. The handler picks its action from the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClick'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    // Same listener shape as imgBack. All six clickable views reach target.onViewClick, so making
    // another id clickable also needs a matching case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClick'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Fields bound without a listener are for display only. The activity writes to them but they
    // take no taps here.
    target.ly_head = finder.castView(finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
    target.cen_iv = finder.castView(finder.findRequiredView(source, R.id.cen_iv, "field 'cen_iv'"), R.id.cen_iv, "field 'cen_iv'");
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
    target.tvAfter = finder.castView(finder.findRequiredView(source, R.id.tvAfter, "field 'tvAfter'"), R.id.tvAfter, "field 'tvAfter'");
    target.tvBefore = finder.castView(finder.findRequiredView(source, R.id.tvBefore, "field 'tvBefore'"), R.id.tvBefore, "field 'tvBefore'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    target.lv_one_til_tv = finder.castView(finder.findRequiredView(source, R.id.lv_one_til_tv, "field 'lv_one_til_tv'"), R.id.lv_one_til_tv, "field 'lv_one_til_tv'");
    target.lv_one_wlv = finder.castView(finder.findRequiredView(source, R.id.lv_one_wlv, "field 'lv_one_wlv'"), R.id.lv_one_wlv, "field 'lv_one_wlv'");
    target.lv_one_val_tv = finder.castView(finder.findRequiredView(source, R.id.lv_one_val_tv, "field 'lv_one_val_tv'"), R.id.lv_one_val_tv, "field 'lv_one_val_tv'");
    target.lv_one_cl = finder.castView(finder.findRequiredView(source, R.id.lv_one_cl, "field 'lv_one_cl'"), R.id.lv_one_cl, "field 'lv_one_cl'");
    target.lv_two_til_tv = finder.castView(finder.findRequiredView(source, R.id.lv_two_til_tv, "field 'lv_two_til_tv'"), R.id.lv_two_til_tv, "field 'lv_two_til_tv'");
    target.lv_two_wlv = finder.castView(finder.findRequiredView(source, R.id.lv_two_wlv, "field 'lv_two_wlv'"), R.id.lv_two_wlv, "field 'lv_two_wlv'");
    target.lv_two_val_tv = finder.castView(finder.findRequiredView(source, R.id.lv_two_val_tv, "field 'lv_two_val_tv'"), R.id.lv_two_val_tv, "field 'lv_two_val_tv'");
    target.lv_two_cl = finder.castView(finder.findRequiredView(source, R.id.lv_two_cl, "field 'lv_two_cl'"), R.id.lv_two_cl, "field 'lv_two_cl'");
    target.lv_thr_til_tv = finder.castView(finder.findRequiredView(source, R.id.lv_thr_til_tv, "field 'lv_thr_til_tv'"), R.id.lv_thr_til_tv, "field 'lv_thr_til_tv'");
    target.lv_thr_wlv = finder.castView(finder.findRequiredView(source, R.id.lv_thr_wlv, "field 'lv_thr_wlv'"), R.id.lv_thr_wlv, "field 'lv_thr_wlv'");
    target.lv_thr_val_tv = finder.castView(finder.findRequiredView(source, R.id.lv_thr_val_tv, "field 'lv_thr_val_tv'"), R.id.lv_thr_val_tv, "field 'lv_thr_val_tv'");
    target.lv_thr_cl = finder.castView(finder.findRequiredView(source, R.id.lv_thr_cl, "field 'lv_thr_cl'"), R.id.lv_thr_cl, "field 'lv_thr_cl'");
    target.lv_four_til_tv = finder.castView(finder.findRequiredView(source, R.id.lv_four_til_tv, "field 'lv_four_til_tv'"), R.id.lv_four_til_tv, "field 'lv_four_til_tv'");
    target.lv_four_wlv = finder.castView(finder.findRequiredView(source, R.id.lv_four_wlv, "field 'lv_four_wlv'"), R.id.lv_four_wlv, "field 'lv_four_wlv'");
    target.lv_four_val_tv = finder.castView(finder.findRequiredView(source, R.id.lv_four_val_tv, "field 'lv_four_val_tv'"), R.id.lv_four_val_tv, "field 'lv_four_val_tv'");
    target.lv_four_cl = finder.castView(finder.findRequiredView(source, R.id.lv_four_cl, "field 'lv_four_cl'"), R.id.lv_four_cl, "field 'lv_four_cl'");
    target.lv_five_til_tv = finder.castView(finder.findRequiredView(source, R.id.lv_five_til_tv, "field 'lv_five_til_tv'"), R.id.lv_five_til_tv, "field 'lv_five_til_tv'");
    target.lv_five_wlv = finder.castView(finder.findRequiredView(source, R.id.lv_five_wlv, "field 'lv_five_wlv'"), R.id.lv_five_wlv, "field 'lv_five_wlv'");
    target.lv_five_val_tv = finder.castView(finder.findRequiredView(source, R.id.lv_five_val_tv, "field 'lv_five_val_tv'"), R.id.lv_five_val_tv, "field 'lv_five_val_tv'");
    target.lv_five_cl = finder.castView(finder.findRequiredView(source, R.id.lv_five_cl, "field 'lv_five_cl'"), R.id.lv_five_cl, "field 'lv_five_cl'");
    target.wash_iv = finder.castView(finder.findRequiredView(source, R.id.wash_iv, "field 'wash_iv'"), R.id.wash_iv, "field 'wash_iv'");
    target.tvCX = finder.castView(finder.findRequiredView(source, R.id.tvCX, "field 'tvCX'"), R.id.tvCX, "field 'tvCX'");
    // lyCX, lyLX and lyKG are the row containers that take the taps. wash_iv, tvCX and imgKG
    // inside them are bound for display only.
    view = finder.findRequiredView(source, R.id.lyCX, "field 'lyCX' and method 'onViewClick'");
    target.lyCX = finder.castView(view, R.id.lyCX, "field 'lyCX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lyLX, "field 'lyLX' and method 'onViewClick'");
    target.lyLX = finder.castView(view, R.id.lyLX, "field 'lyLX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.imgKG = finder.castView(finder.findRequiredView(source, R.id.imgKG, "field 'imgKG'"), R.id.imgKG, "field 'imgKG'");
    view = finder.findRequiredView(source, R.id.lyKG, "field 'lyKG' and method 'onViewClick'");
    target.lyKG = finder.castView(view, R.id.lyKG, "field 'lyKG'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The last two fields are plain lookups. The activity reads parent_rl for nothing shown here,
    // and it sets the alpha of airclo_mdake2_bom_rl's background in initView.
    target.airclo_mdake2_bom_rl = finder.castView(finder.findRequiredView(source, R.id.airclo_mdake2_bom_rl, "field 'airclo_mdake2_bom_rl'"), R.id.airclo_mdake2_bom_rl, "field 'airclo_mdake2_bom_rl'");
    target.parent_rl = finder.castView(finder.findRequiredView(source, R.id.parent_rl, "field 'parent_rl'"), R.id.parent_rl, "field 'parent_rl'");
  }

  /**
   * Clears exactly the fields bind set, in the same order. The click listeners stay attached to
   * the views. After this runs, any activity code that still reads these fields, such as a late
   * network callback calling setData, gets null.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.share_btn = null;
    target.ly_head = null;
    target.cen_iv = null;
    target.tvNum = null;
    target.tvAfter = null;
    target.tvBefore = null;
    target.tvStatus = null;
    target.lv_one_til_tv = null;
    target.lv_one_wlv = null;
    target.lv_one_val_tv = null;
    target.lv_one_cl = null;
    target.lv_two_til_tv = null;
    target.lv_two_wlv = null;
    target.lv_two_val_tv = null;
    target.lv_two_cl = null;
    target.lv_thr_til_tv = null;
    target.lv_thr_wlv = null;
    target.lv_thr_val_tv = null;
    target.lv_thr_cl = null;
    target.lv_four_til_tv = null;
    target.lv_four_wlv = null;
    target.lv_four_val_tv = null;
    target.lv_four_cl = null;
    target.lv_five_til_tv = null;
    target.lv_five_wlv = null;
    target.lv_five_val_tv = null;
    target.lv_five_cl = null;
    target.wash_iv = null;
    target.tvCX = null;
    target.lyCX = null;
    target.lyLX = null;
    target.imgKG = null;
    target.lyKG = null;
    target.airclo_mdake2_bom_rl = null;
    target.parent_rl = null;
  }
}

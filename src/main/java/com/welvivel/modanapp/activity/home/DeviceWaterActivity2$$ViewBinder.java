/*
 * Connects each view in DeviceWaterActivity2's layout to the matching field and wires the six
 * clickable items to its onViewClick. bind walks the ids in a fixed order. For each id it looks
 * the view up in source through the finder, casts it to the field's type and stores it on target.
 * Clickable items also get a debouncing listener that forwards the tapped view. unbind nulls each
 * field that bind set, so the activity drops its view references, while the listeners stay on the
 * views themselves.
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
 * Typed to the activity or a subclass so it can write the package-private view fields directly;
 * bind and unbind work as a pair over the same set of fields.
 */
public class DeviceWaterActivity2$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DeviceWaterActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable item, because the looked-up view is both cast into the field and
    // given the click listener.
    View view;
    // The third argument only names the field and method for ButterKnife's error message. A layout
    // without imgBack makes findRequiredView throw rather than return null, so the screen fails at
    // bind time instead of later on a null field.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClick'");
    // castView turns the plain View into the field's declared type; if imgBack in the layout is
    // not an ImageView, the call fails here with that same description.
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable item forwards here with the tapped view; onViewClick tells them apart by
        // view id, so the listener itself needs no per-item logic.
        target.onViewClick(p0);
      }
    });
    // Fields with no click handler use the one-expression form: look up, cast, assign.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting' and method 'onViewClick'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onViewClick'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ly_head = finder.castView(finder.findRequiredView(source, R.id.ly_head, "field 'ly_head'"), R.id.ly_head, "field 'ly_head'");
    target.cen_iv = finder.castView(finder.findRequiredView(source, R.id.cen_iv, "field 'cen_iv'"), R.id.cen_iv, "field 'cen_iv'");
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
    target.tvAfter = finder.castView(finder.findRequiredView(source, R.id.tvAfter, "field 'tvAfter'"), R.id.tvAfter, "field 'tvAfter'");
    target.tvBefore = finder.castView(finder.findRequiredView(source, R.id.tvBefore, "field 'tvBefore'"), R.id.tvBefore, "field 'tvBefore'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'");
    // Each of the five lv_* groups binds a title text, a WaveLoadingView, a value text and their
    // ConstraintLayout container; the activity fills the wave and value views of the first four
    // groups from filter readings.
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
    // The click is attached to the container lyCX rather than to wash_iv or tvCX, whose fields are
    // bound without a listener.
    view = finder.findRequiredView(source, R.id.lyCX, "field 'lyCX' and method 'onViewClick'");
    target.lyCX = finder.castView(view, R.id.lyCX, "field 'lyCX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyLX, "field 'lyLX' and method 'onViewClick'");
    target.lyLX = finder.castView(view, R.id.lyLX, "field 'lyLX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // imgKG is bound for display only; power taps are taken by lyKG just below.
    target.imgKG = finder.castView(finder.findRequiredView(source, R.id.imgKG, "field 'imgKG'"), R.id.imgKG, "field 'imgKG'");
    view = finder.findRequiredView(source, R.id.lyKG, "field 'lyKG' and method 'onViewClick'");
    target.lyKG = finder.castView(view, R.id.lyKG, "field 'lyKG'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.airclo_mdake2_bom_rl = finder.castView(finder.findRequiredView(source, R.id.airclo_mdake2_bom_rl, "field 'airclo_mdake2_bom_rl'"), R.id.airclo_mdake2_bom_rl, "field 'airclo_mdake2_bom_rl'");
    // parent_rl is assigned here just like the annotated fields, so the activity can read it after
    // binding.
    target.parent_rl = finder.castView(finder.findRequiredView(source, R.id.parent_rl, "field 'parent_rl'"), R.id.parent_rl, "field 'parent_rl'");
  }

  @Override
  public void unbind(T target) {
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

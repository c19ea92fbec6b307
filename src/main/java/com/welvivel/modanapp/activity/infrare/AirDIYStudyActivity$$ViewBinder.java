/*
 * Connects the study screen's views to an AirDIYStudyActivity. bind looks up each view by resource
 * id in the source, casts it into the matching field, and attaches click handlers that forward to
 * onViewClicked; unbind later clears those fields. The parent binder's bind and unbind run before
 * this class's own steps. The two TextView arrays are filled in a fixed order that the activity's
 * long-press handlers rely on.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class AirDIYStudyActivity$$ViewBinder<T extends AirDIYStudyActivity> extends BaseRemoteActivity$$ViewBinder<T> {

  /**
   * Every lookup here is required, so the layout must contain each of these ids. If one is
   * missing, the finder fails and reports the quoted description, which names the field or method
   * that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_power_on, "field 'll_power_on'");
    target.ll_power_on = finder.castView(view, R.id.ll_power_on, "field 'll_power_on'");
    view = finder.findRequiredView(source, R.id.ll_power_off, "field 'll_power_off'");
    target.ll_power_off = finder.castView(view, R.id.ll_power_off, "field 'll_power_off'");
    view = finder.findRequiredView(source, R.id.ll_chushi, "field 'll_chushi'");
    target.ll_chushi = finder.castView(view, R.id.ll_chushi, "field 'll_chushi'");
    view = finder.findRequiredView(source, R.id.ll_wind, "field 'll_wind'");
    target.ll_wind = finder.castView(view, R.id.ll_wind, "field 'll_wind'");
    view = finder.findRequiredView(source, R.id.ll_auto, "field 'll_auto'");
    target.ll_auto = finder.castView(view, R.id.ll_auto, "field 'll_auto'");
    // tv_confirm is used both as a field and as a click target, so the description names both
    // uses. The same view is then cast for the field and given the listener.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    // The debouncing listener filters rapid repeat taps before forwarding to onViewClicked.
    // onViewClicked tells the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
    // iv_back has no field and only its click is bound. That is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Order matters: index i holds the view whose id ends in i + 16. Index 0 is tv_cold_16 and
    // index 14 is tv_cold_30, and the activity builds its key from that index.
    target.tvColds = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.tv_cold_16, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_17, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_18, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_19, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_20, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_21, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_22, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_23, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_24, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_25, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_26, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_27, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_28, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_29, "field 'tvColds'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_cold_30, "field 'tvColds'")
    );
    // Same ordering as tvColds: index 0 is tv_hot_16 and index 14 is tv_hot_30.
    target.tvHots = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.tv_hot_16, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_17, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_18, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_19, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_20, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_21, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_22, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_23, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_24, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_25, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_26, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_27, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_28, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_29, "field 'tvHots'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_hot_30, "field 'tvHots'")
    );
  }

  /**
   * Nulls every field bound above so the target stops holding these views. The click listeners set
   * in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_power_on = null;
    target.ll_power_off = null;
    target.ll_chushi = null;
    target.ll_wind = null;
    target.ll_auto = null;
    target.tv_confirm = null;
    target.tv_info = null;
    target.ll_info = null;
    target.tvColds = null;
    target.tvHots = null;
  }
}

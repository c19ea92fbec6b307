/*
 * Binds the views of ConfigBleActivity's layout to its fields, and releases them again. bind looks
 * up each of the thirteen ids through the ButterKnife finder and stores the view, cast to the
 * field's type, on the target. The quoted text names the field in the error the finder reports if
 * the view is missing or has the wrong type. unbind sets the same thirteen fields back to null, so
 * the activity stops holding the views once it is unbound.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class ConfigBleActivity$$ViewBinder<T extends ConfigBleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines is independent: find the required
    // view, then cast it and store it, so the pairs can be reordered.
    View view;
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.wf_desc_vp, "field 'wf_desc_vp'");
    target.wf_desc_vp = finder.castView(view, R.id.wf_desc_vp, "field 'wf_desc_vp'");
    view = finder.findRequiredView(source, R.id.wf_desc_cir, "field 'wf_desc_cir'");
    target.wf_desc_cir = finder.castView(view, R.id.wf_desc_cir, "field 'wf_desc_cir'");
    view = finder.findRequiredView(source, R.id.wf_desc_rl, "field 'wf_desc_rl'");
    target.wf_desc_rl = finder.castView(view, R.id.wf_desc_rl, "field 'wf_desc_rl'");
    view = finder.findRequiredView(source, R.id.wifi_fl, "field 'wifi_fl'");
    target.wifi_fl = finder.castView(view, R.id.wifi_fl, "field 'wifi_fl'");
    view = finder.findRequiredView(source, R.id.ly_have, "field 'ly_have'");
    target.ly_have = finder.castView(view, R.id.ly_have, "field 'ly_have'");
    view = finder.findRequiredView(source, R.id.progressWheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.progressWheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.progress_dialog, "field 'progress_dialog'");
    target.progress_dialog = finder.castView(view, R.id.progress_dialog, "field 'progress_dialog'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'content_text'");
    target.content_text = finder.castView(view, R.id.content_text, "field 'content_text'");
    view = finder.findRequiredView(source, R.id.time_lr, "field 'time_lr'");
    target.time_lr = finder.castView(view, R.id.time_lr, "field 'time_lr'");
    view = finder.findRequiredView(source, R.id.con_net_sv, "field 'con_net_sv'");
    target.con_net_sv = finder.castView(view, R.id.con_net_sv, "field 'con_net_sv'");
    view = finder.findRequiredView(source, R.id.con_net_rl, "field 'con_net_rl'");
    target.con_net_rl = finder.castView(view, R.id.con_net_rl, "field 'con_net_rl'");
    view = finder.findRequiredView(source, R.id.ble_rv, "field 'ble_rv'");
    target.ble_rv = finder.castView(view, R.id.ble_rv, "field 'ble_rv'");
  }

  /**
   * Must clear exactly the fields bind assigned. A field added to bind but not here would keep its
   * view referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.wf_desc_vp = null;
    target.wf_desc_cir = null;
    target.wf_desc_rl = null;
    target.wifi_fl = null;
    target.ly_have = null;
    target.progressWheel = null;
    target.progress_dialog = null;
    target.content_text = null;
    target.time_lr = null;
    target.con_net_sv = null;
    target.con_net_rl = null;
    target.ble_rv = null;
  }
}

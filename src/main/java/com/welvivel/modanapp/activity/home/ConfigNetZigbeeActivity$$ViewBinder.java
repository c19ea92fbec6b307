/*
 * Connects the activity's annotated view fields to the views of an inflated layout and later
 * releases them. bind runs once per layout: for each field it looks up the view with the matching
 * resource id in source and assigns it to the target. unbind sets the same twenty fields back to
 * null so the views are no longer held. The activity must call ButterKnife.bind after
 * setContentView, because the lookups search the layout that is already in place.
 */
package com.welvivel.modanapp.activity.home;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * T is bounded by ConfigNetZigbeeActivity so the generated code can write that class's
 * package-private fields directly; the binder only applies to that class or its subclasses.
 */
public class ConfigNetZigbeeActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.ConfigNetZigbeeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails if the id is absent from source, and the
   * quoted field name is used in that error. A layout missing any of these ids therefore breaks
   * binding at startup instead of leaving a null field. castView then casts the found view to the
   * field's declared type, so a view of the wrong class in the layout also fails here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.con_net_rl = finder.castView(finder.findRequiredView(source, R.id.con_net_rl, "field 'con_net_rl'"), R.id.con_net_rl, "field 'con_net_rl'");
    target.con_net_sv = finder.castView(finder.findRequiredView(source, R.id.con_net_sv, "field 'con_net_sv'"), R.id.con_net_sv, "field 'con_net_sv'");
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'"), R.id.mTitleBar, "field 'mTitleBar'");
    target.mTvSelectWifi = finder.castView(finder.findRequiredView(source, R.id.tv_select_wifi, "field 'mTvSelectWifi'"), R.id.tv_select_wifi, "field 'mTvSelectWifi'");
    target.wifi_fl = finder.castView(finder.findRequiredView(source, R.id.wifi_fl, "field 'wifi_fl'"), R.id.wifi_fl, "field 'wifi_fl'");
    target.mEtInputPsw = finder.castView(finder.findRequiredView(source, R.id.et_input_wifi_psw, "field 'mEtInputPsw'"), R.id.et_input_wifi_psw, "field 'mEtInputPsw'");
    target.wifi_rem_pwd_lr = finder.castView(finder.findRequiredView(source, R.id.wifi_rem_pwd_lr, "field 'wifi_rem_pwd_lr'"), R.id.wifi_rem_pwd_lr, "field 'wifi_rem_pwd_lr'");
    target.mBtnAppend = finder.castView(finder.findRequiredView(source, R.id.btn_append_device, "field 'mBtnAppend'"), R.id.btn_append_device, "field 'mBtnAppend'");
    // These two fields are declared as plain View, so no cast is needed and the found view is
    // assigned as it is.
    target.line_one = finder.findRequiredView(source, R.id.line_one, "field 'line_one'");
    target.line_two = finder.findRequiredView(source, R.id.line_two, "field 'line_two'");
    target.btn_setwifi = finder.castView(finder.findRequiredView(source, R.id.btn_setwifi, "field 'btn_setwifi'"), R.id.btn_setwifi, "field 'btn_setwifi'");
    target.ly_unhave = finder.castView(finder.findRequiredView(source, R.id.ly_unhave, "field 'ly_unhave'"), R.id.ly_unhave, "field 'ly_unhave'");
    target.ly_have = finder.castView(finder.findRequiredView(source, R.id.ly_have, "field 'ly_have'"), R.id.ly_have, "field 'ly_have'");
    target.iv_rember_mama = finder.castView(finder.findRequiredView(source, R.id.iv_rember_mama, "field 'iv_rember_mama'"), R.id.iv_rember_mama, "field 'iv_rember_mama'");
    target.tv_rember_mima = finder.castView(finder.findRequiredView(source, R.id.tv_rember_mima, "field 'tv_rember_mima'"), R.id.tv_rember_mima, "field 'tv_rember_mima'");
    target.time_lr = finder.castView(finder.findRequiredView(source, R.id.time_lr, "field 'time_lr'"), R.id.time_lr, "field 'time_lr'");
    target.content_text = finder.castView(finder.findRequiredView(source, R.id.content_text, "field 'content_text'"), R.id.content_text, "field 'content_text'");
    target.wf_desc_rl = finder.castView(finder.findRequiredView(source, R.id.wf_desc_rl, "field 'wf_desc_rl'"), R.id.wf_desc_rl, "field 'wf_desc_rl'");
    target.wf_desc_vp = finder.castView(finder.findRequiredView(source, R.id.wf_desc_vp, "field 'wf_desc_vp'"), R.id.wf_desc_vp, "field 'wf_desc_vp'");
    target.wf_desc_cir = finder.castView(finder.findRequiredView(source, R.id.wf_desc_cir, "field 'wf_desc_cir'"), R.id.wf_desc_cir, "field 'wf_desc_cir'");
  }

  /**
   * Must mirror bind field for field; a field set in bind but not cleared here keeps its view
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.con_net_rl = null;
    target.con_net_sv = null;
    target.mTitleBar = null;
    target.mTvSelectWifi = null;
    target.wifi_fl = null;
    target.mEtInputPsw = null;
    target.wifi_rem_pwd_lr = null;
    target.mBtnAppend = null;
    target.line_one = null;
    target.line_two = null;
    target.btn_setwifi = null;
    target.ly_unhave = null;
    target.ly_have = null;
    target.iv_rember_mama = null;
    target.tv_rember_mima = null;
    target.time_lr = null;
    target.content_text = null;
    target.wf_desc_rl = null;
    target.wf_desc_vp = null;
    target.wf_desc_cir = null;
  }
}

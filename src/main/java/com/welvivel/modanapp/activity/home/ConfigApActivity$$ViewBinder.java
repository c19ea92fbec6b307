/*
 * Looks up each view that ConfigApActivity uses in the given source by resource id and stores it
 * in the matching field of the target, then sets those same fields back to null in unbind. bind
 * uses findRequiredView for all 27 views, so the layout must contain every id listed here.
 * castView converts each found view to the field's declared type. The quoted field description is
 * passed along so a missing view or a failed cast can be reported against the field it was meant
 * for.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * T is bounded by ConfigApActivity, so the same field assignments also work for any subclass that
 * inherits these fields.
 */
public class ConfigApActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.ConfigApActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Each found view is assigned to its
    // field right away, before the variable is overwritten.
    View view;
    // findRequiredView fails rather than returning null when the id is absent. Each lookup must
    // therefore run after the activity has set a layout that contains the id.
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    // castView uses the field's generic type to cast the view, here to TitleBar. A view of a
    // different class under this id fails at this point instead of later in the activity.
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_select_wifi, "field 'tvSelectWifi'");
    target.tvSelectWifi = finder.castView(view, R.id.tv_select_wifi, "field 'tvSelectWifi'");
    view = finder.findRequiredView(source, R.id.tv_forgot, "field 'tvForgot'");
    target.tvForgot = finder.castView(view, R.id.tv_forgot, "field 'tvForgot'");
    view = finder.findRequiredView(source, R.id.wifi_fl, "field 'wifiFl'");
    target.wifiFl = finder.castView(view, R.id.wifi_fl, "field 'wifiFl'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    // lineOne is declared as a plain View, so the found view is assigned directly with no cast
    // step; lineTwo below is handled the same way.
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.et_input_wifi_psw, "field 'etInputWifiPsw'");
    target.etInputWifiPsw = finder.castView(view, R.id.et_input_wifi_psw, "field 'etInputWifiPsw'");
    view = finder.findRequiredView(source, R.id.show_mw_iv, "field 'showMwIv'");
    target.showMwIv = finder.castView(view, R.id.show_mw_iv, "field 'showMwIv'");
    view = finder.findRequiredView(source, R.id.wifi_pwd_lr, "field 'wifiPwdLr'");
    target.wifiPwdLr = finder.castView(view, R.id.wifi_pwd_lr, "field 'wifiPwdLr'");
    view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineTwo = view;
    view = finder.findRequiredView(source, R.id.iv_rember_mama, "field 'ivRemberMama'");
    target.ivRemberMama = finder.castView(view, R.id.iv_rember_mama, "field 'ivRemberMama'");
    view = finder.findRequiredView(source, R.id.tv_rember_mima, "field 'tvRemberMima'");
    target.tvRemberMima = finder.castView(view, R.id.tv_rember_mima, "field 'tvRemberMima'");
    view = finder.findRequiredView(source, R.id.wifi_rem_pwd_lr, "field 'wifiRemPwdLr'");
    target.wifiRemPwdLr = finder.castView(view, R.id.wifi_rem_pwd_lr, "field 'wifiRemPwdLr'");
    view = finder.findRequiredView(source, R.id.btn_append_device, "field 'btnAppendDevice'");
    target.btnAppendDevice = finder.castView(view, R.id.btn_append_device, "field 'btnAppendDevice'");
    view = finder.findRequiredView(source, R.id.ly_have, "field 'lyHave'");
    target.lyHave = finder.castView(view, R.id.ly_have, "field 'lyHave'");
    view = finder.findRequiredView(source, R.id.btn_setwifi, "field 'btnSetwifi'");
    target.btnSetwifi = finder.castView(view, R.id.btn_setwifi, "field 'btnSetwifi'");
    view = finder.findRequiredView(source, R.id.ly_unhave, "field 'lyUnhave'");
    target.lyUnhave = finder.castView(view, R.id.ly_unhave, "field 'lyUnhave'");
    view = finder.findRequiredView(source, R.id.progressWheel, "field 'progressWheel'");
    // The cast target is the library ProgressWheel class declared on the field, so the layout must
    // use that exact widget type for this id.
    target.progressWheel = finder.castView(view, R.id.progressWheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.progress_dialog, "field 'progressDialog'");
    target.progressDialog = finder.castView(view, R.id.progress_dialog, "field 'progressDialog'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.content_text, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.time_lr, "field 'timeLr'");
    target.timeLr = finder.castView(view, R.id.time_lr, "field 'timeLr'");
    view = finder.findRequiredView(source, R.id.con_net_sv, "field 'conNetSv'");
    target.conNetSv = finder.castView(view, R.id.con_net_sv, "field 'conNetSv'");
    view = finder.findRequiredView(source, R.id.con_net_rl, "field 'conNetRl'");
    target.conNetRl = finder.castView(view, R.id.con_net_rl, "field 'conNetRl'");
    view = finder.findRequiredView(source, R.id.wf_desc_item_iv, "field 'wfDescItemIv'");
    target.wfDescItemIv = finder.castView(view, R.id.wf_desc_item_iv, "field 'wfDescItemIv'");
    view = finder.findRequiredView(source, R.id.wf_desc_item_tv, "field 'wfDescItemTv'");
    target.wfDescItemTv = finder.castView(view, R.id.wf_desc_item_tv, "field 'wfDescItemTv'");
    view = finder.findRequiredView(source, R.id.wf_desc_item_sj, "field 'wfDescItemSj'");
    target.wfDescItemSj = finder.castView(view, R.id.wf_desc_item_sj, "field 'wfDescItemSj'");
    view = finder.findRequiredView(source, R.id.rl_note, "field 'rlNote'");
    target.rlNote = finder.castView(view, R.id.rl_note, "field 'rlNote'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.tvSelectWifi = null;
    target.tvForgot = null;
    target.wifiFl = null;
    target.lineOne = null;
    target.etInputWifiPsw = null;
    target.showMwIv = null;
    target.wifiPwdLr = null;
    target.lineTwo = null;
    target.ivRemberMama = null;
    target.tvRemberMima = null;
    target.wifiRemPwdLr = null;
    target.btnAppendDevice = null;
    target.lyHave = null;
    target.btnSetwifi = null;
    target.lyUnhave = null;
    target.progressWheel = null;
    target.progressDialog = null;
    target.contentText = null;
    target.timeLr = null;
    target.conNetSv = null;
    target.conNetRl = null;
    target.wfDescItemIv = null;
    target.wfDescItemTv = null;
    target.wfDescItemSj = null;
    target.rlNote = null;
    target.tvTips = null;
  }
}

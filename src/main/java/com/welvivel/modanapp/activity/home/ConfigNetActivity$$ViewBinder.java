/*
 * Fills the view fields of a ConfigNetActivity from its inflated layout and clears them again.
 * bind looks each view up by its R.id in the source through the Finder, casts it to the field's
 * declared type and assigns it straight into the activity. unbind sets the same twenty fields back
 * to null. bind must run after the layout is set on the source. The fields must stay non-private
 * and in this package, or these direct assignments no longer compile.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * Bounding T by ConfigNetActivity lets the same binder serve subclasses, which inherit these
 * fields.
 */
public class ConfigNetActivity$$ViewBinder<T extends ConfigNetActivity>
    implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each description string names the target field and appears only in the error the Finder
		// raises when the id is absent or the cast does not fit.
		view = finder.findRequiredView(source, R.id.con_net_rl, "field 'con_net_rl'");
		target.con_net_rl = finder.castView(view, R.id.con_net_rl, "field 'con_net_rl'");
		view = finder.findRequiredView(source, R.id.con_net_sv, "field 'con_net_sv'");
		target.con_net_sv = finder.castView(view, R.id.con_net_sv, "field 'con_net_sv'");
		view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
		target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
		view = finder.findRequiredView(source, R.id.tv_select_wifi, "field 'mTvSelectWifi'");
		target.mTvSelectWifi = finder.castView(view, R.id.tv_select_wifi, "field 'mTvSelectWifi'");
		view = finder.findRequiredView(source, R.id.et_input_wifi_psw, "field 'mEtInputPsw'");
		target.mEtInputPsw = finder.castView(view, R.id.et_input_wifi_psw, "field 'mEtInputPsw'");
		view = finder.findRequiredView(source, R.id.wifi_rem_pwd_lr, "field 'wifi_rem_pwd_lr'");
		target.wifi_rem_pwd_lr = finder.castView(view, R.id.wifi_rem_pwd_lr, "field 'wifi_rem_pwd_lr'");
		view = finder.findRequiredView(source, R.id.btn_append_device, "field 'mBtnAppend'");
		target.mBtnAppend = finder.castView(view, R.id.btn_append_device, "field 'mBtnAppend'");
		// line_one and line_two are declared as plain View, so the found view is assigned without
		// a castView step.
		target.line_one = finder.findRequiredView(source, R.id.line_one, "field 'line_one'");
		target.line_two = finder.findRequiredView(source, R.id.line_two, "field 'line_two'");
		view = finder.findRequiredView(source, R.id.btn_setwifi, "field 'btn_setwifi'");
		target.btn_setwifi = finder.castView(view, R.id.btn_setwifi, "field 'btn_setwifi'");
		view = finder.findRequiredView(source, R.id.ly_unhave, "field 'ly_unhave'");
		target.ly_unhave = finder.castView(view, R.id.ly_unhave, "field 'ly_unhave'");
		view = finder.findRequiredView(source, R.id.ly_have, "field 'ly_have'");
		target.ly_have = finder.castView(view, R.id.ly_have, "field 'ly_have'");
		view = finder.findRequiredView(source, R.id.iv_rember_mama, "field 'iv_rember_mama'");
		target.iv_rember_mama = finder.castView(view, R.id.iv_rember_mama, "field 'iv_rember_mama'");
		view = finder.findRequiredView(source, R.id.tv_rember_mima, "field 'tv_rember_mima'");
		target.tv_rember_mima = finder.castView(view, R.id.tv_rember_mima, "field 'tv_rember_mima'");
		view = finder.findRequiredView(source, R.id.time_lr, "field 'time_lr'");
		target.time_lr = finder.castView(view, R.id.time_lr, "field 'time_lr'");
		view = finder.findRequiredView(source, R.id.content_text, "field 'content_text'");
		target.content_text = finder.castView(view, R.id.content_text, "field 'content_text'");
		view = finder.findRequiredView(source, R.id.wf_desc_rl, "field 'wf_desc_rl'");
		target.wf_desc_rl = finder.castView(view, R.id.wf_desc_rl, "field 'wf_desc_rl'");
		view = finder.findRequiredView(source, R.id.wf_desc_vp, "field 'wf_desc_vp'");
		target.wf_desc_vp = finder.castView(view, R.id.wf_desc_vp, "field 'wf_desc_vp'");
		view = finder.findRequiredView(source, R.id.wf_desc_cir, "field 'wf_desc_cir'");
		target.wf_desc_cir = finder.castView(view, R.id.wf_desc_cir, "field 'wf_desc_cir'");
		view = finder.findRequiredView(source, R.id.show_mw_iv, "field 'show_mw_iv'");
		target.show_mw_iv = finder.castView(view, R.id.show_mw_iv, "field 'show_mw_iv'");
	}

	@Override
	public void unbind(T target) {
		// After this runs, any call made through one of these fields dereferences null, so the
		// activity must not touch its views once unbound.
		target.con_net_rl = null;
		target.con_net_sv = null;
		target.mTitleBar = null;
		target.mTvSelectWifi = null;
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
		target.show_mw_iv = null;
	}
}

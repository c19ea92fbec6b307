/*
 * Copies each view the registration layout must contain into the matching field of a
 * MailRegisterActivity, and clears those fields again. bind finds and casts every view; unbind
 * nulls the same eight fields, so the two methods mirror each other.
 */
package com.welvivel.modanapp.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class MailRegisterActivity$$ViewBinder<T extends MailRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by its layout id and then cast to the field's type; the quoted text
   * names the field in the error raised when a required view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_mail, "field 'etMail'");
    target.etMail = finder.castView(view, R.id.et_mail, "field 'etMail'");
    view = finder.findRequiredView(source, R.id.code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.confirm_pwd, "field 'confirmPwd'");
    target.confirmPwd = finder.castView(view, R.id.confirm_pwd, "field 'confirmPwd'");
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.confirm_button, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.ivChecked = finder.castView(view, R.id.iv_checked, "field 'ivChecked'");
  }

  /**
   * A field added to bind should also be cleared here, so the activity keeps no view reference
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.etMail = null;
    target.etCode = null;
    target.btnSend = null;
    target.newPwd = null;
    target.confirmPwd = null;
    target.btnConfirm = null;
    target.ivChecked = null;
  }
}

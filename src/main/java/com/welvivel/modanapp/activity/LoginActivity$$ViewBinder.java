/*
 * Binds the five login views into LoginActivity's package-private fields by layout id, then sets
 * those fields to null again. In bind, findRequiredView fails as soon as an id is missing from the
 * source. The unbind method nulls every field, so the activity holds no references to the views
 * after unbinding.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class LoginActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is first found by id and then cast to the field's own type. The quoted text names
    // the field in the error raised when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.et_ps, "field 'etPs'");
    target.etPs = finder.castView(view, R.id.et_ps, "field 'etPs'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.btn_zc, "field 'btnZc'");
    target.btnZc = finder.castView(view, R.id.btn_zc, "field 'btnZc'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
  }

  @Override
  public void unbind(T target) {
    target.etTel = null;
    target.etPs = null;
    target.btnLogin = null;
    target.btnZc = null;
    target.tvCode = null;
  }
}

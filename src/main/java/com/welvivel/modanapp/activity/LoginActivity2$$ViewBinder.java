/*
 * Binds the five views of the phone login screen into a LoginActivity2 instance and clears them
 * again. bind() runs one find-then-cast step per field, and unbind() nulls the same five fields.
 */
package com.welvivel.modanapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class LoginActivity2$$ViewBinder<T extends LoginActivity2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // inflated layout. castView then assigns the view to the target field's declared type,
        // such as EditText for etTel.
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
        // Nulling every bound field stops the activity from holding view references after
        // unbinding.
        target.etTel = null;
        target.etPs = null;
        target.btnLogin = null;
        target.btnZc = null;
        target.tvCode = null;
    }
}

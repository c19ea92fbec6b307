/*
 * Binds the ten annotated view fields of FindOrRegisterActivity to their views, and clears them
 * again. bind looks up each view by resource id within source through the ButterKnife Finder,
 * casts it to the field's type and stores it on the target. unbind sets the same fields to null so
 * the activity stops holding those views. Both methods touch the same ten fields, so adding or
 * removing a bound field means changing both.
 */
package com.welvivel.modanapp.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class FindOrRegisterActivity$$ViewBinder<T extends FindOrRegisterActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so an id missing from the inflated layout stops binding
     * with an error that names the field from the description string, instead of leaving the field
     * null. castView reports a view of the wrong type under that same description.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for every lookup. Each pair of lines finds one view and assigns
        // it, and no pair depends on another, so their order does not matter.
        view = (View) finder.findRequiredView(source, R.id.phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.phone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.code, "field 'etCode'");
        view = (View) finder.findRequiredView(source, R.id.new_pwd, "field 'etNewPwd'");
        target.etNewPwd = finder.castView(view, R.id.new_pwd, "field 'etNewPwd'");
        view = (View) finder.findRequiredView(source, R.id.confirm_pwd, "field 'etConfirm'");
        target.etConfirm = finder.castView(view, R.id.confirm_pwd, "field 'etConfirm'");
        view = (View) finder.findRequiredView(source, R.id.confirm_button, "field 'btnConfirm'");
        target.btnConfirm = finder.castView(view, R.id.confirm_button, "field 'btnConfirm'");
        view = (View) finder.findRequiredView(source, R.id.send, "field 'btnSend'");
        target.btnSend = finder.castView(view, R.id.send, "field 'btnSend'");
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = (View) finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.lr_xy, "field 'lr_xy'");
        target.lr_xy = finder.castView(view, R.id.lr_xy, "field 'lr_xy'");
        view = (View) finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
        target.ivChecked = finder.castView(view, R.id.iv_checked, "field 'ivChecked'");
    }

    /**
     * Nulls exactly the fields that bind set. It does not remove the listeners the activity
     * attached to those views.
     */
    @Override
    public void unbind(T target) {
        target.etPhone = null;
        target.etCode = null;
        target.etNewPwd = null;
        target.etConfirm = null;
        target.btnConfirm = null;
        target.btnSend = null;
        target.mScrollView = null;
        target.mTitleBar = null;
        target.lr_xy = null;
        target.ivChecked = null;
    }
}

/*
 * Binds the 13 views of the system settings screen into PersonXitActivity and clears them on
 * unbind. The title bar comes first, then label and flag text views for message, listen and shake.
 * After those come the check-new text, click flag and row, the about text and row, and the root
 * layout. Each bind step looks up a required id and casts the view to the field's declared type,
 * such as TextView for the labels, LinearLayout for the two rows and RelativeLayout for the root.
 * A missing id fails with the quoted field description. unbind nulls each of the same 13 fields so
 * the activity keeps no view references afterwards.
 */
package com.welvivel.modanapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class PersonXitActivity$$ViewBinder<T extends PersonXitActivity > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.tvMessageFlag, "field 'tvMessageFlag'");
        target.tvMessageFlag = finder.castView(view, R.id.tvMessageFlag, "field 'tvMessageFlag'");
        view = finder.findRequiredView(source, R.id.tvListen, "field 'tvListen'");
        target.tvListen = finder.castView(view, R.id.tvListen, "field 'tvListen'");
        view = finder.findRequiredView(source, R.id.tvListenFlag, "field 'tvListenFlag'");
        target.tvListenFlag = finder.castView(view, R.id.tvListenFlag, "field 'tvListenFlag'");
        view = finder.findRequiredView(source, R.id.tvShake, "field 'tvShake'");
        target.tvShake = finder.castView(view, R.id.tvShake, "field 'tvShake'");
        view = finder.findRequiredView(source, R.id.tvShakeFlag, "field 'tvShakeFlag'");
        target.tvShakeFlag = finder.castView(view, R.id.tvShakeFlag, "field 'tvShakeFlag'");
        view = finder.findRequiredView(source, R.id.tvCheckNew, "field 'tvCheckNew'");
        target.tvCheckNew = finder.castView(view, R.id.tvCheckNew, "field 'tvCheckNew'");
        view = finder.findRequiredView(source, R.id.clickFlag, "field 'clickFlag'");
        target.clickFlag = finder.castView(view, R.id.clickFlag, "field 'clickFlag'");
        view = finder.findRequiredView(source, R.id.lyCheckNew, "field 'lyCheckNew'");
        target.lyCheckNew = finder.castView(view, R.id.lyCheckNew, "field 'lyCheckNew'");
        view = finder.findRequiredView(source, R.id.tvAbout, "field 'tvAbout'");
        target.tvAbout = finder.castView(view, R.id.tvAbout, "field 'tvAbout'");
        view = finder.findRequiredView(source, R.id.lyAboutUs, "field 'lyAboutUs'");
        target.lyAboutUs = finder.castView(view, R.id.lyAboutUs, "field 'lyAboutUs'");
        view = finder.findRequiredView(source, R.id.rLayout, "field 'rLayout'");
        target.rLayout = finder.castView(view, R.id.rLayout, "field 'rLayout'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were bound.
        target.mTitleBar = null;
        target.tvMessage = null;
        target.tvMessageFlag = null;
        target.tvListen = null;
        target.tvListenFlag = null;
        target.tvShake = null;
        target.tvShakeFlag = null;
        target.tvCheckNew = null;
        target.clickFlag = null;
        target.lyCheckNew = null;
        target.tvAbout = null;
        target.lyAboutUs = null;
        target.rLayout = null;
    }
}

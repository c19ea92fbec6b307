/*
 * Connects PersonMsgActivity's view fields to the views of its layout and later lets them go. bind
 * looks up each id in the given source, casts the view to the field's declared type and stores it
 * on the target. unbind clears the same twelve fields. bind must run before the activity reads any
 * of these fields, and unbind drops the references so the activity no longer holds on to its
 * views.
 */
package com.welvivel.modanapp.activity.person;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class PersonMsgActivity$$ViewBinder<T extends PersonMsgActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView locates the view by id in source, and castView
     * converts it to the field's type. The quoted text names the field in the failure message if
     * the id is absent or the view has the wrong type. The one local view variable is reused for
     * every lookup.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.dev_msg_btn, "field 'dev_msg_btn'");
        target.dev_msg_btn = finder.castView(view, R.id.dev_msg_btn, "field 'dev_msg_btn'");
        view = finder.findRequiredView(source, R.id.dev_msg_cl, "field 'dev_msg_cl'");
        target.dev_msg_cl = finder.castView(view, R.id.dev_msg_cl, "field 'dev_msg_cl'");
        view = finder.findRequiredView(source, R.id.sys_msg_cl, "field 'sys_msg_cl'");
        target.sys_msg_cl = finder.castView(view, R.id.sys_msg_cl, "field 'sys_msg_cl'");
        view = finder.findRequiredView(source, R.id.sys_msg_btn, "field 'sys_msg_btn'");
        target.sys_msg_btn = finder.castView(view, R.id.sys_msg_btn, "field 'sys_msg_btn'");
        view = finder.findRequiredView(source, R.id.dev_rv, "field 'dev_rv'");
        target.dev_rv = finder.castView(view, R.id.dev_rv, "field 'dev_rv'");
        view = finder.findRequiredView(source, R.id.sys_rv, "field 'sys_rv'");
        target.sys_rv = finder.castView(view, R.id.sys_rv, "field 'sys_rv'");
        view = finder.findRequiredView(source, R.id.msg_cout_tv, "field 'msg_cout_tv'");
        target.msg_cout_tv = finder.castView(view, R.id.msg_cout_tv, "field 'msg_cout_tv'");
        view = finder.findRequiredView(source, R.id.sys_cout_tv, "field 'sys_cout_tv'");
        target.sys_cout_tv = finder.castView(view, R.id.sys_cout_tv, "field 'sys_cout_tv'");
        view = finder.findRequiredView(source, R.id.mRefreshLayoutDev, "field 'mRefreshLayoutDev'");
        target.mRefreshLayoutDev = finder.castView(view, R.id.mRefreshLayoutDev, "field 'mRefreshLayoutDev'");
        view = finder.findRequiredView(source, R.id.mRefreshLayoutSys, "field 'mRefreshLayoutSys'");
        target.mRefreshLayoutSys = finder.castView(view, R.id.mRefreshLayoutSys, "field 'mRefreshLayoutSys'");
        view = finder.findRequiredView(source, R.id.msg_list_cl, "field 'msg_list_cl'");
        target.msg_list_cl = finder.castView(view, R.id.msg_list_cl, "field 'msg_list_cl'");
    }

    /**
     * Sets every bound field back to null, in the same order as bind. After this, dereferencing
     * any of those fields on target throws a NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.dev_msg_btn = null;
        target.dev_msg_cl = null;
        target.sys_msg_cl = null;
        target.sys_msg_btn = null;
        target.dev_rv = null;
        target.sys_rv = null;
        target.msg_cout_tv = null;
        target.sys_cout_tv = null;
        target.mRefreshLayoutDev = null;
        target.mRefreshLayoutSys = null;
        target.msg_list_cl = null;
    }
}

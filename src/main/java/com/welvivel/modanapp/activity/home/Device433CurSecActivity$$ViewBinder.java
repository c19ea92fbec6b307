/*
 * Connects the curtain activity's widget fields to views found through a ButterKnife Finder, and
 * later detaches them. bind resolves all seventeen ids in one pass and stores each cast view in
 * its matching field, and unbind sets the same fields back to null. bind has to run before the
 * activity reads any of these fields, and the fields must not be used after unbind.
 */
package com.welvivel.modanapp.activity.home;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The binder is typed on T so it can fill the fields of Device433CurSecActivity or of any
 * subclass, and castView returns each field's declared type.
 */
public class Device433CurSecActivity$$ViewBinder<T extends Device433CurSecActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with a message built from
        // the quoted description when the id is absent, and castView fails if the view is not of
        // the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
        target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        // The id ly_head feeds the field lyHead, so the description names the field, not the id.
        view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
        target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
        view = finder.findRequiredView(source, R.id.cur_all, "field 'cur_all'");
        target.cur_all = finder.castView(view, R.id.cur_all, "field 'cur_all'");
        view = finder.findRequiredView(source, R.id.cur_one_rl, "field 'cur_one_rl'");
        target.cur_one_rl = finder.castView(view, R.id.cur_one_rl, "field 'cur_one_rl'");
        view = finder.findRequiredView(source, R.id.cur_two_rl, "field 'cur_two_rl'");
        target.cur_two_rl = finder.castView(view, R.id.cur_two_rl, "field 'cur_two_rl'");
        view = finder.findRequiredView(source, R.id.cur_one_sel, "field 'cur_one_sel'");
        target.cur_one_sel = finder.castView(view, R.id.cur_one_sel, "field 'cur_one_sel'");
        view = finder.findRequiredView(source, R.id.cur_one_bg, "field 'cur_one_bg'");
        target.cur_one_bg = finder.castView(view, R.id.cur_one_bg, "field 'cur_one_bg'");
        view = finder.findRequiredView(source, R.id.cur_two_bg, "field 'cur_two_bg'");
        target.cur_two_bg = finder.castView(view, R.id.cur_two_bg, "field 'cur_two_bg'");
        view = finder.findRequiredView(source, R.id.cur_two_sel, "field 'cur_two_sel'");
        target.cur_two_sel = finder.castView(view, R.id.cur_two_sel, "field 'cur_two_sel'");
        view = finder.findRequiredView(source, R.id.cur_open, "field 'cur_open'");
        target.cur_open = finder.castView(view, R.id.cur_open, "field 'cur_open'");
        view = finder.findRequiredView(source, R.id.cur_pause, "field 'cur_pause'");
        target.cur_pause = finder.castView(view, R.id.cur_pause, "field 'cur_pause'");
        view = finder.findRequiredView(source, R.id.cur_clo, "field 'cur_clo'");
        target.cur_clo = finder.castView(view, R.id.cur_clo, "field 'cur_clo'");
        // realplay is cast to SurfaceView. The activity later hands it and sf_left_iv to the
        // static MonitorItem for the camera preview.
        view = finder.findRequiredView(source, R.id.realplay, "field 'realplay'");
        target.realplay = finder.castView(view, R.id.realplay, "field 'realplay'");
        view = finder.findRequiredView(source, R.id.sf_left_iv, "field 'sf_left_iv'");
        target.sf_left_iv = finder.castView(view, R.id.sf_left_iv, "field 'sf_left_iv'");
        view = finder.findRequiredView(source, R.id.iv_camera_offline, "field 'iv_camera_offline'");
        target.iv_camera_offline = finder.castView(view, R.id.iv_camera_offline, "field 'iv_camera_offline'");
    }

    /**
     * Clears the same seventeen fields that bind set, so the activity no longer holds the views.
     * Click listeners the activity attached to those views are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.lyHead = null;
        target.cur_all = null;
        target.cur_one_rl = null;
        target.cur_two_rl = null;
        target.cur_one_sel = null;
        target.cur_one_bg = null;
        target.cur_two_bg = null;
        target.cur_two_sel = null;
        target.cur_open = null;
        target.cur_pause = null;
        target.cur_clo = null;
        target.realplay = null;
        target.sf_left_iv = null;
        target.iv_camera_offline = null;
    }
}

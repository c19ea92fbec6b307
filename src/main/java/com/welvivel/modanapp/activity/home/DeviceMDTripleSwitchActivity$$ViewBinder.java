/*
 * Connects the switch activity's view fields to the views in its inflated layout, and clears them
 * again. bind looks up each required id in the source through the ButterKnife finder, casts it to
 * the field's widget type and stores it on the target. unbind nulls the same twelve fields so the
 * target no longer holds the view tree.
 */
package com.welvivel.modanapp.activity.home;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DeviceMDTripleSwitchActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DeviceMDTripleSwitchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so a layout missing one of these ids stops binding at that point; fields
        // assigned earlier stay set and later ones stay null.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
        target.imgSetting = (ImageView) finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view = finder.findRequiredView(source, R.id.switch_iv_one, "field 'switch_iv_one'");
        target.switch_iv_one = (ImageView) finder.castView(view, R.id.switch_iv_one, "field 'switch_iv_one'");
        view = finder.findRequiredView(source, R.id.switch_iv_two, "field 'switch_iv_two'");
        target.switch_iv_two = (ImageView) finder.castView(view, R.id.switch_iv_two, "field 'switch_iv_two'");
        view = finder.findRequiredView(source, R.id.switch_iv_thr, "field 'switch_iv_thr'");
        target.switch_iv_thr = (ImageView) finder.castView(view, R.id.switch_iv_thr, "field 'switch_iv_thr'");
        view = finder.findRequiredView(source, R.id.switch_tv_one, "field 'switch_tv_one'");
        target.switch_tv_one = (TextView) finder.castView(view, R.id.switch_tv_one, "field 'switch_tv_one'");
        view = finder.findRequiredView(source, R.id.switch_tv_two, "field 'switch_tv_two'");
        target.switch_tv_two = (TextView) finder.castView(view, R.id.switch_tv_two, "field 'switch_tv_two'");
        view = finder.findRequiredView(source, R.id.switch_tv_thr, "field 'switch_tv_thr'");
        target.switch_tv_thr = (TextView) finder.castView(view, R.id.switch_tv_thr, "field 'switch_tv_thr'");
        // realplay is cast to SurfaceView, not ImageView; a layout whose realplay id names another
        // widget type makes castView fail with the same field description.
        view = finder.findRequiredView(source, R.id.realplay, "field 'realplay'");
        target.realplay = (SurfaceView) finder.castView(view, R.id.realplay, "field 'realplay'");
        view = finder.findRequiredView(source, R.id.sf_left_iv, "field 'sf_left_iv'");
        target.sf_left_iv = (ImageView) finder.castView(view, R.id.sf_left_iv, "field 'sf_left_iv'");
        view = finder.findRequiredView(source, R.id.iv_camera_offline, "field 'iv_camera_offline'");
        target.iv_camera_offline = (ImageView) finder.castView(view, R.id.iv_camera_offline, "field 'iv_camera_offline'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, in the same order; after this the activity's view
        // fields are null until bind runs again.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.switch_iv_one = null;
        target.switch_iv_two = null;
        target.switch_iv_thr = null;
        target.switch_tv_one = null;
        target.switch_tv_two = null;
        target.switch_tv_thr = null;
        target.realplay = null;
        target.sf_left_iv = null;
        target.iv_camera_offline = null;
    }
}

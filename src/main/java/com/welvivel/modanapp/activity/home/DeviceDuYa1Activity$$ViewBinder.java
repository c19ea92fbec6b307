/*
 * Connects the ten view fields of DeviceDuYa1Activity to views found by id in a layout source,
 * using ButterKnife's Finder. bind fills the fields and unbind clears them again. Both methods
 * cover the same ten fields. Any field added to one method has to be added to the other as well.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

public class DeviceDuYa1Activity$$ViewBinder<T extends DeviceDuYa1Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each field goes through the same two steps: findRequiredView looks up the id and fails
        // when the view is absent, then castView casts it to the field's declared type. The quoted
        // field name is used only in the failure message.
        View view;
        view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
        target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view = (View) finder.findRequiredView(source, R.id.cur_cl_iv, "field 'cur_cl_iv'");
        target.cur_cl_iv = finder.castView(view, R.id.cur_cl_iv, "field 'cur_cl_iv'");
        view = (View) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
        target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
        view = (View) finder.findRequiredView(source, R.id.ly_open, "field 'ly_open'");
        target.ly_open = finder.castView(view, R.id.ly_open, "field 'ly_open'");
        view = (View) finder.findRequiredView(source, R.id.ly_pause, "field 'ly_pause'");
        target.ly_pause = finder.castView(view, R.id.ly_pause, "field 'ly_pause'");
        view = (View) finder.findRequiredView(source, R.id.ly_close, "field 'ly_close'");
        target.ly_close = finder.castView(view, R.id.ly_close, "field 'ly_close'");
        view = (View) finder.findRequiredView(source, R.id.IndicSeekBar1, "field 'IndicSeekBar1'");
        target.IndicSeekBar1 = finder.castView(view, R.id.IndicSeekBar1, "field 'IndicSeekBar1'");
        view = (View) finder.findRequiredView(source, R.id.cul_cl2_ctl_rl, "field 'cul_cl2_ctl_rl'");
        target.cul_cl2_ctl_rl = finder.castView(view, R.id.cul_cl2_ctl_rl, "field 'cul_cl2_ctl_rl'");
    }

    @Override
    public void unbind(T target) {
        // Sets each bound field back to null so the target stops holding its views. This leaves
        // the fields in the same state they had before bind ran.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.cur_cl_iv = null;
        target.lyHead = null;
        target.ly_open = null;
        target.ly_pause = null;
        target.ly_close = null;
        target.IndicSeekBar1 = null;
        target.cul_cl2_ctl_rl = null;
    }
}

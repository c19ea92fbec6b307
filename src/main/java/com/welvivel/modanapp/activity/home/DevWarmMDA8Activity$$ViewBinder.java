/*
 * Connects the view fields of DevWarmMDA8Activity to the views of its inflated layout, and
 * disconnects them again. bind resolves each resource id against source through the ButterKnife
 * Finder, casts the view it finds to the field's declared type and assigns it straight into the
 * target activity. unbind sets those same fields back to null. ButterKnife.bind on the activity
 * reaches this class, so it must run only after the activity's content holds every listed id. The
 * two methods must name the same fields so that unbinding releases every view reference.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

/**
 * Typed on T so the same binder serves DevWarmMDA8Activity and any subclass. The fields it writes
 * must stay non-private in the activity's package, because they are assigned directly rather than
 * through setters.
 */
public class DevWarmMDA8Activity$$ViewBinder<T extends DevWarmMDA8Activity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required. If an id is missing from source, findRequiredView throws an
     * exception whose message carries the quoted field description. castView throws the same way
     * when the view found is not of the cast type. So a layout change that drops or retypes one of
     * these views fails here, at bind time, rather than later at first use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The pattern below passes each id twice: once to locate the view and once to castView for
        // its error message. The description string names the activity field, not the resource id.
        target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack,"field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.share_btn=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'"), R.id.share_btn, "field 'share_btn'");


        // Here the resource id ly_head differs from the field name lyHead. The description string
        // follows the field, so a failure names the Java field to look for rather than the layout
        // id.
        target.lyHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        target.tvDJSms = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDJSms, "field 'tvDJSms'"), R.id.tvDJSms, "field 'tvDJSms'");
        target.tvDJS = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDJS, "field 'tvDJS'"), R.id.tvDJS, "field 'tvDJS'");
        target.lyDjs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_djs, "field 'lyDjs'"), R.id.ly_djs, "field 'lyDjs'");
        target.ly_dw = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_dw, "field 'ly_dw'"), R.id.ly_dw, "field 'ly_dw'");
        target.imgLock= (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_lock, "field 'imgLock'"), R.id.img_lock, "field 'imgLock'");
        target.tvGb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gb, "field 'tvGb'"), R.id.tv_gb, "field 'tvGb'");
        target.lyWdClose= (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_wd_close, "field 'lyWdClose'"), R.id.ly_wd_close, "field 'lyWdClose'");
        target.tvWD= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWD, "field 'tvWD'"), R.id.tvWD, "field 'tvWD'");
        target.lyWdOpen = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_wd_open, "field 'lyWdOpen'"), R.id.ly_wd_open, "field 'lyWdOpen'");
        target.tvError= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvError, "field 'tvError'"), R.id.tvError, "field 'tvError'");

        target.tvTJWD= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'"), R.id.tvTJWD, "field 'tvTJWD'");
        target.add_ib= (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'"), R.id.add_ib, "field 'add_ib'");
        target.reduce_ib= (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'"), R.id.reduce_ib, "field 'reduce_ib'");
        // discrete is cast to the library's IndicatorSeekBar. The activity later calls its
        // builder, min, max and progress methods, so the layout view under this id must be that
        // class or a subclass.
        target.discrete= (IndicatorSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.discrete, "field 'discrete'"), R.id.discrete, "field 'discrete'");

        target.img_dark = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_dark, "field 'img_dark'"), R.id.img_dark, "field 'img_dark'");
        target.week_dark_val = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.week_dark_val, "field 'week_dark_val'"), R.id.week_dark_val, "field 'week_dark_val'");
        target.ly_dark = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_dark, "field 'ly_dark'"), R.id.ly_dark, "field 'ly_dark'");

        target.lr_seekBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'"), R.id.lr_seekBar, "field 'lr_seekBar'");

        target.img_mode= (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_mode, "field 'img_mode'"), R.id.img_mode, "field 'img_mode'");
        target.tvmode= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvmode, "field 'tvmode'"), R.id.tvmode, "field 'tvmode'");
        target.tvmodests= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvmodests, "field 'tvmodests'"), R.id.tvmodests, "field 'tvmodests'");
        target.ly_mode= (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_mode, "field 'ly_mode'"), R.id.ly_mode, "field 'ly_mode'");

        target.imgDs= (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'"), R.id.img_ds, "field 'imgDs'");
        target.tvds= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvds, "field 'tvds'"), R.id.tvds, "field 'tvds'");
        target.lyDs= (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_ds, "field 'lyDs'"), R.id.ly_ds, "field 'lyDs'");
        target.imgKg= (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'"), R.id.img_kg, "field 'imgKg'");
        target.tvKg= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'"), R.id.tvKg, "field 'tvKg'");
        target.lyKg= (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'"), R.id.ly_kg, "field 'lyKg'");
        target.ly_wd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_wd, "field 'ly_wd'"), R.id.ly_wd, "field 'ly_wd'");
        target.imgQuan= (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_quan, "field 'imgQuan'"), R.id.img_quan, "field 'imgQuan'");
        target.img_dw = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_dw, "field 'img_dw'"), R.id.img_dw, "field 'img_dw'");

        // lyMain, tvBeginWd and tvEndWd get their background and range labels set by the activity
        // only after device details arrive. They still must exist in the layout from the start, or
        // bind fails.
        target.lyMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'"), R.id.ly_main, "field 'lyMain'");
        target.tvBeginWd= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'"), R.id.tvBeginWd, "field 'tvBeginWd'");
        target.tvEndWd= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'"), R.id.tvEndWd, "field 'tvEndWd'");
        target.tvdwsts= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvdwsts, "field 'tvdwsts'"), R.id.tvdwsts, "field 'tvdwsts'");
        target.tvdwval= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvdwval, "field 'tvdwval'"), R.id.tvdwval, "field 'tvdwval'");
        target.tvdssts= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'"), R.id.tvdssts, "field 'tvdssts'");
        target.tvkgsts= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'"), R.id.tvkgsts, "field 'tvkgsts'");

        // boom_rl is bound last. The activity adjusts the alpha of its background right after
        // binding, so it must be bound before initView continues.
        target.boom_rl= (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.boom_rl, "field 'boom_rl'"), R.id.boom_rl, "field 'boom_rl'");

    }

    /**
     * Clears every field that bind set, in the same grouping, so the activity no longer holds its
     * views once unbound. Any callback that later reads these fields sees null.
     */
    @Override
    public void unbind(T target) {
        // Any view added to bind needs a matching null assignment here, or its reference outlives
        // the unbind.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn=null;

        target.lyHead = null;
        target.tvDJSms = null;
        target.tvDJS = null;
        target.lyDjs = null;
        target.ly_dw = null;
        target.imgLock=null;
        target.tvGb = null;
        target.lyWdClose=null;
        target.tvWD=null;
        target.lyWdOpen = null;
        target.tvError=null;
        target.tvTJWD = null;

        target.add_ib = null;
        target.reduce_ib = null;
        target.discrete = null;

        target.img_dark = null;
        target.week_dark_val = null;
        target.ly_dark = null;

        target.lr_seekBar = null;

        target.img_mode= null;
        target.tvmode= null;
        target.tvmodests= null;
        target.ly_mode= null;

        target.imgDs = null;
        target.tvds = null;
        target.lyDs = null;
        target.imgKg = null;
        target.tvKg = null;
        target.lyKg = null;
        target.ly_wd = null;
        target.imgQuan = null;
        target.img_dw = null;
        target.lyMain = null;
        target.tvBeginWd = null;
        target.tvEndWd = null;
        target.tvdwsts = null;
        target.tvdwval = null;
        target.tvdssts = null;
        target.tvkgsts = null;
        target.boom_rl = null;
    }
}

/*
 * Connects the activity's view fields to the views of its inflated layout, and later releases
 * them. bind looks up each resource id in source through the Finder and requires it to exist. It
 * casts the view to the field's declared type and stores it on target. unbind sets the same fields
 * back to null. Both methods must cover exactly the set of @Bind fields in the activity, and bind
 * must run before the activity reads any of them, because its listeners and state updates use the
 * fields directly.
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

import pl.droidsonroids.gif.GifImageView;

import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.widget.RiseNumberTextView;

/**
 * The type parameter lets the binder serve DevMDAYL1DryActivity or a subclass, since every
 * assignment goes through fields target inherits.
 */
public class DevMDAYL1DryActivity$$ViewBinder<T extends DevMDAYL1DryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Called from ButterKnife.bind(this) in the activity's initView, after addConView has put the
     * layout in place; there source is the activity itself.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every line follows one pattern. findRequiredView fails with an error naming the field if
        // the id is absent from the layout. castView fails with the same description if the view
        // has another class. So a layout edit that drops or retypes a view shows up at bind time,
        // not as a later null or cast error.
        target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.share_btn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'"), R.id.share_btn, "field 'share_btn'");
        // Here and below, the resource id and the field name can differ (ly_head versus lyHead).
        // The description string carries the field name, so error messages point at the Java field
        // rather than the XML id.
        target.lyHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        target.tvGb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gb, "field 'tvGb'"), R.id.tv_gb, "field 'tvGb'");
        // Typed as GifImageView so the activity can hand it a GifDrawable, whose stop and reset
        // calls follow the reported run state.
        target.daf_runing_img = (GifImageView) finder.castView((View) finder.findRequiredView(source, R.id.daf_runing_img, "field 'daf_runing_img'"), R.id.daf_runing_img, "field 'daf_runing_img'");
        target.lyWdClose = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_wd_close, "field 'lyWdClose'"), R.id.ly_wd_close, "field 'lyWdClose'");
        target.ly_door_close = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_door_close, "field 'ly_door_close'"), R.id.ly_door_close, "field 'ly_door_close'");
        // Cast to RiseNumberTextView rather than TextView because the activity calls setInteger,
        // setDuration and start on it to animate the shown temperature.
        target.tvWD = (RiseNumberTextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWD, "field 'tvWD'"), R.id.tvWD, "field 'tvWD'");
        target.lyWdOpen = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_wd_open, "field 'lyWdOpen'"), R.id.ly_wd_open, "field 'lyWdOpen'");
        target.lyWd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_wd, "field 'lyWd'"), R.id.ly_wd, "field 'lyWd'");
        target.tvError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvError, "field 'tvError'"), R.id.tvError, "field 'tvError'");
        target.tvTJWD = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'"), R.id.tvTJWD, "field 'tvTJWD'");
        // The temperature plus/minus buttons; the activity's closeStatu and openStatu enable or
        // disable them along with the sj_ pair further down.
        target.add_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'"), R.id.add_ib, "field 'add_ib'");
        target.reduce_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'"), R.id.reduce_ib, "field 'reduce_ib'");
        // Casting to DiscreteSeekBar exposes setNode, setMin, setMax and the colour setters the
        // activity uses, which a plain View would not offer.
        target.discrete = (DiscreteSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.discrete, "field 'discrete'"), R.id.discrete, "field 'discrete'");
        target.tvrun = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvrun, "field 'tvrun'"), R.id.tvrun, "field 'tvrun'");
        target.tvstir = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvstir, "field 'tvstir'"), R.id.tvstir, "field 'tvstir'");
        target.imgDs = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'"), R.id.img_ds, "field 'imgDs'");
        target.tvds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvds, "field 'tvds'"), R.id.tvds, "field 'tvds'");
        // The LinearLayout rows bound from here on (menu, run, timer, stir, power) are click
        // targets in the activity. Their layout class must stay compatible with LinearLayout or
        // the cast fails.
        target.ly_menu = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_menu, "field 'ly_menu'"), R.id.ly_menu, "field 'ly_menu'");
        target.tv_food = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food, "field 'tv_food'"), R.id.tv_food, "field 'tv_food'");
        target.ly_run = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_run, "field 'ly_run'"), R.id.ly_run, "field 'ly_run'");
        target.ly_ds = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_ds, "field 'ly_ds'"), R.id.ly_ds, "field 'ly_ds'");
        target.ly_stir = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_stir, "field 'ly_stir'"), R.id.ly_stir, "field 'ly_stir'");
        target.imgKg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'"), R.id.img_kg, "field 'imgKg'");
        target.img_stir = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_stir, "field 'img_stir'"), R.id.img_stir, "field 'img_stir'");
        target.img_run = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_run, "field 'img_run'"), R.id.img_run, "field 'img_run'");
        target.tvKg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'"), R.id.tvKg, "field 'tvKg'");
        target.lyKg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'"), R.id.ly_kg, "field 'lyKg'");
        target.lr_seekBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'"), R.id.lr_seekBar, "field 'lr_seekBar'");
        target.imgQuan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_quan, "field 'imgQuan'"), R.id.img_quan, "field 'imgQuan'");
        target.lyMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'"), R.id.ly_main, "field 'lyMain'");
        target.tvBeginWd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'"), R.id.tvBeginWd, "field 'tvBeginWd'");
        target.tvEndWd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'"), R.id.tvEndWd, "field 'tvEndWd'");
        // The sj_ group (container, bound labels, buttons, slider) mirrors the temperature group
        // above, for the run-time setting.
        target.lr_sj_seekBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lr_sj_seekBar, "field 'lr_sj_seekBar'"), R.id.lr_sj_seekBar, "field 'lr_sj_seekBar'");
        target.tvBeginSj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBeginSj, "field 'tvBeginSj'"), R.id.tvBeginSj, "field 'tvBeginSj'");
        target.tvTJSJ = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTJSJ, "field 'tvTJSJ'"), R.id.tvTJSJ, "field 'tvTJSJ'");
        target.sj_add_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.sj_add_ib, "field 'sj_add_ib'"), R.id.sj_add_ib, "field 'sj_add_ib'");
        target.sj_reduce_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.sj_reduce_ib, "field 'sj_reduce_ib'"), R.id.sj_reduce_ib, "field 'sj_reduce_ib'");
        // Second slider; the activity gives it a range of 1 to 60 once device details arrive.
        target.sj_seekBar = (DiscreteSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.sj_seekBar, "field 'sj_seekBar'"), R.id.sj_seekBar, "field 'sj_seekBar'");
        target.tvEndSj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEndSj, "field 'tvEndSj'"), R.id.tvEndSj, "field 'tvEndSj'");
        // The four *sts labels hold the on/off text for run, stir, timer and power, which
        // closeStatu and openStatu write.
        target.tvrunsts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvrunsts, "field 'tvrunsts'"), R.id.tvrunsts, "field 'tvrunsts'");
        target.tvstirsts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvstirsts, "field 'tvstirsts'"), R.id.tvstirsts, "field 'tvstirsts'");
        target.tvdssts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'"), R.id.tvdssts, "field 'tvdssts'");
        target.tvkgsts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'"), R.id.tvkgsts, "field 'tvkgsts'");
        target.tv_menu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_menu, "field 'tv_menu'"), R.id.tv_menu, "field 'tv_menu'");
        target.food_cook = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.food_cook, "field 'food_cook'"), R.id.food_cook, "field 'food_cook'");
        target.rema_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rema_time, "field 'rema_time'"), R.id.rema_time, "field 'rema_time'");
        // The activity replaces this view's layout params with LinearLayout.LayoutParams, so its
        // parent in the layout has to be a LinearLayout.
        target.air_fry_bg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.air_fry_bg, "field 'air_fry_bg'"), R.id.air_fry_bg, "field 'air_fry_bg'");
        target.img_menu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_menu, "field 'img_menu'"), R.id.img_menu, "field 'img_menu'");
        target.air_fry_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.air_fry_iv, "field 'air_fry_iv'"), R.id.air_fry_iv, "field 'air_fry_iv'");
        // Last binding; a tap on yy_ib makes the activity call showYyDia.
        target.yy_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.yy_ib, "field 'yy_ib'"), R.id.yy_ib, "field 'yy_ib'");
    }

    /**
     * Releases the binding by dropping target's references to the views. Code that still runs on
     * target afterwards sees null instead of a detached view.
     */
    @Override
    public void unbind(T target) {
        // Cleared in the same order as bound. Order has no effect, but keeping both lists aligned
        // makes it easy to check that each bound field is also cleared.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.lyHead = null;
        target.tvGb = null;
        target.daf_runing_img = null;
        target.lyWdClose = null;
        target.ly_door_close = null;
        target.tvWD = null;
        target.lyWdOpen = null;
        target.lyWd = null;
        target.tvError = null;
        target.tvTJWD = null;
        target.add_ib = null;
        target.reduce_ib = null;
        // Nulling the field does not detach the progress listener the activity set on the slider;
        // it only drops this reference.
        target.discrete = null;
        target.tvrun = null;
        target.tvstir = null;
        target.imgDs = null;
        target.tvds = null;
        target.ly_menu = null;
        target.tv_food = null;
        target.ly_run = null;
        target.ly_ds = null;
        target.ly_stir = null;
        target.imgKg = null;
        target.img_stir = null;
        target.img_run = null;
        target.tvKg = null;
        target.lyKg = null;
        target.lr_seekBar = null;
        target.imgQuan = null;
        target.lyMain = null;
        target.tvBeginWd = null;
        target.tvEndWd = null;
        target.lr_sj_seekBar = null;
        target.tvBeginSj = null;
        target.tvTJSJ = null;
        target.sj_add_ib = null;
        target.sj_reduce_ib = null;
        target.sj_seekBar = null;
        target.tvEndSj = null;
        target.tvrunsts = null;
        target.tvstirsts = null;
        target.tvdssts = null;
        target.tvkgsts = null;
        target.tv_menu = null;
        target.food_cook = null;
        target.rema_time = null;
        target.air_fry_bg = null;
        target.img_menu = null;
        target.air_fry_iv = null;
        // After this line no bound field of target refers to a view, so EventBus or HTTP callbacks
        // that still arrive must not touch them.
        target.yy_ib = null;
    }
}

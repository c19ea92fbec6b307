/*
 * Connects the activity's view fields to the views in its layout, and releases them again. bind
 * looks up each id in source through ButterKnife's Finder, casts the view to the field's declared
 * type and stores it on target. unbind sets the same 40 fields back to null. bind must run after
 * the layout is in place, because a missing id or a view of the wrong type makes the call fail.
 * The activity should only use these fields between bind and unbind.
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
 * The bound T lets the same binder fill the fields of this activity or of a subclass of it. Every
 * field written here must stay non-private in the activity, or these direct assignments stop
 * compiling.
 */
public class DevWarmMDA4XYActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DevWarmMDA4XYActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is where the Finder looks for views. When ButterKnife.bind(this) is called from the
     * activity, source is the activity itself and the lookup runs over its content view.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line follows one pattern. findRequiredView fails with an exception quoting the
        // description string when the id is absent. castView then narrows the View to the field's
        // type, here ImageView, and reports the same description if the cast does not fit.
        target.imgBack = finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.share_btn = finder.castView((View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'"), R.id.share_btn, "field 'share_btn'");
        // The resource id, not the field name, must match the layout. For example, id ly_head
        // lands in field lyHead, so renaming a field needs no layout change, but renaming an id
        // does.
        target.lyHead = finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        target.tvDJSms = finder.castView((View) finder.findRequiredView(source, R.id.tvDJSms, "field 'tvDJSms'"), R.id.tvDJSms, "field 'tvDJSms'");
        target.tvDJS = finder.castView((View) finder.findRequiredView(source, R.id.tvDJS, "field 'tvDJS'"), R.id.tvDJS, "field 'tvDJS'");
        target.lyDjs = finder.castView((View) finder.findRequiredView(source, R.id.ly_djs, "field 'lyDjs'"), R.id.ly_djs, "field 'lyDjs'");
        target.ly_dw = finder.castView((View) finder.findRequiredView(source, R.id.ly_dw, "field 'ly_dw'"), R.id.ly_dw, "field 'ly_dw'");
        target.imgLock = finder.castView((View) finder.findRequiredView(source, R.id.img_lock, "field 'imgLock'"), R.id.img_lock, "field 'imgLock'");
        target.tvGb = finder.castView((View) finder.findRequiredView(source, R.id.tv_gb, "field 'tvGb'"), R.id.tv_gb, "field 'tvGb'");
        target.lyWdClose = finder.castView((View) finder.findRequiredView(source, R.id.ly_wd_close, "field 'lyWdClose'"), R.id.ly_wd_close, "field 'lyWdClose'");
        target.tvWD = finder.castView((View) finder.findRequiredView(source, R.id.tvWD, "field 'tvWD'"), R.id.tvWD, "field 'tvWD'");
        target.lyWdOpen = finder.castView((View) finder.findRequiredView(source, R.id.ly_wd_open, "field 'lyWdOpen'"), R.id.ly_wd_open, "field 'lyWdOpen'");
        target.tvError = finder.castView((View) finder.findRequiredView(source, R.id.tvError, "field 'tvError'"), R.id.tvError, "field 'tvError'");
        target.tvTJWD = finder.castView((View) finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'"), R.id.tvTJWD, "field 'tvTJWD'");
        target.add_ib = finder.castView((View) finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'"), R.id.add_ib, "field 'add_ib'");
        target.reduce_ib = finder.castView((View) finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'"), R.id.reduce_ib, "field 'reduce_ib'");
        // The cast target comes from the field's type, so this line yields the library's
        // IndicatorSeekBar. A layout that puts a plain SeekBar under this id would fail here at
        // bind time, not later.
        target.discrete = finder.castView((View) finder.findRequiredView(source, R.id.discrete, "field 'discrete'"), R.id.discrete, "field 'discrete'");
        target.img_dark = finder.castView((View) finder.findRequiredView(source, R.id.img_dark, "field 'img_dark'"), R.id.img_dark, "field 'img_dark'");
        target.week_dark_val = finder.castView((View) finder.findRequiredView(source, R.id.week_dark_val, "field 'week_dark_val'"), R.id.week_dark_val, "field 'week_dark_val'");
        target.ly_dark = finder.castView((View) finder.findRequiredView(source, R.id.ly_dark, "field 'ly_dark'"), R.id.ly_dark, "field 'ly_dark'");
        // lr_seekBar is bound like the rest, even though the activity never touches it. Removing
        // the view from the layout would still break bind until this line and its field go too.
        target.lr_seekBar = finder.castView((View) finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'"), R.id.lr_seekBar, "field 'lr_seekBar'");
        target.imgDs = finder.castView((View) finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'"), R.id.img_ds, "field 'imgDs'");
        target.tvds = finder.castView((View) finder.findRequiredView(source, R.id.tvds, "field 'tvds'"), R.id.tvds, "field 'tvds'");
        target.lyDs = finder.castView((View) finder.findRequiredView(source, R.id.ly_ds, "field 'lyDs'"), R.id.ly_ds, "field 'lyDs'");
        target.imgKg = finder.castView((View) finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'"), R.id.img_kg, "field 'imgKg'");
        target.tvKg = finder.castView((View) finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'"), R.id.tvKg, "field 'tvKg'");
        target.lyKg = finder.castView((View) finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'"), R.id.ly_kg, "field 'lyKg'");
        target.ly_wd = finder.castView((View) finder.findRequiredView(source, R.id.ly_wd, "field 'ly_wd'"), R.id.ly_wd, "field 'ly_wd'");
        target.imgQuan = finder.castView((View) finder.findRequiredView(source, R.id.img_quan, "field 'imgQuan'"), R.id.img_quan, "field 'imgQuan'");
        target.img_dw = finder.castView((View) finder.findRequiredView(source, R.id.img_dw, "field 'img_dw'"), R.id.img_dw, "field 'img_dw'");
        target.lyMain = finder.castView((View) finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'"), R.id.ly_main, "field 'lyMain'");
        target.tvBeginWd = finder.castView((View) finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'"), R.id.tvBeginWd, "field 'tvBeginWd'");
        target.tvEndWd = finder.castView((View) finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'"), R.id.tvEndWd, "field 'tvEndWd'");
        target.tvdwsts = finder.castView((View) finder.findRequiredView(source, R.id.tvdwsts, "field 'tvdwsts'"), R.id.tvdwsts, "field 'tvdwsts'");
        target.tvdwval = finder.castView((View) finder.findRequiredView(source, R.id.tvdwval, "field 'tvdwval'"), R.id.tvdwval, "field 'tvdwval'");
        target.tvdssts = finder.castView((View) finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'"), R.id.tvdssts, "field 'tvdssts'");
        target.tvkgsts = finder.castView((View) finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'"), R.id.tvkgsts, "field 'tvkgsts'");
        // This is the last lookup. Any field added to the activity with a binding annotation needs
        // a matching line here and in unbind, or it stays null.
        target.boom_rl = finder.castView((View) finder.findRequiredView(source, R.id.boom_rl, "field 'boom_rl'"), R.id.boom_rl, "field 'boom_rl'");
    }

    /**
     * Clears every reference that bind set, in the same field order. After this runs, any code in
     * the activity that touches these views meets null.
     */
    @Override
    public void unbind(T target) {
        // Setting null here drops the activity's hold on the view objects, so they can be released
        // together with the layout they belong to.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.share_btn = null;
        target.lyHead = null;
        target.tvDJSms = null;
        target.tvDJS = null;
        target.lyDjs = null;
        target.ly_dw = null;
        target.imgLock = null;
        target.tvGb = null;
        target.lyWdClose = null;
        target.tvWD = null;
        target.lyWdOpen = null;
        target.tvError = null;
        target.tvTJWD = null;
        target.add_ib = null;
        target.reduce_ib = null;
        target.discrete = null;
        target.img_dark = null;
        target.week_dark_val = null;
        target.ly_dark = null;
        target.lr_seekBar = null;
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

/*
 * Connects each view field of DevWarmBL38Activity to its view in the inflated layout, and later
 * releases those references. ButterKnife.bind in the activity's initView finds this class and
 * calls bind with the activity as both the target and the view source, so the layout must already
 * be added at that point. unbind sets every field back to null. The generic bound lets one binder
 * serve the activity and any subclass of it.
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
 * T is bounded by the activity so that the package-private view fields can be assigned directly,
 * which is why the binder has to sit in the activity's package.
 */
public class DevWarmBL38Activity$$ViewBinder<T extends DevWarmBL38Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line resolves one id through the finder, which for an activity source searches its
     * content view. findRequiredView throws an exception naming the quoted field when the id is
     * absent from the layout, and castView throws the same way when the view is not of the field's
     * type. A layout edit that drops or retypes any of these views therefore stops binding at that
     * field instead of leaving a null behind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Assignments run in declaration order, so when one view is missing, the fields above it
        // are already set and those below it stay unassigned when the exception escapes.
        target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.share_btn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'"), R.id.share_btn, "field 'share_btn'");
        // The field name and the resource id differ here (lyHead versus ly_head). The id decides
        // which view is found; the quoted description only names the field in an error message.
        target.lyHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        target.tvDJSms = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDJSms, "field 'tvDJSms'"), R.id.tvDJSms, "field 'tvDJSms'");
        target.tvDJS = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDJS, "field 'tvDJS'"), R.id.tvDJS, "field 'tvDJS'");
        target.lyDjs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_djs, "field 'lyDjs'"), R.id.ly_djs, "field 'lyDjs'");
        target.ly_dw = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_dw, "field 'ly_dw'"), R.id.ly_dw, "field 'ly_dw'");
        target.imgLock = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_lock, "field 'imgLock'"), R.id.img_lock, "field 'imgLock'");
        target.tvGb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gb, "field 'tvGb'"), R.id.tv_gb, "field 'tvGb'");
        target.lyWdClose = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_wd_close, "field 'lyWdClose'"), R.id.ly_wd_close, "field 'lyWdClose'");
        target.tvWD = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWD, "field 'tvWD'"), R.id.tvWD, "field 'tvWD'");
        target.lyWdOpen = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_wd_open, "field 'lyWdOpen'"), R.id.ly_wd_open, "field 'lyWdOpen'");
        target.tvError = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvError, "field 'tvError'"), R.id.tvError, "field 'tvError'");
        target.tvTJWD = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'"), R.id.tvTJWD, "field 'tvTJWD'");
        // add_ib and reduce_ib are typed as ImageButton, so the layout must use that widget, or a
        // subclass of it, for these ids or castView fails.
        target.add_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'"), R.id.add_ib, "field 'add_ib'");
        target.reduce_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'"), R.id.reduce_ib, "field 'reduce_ib'");
        // IndicatorSeekBar comes from the bundled base library. The cast succeeds only if the
        // layout declares that widget class, or a subclass, at id discrete.
        target.discrete = (IndicatorSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.discrete, "field 'discrete'"), R.id.discrete, "field 'discrete'");
        target.img_jn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_jn, "field 'img_jn'"), R.id.img_jn, "field 'img_jn'");
        target.tvjnval = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvjnval, "field 'tvjnval'"), R.id.tvjnval, "field 'tvjnval'");
        target.ly_jn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_jn, "field 'ly_jn'"), R.id.ly_jn, "field 'ly_jn'");
        target.img_week_ds = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_week_ds, "field 'img_week_ds'"), R.id.img_week_ds, "field 'img_week_ds'");
        target.tv_week_ds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_week_ds, "field 'tv_week_ds'"), R.id.tv_week_ds, "field 'tv_week_ds'");
        target.ly_week_ds = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_week_ds, "field 'ly_week_ds'"), R.id.ly_week_ds, "field 'ly_week_ds'");
        target.lr_seekBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'"), R.id.lr_seekBar, "field 'lr_seekBar'");
        target.imgDs = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'"), R.id.img_ds, "field 'imgDs'");
        target.tvds = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvds, "field 'tvds'"), R.id.tvds, "field 'tvds'");
        target.lyDs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_ds, "field 'lyDs'"), R.id.ly_ds, "field 'lyDs'");
        target.imgKg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'"), R.id.img_kg, "field 'imgKg'");
        target.tvKg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'"), R.id.tvKg, "field 'tvKg'");
        target.lyKg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'"), R.id.ly_kg, "field 'lyKg'");
        target.ly_wd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_wd, "field 'ly_wd'"), R.id.ly_wd, "field 'ly_wd'");
        target.imgQuan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_quan, "field 'imgQuan'"), R.id.img_quan, "field 'imgQuan'");
        target.img_dw = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_dw, "field 'img_dw'"), R.id.img_dw, "field 'img_dw'");
        target.lyMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'"), R.id.ly_main, "field 'lyMain'");
        target.tvBeginWd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'"), R.id.tvBeginWd, "field 'tvBeginWd'");
        target.tvEndWd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'"), R.id.tvEndWd, "field 'tvEndWd'");
        target.tv_dqsw = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dqsw, "field 'tv_dqsw'"), R.id.tv_dqsw, "field 'tv_dqsw'");
        target.tvdwsts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvdwsts, "field 'tvdwsts'"), R.id.tvdwsts, "field 'tvdwsts'");
        target.tvdwval = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvdwval, "field 'tvdwval'"), R.id.tvdwval, "field 'tvdwval'");
        target.tvdssts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'"), R.id.tvdssts, "field 'tvdssts'");
        target.tvkgsts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'"), R.id.tvkgsts, "field 'tvkgsts'");
        // This is the last field bound. initView reads its background right after binding to
        // change the alpha, so the layout has to give this view a background.
        target.boom_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.boom_rl, "field 'boom_rl'"), R.id.boom_rl, "field 'boom_rl'");
    }

    /**
     * Clears the same fields that bind set, in the same order, so the activity no longer holds the
     * view tree. Once this has run, code in the activity that touches these fields, such as
     * setData called from a network or MQTT callback, finds them null, so callers must not reach
     * it afterwards.
     */
    @Override
    public void unbind(T target) {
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
        target.img_jn = null;
        target.tvjnval = null;
        target.ly_jn = null;
        target.img_week_ds = null;
        target.tv_week_ds = null;
        target.ly_week_ds = null;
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
        target.tv_dqsw = null;
        target.tvdwsts = null;
        target.tvdwval = null;
        target.tvdssts = null;
        target.tvkgsts = null;
        target.boom_rl = null;
    }
}

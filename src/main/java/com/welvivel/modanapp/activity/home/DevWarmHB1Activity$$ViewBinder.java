/*
 * Copies the views of a laid-out screen into the matching fields of a DevWarmHB1Activity and
 * clears them again later. bind is reached through ButterKnife.bind(this) in the activity's
 * initView, after the layout has been added. For each of 48 view ids, bind looks the view up in
 * source, casts it to the field's declared type and stores it on target. unbind sets the same 48
 * fields back to null in the same order. The class keeps no state of its own, since the target is
 * passed to each call.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * T is DevWarmHB1Activity or a subclass. The fields written here are declared in the activity with
 * no access modifier, and this class can reach them because it is in the same package.
 */
public class DevWarmHB1Activity$$ViewBinder<T extends DevWarmHB1Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is the activity being filled in. source is what the finder searches, which is the
     * activity itself when bind(this) is used.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each value matters only between a findRequiredView
        // call and the castView that follows it.
        View view;
        // findRequiredView searches source for the id and fails with an error carrying the quoted
        // text when the id is absent. A layout missing any of these ids stops binding at that
        // pair, and the fields after it stay unset. The quoted text is used only for that message.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        // castView takes its result type from the field being assigned, so imgBack receives an
        // ImageView. A view of some other class under this id fails here rather than at its first
        // use in the activity.
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
        target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
        view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'");
        target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
        // The id and the field name differ here: R.id.ly_head goes into lyHead, and the message
        // text uses the field name. The same holds for the other pairs below, such as ly_djs to
        // lyDjs and img_lock to imgLock.
        view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
        target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
        view = finder.findRequiredView(source, R.id.tvDJSms, "field 'tvDJSms'");
        target.tvDJSms = finder.castView(view, R.id.tvDJSms, "field 'tvDJSms'");
        view = finder.findRequiredView(source, R.id.tvDJS, "field 'tvDJS'");
        target.tvDJS = finder.castView(view, R.id.tvDJS, "field 'tvDJS'");
        view = finder.findRequiredView(source, R.id.ly_djs, "field 'lyDjs'");
        target.lyDjs = finder.castView(view, R.id.ly_djs, "field 'lyDjs'");
        view = finder.findRequiredView(source, R.id.ly_dw, "field 'ly_dw'");
        target.ly_dw = finder.castView(view, R.id.ly_dw, "field 'ly_dw'");
        view = finder.findRequiredView(source, R.id.img_lock, "field 'imgLock'");
        target.imgLock = finder.castView(view, R.id.img_lock, "field 'imgLock'");
        view = finder.findRequiredView(source, R.id.tv_gb, "field 'tvGb'");
        target.tvGb = finder.castView(view, R.id.tv_gb, "field 'tvGb'");
        view = finder.findRequiredView(source, R.id.ly_wd_close, "field 'lyWdClose'");
        target.lyWdClose = finder.castView(view, R.id.ly_wd_close, "field 'lyWdClose'");
        view = finder.findRequiredView(source, R.id.tvWD, "field 'tvWD'");
        target.tvWD = finder.castView(view, R.id.tvWD, "field 'tvWD'");
        view = finder.findRequiredView(source, R.id.ly_wd_open, "field 'lyWdOpen'");
        target.lyWdOpen = finder.castView(view, R.id.ly_wd_open, "field 'lyWdOpen'");
        view = finder.findRequiredView(source, R.id.tvError, "field 'tvError'");
        target.tvError = finder.castView(view, R.id.tvError, "field 'tvError'");
        view = finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'");
        target.tvTJWD = finder.castView(view, R.id.tvTJWD, "field 'tvTJWD'");
        view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
        target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
        view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'");
        target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
        // discrete is cast to the IndicatorSeekBar type the activity declares. The activity later
        // drives it through setProgress, setMin, setMax and getBuilder.
        view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
        target.discrete = finder.castView(view, R.id.discrete, "field 'discrete'");
        view = finder.findRequiredView(source, R.id.dy_val_tv, "field 'dy_val_tv'");
        target.dy_val_tv = finder.castView(view, R.id.dy_val_tv, "field 'dy_val_tv'");
        view = finder.findRequiredView(source, R.id.dL_val_tv, "field 'dL_val_tv'");
        target.dL_val_tv = finder.castView(view, R.id.dL_val_tv, "field 'dL_val_tv'");
        view = finder.findRequiredView(source, R.id.gL_val_tv, "field 'gL_val_tv'");
        target.gL_val_tv = finder.castView(view, R.id.gL_val_tv, "field 'gL_val_tv'");
        view = finder.findRequiredView(source, R.id.ele_val_tv, "field 'ele_val_tv'");
        target.ele_val_tv = finder.castView(view, R.id.ele_val_tv, "field 'ele_val_tv'");
        view = finder.findRequiredView(source, R.id.img_jn, "field 'img_jn'");
        target.img_jn = finder.castView(view, R.id.img_jn, "field 'img_jn'");
        view = finder.findRequiredView(source, R.id.tvjnval, "field 'tvjnval'");
        target.tvjnval = finder.castView(view, R.id.tvjnval, "field 'tvjnval'");
        view = finder.findRequiredView(source, R.id.ly_jn, "field 'ly_jn'");
        target.ly_jn = finder.castView(view, R.id.ly_jn, "field 'ly_jn'");
        view = finder.findRequiredView(source, R.id.img_week_ds, "field 'img_week_ds'");
        target.img_week_ds = finder.castView(view, R.id.img_week_ds, "field 'img_week_ds'");
        view = finder.findRequiredView(source, R.id.tv_week_ds, "field 'tv_week_ds'");
        target.tv_week_ds = finder.castView(view, R.id.tv_week_ds, "field 'tv_week_ds'");
        view = finder.findRequiredView(source, R.id.ly_week_ds, "field 'ly_week_ds'");
        target.ly_week_ds = finder.castView(view, R.id.ly_week_ds, "field 'ly_week_ds'");
        // lr_seekBar is bound as a LinearLayout, which is the type declared in the activity.
        view = finder.findRequiredView(source, R.id.lr_seekBar, "field 'lr_seekBar'");
        target.lr_seekBar = finder.castView(view, R.id.lr_seekBar, "field 'lr_seekBar'");
        view = finder.findRequiredView(source, R.id.img_ds, "field 'imgDs'");
        target.imgDs = finder.castView(view, R.id.img_ds, "field 'imgDs'");
        view = finder.findRequiredView(source, R.id.tvds, "field 'tvds'");
        target.tvds = finder.castView(view, R.id.tvds, "field 'tvds'");
        view = finder.findRequiredView(source, R.id.ly_ds, "field 'lyDs'");
        target.lyDs = finder.castView(view, R.id.ly_ds, "field 'lyDs'");
        view = finder.findRequiredView(source, R.id.img_kg, "field 'imgKg'");
        target.imgKg = finder.castView(view, R.id.img_kg, "field 'imgKg'");
        view = finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'");
        target.tvKg = finder.castView(view, R.id.tvKg, "field 'tvKg'");
        view = finder.findRequiredView(source, R.id.ly_kg, "field 'lyKg'");
        target.lyKg = finder.castView(view, R.id.ly_kg, "field 'lyKg'");
        view = finder.findRequiredView(source, R.id.ly_wd, "field 'ly_wd'");
        target.ly_wd = finder.castView(view, R.id.ly_wd, "field 'ly_wd'");
        view = finder.findRequiredView(source, R.id.img_quan, "field 'imgQuan'");
        target.imgQuan = finder.castView(view, R.id.img_quan, "field 'imgQuan'");
        view = finder.findRequiredView(source, R.id.img_dw, "field 'img_dw'");
        target.img_dw = finder.castView(view, R.id.img_dw, "field 'img_dw'");
        view = finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'");
        target.lyMain = finder.castView(view, R.id.ly_main, "field 'lyMain'");
        view = finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'");
        target.tvBeginWd = finder.castView(view, R.id.tvBeginWd, "field 'tvBeginWd'");
        view = finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'");
        target.tvEndWd = finder.castView(view, R.id.tvEndWd, "field 'tvEndWd'");
        view = finder.findRequiredView(source, R.id.tv_dqsw, "field 'tv_dqsw'");
        target.tv_dqsw = finder.castView(view, R.id.tv_dqsw, "field 'tv_dqsw'");
        view = finder.findRequiredView(source, R.id.tvdwsts, "field 'tvdwsts'");
        target.tvdwsts = finder.castView(view, R.id.tvdwsts, "field 'tvdwsts'");
        view = finder.findRequiredView(source, R.id.tvdwval, "field 'tvdwval'");
        target.tvdwval = finder.castView(view, R.id.tvdwval, "field 'tvdwval'");
        view = finder.findRequiredView(source, R.id.tvdssts, "field 'tvdssts'");
        target.tvdssts = finder.castView(view, R.id.tvdssts, "field 'tvdssts'");
        view = finder.findRequiredView(source, R.id.tvkgsts, "field 'tvkgsts'");
        target.tvkgsts = finder.castView(view, R.id.tvkgsts, "field 'tvkgsts'");
        // boom_rl is the last view bound. The activity reads its background right after binding to
        // set the alpha, so this id must exist in the layout.
        view = finder.findRequiredView(source, R.id.boom_rl, "field 'boom_rl'");
        target.boom_rl = finder.castView(view, R.id.boom_rl, "field 'boom_rl'");
    }

    /**
     * unbind only drops the activity's references. It does not touch the views themselves or the
     * click listeners the activity set on them.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the order they were bound. After this, any activity code that
        // reads a view field, such as setData or onClick, would see null.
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
        target.dy_val_tv = null;
        target.dL_val_tv = null;
        target.gL_val_tv = null;
        target.ele_val_tv = null;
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

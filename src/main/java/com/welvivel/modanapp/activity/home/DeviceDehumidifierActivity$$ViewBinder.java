/*
 * Connects the dehumidifier screen's view fields to the views in its layout, and later lets them
 * go. bind looks up each id in the source, checks that the view is present and of the declared
 * widget type, and stores it in the matching field of the target activity. unbind sets those same
 * fields back to null. The lookups only find views that are already inflated, so bind has to run
 * after the layout is set. After unbind, every field reads null, so nothing should use the views
 * past that point.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

/**
 * The type parameter limits targets to the dehumidifier activity or a subclass, so each line can
 * assign straight into the fields that class declares with package access.
 */
public class DeviceDehumidifierActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.DeviceDehumidifierActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // tvNowSd and tvNowWd are the text views that the activity's setData fills with the
        // current humidity and temperature while the device is on.
        target.tvNowSd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNowSd, "field 'tvNowSd'"), R.id.tvNowSd, "field 'tvNowSd'");
        target.tvNowWd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNowWd, "field 'tvNowWd'"), R.id.tvNowWd, "field 'tvNowWd'");
        target.imgCS = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgCS, "field 'imgCS'"), R.id.imgCS, "field 'imgCS'");
        target.tvCS = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCS, "field 'tvCS'"), R.id.tvCS, "field 'tvCS'");
        target.lyCS = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyCS, "field 'lyCS'"), R.id.lyCS, "field 'lyCS'");
        target.imgSM = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSM, "field 'imgSM'"), R.id.imgSM, "field 'imgSM'");
        target.tvSM = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSM, "field 'tvSM'"), R.id.tvSM, "field 'tvSM'");
        target.lySM = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lySM, "field 'lySM'"), R.id.lySM, "field 'lySM'");
        target.imgGZ = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgGZ, "field 'imgGZ'"), R.id.imgGZ, "field 'imgGZ'");
        target.tvGZ = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvGZ, "field 'tvGZ'"), R.id.tvGZ, "field 'tvGZ'");
        target.lyGZ = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyGZ, "field 'lyGZ'"), R.id.lyGZ, "field 'lyGZ'");
        target.tvSetSd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSetSd, "field 'tvSetSd'"), R.id.tvSetSd, "field 'tvSetSd'");
        target.lySd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lySd, "field 'lySd'"), R.id.lySd, "field 'lySd'");
        target.tvDs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDs, "field 'tvDs'"), R.id.tvDs, "field 'tvDs'");
        target.lyDS = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyDS, "field 'lyDS'"), R.id.lyDS, "field 'lyDS'");
        target.tvMs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMs, "field 'tvMs'"), R.id.tvMs, "field 'tvMs'");
        target.lyMs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyMs, "field 'lyMs'"), R.id.lyMs, "field 'lyMs'");
        target.tvFd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFd, "field 'tvFd'"), R.id.tvFd, "field 'tvFd'");
        target.lyFd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyFd, "field 'lyFd'"), R.id.lyFd, "field 'lyFd'");
        // The ids ly_main, ly_sts, ly_head, rl_close and rl_open differ in spelling from their
        // camel-case fields. Renaming either the id or the field means updating both arguments on
        // that line, along with the matching annotation in the activity.
        target.lyMain = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_main, "field 'lyMain'"), R.id.ly_main, "field 'lyMain'");
        target.lyKg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lyKg, "field 'lyKg'"), R.id.lyKg, "field 'lyKg'");
        target.lySts = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_sts, "field 'lySts'"), R.id.ly_sts, "field 'lySts'");
        target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.tv_kgsts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_kgsts, "field 'tv_kgsts'"), R.id.tv_kgsts, "field 'tv_kgsts'");
        target.imgSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.lyHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        // rlClose and rlOpen are the two power-state panels that setData shows one at a time.
        target.rlClose = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_close, "field 'rlClose'"), R.id.rl_close, "field 'rlClose'");
        target.rlOpen = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_open, "field 'rlOpen'"), R.id.rl_open, "field 'rlOpen'");
        target.imgKg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgKg, "field 'imgKg'"), R.id.imgKg, "field 'imgKg'");
        // The image and title pairs for timer, humidity, fan and mode are the views that the
        // activity's setAlpha dims while the device is off.
        target.dsImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.dsImg, "field 'dsImg'"), R.id.dsImg, "field 'dsImg'");
        target.dsTil = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dsTil, "field 'dsTil'"), R.id.dsTil, "field 'dsTil'");
        target.sdImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sdImg, "field 'sdImg'"), R.id.sdImg, "field 'sdImg'");
        target.sdTil = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sdTil, "field 'sdTil'"), R.id.sdTil, "field 'sdTil'");
        target.fdImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fdImg, "field 'fdImg'"), R.id.fdImg, "field 'fdImg'");
        target.fdTil = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fdTil, "field 'fdTil'"), R.id.fdTil, "field 'fdTil'");
        target.msImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.msImg, "field 'msImg'"), R.id.msImg, "field 'msImg'");
        target.msTil = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.msTil, "field 'msTil'"), R.id.msTil, "field 'msTil'");
    }

    /**
     * Clears exactly the fields that bind assigned, in the same order, so the activity stops
     * holding its view hierarchy. Any later read of these fields gets null.
     */
    @Override
    public void unbind(T target) {
        target.tvNowSd = null;
        target.tvNowWd = null;
        target.imgCS = null;
        target.tvCS = null;
        target.lyCS = null;
        target.imgSM = null;
        target.tvSM = null;
        target.lySM = null;
        target.imgGZ = null;
        target.tvGZ = null;
        target.lyGZ = null;
        target.tvSetSd = null;
        target.lySd = null;
        target.tvDs = null;
        target.lyDS = null;
        target.tvMs = null;
        target.lyMs = null;
        target.tvFd = null;
        target.lyFd = null;
        target.lyMain = null;
        target.lyKg = null;
        target.lySts = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.tv_kgsts = null;
        target.imgSetting = null;
        target.lyHead = null;
        target.rlClose = null;
        target.rlOpen = null;
        target.imgKg = null;
        target.dsImg = null;
        target.dsTil = null;
        target.sdImg = null;
        target.sdTil = null;
        target.fdImg = null;
        target.fdTil = null;
        target.msImg = null;
        target.msTil = null;
    }
}

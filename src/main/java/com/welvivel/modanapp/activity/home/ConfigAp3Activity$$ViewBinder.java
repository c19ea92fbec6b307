/*
 * Copies each view from the inflated layout into the matching field of a ConfigAp3Activity when
 * bound, and sets those same ten fields back to null when unbound. Every lookup is a required one,
 * so the bind step only works once the layout holding all ten ids is in place.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

import pl.droidsonroids.gif.GifImageView;

/**
 * Typed on T so the same binder also serves subclasses; ButterKnife finds it by the target class
 * name plus the $$ViewBinder suffix.
 */
public class ConfigAp3Activity$$ViewBinder<T extends ConfigAp3Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when the id is absent, and castView
        // throws when the found view is not the field's type; the quoted field name goes into
        // those error messages.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'"), R.id.mTitleBar, "field 'mTitleBar'");
        target.tvTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'"), R.id.tv_tips, "field 'tvTips'");
        target.btnSetWifi = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_set_wifi, "field 'btnSetWifi'"), R.id.btn_set_wifi, "field 'btnSetWifi'");
        target.llFirst = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_first, "field 'llFirst'"), R.id.ll_first, "field 'llFirst'");
        target.btnRetry = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'"), R.id.btn_retry, "field 'btnRetry'");
        target.llFail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_fail, "field 'llFail'"), R.id.ll_fail, "field 'llFail'");
        target.contentText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_text, "field 'contentText'"), R.id.content_text, "field 'contentText'");
        target.timeLr = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.time_lr, "field 'timeLr'"), R.id.time_lr, "field 'timeLr'");
        target.tvNowMach = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_now_mach, "field 'tvNowMach'"), R.id.tv_now_mach, "field 'tvNowMach'");
        target.gvLoading = (GifImageView) finder.castView((View) finder.findRequiredView(source, R.id.gv_loading, "field 'gvLoading'"), R.id.gv_loading, "field 'gvLoading'");
    }

    /**
     * Clears exactly the fields bind set, so the activity stops holding the view tree; anything
     * touching these fields afterwards, such as a timer or network callback, gets null.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.tvTips = null;
        target.btnSetWifi = null;
        target.llFirst = null;
        target.btnRetry = null;
        target.llFail = null;
        target.contentText = null;
        target.timeLr = null;
        target.tvNowMach = null;
        target.gvLoading = null;
    }
}

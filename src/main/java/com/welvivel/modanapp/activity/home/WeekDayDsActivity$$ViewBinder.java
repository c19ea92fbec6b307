/*
 * Binds the thirteen widgets of the weekday schedule editor screen to the matching fields of a
 * WeekDayDsActivity, and clears them again. bind looks up each view by its layout id on the given
 * source, casts it to the field's type and stores it on the target. unbind sets the same thirteen
 * fields back to null.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.DiscreteSeekBar.indicatorSeekBar.IndicatorSeekBar;

/**
 * The type parameter lets the same binder fill any subclass of WeekDayDsActivity, since it only
 * touches the fields declared there.
 */
public class WeekDayDsActivity$$ViewBinder<T extends WeekDayDsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // inflated layout. castView fails the same way when the view has another type, so a layout
        // change shows up at bind time and not later as a null field.
        target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
        target.lyHead = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'"), R.id.ly_head, "field 'lyHead'");
        target.wd_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.wd_rl, "field 'wd_rl'"), R.id.wd_rl, "field 'wd_rl'");
        target.tvTJWD = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'"), R.id.tvTJWD, "field 'tvTJWD'");
        target.reduce_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'"), R.id.reduce_ib, "field 'reduce_ib'");
        target.tvBeginWd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'"), R.id.tvBeginWd, "field 'tvBeginWd'");
        target.discrete = (IndicatorSeekBar) finder.castView((View) finder.findRequiredView(source, R.id.discrete, "field 'discrete'"), R.id.discrete, "field 'discrete'");
        target.tvEndWd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'"), R.id.tvEndWd, "field 'tvEndWd'");
        target.add_ib = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'"), R.id.add_ib, "field 'add_ib'");
        target.week_rv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.week_rv, "field 'week_rv'"), R.id.week_rv, "field 'week_rv'");
        target.week_save_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.week_save_btn, "field 'week_save_btn'"), R.id.week_save_btn, "field 'week_save_btn'");
    }

    /**
     * Called when the binding is released, so the activity no longer holds references to views
     * from the discarded layout.
     */
    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here; a view added to bind also needs a line here.
        target.imgBack = null;
        target.tvTitle = null;
        target.imgSetting = null;
        target.lyHead = null;
        target.wd_rl = null;
        target.tvTJWD = null;
        target.reduce_ib = null;
        target.tvBeginWd = null;
        target.discrete = null;
        target.tvEndWd = null;
        target.add_ib = null;
        target.week_rv = null;
        target.week_save_btn = null;
    }
}

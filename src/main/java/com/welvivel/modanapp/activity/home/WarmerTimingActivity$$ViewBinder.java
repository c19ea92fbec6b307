/*
 * Connects each widget field of WarmerTimingActivity to its view in the layout, and later clears
 * those references. bind looks up each id in turn through the finder and casts the view to the
 * type of the field it fills; unbind sets the same fifteen fields back to null. unbind must follow
 * bind, and the fields hold nothing usable between an unbind and the next bind.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

import talex.zsw.baselibrary.view.DiscreteSeekBar.DiscreteSeekBar;
import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

/**
 * The binder is typed on T, so one binder serves WarmerTimingActivity or any subclass. It writes
 * straight into the activity's package-visible fields, which is why it lives in the same package.
 */
public class WarmerTimingActivity$$ViewBinder<T extends WarmerTimingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object whose views are searched. ButterKnife.bind(this) in the activity passes
     * the activity itself, so the ids are resolved against its content view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target, Object source) {
        // One scratch variable is reused for every lookup, and each result is cast and stored
        // before the next lookup overwrites it.
        View view;
        // The quoted field name only feeds the error message. findRequiredView fails when the id
        // is missing from the layout, and castView fails when the view has another type. A layout
        // edit that drops or retypes any of these ids therefore stops binding outright.
        view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view,
                R.id.mTitleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.mPicker1, "field 'mPicker1'");
        target.mPicker1 = (ScrollerNumberPicker) finder.castView(view,
                R.id.mPicker1, "field 'mPicker1'");
        view = finder.findRequiredView(source, R.id.mPicker2, "field 'mPicker2'");
        target.mPicker2 = (ScrollerNumberPicker) finder.castView(view,
                R.id.mPicker2, "field 'mPicker2'");
        view = finder.findRequiredView(source, R.id.mPicker3, "field 'mPicker3'");
        target.mPicker3 = (ScrollerNumberPicker) finder.castView(view,
                R.id.mPicker3, "field 'mPicker3'");
        view = finder.findRequiredView(source, R.id.week1, "field 'week1'");
        target.week1 = (TextView) finder.castView(view,
                R.id.week1, "field 'week1'");
        view = finder.findRequiredView(source, R.id.week2, "field 'week2'");
        target.week2 = (TextView) finder.castView(view,
                R.id.week2, "field 'week2'");
        view = finder.findRequiredView(source, R.id.week3, "field 'week3'");
        target.week3 = (TextView) finder.castView(view,
                R.id.week3, "field 'week3'");
        view = finder.findRequiredView(source, R.id.week4, "field 'week4'");
        target.week4 = (TextView) finder.castView(view,
                R.id.week4, "field 'week4'");
        view = finder.findRequiredView(source, R.id.week5, "field 'week5'");
        target.week5 = (TextView) finder.castView(view,
                R.id.week5, "field 'week5'");
        view = finder.findRequiredView(source, R.id.week6, "field 'week6'");
        target.week6 = (TextView) finder.castView(view,
                R.id.week6, "field 'week6'");
        view = finder.findRequiredView(source, R.id.week7, "field 'week7'");
        target.week7 = (TextView) finder.castView(view,
                R.id.week7, "field 'week7'");
        view = finder.findRequiredView(source, R.id.week8, "field 'week8'");
        target.week8 = (TextView) finder.castView(view,
                R.id.week8, "field 'week8'");
        view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
        target.discrete = (DiscreteSeekBar) finder.castView(view,
                R.id.discrete, "field 'discrete'");
        view = finder.findRequiredView(source, R.id.tvwd, "field 'tvwd'");
        target.tvwd = (TextView) finder.castView(view,
                R.id.tvwd, "field 'tvwd'");
        view = finder.findRequiredView(source, R.id.rLayout, "field 'rLayout'");
        target.rLayout = (RelativeLayout) finder.castView(view,
                R.id.rLayout, "field 'rLayout'");
    }

    /**
     * After this runs the activity holds no view references, so any code that reads these fields
     * afterwards sees null.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mPicker1 = null;
        target.mPicker2 = null;
        target.mPicker3 = null;
        target.week1 = null;
        target.week2 = null;
        target.week3 = null;
        target.week4 = null;
        target.week5 = null;
        target.week6 = null;
        target.week7 = null;
        target.week8 = null;
        target.discrete = null;
        target.tvwd = null;
        target.rLayout = null;
    }
}

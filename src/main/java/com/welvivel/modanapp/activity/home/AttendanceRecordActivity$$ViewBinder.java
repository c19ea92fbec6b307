/*
 * Connects AttendanceRecordActivity's view fields to its layout. bind looks up each id through the
 * finder, casts the view to the field's type and stores it on the target. It also routes taps on
 * the back image to onViewClicked. unbind clears the same fields. bind has to run after the layout
 * is set, because every lookup is required and fails when the id is absent.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class AttendanceRecordActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.AttendanceRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        // The debouncing listener drops taps that arrive while an earlier tap is still being
        // handled, so a quick double tap on back does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_today = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_today, "field 'tv_today'"), R.id.tv_today, "field 'tv_today'");
        target.tv_history = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_history, "field 'tv_history'"), R.id.tv_history, "field 'tv_history'");
        target.tv_device_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'"), R.id.tv_device_name, "field 'tv_device_name'");
        target.tv_person_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_person_count, "field 'tv_person_count'"), R.id.tv_person_count, "field 'tv_person_count'");
        target.rv_data = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rv_data'"), R.id.rv_data, "field 'rv_data'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views go with their layout. The click listener set in bind
        // is left on the view.
        target.img_back = null;
        target.tv_title = null;
        target.tv_today = null;
        target.tv_history = null;
        target.tv_device_name = null;
        target.tv_person_count = null;
        target.rv_data = null;
    }
}

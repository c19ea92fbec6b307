/*
 * Connects the week-data fragment to its inflated layout. bind looks up each view by resource id
 * in source, stores it in the matching field of target, and attaches click handling to the two
 * arrow images. unbind clears those same fields. The fragment calls bind through ButterKnife.bind
 * in onCreateView after inflating, and calls unbind in onDestroyView. The fields therefore hold
 * views only between those two calls. That is why the fragment's network callback checks a field
 * for null before it updates the screen.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

/**
 * Generic over T so the same binding serves any subclass of the fragment. Every field it assigns
 * must stay visible from this package and keep the view type the layout provides, or this class
 * stops compiling or castView fails at run time.
 */
public class StopPillowWeekDataFragment$$ViewBinder<T extends StopPillowWeekDataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each result is cast and stored in its field
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error containing the description string when the id is
        // absent from source, so every id listed here must exist in the inflated layout. castView
        // fails the same way when the view found is not of the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        // This description names both the field and onClick, so a missing arrow image reports that
        // the click binding is lost along with the field.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
        target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
        // The listener goes on the local view found just above, not on the field read back. The
        // debouncing wrapper drops rapid repeat taps, so one tap gives one week change and one
        // network request.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        // Both arrows call the same target method, which tells them apart by view
                        // id.
                        target.onClick(v);
                    }
                });
        // Same pattern as the left arrow. The fragment then sets this arrow's clickable state
        // itself so it cannot move past the starting week.
        view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
        target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week'");
        target.tv_week = finder.castView(view, R.id.tv_week, "field 'tv_week'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
        target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
        view = finder.findRequiredView(source, R.id.tv_day_sleep_score, "field 'tv_day_sleep_score'");
        target.tv_day_sleep_score = finder.castView(view, R.id.tv_day_sleep_score, "field 'tv_day_sleep_score'");
        view = finder.findRequiredView(source, R.id.tv_move_comment, "field 'tv_move_comment'");
        target.tv_move_comment = finder.castView(view, R.id.tv_move_comment, "field 'tv_move_comment'");
        view = finder.findRequiredView(source, R.id.tv_score_avg, "field 'tv_score_avg'");
        target.tv_score_avg = finder.castView(view, R.id.tv_score_avg, "field 'tv_score_avg'");
        view = finder.findRequiredView(source, R.id.tv_score_working_day_avg, "field 'tv_score_working_day_avg'");
        target.tv_score_working_day_avg = finder.castView(view, R.id.tv_score_working_day_avg, "field 'tv_score_working_day_avg'");
        view = finder.findRequiredView(source, R.id.tv_score_weekend_avg, "field 'tv_score_weekend_avg'");
        target.tv_score_weekend_avg = finder.castView(view, R.id.tv_score_weekend_avg, "field 'tv_score_weekend_avg'");
        // The chart views are cast to the widget types declared on the fields.
        // sleep_week_anay_view has a different type from the other six charts, so its layout entry
        // must match that type.
        view = finder.findRequiredView(source, R.id.sleep_week_score_view, "field 'sleep_week_score_view'");
        target.sleep_week_score_view = finder.castView(view, R.id.sleep_week_score_view, "field 'sleep_week_score_view'");
        view = finder.findRequiredView(source, R.id.sleep_week_time_view, "field 'sleep_week_time_view'");
        target.sleep_week_time_view = finder.castView(view, R.id.sleep_week_time_view, "field 'sleep_week_time_view'");
        view = finder.findRequiredView(source, R.id.sleep_week_anay_view, "field 'sleep_week_anay_view'");
        target.sleep_week_anay_view = finder.castView(view, R.id.sleep_week_anay_view, "field 'sleep_week_anay_view'");
        view = finder.findRequiredView(source, R.id.sleep_week_inter_view, "field 'sleep_week_inter_view'");
        target.sleep_week_inter_view = finder.castView(view, R.id.sleep_week_inter_view, "field 'sleep_week_inter_view'");
        view = finder.findRequiredView(source, R.id.tv_score_high_day, "field 'tv_score_high_day'");
        target.tv_score_high_day = finder.castView(view, R.id.tv_score_high_day, "field 'tv_score_high_day'");
        view = finder.findRequiredView(source, R.id.tv_sleep_time_avg, "field 'tv_sleep_time_avg'");
        target.tv_sleep_time_avg = finder.castView(view, R.id.tv_sleep_time_avg, "field 'tv_sleep_time_avg'");
        view = finder.findRequiredView(source, R.id.tv_deep_sleep_time, "field 'tv_deep_sleep_time'");
        target.tv_deep_sleep_time = finder.castView(view, R.id.tv_deep_sleep_time, "field 'tv_deep_sleep_time'");
        view = finder.findRequiredView(source, R.id.tv_snor_count_avg, "field 'tv_snor_count_avg'");
        target.tv_snor_count_avg = finder.castView(view, R.id.tv_snor_count_avg, "field 'tv_snor_count_avg'");
        view = finder.findRequiredView(source, R.id.tv_intervene_count_avg, "field 'tv_intervene_count_avg'");
        target.tv_intervene_count_avg = finder.castView(view, R.id.tv_intervene_count_avg, "field 'tv_intervene_count_avg'");
        view = finder.findRequiredView(source, R.id.tv_move_count_avg, "field 'tv_move_count_avg'");
        target.tv_move_count_avg = finder.castView(view, R.id.tv_move_count_avg, "field 'tv_move_count_avg'");
        view = finder.findRequiredView(source, R.id.tv_turn_count_avg, "field 'tv_turn_count_avg'");
        target.tv_turn_count_avg = finder.castView(view, R.id.tv_turn_count_avg, "field 'tv_turn_count_avg'");
        view = finder.findRequiredView(source, R.id.sleep_week_heart_view, "field 'sleep_week_heart_view'");
        target.sleep_week_heart_view = finder.castView(view, R.id.sleep_week_heart_view, "field 'sleep_week_heart_view'");
        view = finder.findRequiredView(source, R.id.sleep_week_breath_view, "field 'sleep_week_breath_view'");
        target.sleep_week_breath_view = finder.castView(view, R.id.sleep_week_breath_view, "field 'sleep_week_breath_view'");
        view = finder.findRequiredView(source, R.id.sleep_week_move_view, "field 'sleep_week_move_view'");
        target.sleep_week_move_view = finder.castView(view, R.id.sleep_week_move_view, "field 'sleep_week_move_view'");
        view = finder.findRequiredView(source, R.id.tv_heart_rate_avg, "field 'tv_heart_rate_avg'");
        target.tv_heart_rate_avg = finder.castView(view, R.id.tv_heart_rate_avg, "field 'tv_heart_rate_avg'");
        view = finder.findRequiredView(source, R.id.tv_breath_avg, "field 'tv_breath_avg'");
        target.tv_breath_avg = finder.castView(view, R.id.tv_breath_avg, "field 'tv_breath_avg'");
    }

    /**
     * Clears every field that bind set, in the same order, so the fragment drops its references to
     * the destroyed view hierarchy. The click listeners are not removed here; they remain on the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tv_status = null;
        target.iv_left = null;
        target.iv_right = null;
        target.tv_week = null;
        target.tv_score = null;
        target.tv_day_sleep_score = null;
        target.tv_move_comment = null;
        target.tv_score_avg = null;
        target.tv_score_working_day_avg = null;
        target.tv_score_weekend_avg = null;
        target.sleep_week_score_view = null;
        target.sleep_week_time_view = null;
        target.sleep_week_anay_view = null;
        target.sleep_week_inter_view = null;
        target.tv_score_high_day = null;
        target.tv_sleep_time_avg = null;
        target.tv_deep_sleep_time = null;
        target.tv_snor_count_avg = null;
        target.tv_intervene_count_avg = null;
        target.tv_move_count_avg = null;
        target.tv_turn_count_avg = null;
        target.sleep_week_heart_view = null;
        target.sleep_week_breath_view = null;
        target.sleep_week_move_view = null;
        target.tv_heart_rate_avg = null;
        target.tv_breath_avg = null;
    }
}

/*
 * Wires the activity's views for ButterKnife. bind looks up each of thirteen views in the source
 * by resource id, casts it to its field's declared type and stores it on the target. unbind sets
 * those same thirteen fields back to null. Each field takes a find and a cast with the same id and
 * description string, so any field added here needs a matching line in both methods.
 */
package com.welvivel.modanapp.activity.home.air_therm;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class WeekDayDsTrmActivity$$ViewBinder<T extends WeekDayDsTrmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the description string when the id is absent,
   * so every one of these views must exist in the content view before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument is only the text used in error messages; it names the field, as 'lyHead'
    // for id ly_head.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.ly_head, "field 'lyHead'");
    target.lyHead = finder.castView(view, R.id.ly_head, "field 'lyHead'");
    view = finder.findRequiredView(source, R.id.wd_rl, "field 'wd_rl'");
    target.wd_rl = finder.castView(view, R.id.wd_rl, "field 'wd_rl'");
    view = finder.findRequiredView(source, R.id.tvTJWD, "field 'tvTJWD'");
    target.tvTJWD = finder.castView(view, R.id.tvTJWD, "field 'tvTJWD'");
    view = finder.findRequiredView(source, R.id.reduce_ib, "field 'reduce_ib'");
    target.reduce_ib = finder.castView(view, R.id.reduce_ib, "field 'reduce_ib'");
    view = finder.findRequiredView(source, R.id.tvBeginWd, "field 'tvBeginWd'");
    target.tvBeginWd = finder.castView(view, R.id.tvBeginWd, "field 'tvBeginWd'");
    view = finder.findRequiredView(source, R.id.discrete, "field 'discrete'");
    target.discrete = finder.castView(view, R.id.discrete, "field 'discrete'");
    view = finder.findRequiredView(source, R.id.tvEndWd, "field 'tvEndWd'");
    target.tvEndWd = finder.castView(view, R.id.tvEndWd, "field 'tvEndWd'");
    view = finder.findRequiredView(source, R.id.add_ib, "field 'add_ib'");
    target.add_ib = finder.castView(view, R.id.add_ib, "field 'add_ib'");
    view = finder.findRequiredView(source, R.id.week_rv, "field 'week_rv'");
    target.week_rv = finder.castView(view, R.id.week_rv, "field 'week_rv'");
    view = finder.findRequiredView(source, R.id.week_save_btn, "field 'week_save_btn'");
    target.week_save_btn = finder.castView(view, R.id.week_save_btn, "field 'week_save_btn'");
  }

  /**
   * Dropping the references after the screen is torn down lets the views be released; any of these
   * fields read afterwards is null.
   */
  @Override public void unbind(T target) {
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

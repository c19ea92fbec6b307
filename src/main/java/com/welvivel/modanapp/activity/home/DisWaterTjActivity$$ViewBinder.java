/*
 * Connects the six view fields of DisWaterTjActivity to the views of its inflated layout, and
 * releases them again. bind looks each id up in the given source and casts the view to the field's
 * type. unbind sets the same six fields back to null, so the two methods must name the same
 * fields.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class DisWaterTjActivity$$ViewBinder<T extends DisWaterTjActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from the source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.day_jh_val, "field 'day_jh_val'");
    target.day_jh_val = finder.castView(view, R.id.day_jh_val, "field 'day_jh_val'");
    view = finder.findRequiredView(source, R.id.gifQuan_rl, "field 'gifQuan_rl'");
    target.gifQuan_rl = finder.castView(view, R.id.gifQuan_rl, "field 'gifQuan_rl'");
    view = finder.findRequiredView(source, R.id.jh_data_rl, "field 'jh_data_rl'");
    target.jh_data_rl = finder.castView(view, R.id.jh_data_rl, "field 'jh_data_rl'");
    view = finder.findRequiredView(source, R.id.jh_data_rv, "field 'jh_data_rv'");
    target.jh_data_rv = finder.castView(view, R.id.jh_data_rv, "field 'jh_data_rv'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.day_jh_val = null;
    target.gifQuan_rl = null;
    target.jh_data_rl = null;
    target.jh_data_rv = null;
  }
}

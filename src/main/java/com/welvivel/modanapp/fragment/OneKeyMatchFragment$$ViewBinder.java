/*
 * Connects the fragment's layout to its fields and click handler. bind looks up each view by id in
 * source, casts it to the field's type and stores it on target, and wires three of those views to
 * target.onViewClicked. unbind clears the same nine fields, so the fragment's code must not use
 * them after unbind until bind runs again.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class OneKeyMatchFragment$$ViewBinder<T extends OneKeyMatchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field; the description string only labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'");
    target.tv_prompt = finder.castView(view, R.id.tv_prompt, "field 'tv_prompt'");
    view = finder.findRequiredView(source, R.id.ll_prompt, "field 'll_prompt'");
    target.ll_prompt = finder.castView(view, R.id.ll_prompt, "field 'll_prompt'");
    view = finder.findRequiredView(source, R.id.tv_again_match, "field 'tv_gain_match' and method 'onViewClicked'");
    target.tv_gain_match = finder.castView(view, R.id.tv_again_match, "field 'tv_gain_match'");
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap runs onViewClicked once. All three clickable views share that one
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_diy_study, "field 'tv_diy_study' and method 'onViewClicked'");
    target.tv_diy_study = finder.castView(view, R.id.tv_diy_study, "field 'tv_diy_study'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_match_fail, "field 'll_match_fail'");
    target.ll_match_fail = finder.castView(view, R.id.ll_match_fail, "field 'll_match_fail'");
    view = finder.findRequiredView(source, R.id.ll_match_success, "field 'll_match_success'");
    target.ll_match_success = finder.castView(view, R.id.ll_match_success, "field 'll_match_success'");
    view = finder.findRequiredView(source, R.id.ll_match_info, "field 'll_match_info'");
    target.ll_match_info = finder.castView(view, R.id.ll_match_info, "field 'll_match_info'");
    view = finder.findRequiredView(source, R.id.match_remote_rv, "field 'match_remote_rv'");
    target.match_remote_rv = finder.castView(view, R.id.match_remote_rv, "field 'match_remote_rv'");
    view = finder.findRequiredView(source, R.id.tv_again, "field 'tv_gain' and method 'onViewClicked'");
    target.tv_gain = finder.castView(view, R.id.tv_again, "field 'tv_gain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind set; the click listeners are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_prompt = null;
    target.ll_prompt = null;
    target.tv_gain_match = null;
    target.tv_diy_study = null;
    target.ll_match_fail = null;
    target.ll_match_success = null;
    target.ll_match_info = null;
    target.match_remote_rv = null;
    target.tv_gain = null;
  }
}

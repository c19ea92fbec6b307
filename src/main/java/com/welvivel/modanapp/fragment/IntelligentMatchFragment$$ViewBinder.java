/*
 * Binds IntelligentMatchFragment's five view fields and routes clicks on tv_left and tv_right to
 * the fragment's onViewClicked. unbind clears the fields again. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class IntelligentMatchFragment$$ViewBinder<T extends com.welvivel.modanapp.fragment.IntelligentMatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    // The description also names onViewClicked because this view gets a click listener as well. A
    // missing view is therefore reported against both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onViewClicked'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    // DebouncingOnClickListener drops further clicks until the main thread handles its next posted
    // message, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the fragment's switch can tell tv_left from tv_right by
        // id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_match_info, "field 'tv_match_info'");
    target.tv_match_info = finder.castView(view, R.id.tv_match_info, "field 'tv_match_info'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners set in bind stay attached to the old views.
    target.recycler_view = null;
    target.tv_left = null;
    target.tv_match_info = null;
    target.tv_message = null;
    target.tv_right = null;
  }
}

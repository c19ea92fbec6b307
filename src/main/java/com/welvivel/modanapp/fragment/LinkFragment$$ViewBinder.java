/*
 * Binds LinkFragment's six view fields to the views with matching ids in the given source, and
 * routes taps on both add buttons to the fragment's single onViewClicked handler. bind has to run
 * before the fragment touches these fields, and unbind sets the same six fields back to null.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class LinkFragment$$ViewBinder<T extends LinkFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, and the quoted text names the field in the error that
    // ButterKnife raises when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'add_btn' and method 'onViewClicked'");
    target.add_btn = finder.castView(view, R.id.add_btn, "field 'add_btn'");
    // The debouncing listener ignores rapid repeat taps. add_btn and add_link_btn share one
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_link, "field 'rv_link'");
    target.rv_link = finder.castView(view, R.id.rv_link, "field 'rv_link'");
    view = finder.findRequiredView(source, R.id.add_link_btn, "field 'add_link_btn' and method 'onViewClicked'");
    target.add_link_btn = finder.castView(view, R.id.add_link_btn, "field 'add_link_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.add_btn = null;
    target.rv_link = null;
    target.add_link_btn = null;
  }
}

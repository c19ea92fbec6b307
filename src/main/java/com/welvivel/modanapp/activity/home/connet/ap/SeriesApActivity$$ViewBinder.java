/*
 * Binds the views of a SeriesApActivity to its fields through ButterKnife's Finder, and sends
 * clicks on three of them to the activity's single onViewClicked handler. bind looks up each view
 * by id in the source, casts it into the target field, and for img_back, cha_ib and next_btn also
 * attaches a listener that forwards the clicked view. unbind nulls the same six fields, so any
 * field added to bind needs a matching line there.
 */
package com.welvivel.modanapp.activity.home.connet.ap;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class SeriesApActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.connet.ap.SeriesApActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the handler method, so a lookup failure for
    // this id reports both.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener collapses rapid repeated taps into one call, and the handler tells
    // the three buttons apart by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_next gets a field only and no click listener, unlike the three buttons.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.et_series, "field 'et_series'");
    target.et_series = finder.castView(view, R.id.et_series, "field 'et_series'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.cha_ib, "field 'cha_ib' and method 'onViewClicked'");
    target.cha_ib = finder.castView(view, R.id.cha_ib, "field 'cha_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onViewClicked'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each reference set in bind so the target no longer holds its views.
    target.img_back = null;
    target.tv_next = null;
    target.et_series = null;
    target.tvTitle = null;
    target.cha_ib = null;
    target.next_btn = null;
  }
}

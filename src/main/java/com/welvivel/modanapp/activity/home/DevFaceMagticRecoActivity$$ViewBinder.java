/*
 * Wires the attendance-record screen's views to the activity. bind finds each required view by its
 * ID, casts it to the field's type and stores it, and routes back-button taps to onViewClicked.
 * unbind clears the same four fields.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ajguan.library.EasyRefreshLayout;
import com.welvivel.modanapp.R;

public class DevFaceMagticRecoActivity$$ViewBinder<T extends DevFaceMagticRecoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap on back
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.rv_data = finder.castView(finder.findRequiredView(source, R.id.rv_data, "field 'rv_data'"), R.id.rv_data, "field 'rv_data'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the activity keeps no views after unbinding.
    target.img_back = null;
    target.tv_title = null;
    target.mRefreshLayout = null;
    target.rv_data = null;
  }
}

/*
 * Connects the fingerprint-management screen's layout views to the fields of a LockFinMagActivity,
 * and routes taps on three of them to its onViewClick. bind looks up each view by id in the
 * source, casts it to the field's type and stores it. unbind clears the same five fields, so the
 * activity no longer holds the views.
 */
package com.welvivel.modanapp.activity.home.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class LockFinMagActivity$$ViewBinder<T extends LockFinMagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the inflated layout,
    // so each id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener drops a click that arrives right after a previous one on the bound
    // views, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onViewClick'");
    target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_tv, "field 'save_tv' and method 'onViewClick'");
    target.save_tv = finder.castView(view, R.id.save_tv, "field 'save_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fin_mag_rv, "field 'fin_mag_rv'");
    target.fin_mag_rv = finder.castView(view, R.id.fin_mag_rv, "field 'fin_mag_rv'");
  }

  /**
   * Nulls each field that bind set; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgAdd = null;
    target.save_tv = null;
    target.fin_mag_rv = null;
  }
}

/*
 * Extends the base remote binder: after super.bind binds the inherited fields, it binds
 * remote_detail_rv and sends back and setting clicks to onViewClicked, and unbind clears the base
 * fields plus remote_detail_rv.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class InfraRemoteDetailActivity$$ViewBinder<T extends InfraRemoteDetailActivity> extends BaseRemoteActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so tv_title and the other inherited fields are set before the
    // activity uses them.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.remote_detail_rv, "field 'remote_detail_rv'");
    target.remote_detail_rv = finder.castView(view, R.id.remote_detail_rv, "field 'remote_detail_rv'");
    // iv_back and iv_setting are not stored as fields here; only their click listeners are set.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.remote_detail_rv = null;
  }
}

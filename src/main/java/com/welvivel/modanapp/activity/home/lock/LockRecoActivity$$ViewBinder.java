/*
 * Connects the unlock-record screen's views to a LockRecoActivity. The back button, title,
 * settings icon, pull-to-refresh container and record list are looked up by id, cast to their
 * field types and stored. Only the back button gets a debounced listener that calls onViewClick,
 * and unbind clears all five fields.
 */
package com.welvivel.modanapp.activity.home.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ajguan.library.EasyRefreshLayout;
import com.welvivel.modanapp.R;

public class LockRecoActivity$$ViewBinder<T extends LockRecoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    // The field is typed EasyRefreshLayout, so castView fails if the layout puts a different
    // widget under this id.
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.reco_rv, "field 'reco_rv'");
    target.reco_rv = finder.castView(view, R.id.reco_rv, "field 'reco_rv'");
  }

  /**
   * Clearing releases the views; the refresh listener that the activity added stays on the layout
   * itself.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.mRefreshLayout = null;
    target.reco_rv = null;
  }
}

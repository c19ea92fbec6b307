/*
 * Connects the alarm history screen's five views to LighAlHisActivity's fields. The back button is
 * the only one wired, through a debouncing listener, to onViewClick. Every view is required, so a
 * layout missing any of these ids fails at bind time. unbind clears all five fields.
 */
package com.welvivel.modanapp.activity.home.magnetic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ajguan.library.EasyRefreshLayout;
import com.welvivel.modanapp.R;

public class LighAlHisActivity$$ViewBinder<T extends LighAlHisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    // imgSetting is bound as a field only; unlike the alarm device screen, no click listener is
    // attached here.
    target.imgSetting = finder.castView((View) finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'"), R.id.imgSetting, "field 'imgSetting'");
    target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'"), R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.reco_rv = finder.castView((View) finder.findRequiredView(source, R.id.reco_rv, "field 'reco_rv'"), R.id.reco_rv, "field 'reco_rv'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.mRefreshLayout = null;
    target.reco_rv = null;
  }
}

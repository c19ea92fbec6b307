/*
 * Connects a LighAlRecoActivity instance to its layout. bind looks up five views by resource id
 * inside source, casts each one into the matching field of target, and wires the back button to
 * the activity's onViewClick. unbind clears those same five fields, so the fields are only usable
 * between a bind and the next unbind.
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

public class LighAlRecoActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.home.magnetic.LighAlRecoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the layout has no
    // view with this id, so every id used below must exist in the layout.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgSetting, "field 'imgSetting'");
    target.imgSetting = finder.castView(view, R.id.imgSetting, "field 'imgSetting'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.reco_rv, "field 'reco_rv'");
    target.reco_rv = finder.castView(view, R.id.reco_rv, "field 'reco_rv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the activity's references to the views that bind stored.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgSetting = null;
    target.mRefreshLayout = null;
    target.reco_rv = null;
  }
}

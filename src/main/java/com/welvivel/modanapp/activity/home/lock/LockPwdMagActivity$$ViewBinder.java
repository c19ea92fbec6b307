/*
 * Connects the temporary-password screen's views to a LockPwdMagActivity. Each id is looked up in
 * the source, cast to the field's type and stored. The back and add buttons get debounced
 * listeners that call onViewClick, and unbind clears the four fields again.
 */
package com.welvivel.modanapp.activity.home.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welvivel.modanapp.R;

public class LockPwdMagActivity$$ViewBinder<T extends LockPwdMagActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onViewClick'");
    target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The list gets no click listener here; row taps are handled by the adapter that the activity
    // attaches later.
    view = finder.findRequiredView(source, R.id.pwd_mag_rv, "field 'pwd_mag_rv'");
    target.pwd_mag_rv = finder.castView(view, R.id.pwd_mag_rv, "field 'pwd_mag_rv'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity drops its references to the views.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgAdd = null;
    target.pwd_mag_rv = null;
  }
}

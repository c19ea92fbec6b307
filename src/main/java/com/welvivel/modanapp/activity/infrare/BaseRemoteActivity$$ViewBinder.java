/*
 * Butter Knife binding for BaseRemoteActivity: bind looks up the title text and settings icon in
 * the inflated layout and stores them in the activity's fields, and unbind clears both references.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class BaseRemoteActivity$$ViewBinder<T extends BaseRemoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'");
    target.iv_setting = finder.castView(view, R.id.iv_setting, "field 'iv_setting'");
  }

  /**
   * Nulls the fields so the activity stops holding view references; after this call they must not
   * be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.iv_setting = null;
  }
}

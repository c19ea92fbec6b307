/*
 * Wires an InfraTypeActivity to its layout by view id: the back icon, the title text and the
 * category grid. findRequiredView fails if any of the three ids is missing from the layout. unbind
 * nulls all three fields.
 */
package com.welvivel.modanapp.activity.infrare;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class InfraTypeActivity$$ViewBinder<T extends InfraTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.infr_type_rv, "field 'infr_type_rv'");
    target.infr_type_rv = finder.castView(view, R.id.infr_type_rv, "field 'infr_type_rv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the activity's references to the bound views.
    target.iv_back = null;
    target.tv_title = null;
    target.infr_type_rv = null;
  }
}

/*
 * Looks up the two views StoreFragment uses in the given source, casts them and stores them in the
 * fragment's fields. Butter Knife's required lookup fails if either id is missing. unbind nulls
 * both fields so the fragment drops its view references.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class StoreFragment$$ViewBinder<T extends com.welvivel.modanapp.fragment.StoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_fund_art, "field 'rv_fund_art'");
    target.rv_fund_art = finder.castView(view, R.id.rv_fund_art, "field 'rv_fund_art'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.rv_fund_art = null;
  }
}

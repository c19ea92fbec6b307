/*
 * Copies the title bar and the web view of the help layout into a WebActivity, and releases them
 * again. bind throws at the first id that is missing from source or has the wrong type. unbind
 * nulls the same two fields that bind set.
 */
package com.welvivel.modanapp.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class WebActivity$$ViewBinder<T extends com.welvivel.modanapp.activity.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.mWebView, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mWebView = null;
  }
}

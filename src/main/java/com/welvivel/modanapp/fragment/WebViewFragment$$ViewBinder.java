/*
 * Binds the six views WebViewFragment uses: the back and home icons, the title, the WebView, the
 * progress bar and the bottom button. Each view is found by id in the source, cast to its field
 * type, and stored on the fragment. Butter Knife's required lookup fails if any id is absent.
 */
package com.welvivel.modanapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class WebViewFragment$$ViewBinder<T extends com.welvivel.modanapp.fragment.WebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.imghome, "field 'imghome'");
    target.imghome = finder.castView(view, R.id.imghome, "field 'imghome'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The layout id is lower-case webview while the field is webView, so the error message names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.web_pro, "field 'web_pro'");
    target.web_pro = finder.castView(view, R.id.web_pro, "field 'web_pro'");
    view = finder.findRequiredView(source, R.id.bom_btn, "field 'bom_btn'");
    target.bom_btn = finder.castView(view, R.id.bom_btn, "field 'bom_btn'");
  }

  /**
   * Nulls every bound field so the fragment no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.imghome = null;
    target.tvTitle = null;
    target.webView = null;
    target.web_pro = null;
    target.bom_btn = null;
  }
}

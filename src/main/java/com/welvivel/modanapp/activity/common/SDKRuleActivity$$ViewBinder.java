/*
 * Fills the six annotated view fields of SDKRuleActivity by finding each required id in the source
 * and casting it to the field's type, and clears the same fields again in unbind. mLLBottom has no
 * annotation, so it is neither set nor cleared here and is looked up by the activity itself.
 */
package com.welvivel.modanapp.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;

public class SDKRuleActivity$$ViewBinder<T extends SDKRuleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView fails with the quoted field description when the id is absent from the
      // layout, so a layout change shows up at bind time.
      target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
      target.imghome = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imghome, "field 'imghome'"), R.id.imghome, "field 'imghome'");
      // The field is named tvTitles but is bound from the id tvTitle.
      target.tvTitles = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitles'"), R.id.tvTitle, "field 'tvTitles'");

      target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'");
      target.web_pro = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.web_pro, "field 'web_pro'"), R.id.web_pro, "field 'web_pro'");
      target.bom_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bom_btn, "field 'bom_btn'"), R.id.bom_btn, "field 'bom_btn'");
    }

    /**
     * Nulling the fields drops the activity's references to the views after unbinding.
     */
    @Override public void unbind(T target) {
        target.imgBack = null;
        target.imghome = null;
        target.tvTitles = null;

        target.webView = null;
        target.web_pro = null;
        target.bom_btn = null;
    }
}

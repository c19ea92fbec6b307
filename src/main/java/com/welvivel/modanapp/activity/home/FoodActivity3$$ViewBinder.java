/*
 * Binds the four views of the food screen to its fields: each view is found by resource id in the
 * given source and cast to the field's declared type. Unbind sets those same fields back to null.
 * ButterKnife runs bind during ButterKnife.bind(this). A missing view makes findRequiredView fail,
 * so a field is never silently left null.
 */
package com.welvivel.modanapp.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.widget.TitleBar;

public class FoodActivity3$$ViewBinder<T extends com.welvivel.modanapp.activity.home.FoodActivity3>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted field description is the label used in the error message if the id is absent
		// or the view has a different type.
		view = finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
		target.mTitleBar = (TitleBar) finder.castView(view, R.id.mTitleBar, "field 'mTitleBar'");
		view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
		target.webView = (WebView) finder.castView(view, R.id.webview, "field 'webView'");
		view = finder.findRequiredView(source, R.id.web_pro, "field 'web_pro'");
		target.web_pro = (ProgressBar) finder.castView(view, R.id.web_pro, "field 'web_pro'");
		view = finder.findRequiredView(source, R.id.food_run, "field 'food_run'");
		target.food_run = (Button) finder.castView(view, R.id.food_run, "field 'food_run'");
	}

	@Override
	public void unbind(T target) {
		target.mTitleBar = null;
		target.webView = null;
		target.web_pro = null;
		target.food_run = null;
	}
}

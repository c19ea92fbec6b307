/*
 * Shows the page given by the "url" argument in a WebView, with a title bar, back and home icons,
 * a button shown on goods-detail pages, and a bottom bar owned by the host activity. initArgs
 * stores baseurl, which initData needs before the page loads. Link taps and page-finished events
 * go through the WebViewClient, which updates the icons, the title and the bottom bar. onClick
 * walks the WebView history and resets visibility to match the new position, and btmVis decides
 * the button from the current URL.
 */
package com.welvivel.modanapp.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.base.BaseFragment;

import talex.zsw.baselibrary.util.StringUtils;

public class WebViewFragment extends BaseFragment implements View.OnClickListener {
	@Bind(R.id.imgBack)
	ImageView imgBack;
	@Bind(R.id.imghome)
	ImageView imghome;
	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.webview)
	WebView webView;
	@Bind(R.id.web_pro)
	ProgressBar web_pro;
	@Bind(R.id.bom_btn)
	Button bom_btn;
	LinearLayout mLLBottom;
	private String baseurl, title;
	

	@Override
	protected void initArgs(Bundle bundle) {
		baseurl = bundle.getString("url");
	}

	@Override
	protected void initView(Bundle bundle) {
		setContentView(R.layout.fragment_web_view);
		ButterKnife.bind(this, mView);
		// The bottom bar is looked up in the activity's layout, not in the fragment's view.
		mLLBottom = (LinearLayout) getActivity().findViewById(R.id.mLLBottom);
		imgBack.setOnClickListener(this);
		imghome.setOnClickListener(this);
		bom_btn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		WebViewClient webViewClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links load in this same WebView, and returning true stops the system from
				// handling them. The icons appear once the WebView's URL differs from baseurl.
				view.loadUrl(url);
				if (!webView.getUrl().equals(baseurl)) {
					imgBack.setVisibility(View.VISIBLE);
					imghome.setVisibility(View.VISIBLE);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				btmVis();
				//获取网页标题、
				String title = view.getTitle();
				if (!StringUtils.isBlank(title)) {
					tvTitle.setText(title);
				}
				// The activity's bottom bar is shown only when the WebView has no history to go
				// back to.
				if (webView.canGoBack()) {
					mLLBottom.setVisibility(View.GONE);
				} else {
					mLLBottom.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		};
		setWebData(baseurl, webView, null, webViewClient, web_pro);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgBack:
				if (webView.canGoBack()) {
					webView.goBack();
				}
				// The history is checked again after stepping back, so the icons and bottom bar
				// match the page now shown.
				if (webView.canGoBack()) {
					imgBack.setVisibility(View.VISIBLE);
					imghome.setVisibility(View.VISIBLE);
					mLLBottom.setVisibility(View.GONE);
				} else {
					imgBack.setVisibility(View.GONE);
					imghome.setVisibility(View.GONE);
					mLLBottom.setVisibility(View.VISIBLE);
				}
				btmVis();
				break;
			case R.id.imghome:
				// Steps back until the first history entry is reached, then hides the goods button
				// directly instead of calling btmVis.
				while (webView.canGoBack()) {
					webView.goBack();
				}
				imgBack.setVisibility(View.GONE);
				imghome.setVisibility(View.GONE);
				mLLBottom.setVisibility(View.VISIBLE);
				mLLBottom.setVisibility(View.VISIBLE);
				bom_btn.setVisibility(View.GONE);
				break;
		}
	}

	public void btmVis() {
		// The button is shown only when the current URL contains "goodsdetail".
		if (webView.getUrl().contains("goodsdetail")) {
			bom_btn.setVisibility(View.VISIBLE);
		} else {
			bom_btn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}

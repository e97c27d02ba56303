/*
 * Keeps the detail web view from following links itself. Each requested URL is opened with a VIEW
 * intent started from the activity. When a finished page's content height is above 100, the
 * back-to-top layout is shown.
 */
package com.prirotra.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirotra.util.Logger;

class InfoDetailPageWebViewClient extends WebViewClient {
	final InformationDetailActivity activity;

	InfoDetailPageWebViewClient(InformationDetailActivity a) {
		super();
		this.activity = a;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 链接交给外部浏览器打开
		Logger.debug("InformationDetailActivity", "url:" + url);
		Intent it = new Intent();
		it.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse(url);
		Logger.debug(
				"InformationDetailActivity",
				"url:" + uri);

		it.setData(uri);
		activity.startActivity(it);

		// Returning true marks the URL as handled, so the web view stays on the current page.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		int num = view.getContentHeight();
		// A height of 100 or less leaves the layout as it was.
		if (num > 100) {
			activity.backTopLayout.setVisibility(View.VISIBLE);
		}
	}

}

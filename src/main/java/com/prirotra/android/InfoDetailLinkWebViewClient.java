/*
 * Keeps the article web view from following links itself. Each requested URL is opened with a VIEW
 * intent started from the activity reached through the callback. When a page finishes with a
 * content height above 100, the back-to-top layout is shown.
 */
package com.prirotra.android;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prirotra.util.Logger;

class InfoDetailLinkWebViewClient extends WebViewClient {
	final InfoDetailCallback callback;

	InfoDetailLinkWebViewClient(InfoDetailCallback callback) {
		super();
		this.callback = callback;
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
		callback.activity.startActivity(it);

		// Returning true tells the web view the load was handled, so the page itself does not
		// navigate.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		int num = view.getContentHeight();
		if (num > 100) {
			callback.activity.backTopLayout.setVisibility(View.VISIBLE);
		}
	}

}

/*
 * Mirrors the detail web view's load progress, from 0 to 100, on the activity's progress bar and
 * hides the bar once a page reports 100.
 */
package com.prirotra.android;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// 显示页面加载进度
class InfoDetailChromeClient extends WebChromeClient {
	final InformationDetailActivity activity;

	InfoDetailChromeClient(InformationDetailActivity a) {
		this.activity = a;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}

}

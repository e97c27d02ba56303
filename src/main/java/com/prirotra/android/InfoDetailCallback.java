/*
 * Fills InformationDetailActivity with a fetched article. On success it stores the detail, shows
 * the title bar with title, source and relative time, and loads the styled HTML body into the web
 * view with zoom enabled; a failure leaves the screen untouched.
 */
package com.prirotra.android;

import android.view.View;
import android.webkit.WebSettings;

import com.prirotra.util.AppConfig;
import com.prirotra.util.AppUtils;
import com.prirotra.vo.InfoDetailVo;

class InfoDetailCallback implements BaseActivity.ResultCallback<InfoDetailVo> {
	final InformationDetailActivity activity;

	InfoDetailCallback(InformationDetailActivity a) {
		this.activity = a;
	}

	@Override
	public void onResult(InfoDetailVo result, boolean success) {
		if (!success) {
			return;
		}
		activity.detail = result;
		activity.titleLayout.setVisibility(View.VISIBLE);
		activity.titleText.setText(activity.detail.getTitle());
		activity.sourceText.setText(activity.detail.getTrackback_name());
		// create_time is parsed as seconds and multiplied by 1000 into milliseconds, so 1500
		// becomes 1500000; a non-numeric value throws NumberFormatException here.
		activity.dateText
				.setText(AppUtils
						.formatRelativeTime(Long.parseLong(activity.detail
								.getCreate_time()) * 1000));
		
		// The shared article style string goes in front of the body HTML, which is then loaded
		// with no base URL.
		String content = AppConfig.articleStyle
				+ activity.detail.getContent();

		activity.webView.loadDataWithBaseURL(null, content, "text/html",
				"utf-8", null);
		
		activity.webView.getSettings().setDefaultTextEncodingName("utf-8");

		activity.webView.setFocusable(false);

		activity.webSettings = activity.webView.getSettings();
		// 支持手势操作放大缩小
		activity.webSettings.setSupportZoom(true);
		activity.webSettings.setTextSize(WebSettings.TextSize.SMALLER);
		activity.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// From here on, link clicks in the article go through InfoDetailLinkWebViewClient.
		activity.webView.setWebViewClient(new InfoDetailLinkWebViewClient(this));

	}
}

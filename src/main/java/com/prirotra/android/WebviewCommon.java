/*
 * Shows a web page in a WebView under a title bar: the URL and title come from the launching
 * Intent's extras, JavaScript is enabled, and browser and page callbacks go to WebviewChromeClient
 * and WebviewClient. Leaving through the home button or the hardware back key finishes this screen
 * and starts MainActivity only when MainActivity.instance is null.
 */
package com.prirotra.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebviewCommon extends Activity {

	private WebView webView;
	ProgressBar progressBar;
	TextView titleView;

	String url;
	String title;
	String parameter1;
	String parameter2;
	String parameter3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_common);

		try {
			url = getIntent().getExtras().getString("url");
			title = getIntent().getExtras().getString("title");
			parameter1 = getIntent().getExtras().getString("parameter1");
			parameter2 = getIntent().getExtras().getString("parameter2");
			parameter3 = getIntent().getExtras().getString("parameter3");
		} catch (Exception e) {
			e.printStackTrace();
			url = getIntent().getExtras().getString("url");
			title = getIntent().getExtras().getString("title");
		}
		System.out.println("-----------到这里了");
		webView = (WebView) findViewById(R.id.webview_webView);
		progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
		// Determinate mode lets the bar show a fixed progress value rather than a spinning
		// animation.
		progressBar.setIndeterminate(false);

		titleView = (TextView) findViewById(R.id.webview_tv_title);
		titleView.setText(title);
		webView.setWebChromeClient(new WebviewChromeClient(this));
		webView.setWebViewClient(new WebviewClient(this));
		loadWebPage();
	}

	/**
	 * 加载网页
	 */
	public void loadWebPage() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}

	/**
	 * 回到首页
	 * 
	 * @param view
	 */
	public void activity_back(View view) {
		Intent intent = new Intent(this, MainActivity.class);
		// A null instance is taken to mean no main screen is alive, so one is started; otherwise
		// finishing returns to the existing one.
		if (MainActivity.instance == null) {
			startActivity(intent);
		}
		this.finish();
	}

	/**
	 * 操控返回键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first press, not to auto-repeats while the key is
		// held; other keys get false back without any handling here.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent(this, MainActivity.class);
			if (MainActivity.instance == null) {
				startActivity(intent);
			}
			this.finish();
		}
		return false;
	}
}

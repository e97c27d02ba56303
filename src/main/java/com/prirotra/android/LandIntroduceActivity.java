/*
 * Shows an HTML introduction passed in the "webview" intent extra. Before the WebView loads the
 * text, a style block is put in front of it that sets font sizes and line height, colours and
 * image widths. The back button finishes the activity.
 */
package com.prirotra.android;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.prirotra.util.Logger;

public class LandIntroduceActivity extends BaseActivity {
	
	private static final String LOG_TAG = "LandIntroduceActivity";

	private WebView introWebView;
	private ImageButton backButton;
	
	@Override
	protected void initView() {
		introWebView = (WebView) this.findViewById(R.id.wbv_land_intro);
		backButton = (ImageButton) this.findViewById(R.id.detail_back_button);
	}

	@Override
	protected void loadViewLayout() {
		this.setContentView(R.layout.activity_land_detail_intro);
	}

	@Override
	protected void initData() {
		Intent intent = this.getIntent();
		String intro = intent.getStringExtra("webview");
		
		Logger.debug("LandIntroduceActivity",intro);
		
		// The rules cap images at 310px wide (120px for left-floated ones) and set text to 20px
		// with 1.5em line height.
		String webstring = "<style>* {font-size:20px;line-height:1.5em;} p {color:#333;} a {color:#3E62A6;} img {max-width:310px;} img.alignleft {float:left;max-width:120px;margin:0 10px 5px 0;border:1px solid #ccc;background:#fff;padding:2px;} pre {font-size:9pt;line-height:12pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;}</style>";
		// 内嵌图片手机屏幕自适应
		webstring = webstring+intro;
		
		Logger.debug(LOG_TAG,webstring);
		
		introWebView.setBackgroundColor(this.getResources().getColor(R.color.supply_demand_background));
		// With a null base URL, the content is loaded as a UTF-8 HTML string without its own
		// origin.
		introWebView.loadDataWithBaseURL(null, webstring, "text/html", "utf-8", null);
		introWebView.getSettings().setDefaultTextEncodingName("utf-8");
		// The WebView is made non-focusable, so it does not take focus from other views.
		introWebView.setFocusable(false);
	}

	@Override
	protected void setListener() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.detail_back_button) {
			this.finish();
		}
	}
}

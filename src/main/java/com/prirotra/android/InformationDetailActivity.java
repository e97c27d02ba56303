/*
 * Shows one news item chosen on the list screen, using the "id" and "sbj_name" intent extras. If
 * the subject name is the literal 专题, the item's web page is loaded into the WebView. For any
 * other name, the item is requested through InfoDetailParser and handed to InfoDetailCallback. The
 * reload button runs the same choice again, the back button finishes, and the back-to-top layout
 * scrolls to the top.
 */
package com.prirotra.android;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirotra.parser.InfoDetailParser;
import com.prirotra.util.Logger;
import com.prirotra.vo.InfoDetailVo;
import com.prirotra.vo.RequestVo;

import java.util.HashMap;

public class InformationDetailActivity extends BaseActivity {
	
	private static final String LOG_TAG = "InformationDetailActivity";

	LinearLayout titleLayout;	//标题布局
	LinearLayout backTopLayout;//回到顶部
	private ScrollView scrollView;
	TextView titleText;
	private TextView topTitleText;
	TextView dateText;
	TextView sourceText;

	WebView webView;
	WebSettings webSettings;

	InfoDetailVo detail;

	private String id;
	private String subjectName;

	private ImageButton backButton;

	private ImageButton reloadButton;
	ProgressBar progressBar;	//加载进度条

	@Override
	protected void initView() {
		titleLayout = (LinearLayout) this.findViewById(R.id.info_title_ll_view);
		backTopLayout = ((LinearLayout) this.findViewById(R.id.info_detail_ly_backtop));
		scrollView = (ScrollView) this.findViewById(R.id.info_detail_scrollview);
		topTitleText = ((TextView) this.findViewById(R.id.info_detail_top_title));
		titleText = (TextView) this.findViewById(R.id.info_detail_title);
		dateText = (TextView) this.findViewById(R.id.info_detail_date);
		sourceText = (TextView) this.findViewById(R.id.info_detail_from);
		webView = (WebView) this.findViewById(R.id.info_detail_webview);
		backButton = (ImageButton) this.findViewById(R.id.info_detail_back);
		reloadButton = (ImageButton) this.findViewById(R.id.info_detail_reload);
		progressBar = (ProgressBar)this.findViewById(R.id.info_detail_webview_progress);
		// subjectName is read in loadViewLayout, so this depends on loadViewLayout running before
		// initView.
		topTitleText.setText(subjectName);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_info_detail);
		// Both extras come from InformationActiviity.onItemClick, where the id is built as a
		// string.
		id = this.getIntent().getStringExtra("id");
		subjectName = this.getIntent().getStringExtra("sbj_name");
		
		System.out.println("新闻编号"+id);
	}

	@Override
	protected void initData() {
		// Only the exact literal 专题 selects the web path; every other name, including null, takes
		// the request path.
		if ("专题".equals(subjectName)) {
			loadWebDetail(id);
		} else {
			loadDetail();
		}
	}

	private void loadDetail() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		RequestVo requestVo = new RequestVo(R.string.newsapi_view, this,
				params, new InfoDetailParser(), false,
				"get");
		this.requestData(requestVo, new InfoDetailCallback(this));
	}

	/**
	 *	专题
	 */
	protected void loadWebDetail(String pos) {
		// The progress bar is shown before loading; the chrome and page clients receive this
		// activity and handle later page events.
		progressBar.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new InfoDetailChromeClient(this));
		webView.setWebViewClient(new InfoDetailPageWebViewClient(this));
		// The URL is the app_host string followed by subjectapi_view and then "?pos=" with the id
		// appended as-is, so an id of 12 ends in "?pos=12".
		String web_url = context.getString(R.string.app_host).concat(
				context.getString(R.string.subjectapi_view))
				+ "?pos=" + pos;
		Logger.debug(LOG_TAG, "web_url:"+web_url);
		webView.loadUrl(web_url);
	}

	@Override
	protected void setListener() {
		backButton.setOnClickListener(this);
		reloadButton.setOnClickListener(this);
		backTopLayout.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id==R.id.info_detail_back) {
			this.finish();
		}else if(id==R.id.info_detail_reload){
			// Reload repeats initData, so it takes whichever path, web or request, was chosen at
			// first.
			this.initData();
		}else if(id==R.id.info_detail_ly_backtop){
			scrollView.scrollTo(0,0);			
		}
	}
}

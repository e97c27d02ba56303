/*
 * Shows a news screen for a list of categories fetched from the server. requestToplist starts the
 * flow, and buildTabs then turns each category into a tab in the nav bar and mirrors the same list
 * in a popup grid. The first category's first page is loaded right away. Later loads depend on the
 * shared selectedTopId, selectedTab and page fields: pull-to-refresh resets to page 1, and
 * load-more moves on to the next page. A category's showtype and gallery flag decide whether news
 * with a gallery, plain news or "web" subjects are fetched. Taps on gallery or list items open
 * InformationDetailActivity with the item id and category name.
 */
package com.prirotra.android;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotra.adapter.InformationNewsAdapter;
import com.prirotra.adapter.InformationSubjectAdapter;
import com.prirotra.adapter.PopwindowAdapter;
import com.prirotra.parser.InfoNewAndPicParser;
import com.prirotra.parser.InfoSubjectParser;
import com.prirotra.parser.InfoToplistParser;
import com.prirotra.util.IndicationDotList;
import com.prirotra.util.Logger;
import com.prirotra.vo.InfoNewAndPicVo;
import com.prirotra.vo.InfoSubjectVo;
import com.prirotra.vo.InfoToplistVo;
import com.prirotra.vo.RequestVo;
import com.prirotra.widget.PullDownListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InformationActiviity extends BaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, PullDownListView.OnRefreshListener {

	private final static String LOG_TAG = "InformationActiviity";

	/**
	 * Detached button that is never added to a layout; its tag holds the current category id,
	 * which refresh and load-more read back with toString.
	 */
	Button selectedTab;
	List<Button> tabButtons;
	List<InfoToplistVo> topLists;

	List<InfoSubjectVo> subjects;

	private LinearLayout navContainer;
	private GridView popupGrid;
	private ImageButton navLoadmoreButton;
	PopupWindow popupWindow;
	PopwindowAdapter topAdapter;
	private ImageButton popupLoadmoreButton;
	View galleryView;
	Gallery gallery;
	private RelativeLayout galleryLayout;
	ListView listView;
	IndicationDotList indicationDots;

	InformationNewsAdapter listAdapter;
	InformationSubjectAdapter subjectAdapter;

	private TextView titleText;
	
	InfoNewAndPicVo newsAndPics;
	ArrayList<InfoToplistVo> toplistItems = new ArrayList<InfoToplistVo>();

	/**
	 * 1-based page number sent with every listing or subject request; onRefresh sets it back to 1
	 * and onLoadMore increments it.
	 */
	int page = 1;
	int loadThreshold = 700;
	private RelativeLayout popupParent=null;
	PullDownListView pullDownListView;
	/**
	 * Kept as a string and parsed back with Integer.parseInt; the handlers below use it minus one
	 * as an index into topLists, so id "3" reads topLists.get(2).
	 */
	String selectedTopId = "0";
	
	private long lastBackTime = 0;
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.NavLoadmoreButtons) {
			// Drops the category popup just below popupParent, which initView looks up, so
			// initView must have run first.
			popupWindow.showAsDropDown(popupParent);
		}		
	}

	@Override
	protected void initView() {
		navContainer = (LinearLayout) this.findViewById(R.id.nav_container);
		navLoadmoreButton = (ImageButton) this.findViewById(R.id.NavLoadmoreButtons);
		// galleryView is inflated in loadViewLayout, so these lookups only work when
		// loadViewLayout runs before initView.
		gallery = (Gallery)galleryView.findViewById(R.id.activity_information_myGallery);
		titleText = (TextView) galleryView.findViewById(R.id.activity_information_tv_title);
		galleryLayout = (RelativeLayout) galleryView.findViewById(R.id.activity_information_rl_Gallery);
		indicationDots = (IndicationDotList)galleryView.findViewById(R.id.activity_information_indication);
		listView = (ListView) this.findViewById(R.id.activity_information_lv);
		pullDownListView=(PullDownListView)this.findViewById(R.id.activity_list_information_pulldownlistview);
		popupParent = (RelativeLayout)this.findViewById(R.id.m_popupWindow_parent);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_list_information);
	
		galleryView = View.inflate(context,
				R.layout.activity_information_rl_gallery, null);

		View view = this.getLayoutInflater().inflate(
				R.layout.activity_popwindow_information, null);
		popupGrid = (GridView) view.findViewById(R.id.m_popupWindow_parent_gridView);
		popupLoadmoreButton = (ImageButton) view.findViewById(R.id.NavLoadmoreButton);
		
		// The popup is built here, but the grid gets its adapter only in buildTabs, once the
		// category list has arrived.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

		popupGrid.setOnItemClickListener(new PopupItemClickListener());
		popupLoadmoreButton.setOnClickListener(new PopupDismissListener());
	}

	@Override
	protected void initData() {
		// Placeholder so that selectedTab is non-null before buildTabs fills in its tag and text.
		selectedTab = new Button(this);
		requestToplist();
		
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.PopwindowAnimation);
	}

	@Override
	protected void setListener() {

		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);
		listView.setOnItemClickListener(this);
		pullDownListView.setRefreshListener(this);
		navLoadmoreButton.setOnClickListener(this);

	}

	/**
	 * Needs topLists to be filled; an empty list throws at topLists.get(0) inside the loop only if
	 * the loop runs, so with no categories no tab is built and nothing is loaded.
	 */
	protected void buildTabs() {
		tabButtons = new ArrayList<Button>();
		for (int i = 0; i < topLists.size(); i++) {
			Button btn_tab = new Button(this);
			btn_tab.setTextColor(getResources().getColor(R.color.app_nav_text_color));
			btn_tab.setText(topLists.get(i).getName());
			btn_tab.setTag(topLists.get(i).getId() + "");
			btn_tab.setGravity(Gravity.CENTER);
			btn_tab.setPadding(20, 5, 20, 5);
			btn_tab.setTextSize(15);
            // Only the button whose tag matches the first category's id gets the selected
            // background and starts the initial page load, with the gallery included.
            if((topLists.get(0).getId()+"").equals(btn_tab.getTag())){
            	btn_tab.setBackgroundResource(R.drawable.top_select_button);
            	selectedTopId = (String)btn_tab.getTag();	//默认选中的第一个
            	loadListing(btn_tab.getTag().toString(), true);	//加载新闻
            	selectedTab.setTag(topLists.get(0).getId());
            	selectedTab.setText(topLists.get(0).getName());
            }else{
            	btn_tab.setBackgroundResource(0);
            }
            btn_tab.setOnClickListener(new InfoTabClickListener(this,btn_tab));
			tabButtons.add(btn_tab);
		}
		
		// Every tab shares one LayoutParams: width wraps the text, height is fixed at 64 px.
		LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 64);
		lp_tab.gravity = Gravity.CENTER;
		for (Button btn : tabButtons) {
			navContainer.addView(btn, lp_tab);
		}
		Logger.debug(LOG_TAG, "创建按钮");
	    topAdapter = new PopwindowAdapter(this,topLists);
	    System.out.println("这个gridview:"+popupGrid+" 这个适配器是:"+topAdapter);
	    // The popup grid is built from the same topLists, so its item views can be matched to tabs
	    // by tag in PopupItemClickListener.
	    popupGrid.setAdapter(topAdapter);
	}

	private void requestToplist() {
		HashMap<String, String> params = new HashMap<String, String>();
		RequestVo requestVo = new RequestVo(R.string.newsapi_toplist, this,
				params, new InfoToplistParser(), true, "get");
		this.requestData(requestVo, new InfoToplistCallback(this));
	}

	/***
	 * 加载新闻
	 * 
	 * @param data_id
	 */
	void loadListing(String data_id, boolean hasgallery) {		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", data_id);
		params.put("page", page + "");
		// Page size is fixed at 15 for news; loadSubjects uses the same value.
		params.put("pageSize", "15");
		
		RequestVo requestVo = new RequestVo(R.string.newsapi_listing, this,
				params, new InfoNewAndPicParser(hasgallery),
				false, "get");
		this.requestData(requestVo, new InfoNewsCallback(this, hasgallery));
	}

	
	/**
	 * 显示加载中
	 */
	final void showLoading(){ 
		// Turns on auto-load and the footer so that reaching the end of the list can trigger
		// onLoadMore.
		pullDownListView.setAutoLoadEnabled(true);
		pullDownListView.setFooterShown(true);
	}
	
	/**
	 * 完成
	 */
	final void finishLoading(){
		pullDownListView.setAutoLoadEnabled(false);
		pullDownListView.setFooterShown(false);
		// Also replaces the footer text with the no_more string, so the user sees that the last
		// page was reached.
		pullDownListView.showFooterMessage(this.getString(R.string.no_more));
	}
	
	/**
	 *	获取新闻专题 
	 */
	final void loadSubjects(String id){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("page", page+"");
		params.put("pageSize", "15");
		
		RequestVo requestVo = new RequestVo(R.string.subjectapi_listing, this, params, new InfoSubjectParser(), false, "get");
		this.requestData(requestVo, new InfoSubjectCallback(this));
	}
	
	
	@Override
	public void onItemSelected(AdapterView<?> parent,
			View view, int position, long rowId) {
		Logger.debug(LOG_TAG, "滑动");
		// Assumes the position is within the picture list from the latest news response; the
		// indicator dots move to the same position.
		titleText.setText(newsAndPics.getInfoPiclistVos().get(position).getTitle());
		indicationDots.setSelected(position);
		if (view.getId()==R.id.activity_information_lv) {
			System.out.println(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long rowId) {

		Intent intent = new Intent();
		 // Positions are offset by the adapter views: a gallery tap at position 2 reads picture 2
		 // (2-1+1), while a list tap at position 5 reads item 3 (5-1-1).
		 int selectNumOfClick = position-1;
		 int id = parent.getId();
		 if (id==R.id.activity_information_myGallery) {
			 selectNumOfClick+=1;
			 intent.setClass(this, InformationDetailActivity.class);
			 intent.putExtra("id", ""+ newsAndPics.getInfoPiclistVos().get(selectNumOfClick).getId());
			 intent.putExtra("sbj_name", topLists.get(Integer.parseInt(selectedTopId)-1).getName());
			 startActivity(intent);
		} else if (id == R.id.activity_information_lv) {
			selectNumOfClick-=1;
			intent.setClass(this, InformationDetailActivity.class);
			//根据topadapter找到的选择的是哪个menu,决定专题还是新闻
			if ("web".equals(topLists.get(Integer.parseInt(selectedTopId)-1).getShowtype())) {		
				Logger.debug(LOG_TAG, "web_id:"+InformationSubjectAdapter.subjectList.get(selectNumOfClick).getId());
				intent.putExtra("id", "" + InformationSubjectAdapter.subjectList.get(selectNumOfClick).getId());
			}else {
				intent.putExtra("id", "" + InformationNewsAdapter.newsList.get(selectNumOfClick).getId());
			}
			intent.putExtra("sbj_name", topLists.get(Integer.parseInt(selectedTopId)-1).getName());
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		// A category with a gallery reloads news plus gallery, a "web" category reloads subjects,
		// and any other category reloads plain news.
		if (topLists.get(Integer.parseInt(selectedTopId)-1).getHasGallery()) {
			loadListing(selectedTab.getTag().toString(), true);//加载新闻
		}else if("web".equals(topLists.get(Integer.parseInt(selectedTopId)-1).getShowtype())){
			loadSubjects(selectedTab.getTag().toString());//加载新闻专题
			
		}else{
			loadListing(selectedTab.getTag().toString(), false);//加载新闻
		}
	}

	@Override
	public void onLoadMore() {
		// "web" categories page through subjects; all others page through plain news without the
		// gallery.
		page++;
		if ("web".equals(topLists.get(Integer.parseInt(selectedTopId)-1).getShowtype())) {
			loadSubjects(selectedTab.getTag().toString());//加载新闻专题
		} else {
			loadListing(selectedTab.getTag().toString(), false);//加载新闻
		}
	}
	
	/**
	 * 实现PopupWindow监听类  更多按钮
	 * */
	private final class PopupItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {
			// Each grid item's tag is compared with the tab tags, and the first matching tab is
			// clicked programmatically so that the tab's own listener does the switching; if no
			// tag matches, no tab is clicked.
			String tag = (String)view.getTag();
			for(Button pop_btn : tabButtons){
				Logger.debug(LOG_TAG, "pop_btn:"+pop_btn.getTag());
				if(tag.equals(pop_btn.getTag())){
					pop_btn.performClick();
					break;
				}
			}
			
		// The popup is dismissed after every grid tap, whether or not a tab matched.
		if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}
	
	private class PopupDismissListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// Two back presses within 2000 ms close the screen; otherwise the press only records the
		// time and shows a hint toast.
		if(System.currentTimeMillis()-lastBackTime>2000){
			lastBackTime = System.currentTimeMillis();
			Toast.makeText(this, "再次按返回键退出", Toast.LENGTH_SHORT).show();
		} else {
			super.onBackPressed();
		}
	}
}

/*
 * Home screen that pages supply listings from the server into a pull-to-refresh list, ten per
 * request, for the subdomain saved in shared preferences. page is the shared cursor: the refresh
 * label, pull-to-refresh and a return from the city picker reset it to 1, onLoadMore increments
 * it, and each then calls loadData, which sends the request with a HomeSupplyCallback. Scroll
 * events drive both auto-loading of further pages, capped by a threshold, and sliding the search
 * bar in and out while changing list margins. The four land-type buttons switch the main tab host
 * instead of starting an activity.
 */
package com.prirotra.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotra.adapter.HomeSupplyAdapter;
import com.prirotra.parser.HomeSupplyListParser;
import com.prirotra.util.Logger;
import com.prirotra.util.PhoneInfo;
import com.prirotra.vo.RequestVo;
import com.prirotra.vo.SupplyListVo;
import com.prirotra.widget.PullDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class HomeActivity extends BaseActivity implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener ,PullDownListView.OnRefreshListener{
	private static final String TAG="HomeActivity";
	PullDownListView pullDownListView;
	/**
	 * 供应(供地信息)列表
	 */
	ListView homeList;
	SharedPreferences prefs;
	private String subdomain;
	/** 切换城市按钮 */
	Button cityButton;
	/** 农用地按钮 */
	Button farmlandButton;
	/** 工业用地按钮 */
	Button industrialButton;
	/** 商用地按钮 */
	Button commercialButton;
	/** 住宅按钮 */
	Button houseButton;
	/** 搜索输入框 */
	EditText searchEdit;
	/** 搜索按钮 */
	TextView searchButton;
	/**刷新数据**/
	TextView refreshButton;

	/**布局编辑**/
	RelativeLayout.LayoutParams listLayoutParams;
	/**
	 * Created once in loadViewLayout together with listLayoutParams and applied in initView; both
	 * objects are later changed in place and set again whenever the navigation bar hides or shows.
	 */
	FrameLayout.LayoutParams newLandLayoutParams;
	
	/**
	 * 搜索NaivgationBar
	 */
	RelativeLayout naviBar;
	/**
	 * 我刚刚发布的地
	 */
	LinearLayout newLandInfoLayout;
	HomeSupplyAdapter supplyAdapter;


	
	/**
	 * Cached by onScroll so that onScrollStateChanged, which gets no positions of its own, can
	 * test the top and bottom of the visible rows.
	 */
	private int firstVisibleItem;
	private int lastVisibleItem=0;
	List<SupplyListVo> supplyList;
	Context homeContext = HomeActivity.this;
	/** 供地列表数据阀值 **/
	private int loadThreshold = 100;
	/**
	 * 1-based page number sent as "page"; it is the only thing that changes between a refresh and
	 * a load-more request.
	 */
	int page = 1;
	private String pageSize = "10";
	/**
	 * Land-use codes that the category buttons store into SupplyActivity.landUseId.
	 */
	private int farmlandType=1;
	private int industrialType=3;
	private int houseType=2;
	private int commercialType=11;
	/**
	 * Request code for the city picker; onActivityResult reloads without comparing against it.
	 */
	private int cityRequestCode=1;
	/**
	 * Time of the last back press that showed the exit prompt; starting at 0 means the first press
	 * always prompts.
	 */
	private long lastBackPressTime =0;


	@Override
	public void onClick(View clickView) {
		Logger.debug(TAG, "点击的view"+clickView.getId());
		Intent intent = new Intent();

		int buttonId = clickView.getId();

		// The typed keyword, possibly empty, is handed to the search screen as the "search" extra.
		if (buttonId == R.id.activity_default_prop_list_keyword_search_btn) {// 搜索按钮
			MobclickAgent.onEvent(HomeActivity.this, "SearchBar");
			String searchKey = searchEdit.getText().toString();
			intent.setClass(homeContext, SearchSupplyActivity.class);
			intent.putExtra("search", searchKey);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		} else if (buttonId == R.id.activity_city_change_btn) {// 切换城市按钮
			System.out.println("he city");
			intent.setClass(homeContext, CitySelectActivity.class);
			intent.putExtra("title", "切换城市");

			startActivityForResult(intent, cityRequestCode);
			
			
		} else if (buttonId == R.id.activity_default_prop_list_ibtn_farmland) {
			MobclickAgent.onEvent(HomeActivity.this, "HomeAgriculturalLand");// 农用地
			SupplyActivity.landUseId=farmlandType; 
			MainActivity.tabHost.setCurrentTabByTag("act2");
		} else if (buttonId ==R.id.activity_default_prop_list_ibtn_industrialland ) {
			MobclickAgent.onEvent(HomeActivity.this, "HomeIndustrialLand");// 工业用地
			SupplyActivity.landUseId=industrialType; 
			MainActivity.tabHost.setCurrentTabByTag("act2");
		} else if (buttonId ==R.id.activity_default_prop_list_ibtn_commercialland ) {
			MobclickAgent.onEvent(HomeActivity.this, "HomeBusinessLand");// 商用地
			SupplyActivity.landUseId=commercialType; 
			MainActivity.tabHost.setCurrentTabByTag("act2");
		} else if (buttonId ==R.id.activity_default_prop_list_ibtn_houseland ) {
			MobclickAgent.onEvent(HomeActivity.this, "HomeResidentialLand");// 住宅用地
			SupplyActivity.landUseId=houseType; 
			MainActivity.tabHost.setCurrentTabByTag("act2");
		}  else if (buttonId == R.id.tv_supply_detail_refresh) {
			page = 1;
			super.beforeLoad();
			loadData();
		} 

	}

	@Override
	protected void initView() {
		homeList = (ListView) findViewById(R.id.homelist);
		cityButton = (Button) findViewById(R.id.activity_city_change_btn);
		naviBar = (RelativeLayout) findViewById(R.id.activity_default_prop_list_navi_bar1);// 导航栏
		newLandInfoLayout = (LinearLayout) findViewById(R.id.activity_default_prop_home_new_land_info_ll);
		pullDownListView = (PullDownListView) findViewById(R.id.pulldownlistview);
		farmlandButton = (Button) findViewById(R.id.activity_default_prop_list_ibtn_farmland);
		industrialButton = (Button) findViewById(R.id.activity_default_prop_list_ibtn_industrialland);
		commercialButton = (Button) findViewById(R.id.activity_default_prop_list_ibtn_commercialland);
		houseButton = (Button) findViewById(R.id.activity_default_prop_list_ibtn_houseland);
		searchEdit = (EditText) findViewById(R.id.activity_default_prop_list_keyword_search_edt);// 搜索框
		searchButton = (TextView) findViewById(R.id.activity_default_prop_list_keyword_search_btn);// /搜索按钮栏
		refreshButton=(TextView)findViewById(R.id.tv_supply_detail_refresh);
		// The LayoutParams come from loadViewLayout, so it must run before initView or these would
		// be null.
		pullDownListView.setLayoutParams(listLayoutParams);
		newLandInfoLayout.setLayoutParams(newLandLayoutParams);

	}
	@Override
	protected void loadViewLayout() {

		setContentView(R.layout.activity_list_home);
		listLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		newLandLayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		// The list starts below space_120 and the new-land banner below space_91;
		// onScrollStateChanged restores exactly these values when the bar reappears.
		listLayoutParams.setMargins(0, (int)getResources().getDimension(R.dimen.space_120),0, 0);
		newLandLayoutParams.setMargins(0, (int)getResources().getDimension(R.dimen.space_91),0, 0);
	}

	@Override
	protected void loadData() {
		
		prefs = homeContext
				.getSharedPreferences("SP", Context.MODE_PRIVATE);
		prefs.getString("area_id", "300");
		// subdomain is sent with every list request and falls back to "zs" when no value is saved.
		subdomain=prefs.getString("subdomain", "zs");

		// 输出登录的手机
		PhoneInfo phoneInfo = new PhoneInfo(context);
		Logger.debug(TAG, "设备imin" + phoneInfo.getDeviceId());
		Logger.debug(TAG, "mac地址" + phoneInfo.getMacAddress());
		Logger.debug(TAG, "手机号码" + phoneInfo.getPhoneNumber());
		// 往parser里面传初始化对象参数
		RequestVo requestVo = new RequestVo();
		requestVo.requestUrl = R.string.supplyList;
		requestVo.context = context;
		// Asks for results sorted by order_fresh_time descending with had_accessory_id set to 1;
		// with page 3 and pageSize "10" this is the third block of ten.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("page", String.valueOf(page));
		map.put("subdomain", subdomain);
		map.put("pageSize", pageSize);
		map.put("order", "order_fresh_time.desc");
		map.put("had_accessory_id", "1");
		requestVo.requestDataMap = map;
		requestVo.jsonParser = new HomeSupplyListParser();
		super.requestData(requestVo, new HomeSupplyCallback(this));

	}
	
	@Override
	protected void setListener() {
		// 切换城市按钮点击事件
		this.findViewById(R.id.activity_city_change_btn)
				.setOnClickListener(this);
		// 搜索按钮
		searchButton.setOnClickListener(this);
		// 具体的列表按钮
		homeList.setOnItemClickListener(this);
		//下拉刷新listview
		pullDownListView.setRefreshListener(this);
		//商用地
		commercialButton.setOnClickListener(this);
		//住宅
		houseButton.setOnClickListener(this);
		//农用地
		farmlandButton.setOnClickListener(this);
		//工业用地
		industrialButton.setOnClickListener(this);
		//监听listView滚动
		homeList.setOnScrollListener(this);
		//刷新
		refreshButton.setOnClickListener(this);

	}

	/**
	 * Runs each time the screen returns, so the label shows the city saved by the picker, or 中山市
	 * when none is saved.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		prefs = homeContext
				.getSharedPreferences("SP", Context.MODE_PRIVATE);
		cityButton.setText(prefs.getString("city", "中山市"));
		prefs.getString("area_id", "300");
	
	}

	/**
	 * The list position is one more than the data index, so row 1 opens supplies element 0; the
	 * whole SupplyListVo goes as item_obj, besides separate id and title extras.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long rowId) {
		Logger.debug(TAG, "点击信息的id是" + HomeSupplyAdapter.supplies.get(position - 1).getId());
		Intent intent = new Intent();
		intent.setClass(HomeActivity.this, SupplyDetailInfoActivity.class);
		intent.putExtra("id", HomeSupplyAdapter.supplies.get(position - 1).getId());
		intent.putExtra("title", HomeSupplyAdapter.supplies.get(position - 1).getTitle());
		intent.putExtra("item_obj", HomeSupplyAdapter.supplies.get(position - 1));
		startActivity(intent);
	}

	/**
	 * The last visible row is first + count - 1; for example, first 5 with 8 rows visible gives
	 * 12.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		this.firstVisibleItem=firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int totalItemCount = HomeSupplyAdapter.supplies.size();
		Logger.debug(TAG,
				"可以看到最后一个是：" + (lastVisibleItem-1));
		Logger.debug(TAG, "list总数：" + totalItemCount);
		Logger.debug(TAG, "SupplyListVo.TOTAL：" + SupplyListVo.TOTAL_HOME);
		// 滚动到列表底部，有更多数据（总数大于已加载数据），滚动状态停止
		if (lastVisibleItem - 1 == totalItemCount
				&& totalItemCount < SupplyListVo.TOTAL_HOME
				&& scrollState == SCROLL_STATE_IDLE) {
			// 大于阀值
			if (totalItemCount >= loadThreshold) {
				pullDownListView.setAutoLoadEnabled(false);
				pullDownListView.showFooterMessage(getString(R.string.no_more));
			} else {
				Logger.debug(TAG, "调用加载跟多");
				pullDownListView.loadMore();
				supplyAdapter.notifyDataSetChanged();
			}
		}
		
		//导航栏幻灯显示与隐藏
		if(firstVisibleItem==0&&naviBar.isShown()==false){
			TranslateAnimation ta = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, -1,
					Animation.RELATIVE_TO_SELF, 0);
					ta.setDuration (100);
					naviBar.startAnimation(ta);
					naviBar.setVisibility(View.VISIBLE);
					listLayoutParams.setMargins(0 ,(int)getResources().getDimension(R.dimen.space_120),0, 0);
					newLandLayoutParams.setMargins(0, (int)getResources().getDimension(R.dimen.space_91),0, 0);
					pullDownListView.setLayoutParams(listLayoutParams);
					newLandInfoLayout.setLayoutParams(newLandLayoutParams);
		}
		
		// Any scroll away from the top hides the bar by sliding it up its own height, and moves
		// the list's top margin to space_30 and the banner's to zero.
		if(naviBar.isShown()==true&&firstVisibleItem!=0){
			TranslateAnimation ta = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, -1);
					ta.setDuration (100);
					naviBar.startAnimation(ta);
					naviBar.setVisibility(View.GONE);
					listLayoutParams.setMargins(0, (int)getResources().getDimension(R.dimen.space_30), 0, 0);
					newLandLayoutParams.setMargins(0, 0,0, 0);
					newLandInfoLayout.setLayoutParams(newLandLayoutParams);
					pullDownListView.setLayoutParams(listLayoutParams);
		}
		
		if(firstVisibleItem==0&&scrollState==SCROLL_STATE_FLING){
			System.out.println("asdfa");
		}
				
		
	}


	

	
	/**
	 * Any returning result resets to page 1 and reloads, whatever requestCode and resultCode are,
	 * including a picker closed without a choice.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		page = 1;
		loadData();
		
		
	}

	/**
	 * Exit needs two presses within 2000 ms: after a prompt at 9000 ms, a press at 10000 exits,
	 * while one at 12500 only prompts again and restarts the window.
	 */
	@Override
	public void onBackPressed() {
		if(System.currentTimeMillis()-lastBackPressTime>2000){
		Toast.makeText(HomeActivity.this, "再次按返回键退出", Toast.LENGTH_SHORT).show();	
		lastBackPressTime=System.currentTimeMillis();
		
		}else{
			super.onBackPressed();	
		}
	}

	/**
	 * Resets to page 1 and turns auto-load back on after onScrollStateChanged turned it off at the
	 * threshold.
	 */
	@Override
	public void onRefresh() {
		super.beforeLoad();
		page=1;
		loadData();
		pullDownListView.setAutoLoadEnabled(true);
		
	}

	/**
	 * The page is advanced before loadData so the request asks for the next block; count is only
	 * printed.
	 */
	@Override
	public void onLoadMore() {
		super.beforeLoad();
		int count=supplyAdapter.getCount();
		System.out.println("count"+count);
		page++;
		loadData();
		
	}
	
}

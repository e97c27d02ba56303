/*
 * Shows a paged list of demand entries fetched from the server for the city, region and land use
 * saved in the "SP" preferences and the static SupplyActivity.landUseId. loadData builds the
 * request from those settings and the current page, and DemandLoadCallback handles the reply
 * later. Pull-to-refresh resets to page 1 and load-more advances the page, both by calling
 * loadData again. Child screens are opened for result; onActivityResult records the request code
 * and onResume reloads only after the city or filter screen, not after a detail or search screen.
 */
package com.prirotra.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotra.adapter.DemandListAdapter;
import com.prirotra.parser.DemandListParser;
import com.prirotra.util.LandInfoFormatter;
import com.prirotra.util.Logger;
import com.prirotra.vo.DemandListVo;
import com.prirotra.vo.RequestVo;
import com.prirotra.widget.PullDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

//需求页面
public class DemandActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullDownListView.OnRefreshListener{
	private static final String TAG = "DemandActivity";
	/**
	 * Read from "region_id"; -1, which CitySelectActivity writes, means no region, so requests
	 * fall back to areaId, while a value of 0 or more is sent as area_id itself.
	 */
	private int regionId;
	private String areaId;
	private String subdomain;
	private String regionName = "区域不限";
	private int detailRequestCode = 1;//明细界面的返回请求码
	/**
	 * onResume compares the last request code with these two to decide whether the list is
	 * reloaded.
	 */
	private int refreshRequestCode = 2;//从筛选界面返回的请求码
	PullDownListView pullDownList;
	/**
	 * 1-based page number sent with each request; onRefresh resets it and onLoadMore increments it
	 * before calling loadData.
	 */
	int page = 1;
	int itemLimit = 700;
	ListView demandList;//显示需求列表
	DemandListAdapter demandAdapter;// 自定义适配器，用来展示需求信息
	List<DemandListVo> demands;//要填充需求项的数据
	TextView filterLayout;//条件帅选的控件
	ImageView emptyImage;//当没有数据可用的时候显示提示信息
	Context context = this;// 获取上下文信息
	SharedPreferences prefs;// 建立xml文件
	/**
	 * Set in onActivityResult and cleared by onResume, so a reload happens at most once per return
	 * from a child screen.
	 */
	private int lastRequestCode = 0;
	private int lastResultCode;
	Button cityButton;
	Button searchButton;
	EditText searchEdit;
	private long lastBackPressTime = 0; // 表示按下返回键的时间     
	
	@Override
	public void onClick(View V) {
		Intent itent = new Intent();
		int vid = V.getId();
		if(vid==R.id.activity_city_change_btn){
			System.out.println("he city");	
			itent.setClass(DemandActivity.this, CitySelectActivity.class);
			itent.putExtra("title", "切换城市");
			// No "flag" extra is passed, so CitySelectActivity saves the pick to prefs rather than
			// returning it, and the refresh code makes onResume reload with the new city.
			this.startActivityForResult(itent,refreshRequestCode);
		}else if(vid==R.id.activity_demand_property_conditons){
			itent.setClass(DemandActivity.this, SupplyFilterActivity.class);
			this.startActivityForResult(itent,refreshRequestCode);
		}else if(vid==R.id.activity_default_prop_list_keyword_search_btn){
			MobclickAgent.onEvent(this,"SearchDemandBar");//搜索土地上事件的统计
			System.out.println();
			String searchTxt = searchEdit.getText().toString();
			itent.setClass(DemandActivity.this, SearchDemandActivity.class);
			itent.putExtra("search", searchTxt);
			// Uses the detail code so coming back from search does not reload the list.
			this.startActivityForResult(itent, detailRequestCode);
		}
	}

	@Override
	protected void initViews() {// UI必须在LOAD DATA前初始化
		this.demandList = (ListView) findViewById(R.id.demandList);
		this.pullDownList = (PullDownListView) findViewById(R.id.pulldownlistview);
		this.filterLayout = (TextView) findViewById(R.id.activity_demand_property_conditons);
		this.emptyImage = (ImageView) this.findViewById(R.id.im_textNull);
		this.cityButton = (Button) this.findViewById(R.id.activity_city_change_btn);
		this.searchButton = (Button) this.findViewById(R.id.activity_default_prop_list_keyword_search_btn);
		this.searchEdit = (EditText) this.findViewById(R.id.activity_default_prop_list_keyword_search_edt);
	}

	@Override
	protected void initLayout() {// 初始化自动指定布局
		this.setContentView(R.layout.activity_list_demand);
	}

	@Override
	protected void loadData() {// 初始化数据必须在bindListenlers前执行
		// Reads prefs first so the request uses the settings just chosen; the views must already
		// exist because loadPreferences writes to cityButton and filterLayout.
		this.loadPreferences();
		RequestVo demanListRequest = new RequestVo();
		demanListRequest.requestUrl = R.string.demandList;
		demanListRequest.context = this.context;
		HashMap<String, String> dataMap = new HashMap<String, String>();
		dataMap.put("page", ""+this.page);
		dataMap.put("land_use_id", ""+SupplyActivity.landUseId);
		// Example: region_id 5 sends area_id "5", while region_id -1 sends the saved city area id,
		// or "300" when none is saved.
		if(this.regionId >= 0)
			dataMap.put("area_id", ""+this.regionId);
		else
			dataMap.put("area_id", this.areaId);
		// Each call fetches one page of 15 entries, and the page value decides which one.
		dataMap.put("pageSize", "15");
		demanListRequest.requestDataMap = dataMap;// 添加请求参数强
		demanListRequest.jsonParser = new DemandListParser();
		// The response is handled later by DemandLoadCallback; this method returns before the
		// list changes.
		super.requestData(demanListRequest, new DemandLoadCallback(this));
	}

	@Override
	protected void bindListeners() {// 为视图（UI）绑定处理程序
		this.pullDownList.setRefreshListener(this);
		this.demandList.setOnItemClickListener(this);
		this.filterLayout.setOnClickListener(this);
		this.cityButton.setOnClickListener(this);
		this.searchButton.setOnClickListener(this);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int clickIndex = 0;
		//第一项是个view，只加载了一次，所以去掉这个view就是顺序了
		clickIndex = position -1;
		Logger.debug(TAG, "点击信息的id是" + DemandListAdapter.demandList.get(clickIndex).getId());
		Logger.debug(TAG, "点击信息的id是" + DemandListAdapter.demandList.get(clickIndex).getTitle());
		//将itemVo转化一下 将用户信息也传入我们需要的Activity
		if(DemandListAdapter.demandList.get(clickIndex).getTransfer_name() == null)
			this.showMessage("信息已经下架，不能查看.");
		else{
			// Entries without a transfer name only show a message; others open the detail screen
			// with the id, title and whole entry, which the detail page stores for history and
			// favorites.
			Intent intent = new Intent();
			intent.setClass(DemandActivity.this, DemandDetailInfoActivity.class);
			intent.putExtra("id", DemandListAdapter.demandList.get(clickIndex).getId());
			intent.putExtra("title", DemandListAdapter.demandList.get(clickIndex).getTitle());
			intent.putExtra("item_obj", DemandListAdapter.demandList.get(clickIndex));
			this.startActivityForResult(intent,this.detailRequestCode);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.loadPreferences();
		// onActivityResult runs before onResume when a child screen returns, so lastRequestCode
		// already holds that screen's code; the result code is not checked, so closing the city or
		// filter screen without a choice still reloads.
		if(this.lastRequestCode == this.detailRequestCode){
	    	Logger.debug(TAG, "不刷新");
	    	this.lastRequestCode= 0;//全局变量清零
	    } else if(this.lastRequestCode == this.refreshRequestCode) {	//	如果是通过返回码REQUSET2刷新的话	
	    	Logger.debug(TAG, "通过返回码REQUSET2刷新");
	    	this.onRefresh();//就加载数据
	    	this.lastRequestCode = 0;
	    } 
	}
	
	//加载存在xml文件的配置信息（filter信息、city信息）
	private void loadPreferences() {
		// Reopens the "SP" file that CitySelectActivity writes; missing keys fall back to the
		// defaults here, with region_id and region_name falling back to their current field
		// values.
		this.prefs = context.getSharedPreferences("SP", Context.MODE_PRIVATE);// 建立preferences对象准备读入
		this.cityButton.setText(this.prefs.getString("city","中山市"));
		this.subdomain = this.prefs.getString("subdomain", "zs");
		this.areaId = this.prefs.getString("area_id", "300");
		this.regionId = this.prefs.getInt("region_id", regionId);
		this.regionName = this.prefs.getString("region_name", regionName);
		// The filter label combines the land use from the static landUseId with the region name.
		String typeText = new LandInfoFormatter().formatLandType(SupplyActivity.landUseId, this.regionName);
		this.filterLayout.setText(typeText);
		System.out.println("yt      " + typeText);
		System.out.println("area" +areaId);
	}

	@Override
	public void onRefresh() {
		super.beforeLoad();//停止刷新
		// Returns to the first page; loadData then requests it with the current settings.
		page = 1;
		this.loadData();//加载最新数据，即重新加载第一页数据
	}

	@Override
	public void onLoadMore() {
		super.beforeLoad();//停止刷新
		int i = this.demandAdapter.getCount();
		System.out.println("count" + i);
		// Advances before loading so the request asks for the following page; e.g. starting from
		// 1, two load-mores make page 3.
		page++;
		this.loadData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			this.lastResultCode = resultCode;
			this.lastRequestCode = requestCode;//将返回码保存到全局变量里面
			Logger.debug(TAG, "返回的请求码是" + requestCode);
			// Runs for every returning screen, copying the saved "useResultCode" (0 if absent)
			// into the static landUseId that loadData sends as land_use_id and loadPreferences
			// shows.
			SupplyActivity.landUseId = this.prefs.getInt("useResultCode", 0);
	}
	@Override
	public void onBackPressed() {
	    long secondTime = System.currentTimeMillis();   
	    // Two presses within 2000 ms exit: a press at 0 ms shows the toast, one at 1500 ms exits,
	    // and one at 2500 ms instead shows the toast again and restarts the window.
	    if(secondTime - lastBackPressTime > 2000){
	        Toast.makeText(this, "再次按返回键退出", Toast.LENGTH_SHORT).show();   
	        this.lastBackPressTime = secondTime;
	    }else{   
	        super.onBackPressed();
	    }

	}
}

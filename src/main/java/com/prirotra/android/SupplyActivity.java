/*
 * Shows a paged, pull-to-refresh list of supply entries filtered by area, land use and a nearby
 * flag, and sends taps to city selection, filtering, keyword search or a detail screen. loadData
 * first reads the saved filter from the "SP" preferences through loadFilterState, then builds the
 * request parameters from the fields and hands the parsed result to SupplyLoadCallback.
 * onActivityResult stores the returning request code in refreshMode and updates the filter fields.
 * onResume, which Android calls after it, uses refreshMode to decide whether to refresh.
 * landUseId, searchLandUseId and nearbyAreaResult are static, so every instance shares them.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotra.adapter.SupplyListAdapter;
import com.prirotra.parser.SupplyAndNearbyParser;
import com.prirotra.util.LandInfoFormatter;
import com.prirotra.util.Logger;
import com.prirotra.vo.RequestVo;
import com.prirotra.vo.SupplyListVo;
import com.prirotra.widget.PullDownListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class SupplyActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullDownListView.OnRefreshListener {
	private static final String LOG_TAG = "SupplyActivity";
	PullDownListView pullDownListView;
	ListView supplyListView;
	
	Context context=this;
	int itemLimit = 700;
	
	Button changeCityButton;  
	RelativeLayout searchBox;
	EditText searchInput;
	Button searchButton;
	ImageView emptyImage;
	
	List<SupplyListVo> supplies;
	List<SupplyListVo> nearbySupplies;
	
	
	com.prirotra.adapter.SupplyListAdapter  adapter;
	/**
	 * Page number sent with each request. onRefresh resets it to 1 and onLoadMore adds one, so
	 * pages are fetched as 1, 2, 3 at 20 entries each.
	 */
	int page = 1;
	/**
	 * City selection and filtering both use requestCodeFilter (2), so onActivityResult and
	 * onResume treat them alike. Detail and keyword search both use requestCodeDetail (1).
	 */
	private int requestCodeDetail=1,requestCodeFilter=2;
	private String  regionName="区域不限";//sharepreference 存区域名字
	static int  landUseId,searchLandUseId,nearbyAreaResult;
	private int   resultCode,regionId;
	private String  areaId;
	/**
	 * Holds the request code of the last screen that returned, until onResume reads it. Codes 1
	 * and 2 are reset to 0 there.
	 */
	private int  refreshMode = 0 ;
	private long lastBackPressTime = 0;
	LinearLayout contentLayout;
	SharedPreferences  prefs;
	Boolean  nearby=false;
	TextView conditionsText ,nearbyText;
	private Boolean  autoRefresh = true;
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		int pid = v.getId();
		if(pid == R.id.activity_city_change_btn) {
			System.out.println("he city");
			intent.setClass(this, CitySelectActivity.class);
			intent.putExtra("title", "切换城市");
			startActivityForResult(intent, requestCodeFilter);
		}
		else if(pid == R.id.activity_supply_property_conditons){
			intent.putExtra("SupplyActivity", true);
			intent.setClass(this, SupplyFilterActivity.class);
			startActivityForResult(intent, requestCodeFilter);
		}
		else if (pid == R.id.activity_default_prop_list_keyword_search_btn) {
			MobclickAgent.onEvent(SupplyActivity.this, "SearchBar");
			// The keyword is passed unchanged, empty text included.
			String keyword = searchInput.getText().toString();
			intent.setClass(this, SearchSupplyActivity.class);
			intent.putExtra("search", keyword);
			startActivityForResult(intent, requestCodeDetail);
		}
	}
	
	
	
	@Override
	protected void initViews() {
		supplyListView=(ListView) findViewById(R.id.supplyList);
		changeCityButton = (Button) findViewById(R.id.activity_city_change_btn);
		pullDownListView=(PullDownListView) findViewById(R.id.pulldownlistview);
		conditionsText = (TextView) findViewById(R.id.activity_supply_property_conditons);
		emptyImage = (ImageView) findViewById(R.id.im_textNull);
		searchButton = (Button) findViewById(R.id.activity_default_prop_list_keyword_search_btn);
		searchInput = (EditText) findViewById(R.id.activity_default_prop_list_keyword_search_edt);
		nearbyText = (TextView) findViewById(R.id.textNearby);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_list_supply);	
	}
	@Override
	protected void loadData() {
		// loadFilterState runs first, so regionId and areaId hold the latest saved choice before
		// they go into the parameters.
		loadFilterState();
		RequestVo vo = new RequestVo();
		vo.requestUrl = (R.string.supplyList);
		vo.context = context;
		HashMap<String, String> dataMap=new HashMap<String,String>();
		dataMap.put("page",""+ page);
		dataMap.put("pageSize","20");
		// The nearby key is only added when the flag is true, so a false flag sends no nearby
		// parameter at all.
		if(nearby){
			dataMap.put("nearby","1");
		}
		// A non-negative regionId wins; otherwise the saved areaId string is sent. If region_id is
		// stored as -1 and area_id as "300", area_id becomes "300". With no region_id stored,
		// regionId stays 0 and "0" is sent.
		if(regionId>=0){
			dataMap.put("area_id", ""+regionId);
		}else{
			dataMap.put("area_id", areaId);
		}
		dataMap.put("land_use_id", String.valueOf(landUseId));
		vo.requestDataMap = dataMap;
		vo.jsonParser = new SupplyAndNearbyParser();
		super.requestData(vo, new SupplyLoadCallback(this));
	}
	@Override
	protected void bindListeners() {
		pullDownListView.setRefreshListener(this);
		changeCityButton.setOnClickListener(this);
		conditionsText.setOnClickListener(this);
		supplyListView.setOnItemClickListener(this);
		searchButton.setOnClickListener(this);
	}
	private void loadFilterState() {
		prefs = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
		areaId = prefs.getString("area_id", "300");
		// The current field value is the fallback, so a missing key keeps whatever regionId
		// already holds (0 on first load).
		regionId = prefs.getInt("region_id",regionId);
		Logger.debug(LOG_TAG, "region_id"+regionId);
		regionName = prefs.getString("region_name", regionName);
		LandInfoFormatter landFormatter = new LandInfoFormatter();
		String conditions = landFormatter.formatLandTypeAndRange(landUseId, regionName, nearbyAreaResult);
		conditionsText.setText(conditions);
		changeCityButton.setText(prefs.getString("city", "中山市"));
		Logger.debug(LOG_TAG, "筛选条件  "+ conditions);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// ListView positions are one ahead of the adapter's static supplyList, so position 3 reads
		// entry 2 and position 1 reads entry 0.
		int index = position - 1;
		//id为-2的条目切换到附近信息
		if (SupplyListAdapter.supplyList.get(index).getId() == -2) {
			System.out.println("你好");
			nearby = true;
			//重新请求数据
			adapter.clear();
			page = 1;
			loadData();
			// The label is rebuilt after loadData because loadFilterState inside it writes the
			// label from the old nearbyAreaResult. Setting nearbyAreaResult to 1 first makes the
			// label show the nearby range.
			LandInfoFormatter landFormatter = new LandInfoFormatter();
			nearbyAreaResult = 1;
			String conditions = landFormatter.formatLandTypeAndRange(landUseId, regionName, nearbyAreaResult);
			conditionsText.setText(conditions);
		}else{
			Logger.debug(LOG_TAG, "点击信息的id是"+SupplyListAdapter.supplyList.get(index).getId());
			Intent intent = new Intent();
			intent.setClass(this, SupplyDetailInfoActivity.class);
			// The whole list entry goes along as item_obj. The detail screen treats a missing
			// item_obj as a direct open.
			intent.putExtra("id", SupplyListAdapter.supplyList.get(index).getId());
			intent.putExtra("title", SupplyListAdapter.supplyList.get(index).getTitle());
			intent.putExtra("item_obj", SupplyListAdapter.supplyList.get(index));
			startActivityForResult(intent, requestCodeDetail);
		}
		
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// When a started screen returns, Android calls onActivityResult before onResume, so
		// refreshMode here already holds that screen's request code.
		loadFilterState();
		// Back from detail or search (1), the list is kept and the mode is cleared. Back from
		// filter or city (2), the list is refreshed. With 0, as on first start, it refreshes too.
		if(refreshMode==requestCodeDetail){
			Logger.debug(LOG_TAG, "不刷新");
			refreshMode=0;
		}else if(refreshMode==requestCodeFilter){
			Logger.debug(LOG_TAG, "通过返回码REQUSET2刷新");
			onRefresh();
			refreshMode=0;
		}else{
			onRefresh();
		}
	}
		
	@Override
	public void onRefresh() {
		super.beforeLoad();
		// Refresh always restarts at page 1 and turns auto loading of further pages back on.
		page = 1;
		loadData();		
		pullDownListView.setAutoLoadEnabled(true);
	}
	@Override
	public void onLoadMore() {
		super.beforeLoad();
		int count = adapter.getCount();
		System.out.println("count"+count);
		// Only the page advances. The filter fields stay as they are, so the next page uses the
		// same conditions.
		page += 1;
		loadData();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		prefs = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
		SupplyActivity.this.resultCode = resultCode;
		refreshMode=requestCode;
		Logger.debug(LOG_TAG, "返回的请求码是"+requestCode);
		// A stored useResultCode of 0 or less leaves landUseId unchanged. A positive value, for
		// example 5, replaces it.
		if(prefs.getInt("useResultCode", 0) >0){
			landUseId = prefs.getInt("useResultCode", 0);
		}
		nearbyAreaResult = prefs.getInt("nearbyareaResultCode", 0);
		// 1 turns nearby on and 0 turns it off; any other stored value leaves nearby as it was.
		if(nearbyAreaResult == 1){
			nearby = true;
		}else if(nearbyAreaResult == 0){
			nearby = false;
		}
		// Back from the detail or search screen the list stays as it is (see onResume).
		if(requestCode != requestCodeDetail){
			loadData();
		}
		Logger.debug(LOG_TAG, "附近地区返回的请求码是"+nearby);
	}
	@Override
	public void onBackPressed() {
		// Exiting needs two presses within 2000 ms. A press at time t shows the hint and records
		// t. A second press at t+1500 exits; one at t+2500 shows the hint again and records the
		// new time.
		if(System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(this, "再次按返回键退出", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		}else{
			super.onBackPressed();
		}
	}
}

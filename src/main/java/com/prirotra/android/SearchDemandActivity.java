/*
 * Shows keyword search results for demand listings in a paged list, fetching each page from the
 * demandList endpoint with the keyword, land-use id, area, page size and page number. loadData
 * builds the request from fields and the "SP" shared preferences, and hands it with
 * DemandListParser and SearchDemandCallback to requestData. Stopping at the end of the list or
 * tapping the footer increments page and calls loadData again. Returning from the filter screen
 * resets to page 1, clears the list, re-reads the land-use and region choices from the preferences
 * and reloads. The land-use filter lives in the static SupplyActivity.landUseId, which other
 * activities also see.
 */
package com.prirotra.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotra.adapter.SearchDemandListAdapter;
import com.prirotra.parser.DemandListParser;
import com.prirotra.util.LandInfoFormatter;
import com.prirotra.util.Logger;
import com.prirotra.vo.DemandListVo;
import com.prirotra.vo.RequestVo;

import java.util.HashMap;
import java.util.List;

public class SearchDemandActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private static final String TAG = "SearchDemandActivity";

	/**
	 * Area id read from the "SP" preferences, defaulting to "300"; it is sent only while
	 * selectedAreaId is negative.
	 */
	private String areaId;

	private int defaultPage = 1;

	private String keyword;

	/**
	 * Request code passed when the filter screen is started; onActivityResult stores whatever code
	 * comes back but reloads for any of them.
	 */
	private int filterRequestCode = 2;

	private int resultCode;

	private int requestCode = 0;

	private String unlimitedLabel = "区域不限";

	private TextView conditionsView;

	ListView listView;

	SharedPreferences prefs;

	Button actionButton;

	ImageView noInfoView;
	ImageButton backButton;
	TextView keywordsView;
	TextView footerText;
	SearchDemandListAdapter adapter;
	List<DemandListVo> demandList;
	private int visibleCount;
	View footerView;
	private int firstVisible;
	private int lastVisibleIndex = 0;
	Context context = this;

	/**
	 * Once the adapter already holds at least this many rows, the next page is still requested,
	 * but the footer is then removed and the all-loaded toast is shown.
	 */
	private int itemLimit = 700;
	int page = 1;
	private String pageSize = "10";
	/**
	 * -1 means no region has come back from the filter screen; any value of 0 or above replaces
	 * areaId in the request.
	 */
	private int selectedAreaId = -1;

	Intent intent = new Intent();

	@Override
	public void onClick(View v) {
		Logger.debug(TAG, "点击的view" + v.getId());
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.activity_search_host_btn_back:
			finish();
			break;
		case R.id.activity_search_property_conditons:
			i.putExtra("SupplyResult", true);
			i.setClass(this, SupplyFilterActivity.class);
			startActivityForResult(i, filterRequestCode);
			break;
		case R.id.ref:
			loadNextPage();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		listView = (ListView) findViewById(R.id.homeList);
		keywordsView = (TextView) findViewById(R.id.activity_search_property_host_tv_keywords);
		// footerView is inflated in initLayout, so initLayout must run before this line or
		// findViewById is called on null.
		footerText = (TextView) footerView.findViewById(R.id.ref);
		backButton = (ImageButton) findViewById(R.id.activity_search_host_btn_back);
		noInfoView = (ImageView) findViewById(R.id.imv_noInfo);
		conditionsView = (TextView) findViewById(R.id.activity_search_property_conditons);
	}

	@Override
	protected void initLayout() {

		setContentView(R.layout.activity_list_search);
		// Each new screen starts with land use 0 in the static field shared with other activities,
		// so the label and the first request use that value.
		SupplyActivity.landUseId = 0;
		footerView = getLayoutInflater().inflate(R.layout.foot_more_refresh_bar,
				null);
	}

	@Override
	protected void loadData() {

		beforeLoad();
		// Runs on every load, so the keyword text and the land-use label are refreshed after a
		// filter change reloads the list.
		initSearchParams();
		prefs = context.getSharedPreferences("SP",
				0);
		areaId = prefs.getString("area_id", "300");
		
		Logger.debug(TAG, "需求搜索的地区id" + areaId);
		RequestVo requestVo = new RequestVo();
		requestVo.requestUrl = R.string.demandList;
		requestVo.context = context;

		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("page", String.valueOf(page));
		paramsMap.put("land_use_id", String.valueOf(SupplyActivity.landUseId));
		Logger.debug(TAG, "区域" + selectedAreaId);
		// Example: selectedAreaId 5 sends area_id "5"; the initial -1 falls back to the stored
		// area_id, or "300" when none is stored.
		if (selectedAreaId >= 0) {
			Logger.debug(TAG, "区域大于0  " + selectedAreaId);
			paramsMap.put("area_id", selectedAreaId + "");
		} else {
			paramsMap.put("area_id", areaId);
		}
		paramsMap.put("pageSize", pageSize);
		paramsMap.put("query", keyword);
		requestVo.requestDataMap = paramsMap;

		requestVo.jsonParser = new DemandListParser();

		requestData(
				requestVo, new SearchDemandCallback(this));
	}

	@Override
	protected void bindListeners() {

		footerText.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		backButton.setOnClickListener(this);
		conditionsView.setOnClickListener(this);

	}
	
	private void loadNextPage(){
		// The count is taken before the request, so the limit check uses the rows already shown:
		// with exactly 700 rows the next page is requested and the footer is then removed.
		int lastIndex = adapter.getCount();
		System.out.println("count" + lastIndex);
		page++;
		loadData();
		if (lastIndex >= itemLimit) {
			listView.removeFooterView(footerView);
			Toast.makeText(this, "数据全部加载完!", Toast.LENGTH_LONG).show();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {

		super.onResume();
		prefs = context.getSharedPreferences("SP",
				0);
		areaId = prefs.getString("area_id", "300");
	}

	private void initSearchParams() {
		prefs = context.getSharedPreferences("SP",
				0);
		// The keyword comes from the "search" extra of the launching Intent and is sent unchanged
		// as the query parameter.
		keyword = getIntent().getStringExtra("search");

		keywordsView.setText(keyword);

		LandInfoFormatter formatter = new LandInfoFormatter();
		String labelText = formatter.formatLandType(SupplyActivity.landUseId,
				unlimitedLabel);
		conditionsView.setText(labelText);

	}

	
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// Rows are looked up by position in the adapter's static demands list, so that list has to
		// stay in the same order as the rows on screen.
		Logger.debug(TAG,
				"点击信息的id是" + SearchDemandListAdapter.demands.get(position).getId());
		Intent i = new Intent();
		i.setClass(this, DemandDetailInfoActivity.class);
		i.putExtra("id", SearchDemandListAdapter.demands.get(position).getId());
		i.putExtra("title", SearchDemandListAdapter.demands.get(position).getTitle());
		i.putExtra("item_obj", SearchDemandListAdapter.demands.get(position));
		startActivity(i);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleCount = visibleItemCount;// 可见个数
		// Example: first visible 5 with 6 rows visible gives a last visible index of 10.
		this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;// 最后一个可见的
		
		this.firstVisible = firstVisibleItem;

	}

	public void onScrollStateChanged(AbsListView view, int scrollStatus) {
		// The index equals the item count only when the row just past the adapter's items is on
		// screen, such as a footer at that position; with 10 items that is index 10, and an idle
		// stop there loads the next page.
		int lastIndex = adapter.getCount();
		// 最后可见项等于条目数 并且 滚动处于空闲状态
		if (lastVisibleIndex == lastIndex
				&& scrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			loadNextPage();
			 System.out.println("load");
			adapter.notifyDataSetChanged();

		}

		// A fling that starts from the top row only prints and triggers no load.
		if (firstVisible == 0
				&& scrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			System.out.println("asdfa");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Runs for any returned result code, including a cancelled filter screen, so the list
		// always restarts at page 1 and reloads.
		listView.removeFooterView(footerView);
		page = 1;
		if (demandList != null) {
			demandList.clear();
			adapter.notifyDataSetChanged();
		}
		this.resultCode = resultCode;
		this.requestCode = requestCode;
		Logger.debug(TAG, "返回的请求码是" + requestCode);
		// Choices are read from the preferences, not from data; a stored land use of 0 or less
		// leaves landUseId as it is, and a missing region key keeps the current selectedAreaId.
		// prefs was assigned by an earlier loadData.
		int useResultCode_result = prefs.getInt("useResultCode_result", 0);
		if (useResultCode_result > 0) {
			SupplyActivity.landUseId = prefs.getInt("useResultCode_result", 0);
		}
		selectedAreaId = prefs.getInt("region_id_result", selectedAreaId);//筛选页选择的地区
		loadData();
	}
}

/*
 * Lists land-supply search results for the keyword passed in the launching Intent, loading each
 * page from the supplyList endpoint and handing it with SupplyListParser and SearchSupplyCallback
 * to requestData. loadData assembles page, land use, area, page size and query from fields and the
 * "SP" preferences. Stopping idle at the end of the list or tapping the footer increments page and
 * reloads. A result from the filter screen resets to page 1, clears supplyList, picks up the land
 * use and region stored in the preferences and reloads. The land-use filter is the static
 * SupplyActivity.landUseId, reset to 0 when the layout is created.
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

import com.prirotra.adapter.SearchSupplyListAdapter;
import com.prirotra.parser.SupplyListParser;
import com.prirotra.util.LandInfoFormatter;
import com.prirotra.util.Logger;
import com.prirotra.vo.RequestVo;
import com.prirotra.vo.SupplyListVo;

import java.util.HashMap;
import java.util.List;

//供应搜索
public class SearchSupplyActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	
	private static final String TAG = "SearchSupplyActivity";
	private String areaId;
	private String keyword;
	private int resultCode;
	
	private TextView conditionsView;
	ListView listView;
	Button actionButton;
	ImageView noInfoView;
	ImageButton backButton;
	TextView keywordsView;
	Context context = this;
	SharedPreferences prefs;
	TextView footerText;
	SearchSupplyListAdapter adapter;
	List<SupplyListVo> supplyList;
	private int visibleCount;
	private int firstVisible;
	View footerView;
	private int lastVisibleIndex = 0;
	/**
	 * When the adapter already holds at least this many rows, a further page load also removes the
	 * footer and shows the all-loaded toast.
	 */
	private int itemLimit = 700;
	int page = 1;
	private String pageSize = "10";
	/**
	 * -1 means no region has come back from the filter screen; any value of 0 or above is sent
	 * instead of areaId.
	 */
	private int selectedAreaId = -1;
	private String unlimitedLabel = "区域不限";
    private int defaultPage = 1;
    private int filterRequestCode = 2;
    private int requestCode = 0;
    
	/**
	 * This single Intent is reused for every launch of the filter screen, so its target and extras
	 * carry over between clicks.
	 */
	Intent intent = new Intent();
	
	
	

	@Override
	public void onClick(View v) {
		Logger.debug(TAG, "点击的view" + v.getId());
		switch (v.getId()) {
		case R.id.activity_search_host_btn_back:
			this.finish();
			break;
		case R.id.activity_search_property_conditons:
			intent.putExtra("SupplyResult", true);
			intent.setClass(this, SupplyFilterActivity.class);
			startActivityForResult(intent, filterRequestCode);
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
		// footerView is inflated in initLayout, which must therefore run before this lookup.
		footerText = (TextView) footerView.findViewById(R.id.ref);
		backButton = (ImageButton) findViewById(R.id.activity_search_host_btn_back);
		noInfoView = (ImageView) findViewById(R.id.imv_noInfo);
		conditionsView = (TextView) findViewById(R.id.activity_search_property_conditons);

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_list_search);
		/*初始化用地条件为不限*/
		SupplyActivity.landUseId = 0;
		footerView = getLayoutInflater().inflate(R.layout.foot_more_refresh_bar,
				null);
	}

	@Override
	protected void loadData() {
		beforeLoad();
		initSearchParams();
		// prefs is assigned by initSearchParams just above, so this read depends on that call
		// coming first.
		areaId = prefs.getString("area_id", "300");
		System.out.println("area_id     " + areaId);
		RequestVo requestVo = new RequestVo();
		requestVo.requestUrl = R.string.supplyList;
		requestVo.context = context;

		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("page", String.valueOf(page));
		paramsMap.put("land_use_id", String.valueOf(SupplyActivity.landUseId));
		Logger.debug(TAG, "区域" + selectedAreaId);
		// Example: a region 12 picked on the filter screen sends area_id "12"; while it is -1 the
		// stored area, or "300", is sent.
		if (selectedAreaId >= 0) {
			Logger.debug(TAG, "区域大于0  " + selectedAreaId);
			paramsMap.put("area_id", selectedAreaId + "");
		} else {
			paramsMap.put("area_id", areaId);
		}
		paramsMap.put("pageSize", pageSize);
		paramsMap.put("query", keyword);
		requestVo.requestDataMap = paramsMap;

		requestVo.jsonParser = new SupplyListParser();
		//供应列表回调
		requestData(requestVo,
						new SearchSupplyCallback(this));

	}

	@Override
	protected void bindListeners() {
		footerText.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);// 绑定滑动监听
		backButton.setOnClickListener(this);
		conditionsView.setOnClickListener(this);

	}
	
	private void loadNextPage(){
		// The row count is taken before the request, so with 700 rows already shown the next page
		// is still fetched and the footer is then removed.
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
		// Reads from prefs as last assigned in initSearchParams; this method does not fetch the
		// preferences itself.
		areaId = prefs.getString("area_id", "300");

	}

	private void initSearchParams() {
		prefs = context.getSharedPreferences(
				"SP", 0);
		keyword = getIntent().getStringExtra("search");

		// trim() needs the "search" extra to be present in the launching Intent; the untrimmed
		// keyword is still what goes into the query parameter.
		keywordsView.setText(keyword.trim());
		System.out.println("land_use   "+SupplyActivity.landUseId);
		Logger.debug(TAG, "land_use" + SupplyActivity.landUseId);
		LandInfoFormatter formatter = new LandInfoFormatter();
		String labelText = formatter.formatLandType(SupplyActivity.landUseId, unlimitedLabel);
		conditionsView.setText(labelText);
	}

	
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {	
		Logger.debug(TAG,
				"点击信息的id是" + SearchSupplyListAdapter.supplies.get(position).getId());
		Intent i = new Intent();
		i.setClass(this, SupplyDetailInfoActivity.class);
		i.putExtra("id", SearchSupplyListAdapter.supplies.get(position).getId());
		// Only the id and the whole item are passed to the detail screen; no title extra is sent
		// here.
		i.putExtra("item_obj", SearchSupplyListAdapter.supplies.get(position));
		startActivity(i);
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.visibleCount = visibleItemCount;// 可见个数
		// Example: first visible 0 with 8 rows visible gives a last visible index of 7.
		this.lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;// 最后一个可见的
		this.firstVisible = firstVisibleItem;
	}

	public void onScrollStateChanged(AbsListView view, int scrollStatus) {
		int lastIndex = adapter.getCount();

		// 滚动处于空闲状态 并且 最后可见项等于条目数
		if (scrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == lastIndex  ) {
			Logger.debug(TAG, "visibleLastIndex" + lastVisibleIndex);
			Logger.debug(TAG, "lastIndex" + lastIndex);
			loadNextPage();
			System.out.println("load");
			adapter.notifyDataSetChanged();
		}

		if (firstVisible == 0 && scrollStatus == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			System.out.println("asdfa");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Runs for any returned result code, so even backing out of the filter screen restarts the
		// list at page 1.
		listView.removeFooterView(footerView);
		page = 1;
		if (supplyList != null) {
			supplyList.clear();
			adapter.notifyDataSetChanged();
		}
		this.resultCode = resultCode;
		this.requestCode = requestCode;
		Logger.debug(TAG, "返回的请求码是" + requestCode);
		// A stored land use of 0 or less keeps landUseId unchanged; a missing region key keeps the
		// current selectedAreaId.
		int useResultCode_result = prefs.getInt("useResultCode_result", 0);
		if (useResultCode_result > 0)
			SupplyActivity.landUseId = prefs.getInt("useResultCode_result", 0);
		selectedAreaId = prefs.getInt("region_id_result", selectedAreaId);//筛选页选择的地区
		loadData();
	}
}

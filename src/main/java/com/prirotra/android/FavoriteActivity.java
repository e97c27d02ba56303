/*
 * Shows the user's saved supply and demand favorites from two local stores, switching one ListView
 * between two adapters, and syncs them with the server. A sync clears both lists, posts every
 * local favorite still waiting to the add endpoint, and, when at least one of the two waiting
 * lists is empty, requests every page of the server's favorites of both kinds, each request
 * carrying the saved session cookie. Replies go to callbacks built in bindListeners and kept as
 * fields, while badges on the two tabs show how many local favorites still wait. The static page
 * totals are shared by every instance of this screen.
 */
package com.prirotra.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.prirotra.adapter.FavoriteDemandListAdapter;
import com.prirotra.adapter.FavoriteSupplyListAdapter;
import com.prirotra.dao.DemandFavoriteDao;
import com.prirotra.dao.SupplyFavoriteDao;
import com.prirotra.parser.CollectDemandParser;
import com.prirotra.parser.CollectIdParser;
import com.prirotra.parser.CollectSupplyListParser;
import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.CollectDemandVo;
import com.prirotra.vo.CollectSupplyVo;
import com.prirotra.vo.DemandListVo;
import com.prirotra.vo.LandInfoFavoriteSupplyVo;
import com.prirotra.vo.RequestVo;
import com.prirotra.vo.SupplyListVo;

import java.util.HashMap;
import java.util.List;

/**
 * 收藏的页面
 */
public class FavoriteActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private static final String TAG = "FavoriteActivity";
	/**
	 * The "userinfo" preferences give the session cookie sent before each request.
	 */
	private SharedPreferences prefs;

	// 所有的用户的收藏供应的条数
	// Both counts are as the last page fetched gave them; a sync fetches at least the first page,
	// whose answer gives the count again even when the last one was 0.
	static int totalSupplyCount = 1;

	/**
	 * Same meaning for demand favorites; starting at 1 makes the first sync ask for one page.
	 */
	static int totalDemandCount = 1;

	/**
	 * Both adapters are replaced each time their tab is opened, so these fields always point to
	 * the latest one.
	 */
	FavoriteSupplyListAdapter supplyAdapter;

	FavoriteDemandListAdapter demandAdapter;

	private ListView listView;

	private Button syncButton;

	private ImageButton backButton;

	private TextView demandTabView;

	private TextView supplyTabView;

	// 计数器
	BadgeView supplyBadge;
	BadgeView demandBadge;
	// 本地保存无法同步的供应收藏
	SupplyFavoriteDao supplyFavoriteStore;
	// 本地保存无法同步的需求收藏
	DemandFavoriteDao demandFavoriteStore;
	// 供应和需求的列表
	List<LandInfoFavoriteSupplyVo> supplyItems;
	List<LandInfoFavoriteSupplyVo> demandItems;
	// 标志点中的是需求或供应
	Boolean isDemandTab = false;
	// 网络获取的需求收藏
	private ResultCallback<List<CollectDemandVo>> demandCallback;
	// 网络获取的供应收藏
	private ResultCallback<List<CollectSupplyVo>> supplyCallback;

	Handler handler = new FavoriteRefreshHandler(this);

	@Override
	protected void initLayout() {

		setContentView(R.layout.activity_list_favorite);
		prefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	@Override
	protected void bindViews() {
		listView = (ListView) findViewById(R.id.activity_favorite_list_lv);
		syncButton = (Button) findViewById(R.id.activity_favorite_btn_sync);
		backButton = (ImageButton) findViewById(R.id.activity_favorite_list_btn_back);
		demandTabView = (TextView) findViewById(R.id.activity_favorite_demand_property_conditons);
		supplyTabView = (TextView) findViewById(R.id.activity_favorite_supply_property_conditons);
	}

	@Override
	protected void bindListeners() {
		syncButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		supplyTabView.setOnClickListener(this);
		demandTabView.setOnClickListener(this);
		// Each badge is drawn on its own tab view and filled in refreshBadges.
		supplyBadge = new BadgeView(this, supplyTabView);
		demandBadge = new BadgeView(this, demandTabView);
		// Built once here and reused for every page request of their kind.
		createSupplyCallback();
		createDemandCallback();
	}

	@Override
	protected void loadData() {
		// Demand is built first and supply last, so the list view ends on the supply adapter,
		// matching isDemandTab starting false; both stores exist before refreshBadges uses them.
		initDemandTab();
		initSupplyTab();
		refreshBadges();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Relies on loadData having created both stores; refreshBadges reads them directly.
		refreshBadges();
	}

	public void refreshBadges() {
		Logger.debug(TAG, "没有同步的数量SUPPLY:"
				+ supplyFavoriteStore.countUnassignedFavorites());
		Logger.debug(TAG, "没有同步的数量deamd:" + demandFavoriteStore.countCollected());
		String unassignedSupply = supplyFavoriteStore
				.countUnassignedFavorites();
		String unassignedDemand = demandFavoriteStore.countCollected();
		// The stores give counts as strings; exactly "0" hides the badge, any other value is shown
		// as the badge text.
		if (!"0".equals(unassignedSupply)) {
			supplyBadge.setText(unassignedSupply);
			supplyBadge.show();
		} else {
			supplyBadge.hide();
		}
		if (!"0".equals(unassignedDemand)) {
			demandBadge.setText(unassignedDemand);
			demandBadge.show();
		} else {
			demandBadge.hide();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.activity_favorite_btn_sync) {
			// 同步收藏，逻辑如下：

			// 先清空弹出列表
			demandItems.clear();
			// Clearing the lists the adapters hold empties both views until replies refill them.
			supplyItems.clear();
			supplyAdapter.notifyDataSetChanged();
			demandAdapter.notifyDataSetChanged();

			// 取本地未分配收藏的供应。发送新增请求。
			List<LandInfoFavoriteSupplyVo> list = supplyFavoriteStore
					.listUnassignedFavorites();
			Logger.debug(TAG, "本地收藏供应没有同步数量＝" + list.size());
			for (int i = 0; i < list.size(); i++) {
				// Only the final item of the batch is sent with last set to true, so its callback
				// can tell that the batch is complete.
				if (i == list.size() - 1) {
					addCollect("supply",
							String.valueOf(list.get(i).getId()),
							list.get(i).getTitle(), null, true);
				} else {
					addCollect("supply",
							String.valueOf(list.get(i).getId()),
							list.get(i).getTitle(), null, false);
				}
			}

			// 取本地未分配的需求。发送新增请求。
			List<LandInfoFavoriteSupplyVo> demandList = demandFavoriteStore
					.queryUncollected();
			Logger.debug(TAG, "本地收藏需求没有同步数量＝" + demandList.size());
			for (int j = 0; j < demandList.size(); j++) {
				if (j == demandList.size() - 1) {
					addCollect("demand",
							String.valueOf(demandList.get(j).getId()),
							demandList.get(j).getTitle(), null, true);
				} else {
					addCollect("demand",
							String.valueOf(demandList.get(j).getId()),
							demandList.get(j).getTitle(), null, false);
				}
			}

			// Pages are fetched only when the supply or the demand waiting list is empty; when
			// both have items waiting, this click only sends the add requests.
			if (list.size() == 0) {
				Logger.debug(TAG, "服务器supply收藏条数" + totalSupplyCount);
				// 获取全部页的供应收藏
				for (int i = 1; i <= ((int)Math.ceil(Math.max(totalSupplyCount, 1) / 10.0)); i++) {
					// Pages run from 1 to ceil(max(count, 1) / 10): a count of 23 gives 2.3,
					// rounded up to 3 pages, and a count of 0 still gives page 1.
					fetchCollectPage("supply", "" + i, "10");
				}
				Logger.debug(TAG, "服务器demand收藏条数" + totalDemandCount);
				// 获取全部页的需求收藏
				for (int i = 1; i <= ((int)Math.ceil(Math.max(totalDemandCount, 1) / 10.0)); i++) {
					fetchCollectPage("demand", "" + i, "10");
				}
			} else if (demandList.size() == 0) {
				Logger.debug(TAG, "服务器supply收藏条数" + totalSupplyCount);
				// 获取全部页的供应收藏
				for (int i = 1; i <= ((int)Math.ceil(Math.max(totalSupplyCount, 1) / 10.0)); i++) {
					fetchCollectPage("supply", "" + i, "10");
				}
				Logger.debug(TAG, "服务器demand收藏条数" + totalDemandCount);
				// 获取全部页的需求收藏
				for (int i = 1; i <= ((int)Math.ceil(Math.max(totalDemandCount, 1) / 10.0)); i++) {
					fetchCollectPage("demand", "" + i, "10");
				}
			}

			Logger.debug(TAG, "同步数据");
		} else if (id == R.id.activity_favorite_list_btn_back) {
			// 点击返回按钮
			finish();

		} else if (id == R.id.activity_favorite_supply_property_conditons) {
			Logger.debug(TAG, "浏览记录供应");
			supplyTabView.setTextColor(Color.parseColor("#ffffffff"));
			demandTabView.setTextColor(Color.parseColor("#ff515151"));
			supplyTabView.setBackgroundColor(Color.parseColor("#ff1E90FF"));
			demandTabView.setBackgroundColor(Color.parseColor("#ff778899"));
			// isDemandTab decides which adapter's static list onItemClick reads.
			isDemandTab = false;
			// The supply list is read again from the local store on every switch, not reused.
			initSupplyTab();
			supplyAdapter.notifyDataSetChanged();
		} else if (id == R.id.activity_favorite_demand_property_conditons) {
			Logger.debug(TAG, "浏览记录需求");
			demandTabView.setTextColor(Color.parseColor("#ffffffff"));
			supplyTabView.setTextColor(Color.parseColor("#ff515151"));
			demandTabView.setBackgroundColor(Color.parseColor("#ff1E90FF"));
			supplyTabView.setBackgroundColor(Color.parseColor("#ff778899"));
			isDemandTab = true;
			initDemandTab();
			demandAdapter.notifyDataSetChanged();
		}
	}

	/*
	 * Initializes the favorite supply list view.
	 */
	private void initSupplyTab() {
		// A new store object is made on each call, and refreshBadges uses the latest one.
		supplyFavoriteStore = new SupplyFavoriteDao(context);
		supplyItems = supplyFavoriteStore.listAllFavorites();
		supplyAdapter = new FavoriteSupplyListAdapter(this, listView, supplyItems);
		System.out.println("-----------------------初始化------"+ demandItems);
		listView.setAdapter(supplyAdapter);
	}

	/*
	 * Initializes the favorite demand list view.
	 */
	private void initDemandTab() {
		demandFavoriteStore = new DemandFavoriteDao(context);
		demandItems = demandFavoriteStore.queryAll();
		demandAdapter = new FavoriteDemandListAdapter(this, listView, demandItems);
		listView.setAdapter(demandAdapter);
	}

	/**
	 * 
	 * @param resType
	 *            请求类型。supply ,demand
	 * @param page
	 *            获取第page页的。
	 * @param pageSize
	 *            页大小。
	 */
	final void fetchCollectPage(String resType, String page, String pageSize) {
		RequestVo vo = new RequestVo();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("res_type", resType);
		params.put("page", page);
		params.put("pageSize", pageSize);
		vo.requestDataMap = params;
		vo.requestUrl = R.string.collectapi_mylist;
		vo.context = context;
		// With no saved session, a single space is sent as the cookie value.
		NetUtil.setCookie(prefs.getString("userSession", " "));
		// Any type other than supply or demand builds the request but sends nothing.
		if (resType.equals("supply")) {
			vo.jsonParser = new CollectSupplyListParser();
			requestData(vo, supplyCallback);
		} else if (resType.equals("demand")) {
			vo.jsonParser = new CollectDemandParser();
			requestData(vo, demandCallback);
		}
	}

	/**
	 * 增加收藏
	 */
	private void addCollect(String resType, String resId, String title,
			String brief, boolean last) {
		RequestVo vo = new RequestVo();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("res_type", resType);
		params.put("res_id", resId);
		params.put("title", title);
		// The sync passes null here, so brief is always null for favorites sent by a sync.
		params.put("brief", brief);
		vo.requestDataMap = params;
		vo.requestUrl = R.string.collectapi_add;
		vo.jsonParser = new CollectIdParser();
		vo.context = context;
		vo.requestMode = "post";
		NetUtil.setCookie(prefs.getString("userSession", " "));
		// The callback gets the type, the local id and the last flag, so each reply can be matched
		// to the favorite it was sent for.
		requestData(vo, new FavoriteCollectCallback(this, resType, resId, last));
	}

	/**
	 * 删除收藏
	 */
	public void deleteCollect(String collectId) {
		RequestVo vo = new RequestVo();
		HashMap<String, String> params = new HashMap<String, String>();
		// Deletion goes by the server's collect id, not by the local id.
		params.put("id", collectId);
		vo.requestDataMap = params;
		vo.requestUrl = R.string.collectapi_del;
		vo.jsonParser = new CollectIdParser();
		vo.context = context;
		NetUtil.setCookie(prefs.getString("userSession", " "));
		requestData(vo, new CollectDeleteCallback(this));
	}

	protected void createSupplyCallback() {
		supplyCallback = new CollectSupplyCallback(this);
	}

	protected void createDemandCallback() {
		demandCallback = new CollectDemandCallback(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		if(isDemandTab){
			// Rows are read from the adapter's static list at the clicked position, and the object
			// kept with the favorite is deserialized.
			DemandListVo demand = (DemandListVo) AppUtils
					.deserialize(FavoriteDemandListAdapter.favoriteDemands.get(position)
							.getSupplyListVo());
			Logger.debug(TAG, "dx" + demand.getId());
			// An id of 0 in the stored object means the item can no longer be opened, so a toast
			// is shown and nothing starts.
			if (demand.getId() == 0) {
				showToast("需求信息已经下架，无法查看详细内容");
				return;
			}
			intent.setClass(this, DemandDetailInfoActivity.class);
			intent.putExtra("id", FavoriteDemandListAdapter.favoriteDemands.get(position).getId());
			intent.putExtra("title", FavoriteDemandListAdapter.favoriteDemands.get(position).getTitle());
			intent.putExtra("item_obj", (DemandListVo) AppUtils
					.deserialize(FavoriteDemandListAdapter.favoriteDemands.get(position)
							.getSupplyListVo()));
		} else{
			SupplyListVo supply = (SupplyListVo) AppUtils
					.deserialize(FavoriteSupplyListAdapter.favoriteSupplies.get(position)
							.getSupplyListVo());
			Logger.debug(TAG, "dx" + supply.getId());
			if (supply.getId() == 0) {
				showToast("供应信息已经下架，无法查看详细内容");
				return;
			}
			intent.setClass(this, SupplyDetailInfoActivity.class);// 跳转页面的class
			// The detail screen gets the favorite's id and title and the deserialized object under
			// "item_obj".
			intent.putExtra("id", FavoriteSupplyListAdapter.favoriteSupplies.get(position).getId());
			intent.putExtra("title", FavoriteSupplyListAdapter.favoriteSupplies.get(position).getTitle());
			intent.putExtra("item_obj", (SupplyListVo) AppUtils
					.deserialize(FavoriteSupplyListAdapter.favoriteSupplies.get(position)
							.getSupplyListVo()));// 传入对象
		}
		startActivity(intent);
	}
}

/*
 * Shows the user's browsing history of supply and demand land listings in one ListView, with two
 * tab labels to switch between them. loadData fills the list with supply history, and the demand
 * list is built when its tab is tapped. demandMode records which list is on screen, and from it
 * the clear button decides what to wipe and a row tap decides which detail screen to open. Taps
 * look up rows in static lists held by the adapter classes, not in this activity's own list
 * fields.
 */
package com.prirotra.android;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotra.adapter.HistoryDemandAdapter;
import com.prirotra.adapter.HistorySupplyAdapter;
import com.prirotra.dao.DemandHistoryDao;
import com.prirotra.dao.SupplyHistoryDao;
import com.prirotra.util.AppUtils;
import com.prirotra.util.Logger;
import com.prirotra.vo.DemandListVo;
import com.prirotra.vo.LandInfoDemandVo;
import com.prirotra.vo.LandInfoHistorySupplyVo;
import com.prirotra.vo.SupplyListVo;

import java.util.List;

public class HistoryActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private static final String TAG="HistoryActivity";
	ListView listView;
	Button clearButton;
	ImageButton backButton;
	TextView demandTab;
	TextView supplyTab;
	HistorySupplyAdapter supplyAdapter;
	HistoryDemandAdapter demandAdapter;
	 SupplyHistoryDao supplyHistoryDao;
	DemandHistoryDao demandHistoryDao;
	private List<LandInfoHistorySupplyVo> supplyHistory;
	private List<LandInfoDemandVo> demandHistory;
	/**
	 * False means the supply tab is active, which matches loadData filling the list with supply
	 * history first; the boxed Boolean is auto-unboxed wherever it is tested.
	 */
	Boolean demandMode=false;

	@Override
	public void onClick(View view) {
		int buttonId = view.getId();
		// Clearing acts only on the list now shown: the DAO store is emptied first, then the list
		// that was handed to the adapter is cleared in place and the adapter notified, so the view
		// empties without building a new adapter.
		if (buttonId == R.id.activity_history_btn_clear) {
			if(demandMode){
				Logger.debug(TAG, "清空需求");
			demandHistoryDao.clearHistory();
			demandHistory.clear();
			demandAdapter.notifyDataSetChanged();
		}else{
			Logger.debug(TAG, "清空供应");
			supplyHistoryDao.clearHistory();
			supplyHistory.clear();
			supplyAdapter.notifyDataSetChanged();
				
			}} else if (buttonId == R.id.activity_history_btn_back) {
			finish();

		}else if (buttonId == R.id.activity_history_supply_property_conditons) {
			Logger.debug(TAG, "浏览记录供应");
			supplyTab.setTextColor(Color.parseColor("#ffffffff"));
			demandTab.setTextColor(Color.parseColor("#ff515151"));
			supplyTab.setBackgroundColor(Color.parseColor("#ff1E90FF"));
			demandTab.setBackgroundColor(Color.parseColor("#ff778899"));
			demandMode=false;
			loadData();
		} else if(buttonId == R.id.activity_history_demand_property_conditons){
			Logger.debug(TAG, "浏览记录需求");
			demandTab.setTextColor(Color.parseColor("#ffffffff"));
			supplyTab.setTextColor(Color.parseColor("#ff515151"));
			demandTab.setBackgroundColor(Color.parseColor("#ff1E90FF"));
			supplyTab.setBackgroundColor(Color.parseColor("#ff778899"));
			demandMode=true;
			demandHistoryDao = new DemandHistoryDao(context);
			demandHistory = demandHistoryDao.listHistory();
			System.out.println(demandHistory.size());
			demandAdapter = new HistoryDemandAdapter(context,
					listView, demandHistory);
			listView.setAdapter(demandAdapter);
		}
	}

	@Override
	protected void initView() {
		listView = (ListView) findViewById(R.id.activity_history_lv);
		clearButton = (Button) findViewById(R.id.activity_history_btn_clear);
		backButton = (ImageButton) findViewById(R.id.activity_history_btn_back);
		demandTab=(TextView)findViewById(R.id.activity_history_demand_property_conditons);
		supplyTab=(TextView)findViewById(R.id.activity_history_supply_property_conditons);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_list_history);

	}

	/**
	 * Always loads supply history and sets its adapter, whatever demandMode holds; the supply-tab
	 * branch sets demandMode to false before calling it.
	 */
	@Override
	protected void loadData() {
		supplyHistoryDao = new SupplyHistoryDao(context);
		supplyHistory = supplyHistoryDao.listHistory();
		System.out.println(supplyHistory.size());
		supplyAdapter = new HistorySupplyAdapter(
				context, listView, supplyHistory);
		listView.setAdapter(supplyAdapter);

	}

	@Override
	protected void setListener() {
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		demandTab.setOnClickListener(this);
		supplyTab.setOnClickListener(this);
	}

	/**
	 * position indexes the adapter class's static list directly: in demand mode the record's id
	 * and its serialized DemandListVo, deserialized by AppUtils, go out as "id" and "item_obj";
	 * otherwise the same is done with the supply record and SupplyListVo.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long rowId) {
		Intent intent = new Intent();
		if(demandMode){
		intent.setClass(HistoryActivity.this, DemandDetailInfoActivity.class);
		intent.putExtra("id", HistoryDemandAdapter.historyDemands.get(position)
				.getId());
		intent.putExtra("item_obj",
				(DemandListVo) AppUtils.deserialize(HistoryDemandAdapter.historyDemands
						.get(position).getDemandListVo()));
		}else{
		intent.setClass(HistoryActivity.this, SupplyDetailInfoActivity.class);
		intent.putExtra("id", HistorySupplyAdapter.historySupplies.get(position)
				.getId());
		intent.putExtra("item_obj",
				(SupplyListVo) AppUtils.deserialize(HistorySupplyAdapter.historySupplies
						.get(position).getSupplyListVo()));	
		}
		startActivity(intent);
	}


}

/*
 * Fetches the child regions of the current city from the server and returns the one the user taps.
 * loadData sends the request with the stored city id as parent and hands the reply to
 * SelectRegionCallback. onItemClick then looks the tapped row up in the regions field by position.
 * So that field must hold the regions in the same order as the list rows before any row is tapped.
 * Back finishes without setting a result, so the caller sees a cancelled result.
 */
package com.prirotra.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.prirotra.parser.AreaListParser;
import com.prirotra.vo.AreaListVo;
import com.prirotra.vo.RequestVo;

import java.util.HashMap;
import java.util.List;

/**
 * 选择归属地区: the regions of the chosen city (area_id in the "SP" preferences), from the server's
 * area_children, with "区域不限" first (SelectRegionCallback). The chosen one goes back to
 * SupplyFilterActivity as the extras "region_id" and "region_name".
 */
public class SelectRegionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Not filled in this class; onItemClick indexes it by the tapped row's position.
	 */
	List<AreaListVo> regions;
	ListView regionListView;
	ImageButton backButton;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_filter_property_choice);
	}

	@Override
	protected void initViews() {
		regionListView = (ListView) findViewById(R.id.filter_choice_lv);
		backButton = (ImageButton) findViewById(R.id.filter_choice_ib_back);
	}

	@Override
	protected void bindListeners() {
		regionListView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {
		// The "SP" preferences, which are separate from the "userinfo" ones the session is kept
		// in.
		SharedPreferences prefs = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
		RequestVo vo = new RequestVo();
		vo.requestUrl = R.string.area_children;
		vo.context = context;
		HashMap<String, String> dataMap = new HashMap<String, String>();
		// If no city id has been stored, the parent falls back to "300".
		dataMap.put("parent", prefs.getString("area_id", "300"));
		vo.requestDataMap = dataMap;
		vo.jsonParser = new AreaListParser();
		requestData(vo, new SelectRegionCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AreaListVo region = regions.get(position);
		Intent data = new Intent();
		data.putExtra("region_id", region.getId());
		data.putExtra("region_name", region.getName());
		// The caller gets RESULT_OK with both extras set.
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.filter_choice_ib_back) {
			finish();
		}
	}
}

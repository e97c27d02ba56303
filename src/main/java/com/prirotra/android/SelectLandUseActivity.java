/*
 * Offers a fixed list of six land-use choices and returns the picked one to the calling activity
 * as a numeric result code before closing. loadData fills the list with one single-entry map per
 * choice under the key "TITLE" and registers this activity as the click listener. onItemClick maps
 * the clicked title back to its id, logs an analytics event and finishes. The back button finishes
 * without setting a result.
 */
package com.prirotra.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.prirotra.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectLandUseActivity extends BaseActivity
		implements
			AdapterView.OnItemClickListener {

	ImageButton backButton;

	
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// getItemAtPosition returns the same map that loadData put into the SimpleAdapter's list,
		// so the cast holds for every row.
		HashMap<String, String> map = (HashMap<String, String>) adapter
				.getItemAtPosition(position);
		String selected_type = map.get("TITLE");

		// Ids by title: 不限 0, 农用地 1, 住宅地 2, 工业地 3, 商用地 11, 其它地 15; a title matching no branch
		// keeps 0.
		int select_id = 0;
		if ("不限".equals(map.get("TITLE"))) {
			MobclickAgent.onEvent(this, "SelectSupplyUnlimited");
			select_id = 0;
		} else if ("农用地".equals(map.get("TITLE"))) {
			select_id = 1;
			MobclickAgent.onEvent(this, "SelectSupplyAgriculturalLand");
		} else if ("住宅地".equals(map.get("TITLE"))) {
			select_id = 2;
			MobclickAgent.onEvent(this, "SelectSupplyResidentialLand");

		} else if ("工业地".equals(map.get("TITLE"))) {
			select_id = 3;
			MobclickAgent.onEvent(this, "SelectSupplyIndustrialLand");

		} else if ("商用地".equals(map.get("TITLE"))) {
			select_id = 11;
			MobclickAgent.onEvent(this, "SelectSupplyUseBusinessLand");

		} else if ("其它地".equals(map.get("TITLE"))) {
			select_id = 15;
			MobclickAgent.onEvent(this, "SelectSupplyUseOtherLand");

		}

		Logger.debug("select_land_use", "select_id:" + select_id);
		// The id is passed as the result code itself; 0 for "不限" has the same value as
		// RESULT_CANCELED, so a choice also hands back an Intent, which back does not.
		setResult(select_id, new Intent());
		finish();
	}

	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// Back closes the screen without calling setResult, so the caller gets no data Intent.
			case R.id.filter_choice_ib_back :
				finish();
				break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.filter_choice_ib_back);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_filter_property_choice);
	}

	@Override
	protected void loadData() {
		ListView choiceList = (ListView) findViewById(R.id.filter_choice_lv);
		// The order of these maps sets the row order, and each title must match a branch in
		// onItemClick or picking it returns 0.
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TITLE", "不限");
		list.add(map);
		map = new HashMap<String, String>();
		map.put("TITLE", "农用地");
		list.add(map);
		map = new HashMap<String, String>();
		map.put("TITLE", "住宅地");
		list.add(map);
		map = new HashMap<String, String>();
		map.put("TITLE", "工业地");
		list.add(map);
		map = new HashMap<String, String>();
		map.put("TITLE", "商用地");
		list.add(map);
		map = new HashMap<String, String>();
		map.put("TITLE", "其它地");
		list.add(map);
		// SimpleAdapter binds each map's "TITLE" value into the text_filter view of the
		// filter_item1 row layout.
		choiceList.setAdapter(new SimpleAdapter(this, list,
				R.layout.filter_item1, new String[]{"TITLE"},
				new int[]{R.id.text_filter}));
		choiceList.setOnItemClickListener(this);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
	}
}

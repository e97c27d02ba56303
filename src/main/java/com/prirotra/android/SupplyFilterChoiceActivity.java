/*
 * Shows a fixed four-row list of land-use choices (unrestricted, agricultural, commercial,
 * industrial) and returns the tapped row's position as the activity result code, then closes. The
 * back button just finishes, returning no result Intent.
 */
package com.prirotra.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 供应信息详细筛选页面
 * 
 */
public class SupplyFilterChoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ImageButton backButton;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Example: tapping 商用地, the third row, returns result code 2 with an empty Intent, so a
		// caller that checks for non-null data can tell a choice from the back key.
		setResult(position, new Intent());// 与返回键区分：选择时带Intent
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_choice_ib_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.filter_choice_ib_back);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_filter_property_choice);
	}

	@Override
	protected void initData() {
		ListView listview = (ListView) findViewById(R.id.filter_choice_lv);
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TITLE", "不限");
		list.add(map);
		map = new HashMap<String, String>();
		map.put("TITLE", "农用地");
		list.add(map);
		map = new HashMap<String, String>();
		map.put("TITLE", "商用地");
		list.add(map);
		map = new HashMap<String, String>();
		map.put("TITLE", "工业地");
		list.add(map);
		// Each map's TITLE value is bound to text_filter in filter_item; the order rows are added
		// in fixes the codes returned.
		SimpleAdapter adapter = new SimpleAdapter(this, list,
				R.layout.filter_item, new String[] { "TITLE" },
				new int[] { R.id.text_filter });
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

}

package com.prirotra.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.prirotra.util.LandInfoFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 附近地区: whether the supply list takes in the nearby regions. The row's position goes back to
 * SupplyFilterActivity as the result code: 0 only the current region, 1 the nearby ones too; with
 * an Intent, which back does not hand over.
 */
public class SelectNearbyRegionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ImageButton backButton;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_filter_property_choice);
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
	protected void loadData() {
		ListView choiceList = (ListView) findViewById(R.id.filter_choice_lv);
		LandInfoFormatter formatter = new LandInfoFormatter();
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// The rows are built for 0 and 1, so a row's position equals its nearby flag.
		for (int nearby = 0; nearby <= 1; nearby++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("TITLE", formatter.regionScopeName(nearby));
			list.add(map);
		}
		choiceList.setAdapter(new SimpleAdapter(this, list, R.layout.filter_item1,
				new String[] { "TITLE" }, new int[] { R.id.text_filter }));
		choiceList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 equals RESULT_CANCELED. The caller can tell it apart from back only because
		// this Intent is non-null.
		setResult(position, new Intent());
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.filter_choice_ib_back) {
			// Back sets no result, so the caller gets code 0 with null data.
			finish();
		}
	}
}

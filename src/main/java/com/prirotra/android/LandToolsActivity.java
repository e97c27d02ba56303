/*
 * Shows a grid of land tools and opens the matching tool screen when a cell is tapped, while the
 * back button closes this screen. setListeners registers this activity as the listener for both
 * grid item taps and the back button's clicks.
 */
package com.prirotra.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.prirotra.adapter.MainToolsAdapter;
import com.prirotra.util.Logger;

public class LandToolsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private final static String TAG = "LandToolsActivity";
	private GridView gridView;
	private MainToolsAdapter adapter;
	
	private ImageButton backButton;
	
	private Intent intent;
	
	@Override
	protected void findViews() {
		gridView = (GridView) findViewById(R.id.gv_main);
		backButton = (ImageButton) findViewById(R.id.activity_land_tools_imgbtn_back);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_land_tools);
	}

	@Override
	protected void initData() {
		adapter = new MainToolsAdapter(this);
		gridView.setAdapter(adapter);
	}

	@Override
	protected void setListeners() {
		gridView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The positions follow the order of items in MainToolsAdapter: 0 opens the area tool and 1
		// the length tool. Any other position does nothing.
		switch(position){
		case 0:
			Logger.debug(TAG, "面积");
			intent = new Intent(this,LandToolArcActivity.class);
			startActivity(intent);
			break;
		case 1:
			Logger.debug(TAG, "长度");
			intent = new Intent(this,LandToolLengthActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view registered for clicks here, so every other id is
		// ignored.
		if(v.getId() == R.id.activity_land_tools_imgbtn_back){
			finish();
		}
	}

}

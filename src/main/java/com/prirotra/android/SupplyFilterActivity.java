/*
 * Lets the user narrow the supply list by land use, region and nearby-area scope. Each criterion
 * row opens a picker with request code 1, 2 or 3; onActivityResult copies the returned values into
 * this screen's fields and into SupplyActivity's static filter fields, and onResume redraws the
 * three labels from them. Confirming writes the chosen values to the "SP" preferences, under keys
 * ending in _result when the SupplyResult extra is set and plain keys otherwise, then finishes.
 * Reset clears every criterion to unrestricted; nothing reaches preferences until confirm.
 */
package com.prirotra.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotra.util.LandInfoFormatter;
import com.prirotra.util.Logger;

/**
 * 供应信息详细筛选页面
 * 
 */
public class SupplyFilterActivity extends BaseActivity {
	private static final String TAG = "SupplyFilterActivity";
	
	Button resetButton,finishButton;
	ImageButton backButton;
	/**
	 * The use and nearby codes are what confirm writes to preferences; 0 is the unrestricted value
	 * that reset restores.
	 */
	int useResultCode,nearbyResultCode, regionResultCode; // 接收返回码
	TextView useText, regionText, nearbyRegionText;
	LinearLayout useBlock, regionBlock, nearbyRegionBlock;
	Context context = this;
	
	/**
	 * -1 stands for no region chosen; reset and the preference read both use it as the default.
	 */
	int regionId = -1;
	String regionName = "区域不限";
	String regionOnlyLabel = "只显示当前地区";
	SharedPreferences prefs;//用于缓存搜索条件
	SharedPreferences.Editor prefsEditor;
	boolean fromSupply;//是否从供应信息进入
	private boolean fromSupplyResult;//是否从参与求购进入
	/**
	 * Request code of the last picker that returned; it stays 0 until one does, which onResume
	 * checks.
	 */
	int requestCode;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_filter_property_wheel);
	}
	
	@Override
	protected void initData() {
		prefs = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
		regionId = prefs.getInt("region_id", -1);
		nearbyResultCode = prefs.getInt("nearbyareaResultCode", 0);
		Intent intent = getIntent();
		fromSupply = intent.getBooleanExtra("SupplyActivity", false);
		fromSupplyResult = intent.getBooleanExtra("SupplyResult", false);//是否从参与求购进入
		useResultCode = prefs.getInt(fromSupplyResult ? "useResultCode_result" : "useResultCode", 0);//确定时写回同一用途
		if(fromSupply){
			// nearbyRegionBlock is looked up in initView, so this needs initView to have run
			// first; the block is shown only when entered from the supply list.
			nearbyRegionBlock.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initView() {
		backButton = (ImageButton) findViewById(R.id.filter_ib_back);
		useBlock = (LinearLayout) findViewById(R.id.filter_use);
		regionBlock = (LinearLayout) findViewById(R.id.filter_region_block);
		resetButton = (Button) findViewById(R.id.filter_reset);
		finishButton = (Button) findViewById(R.id.filter_finish);
		useText = (TextView) findViewById(R.id.filter_use_text_content);
		regionText = (TextView) findViewById(R.id.filter_region_block_text_content);
		nearbyRegionBlock = (LinearLayout) findViewById(R.id.filter_nearbyregion_block);
		nearbyRegionText = (TextView) findViewById(R.id.filter_nearbyregion_block_text_content);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		regionBlock.setOnClickListener(this);
		useBlock.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		nearbyRegionBlock.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// A new editor on each click; only the confirm branch writes through it, and commit saves
		// synchronously.
		SharedPreferences.Editor prefsEditor = prefs.edit();
		switch (v.getId()) {
		case R.id.filter_ib_back:
			finish();
			break;
		case R.id.filter_reset:
			LandInfoFormatter formatter = new LandInfoFormatter();
			// landTypeName(0) yields the unrestricted label; its long form 用途不限 is shortened to
			// 不限, the same way updateLabels does.
			String useLabel = formatter.landTypeName(0);
			String distanceLabel = formatter.regionScopeName(0);
			//重置的标签
			useText.setText(useLabel.equals("用途不限")?"不限":useLabel);
			regionText.setText("不限");
			nearbyRegionText.setText("只显示当前地区");
			// The static fields are cleared at once, so onResume and SupplyActivity see
			// unrestricted values even if the user then backs out without confirming.
			SupplyActivity.landUseId = 0;//用途设置为不限
			SupplyActivity.searchLandUseId = 0;//用途设置为不限
			SupplyActivity.nearbyAreaResult = 0;//附近地区只显示当前地区 1为显示附近地区
			useResultCode = nearbyResultCode = 0;//确定时写入的用途和附近地区也重置
			regionId = -1;
			regionName = "区域不限";
			break;
		case R.id.filter_use://点击用途块
			intent.setClass(this, SelectLandUseActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.filter_region_block://点击归属地区
			intent.setClass(this, SelectRegionActivity.class);
			startActivityForResult(intent, 2);
			break;
		case R.id.filter_nearbyregion_block://点击附近地区
			intent.setClass(this, SelectNearbyRegionActivity.class);
			startActivityForResult(intent, 3);
			break;
		case R.id.filter_finish://点击确定
			if(fromSupplyResult){//如果从供应信息进入的界面则Key加上_result
				prefsEditor.putInt("useResultCode_result", useResultCode);//用途信息
				prefsEditor.putInt("nearbyareaResultCode_result", nearbyResultCode);//附近地区信息
				prefsEditor.putString("region_name_result", regionName);
				prefsEditor.putInt("region_id_result", regionId);//选择地区的ID
				prefsEditor.commit();
			}else{
				prefsEditor.putInt("useResultCode", useResultCode);//用途信息
				prefsEditor.putInt("nearbyareaResultCode", nearbyResultCode);//附近地区信息
				prefsEditor.putString("region_name", regionName);
				prefsEditor.putInt("region_id", regionId);//选择地区的ID
				prefsEditor.commit();
			}

			Logger.debug("SupplyFilterActivity", "用途返回码" + useResultCode);
			Logger.debug("SupplyFilterActivity", "附近地区返回码" + nearbyResultCode);
			// The second setResult replaces the first, so the caller receives nearbyResultCode as
			// the result code and no data Intent.
			setResult(useResultCode);
			setResult(nearbyResultCode);
			Logger.debug("SupplyFilterActivity", "123456" + nearbyResultCode);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		this.requestCode = requestCode;
		// The picker's result code is stored directly as the land-use id; which static receives it
		// follows the same entry extra that chooses the preference keys.
		if(requestCode == 1 && data != null){//用途（返回键不带Intent）
			useResultCode = resultCode;//land_use
			if(fromSupplyResult){//如果从供应信息进入的界面则Key加上_result
				SupplyActivity.searchLandUseId = resultCode;
			}else{
				SupplyActivity.landUseId = resultCode;
			}
			Logger.debug("SupplyFilterActivity", "请求码为1的时候，结果是" + SupplyActivity.landUseId);
		}else if(requestCode == 2){//地区
			regionResultCode = requestCode;
			if(data != null){
				// A missing region_id extra keeps the current id.
				regionId = data.getIntExtra("region_id", regionId);
				regionName = data.getStringExtra("region_name");
			}
		}else if(requestCode == 3 && data != null){//附近地区
			nearbyResultCode = resultCode;//1为显示附近地区
			SupplyActivity.nearbyAreaResult = resultCode;//用在供应信息列表的请求
			Logger.debug("SupplyFilterActivity", "请求码为3的时候，结果是" + SupplyActivity.nearbyAreaResult);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug("SupplyFilterActivity", "请求码" + requestCode);
		prefs = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
		// The region name is reloaded from preferences only before any picker has returned; after
		// that the in-memory choice is shown.
		if(requestCode == 0){
			regionName = prefs.getString("region_name", regionName);//用于首次从首页的地区跳转到筛选界面的回显
		}
		Logger.debug("SupplyFilterActivity", "land_use" + SupplyActivity.landUseId);
		LandInfoFormatter formatter = new LandInfoFormatter();
		String useLabel;
		// The use label reads the same entry-dependent static that onActivityResult writes.
		if(fromSupplyResult){
			useLabel = formatter.landTypeName(SupplyActivity.searchLandUseId);
		}else{
			useLabel = formatter.landTypeName(SupplyActivity.landUseId);
		}
		
		String distanceLabel = formatter.regionScopeName(SupplyActivity.nearbyAreaResult);
		updateLabels(useLabel, distanceLabel);
	}
	
	/**
	 * Region 区域不限 is shortened to 不限 like the use label; the nearby label is shown as given.
	 */
	private void updateLabels(String useLabel, String distanceLabel){
		useText.setText(useLabel.equals("用途不限")?"不限":useLabel);
		regionText.setText(regionName.equals("区域不限")?"不限":regionName);
		nearbyRegionText.setText(distanceLabel);
	}
}

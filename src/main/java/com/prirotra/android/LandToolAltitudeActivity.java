/*
 * Shows the device's GPS position and altitude in a popup. Tapping search shows a "searching"
 * popup and registers this activity for GPS updates. Each fix then replaces the popup text with
 * longitude, latitude and altitude. The updates are removed in onDestroy.
 */
package com.prirotra.android;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirotra.util.LocationConfig;

import java.text.DecimalFormat;

/**
 * 海拔查询工具页面
 *
 */
public class LandToolAltitudeActivity extends BaseActivity implements LocationListener {

	private ImageButton backButton;

	private View popupView;
	private PopupWindow popupWindow = null;
	private Button searchButton; //搜索按钮
	
	/**
	 * Static, so it outlives this activity; the updates registered through it are removed when the
	 * activity is destroyed.
	 */
	private static LocationManager locationManager;
	
	private TextView hintText;
	String altitudeText;
	/**
	 * Set to true once any fix has been shown.
	 */
	Boolean located = false;
	
	/**
	 * Altitude is shown with two decimals, so 12.3 m appears as "12.30米".
	 */
	DecimalFormat altitudeFormat = new DecimalFormat("0.00");
	DecimalFormat coordFormat = new DecimalFormat("0.000000");
	Boolean enabled = true;    
	
	@Override
	protected void initView() {
		backButton = (ImageButton) this.findViewById(R.id.activity_land_tool_altitude_imgbtn_back);
		searchButton = (Button) this.findViewById(R.id.activity_land_tool_altitude_bt_searchstar);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_land_tool_altitude);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void setListener() {
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.activity_land_tool_altitude_bt_searchstar) {
			showPopup(v); //显示定位中
			requestLocation();
			
		}else if (id == R.id.activity_land_tool_altitude_imgbtn_back) {
			this.finish();
		}
	}
	
	private void showPopup(View view){
		// The popup and hintText are created on the first search and reused; each search resets
		// the hint to the searching message.
		if (popupWindow == null) {
			popupView = LayoutInflater.from(this).inflate(R.layout.dia_cuspopup_dia, null);
			hintText = ((TextView) popupView.findViewById(R.id.textView1));	
			  
			popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.setFocusable(true);// 可获取焦点
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.update();
		// Vertically centred over the window that holds the tapped view, and filling the screen
		// through MATCH_PARENT.
		popupWindow.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);
		
		hintText.setText("正在搜星中，请稍后...");
	}

	@Override
	public void onLocationChanged(Location location) {
		System.out.println("location"+location);
		// A fix that arrives before the popup exists is ignored, because hintText is still null
		// then.
		if(hintText!=null){
			
			altitudeText = altitudeFormat.format(location.getAltitude())+"米";
			// Longitude and latitude are shown as raw doubles; only the altitude goes through
			// altitudeFormat.
			hintText.setText("当前位置（定位精度10米）\n经度："+location.getLongitude()+"\n纬度："+location.getLatitude()+"\n海拔："+altitudeText);
			located = true;
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	
	private void requestLocation(){
		locationManager =(LocationManager) getSystemService(Context.LOCATION_SERVICE);
		LocationConfig locationConfig = LocationConfig.getInstance();
		// The GPS provider is used with the refresh interval and minimum distance taken from the
		// LocationConfig singleton; this activity is the listener, so onLocationChanged gets every
		// fix.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 
				locationConfig.refreshIntervalMs,locationConfig.pointSize,this);
	}

	@Override
	protected void onDestroy() {
		// The null check covers the case where search was never tapped and requestLocation never
		// ran.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}
}

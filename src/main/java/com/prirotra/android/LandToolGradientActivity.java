/*
 * Registers this activity for GPS updates when the screen opens and again each time the search
 * button is pressed, and that button also opens a full-screen popup. Each fix overwrites the
 * stored latitude, longitude and altitude. Once the popup exists, each fix also writes the
 * longitude and latitude into the popup's text. The listener is removed from the shared static
 * LocationManager in onDestroy. computeDistance turns a coordinate difference into metres with a
 * flat, locally scaled grid.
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

import java.text.DecimalFormat;

public class LandToolGradientActivity extends BaseActivity implements LocationListener{
	
	private ImageButton backButton;
	private Button searchButton;
	private double latitude;
	private double longitude;
	private double altitude;
	private boolean spareFlag;
	/**
	 * Six decimal places; used only to format the altitude string in onLocationChanged.
	 */
	DecimalFormat preciseFormat = new DecimalFormat("0.000000");
	DecimalFormat shortFormat = new DecimalFormat("0.00");
	private static LocationManager locationManager;	
	private double gradient;
    private double endAltitude;
    private double endLatitude;
    private double endLongitude;
    private double startAltitude;
    private double startLatitude;
    private double startLongitude;	
    String altitudeText;	
    int defaultValue = 100;
	 //popupWindow
    private PopupWindow popupWindow = null;
    private TextView popupText;
    private View viewPopup;
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.activity_land_tool_imgbtn_back:
			finish();
			break;
		case R.id.activity_land_tool_gradient_bt_searchstar:
			//点击搜索按钮后， 亦显示
			showSearchPopup(v);
			//获取经纬度
			requestGpsUpdates();
			break;
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.activity_land_tool_imgbtn_back);
		searchButton = (Button) findViewById(R.id.activity_land_tool_gradient_bt_searchstar);
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_land_tool_gradient);
	}

	@Override
	protected void initData() {
		//进入该界面， 即获得经纬度
		requestGpsUpdates();
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	/**
	 * 显示popup窗口
	 * @param v
	 */
	private void showSearchPopup(View v) {
		// The popup and its TextView are built once and reused by later presses; only the
		// animation, focus and background settings are applied again on each show.
		if (popupWindow == null) {
			viewPopup = LayoutInflater.from(this).inflate(
					R.layout.dia_cuspopup_dia, null);
			popupText=(TextView)viewPopup.findViewById(R.id.textView1);				
			popupWindow = new PopupWindow(viewPopup, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}
		// 设置动画
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// 设置popupWindow可以获取到焦点
		popupWindow.setFocusable(true);
		// 设置点击此popupWindow以外的区域，popupWindow会消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.update();
		popupWindow.showAtLocation(v, Gravity.CENTER_VERTICAL, 0, 0);
		popupText.setText("正在搜星中，请稍后...");
	}	
	
	@Override
	public void onLocationChanged(Location location) {		
		 latitude = location.getLatitude();
		 longitude =location.getLongitude();
		 altitude=location.getAltitude();						
		// popupText is assigned only in showSearchPopup, so fixes that arrive before the first
		// search press update the fields but not the text.
		if (popupText != null) {
			altitudeText=preciseFormat.format(location.getAltitude())+"米";
			popupText.setText("当前位置（定位精度10米）\n经度："
					+ location.getLongitude()+"\n纬度："+location.getLatitude());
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
	
	/**
	 * 获取经纬度
	 */
	private void requestGpsUpdates() {
		// 根据设置的条件，注册定位事件监听器
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Registers with a minimum time of 3 ms and a minimum distance of 3 m. Each call registers
		// this activity again on the same manager; onDestroy unregisters it.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
				3, 3, this);
	}

	@Override
	protected void onDestroy() {
		// locationManager is assigned in requestGpsUpdates; it is a static field, so it holds
		// whichever manager was fetched last.
		locationManager.removeUpdates(this);
		super.onDestroy();
	}
	
	/**
	 * 求两点间的长度
	 * @param originLng
	 *            原点经度
	 * @param originlat
	 *            原点纬度
	 * @param endlng
	 *            终点经度
	 * @param endlat
	 *            终点纬度
	 */
	private double computeDistance(double originLng, double originlat,
			double endlng, double endlat) {
		System.out.println("lon_ori" + originLng);
		// 45 / atan(1) = 45 / (π/4) = 180/π, about 57.2958 degrees per radian, so dividing by it
		// converts degrees to radians.
		double degreesPerRadian = 45 / Math.atan(1);
		// One degree of latitude is taken as 111111 m, and a degree of longitude shrinks by
		// cos(latitude); at 60° that gives 0.5 × 111111 ≈ 55555.5 m per degree.
		double lonStd = 111111 * Math.cos(originlat / degreesPerRadian);
		// Pythagoras on the scaled offsets; e.g. at 60° latitude, 0.001° east and 0.001° north
		// gives sqrt(55.56² + 111.11²) ≈ 124.22 m.
		double dis = Math.sqrt((lonStd * (endlng - originLng))
				* (lonStd * (endlng - originLng))
				+ (111111 * (endlat - originlat))
				* (111111 * (endlat - originlat)));
		return dis;
	}
	
}

/*
 * initData makes sure the application holds a BMapManager, then sets up the map controller, the
 * zoom control and the popup overlay. When the caller passes an earlier point, the map centres on
 * it and marks it through the same listener class that handles map taps. onClick returns
 * selectedPoint with result code 500, and the lifecycle methods forward pause, resume and destroy
 * to the MapView.
 */
package com.prirotra.android;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.prirotra.application.TDApplication;
import com.prirotra.widget.ZoomControlView;

/**
 * 地图选点：点击地图标出土地位置，确定后以百万分之一度返回经纬度（结果码500，"lat"、"lon"）
 */
public class SelectLonLatActivity extends BaseActivity {

	MapView mapView;
	MapController mapController;
	ZoomControlView zoomControl;
	GeoPoint selectedPoint;
	MarkerOverlay markerOverlay;
	PopupOverlay popupOverlay;
	ImageButton backButton;
	Button commitButton;

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_select_lon_lat);
	}

	@Override
	protected void findViews() {
		mapView = (MapView) findViewById(R.id.bmapView);
		zoomControl = (ZoomControlView) findViewById(R.id.ZoomControlView);
		backButton = (ImageButton) findViewById(R.id.select_lon_lat_ib_back);
		commitButton = (Button) findViewById(R.id.select_lon_lat_bt_commit);
	}

	@Override
	protected void initData() {
		// The manager is kept on the application and created only when none exists yet.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this);
			app.mapManager.init("YOUR_BAIDU_MAP_KEY", new TDApplication.BMapGeneralListener());
		}
		mapController = mapView.getController();
		mapController.enableClick(true);
		mapController.setZoom(16.0f);
		zoomControl.setMapView(mapView);
		popupOverlay = new PopupOverlay(mapView, new SelectLonLatPopupListener(this));
		// 已选过的点（"经度,纬度"）居中并标出
		String lonAndLat = getIntent().getStringExtra("lonAndLatStr");
		if (!TextUtils.isEmpty(lonAndLat)) {
			String[] arr = lonAndLat.split(",");
			// The extra is "longitude,latitude", so arr[1] is the latitude. For example,
			// "116.404,39.915" gives GeoPoint(39915000, 116404000), rounded to whole millionths.
			GeoPoint point = new GeoPoint((int) Math.round(Double.parseDouble(arr[1]) * 1e6),
					(int) Math.round(Double.parseDouble(arr[0]) * 1e6));
			mapController.setCenter(point);
			// Feeding the point to the click handler marks the earlier point as if it had been
			// tapped.
			new SelectLonLatMapListener(this).onMapClick(point);
		}
	}

	@Override
	protected void setListeners() {
		mapView.regMapTouchListner(new SelectLonLatMapListener(this));
		mapView.regMapViewListener(app.mapManager, new SelectLonLatMapViewListener(this));
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_lon_lat_ib_back:
			finish();
			break;
		case R.id.select_lon_lat_bt_commit:
			// With no point chosen, the screen stays open and only shows a toast.
			if (selectedPoint == null) {
				showToast("请在地图上点击选择位置");
				break;
			}
			Intent data = new Intent();
			// The values are E6 integers; for example, 39915000 stands for 39.915 degrees.
			data.putExtra("lat", (long) selectedPoint.getLatitudeE6());
			data.putExtra("lon", (long) selectedPoint.getLongitudeE6());
			setResult(500, data);
			finish();
			break;
		default:
			break;
		}
	}

	public void clearOverlays() {
		// Removes every overlay of the map, the marker included.
		mapView.getOverlays().clear();
	}

	final void syncZoomControl() {
		// The float zoom level is rounded to the nearest whole level; for example, 15.6 becomes
		// 16.
		zoomControl.updateZoomButtons(Math.round(mapView.getZoomLevel()));
	}

	@Override
	protected void onPause() {
		// Forwarding pause, resume and destroy keeps the MapView in step with the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mapView.destroy();
		super.onDestroy();
	}

	/**
	 * 选中点的标记图层
	 */
	public class MarkerOverlay extends ItemizedOverlay<OverlayItem> {

		public MarkerOverlay(Drawable marker, MapView view) {
			super(marker, view);
		}
	}
}

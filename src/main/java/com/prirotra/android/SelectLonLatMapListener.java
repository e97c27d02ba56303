package com.prirotra.android;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class SelectLonLatMapListener implements MKMapTouchListener {
	final SelectLonLatActivity activity;

	SelectLonLatMapListener(SelectLonLatActivity paramSelectLonLatActivity) {
		this.activity = paramSelectLonLatActivity;
	}

	public void onMapClick(GeoPoint paramGeoPoint) {
		this.activity.selectedPoint = paramGeoPoint;
		this.activity.clearOverlays();
		this.activity.markerOverlay = activity.new MarkerOverlay(activity.getResources().getDrawable(
				R.drawable.icon_select), this.activity.mapView);
		OverlayItem localOverlayItem = new OverlayItem(paramGeoPoint, "覆盖物1",
				"");
		localOverlayItem.setMarker(this.activity.getResources().getDrawable(
				R.drawable.icon_select));
		this.activity.markerOverlay.addItem(localOverlayItem);
		this.activity.mapView.getOverlays().add(this.activity.markerOverlay);
		this.activity.mapView.refresh();
		System.out.println("经纬度"
				+ activity.selectedPoint.getLongitudeE6() * 0.000001D
				+ activity.selectedPoint.getLatitudeE6() * 0.000001D);
	}

	public void onMapDoubleClick(GeoPoint paramGeoPoint) {
		this.activity.selectedPoint = paramGeoPoint;
	}

	public void onMapLongClick(GeoPoint paramGeoPoint) {
		this.activity.selectedPoint = paramGeoPoint;
	}
}

/*
 * Map touch listener for SelectLonLatActivity. Every click, double click or long click stores the
 * touched point as selectedPoint. A single click also replaces the map's overlays with one marker
 * at that point and redraws the map.
 */
package com.prirotra.android;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class SelectLonLatMapListener implements MKMapTouchListener {
	final SelectLonLatActivity activity;

	SelectLonLatMapListener(SelectLonLatActivity activity) {
		this.activity = activity;
	}

	public void onMapClick(GeoPoint point) {
		this.activity.selectedPoint = point;
		// Overlays are cleared first so only the newest marker stays on the map.
		this.activity.clearOverlays();
		this.activity.markerOverlay = activity.new MarkerOverlay(activity.getResources().getDrawable(
				R.drawable.icon_select), this.activity.mapView);
		OverlayItem item = new OverlayItem(point, "覆盖物1",
				"");
		item.setMarker(this.activity.getResources().getDrawable(
				R.drawable.icon_select));
		this.activity.markerOverlay.addItem(item);
		this.activity.mapView.getOverlays().add(this.activity.markerOverlay);
		this.activity.mapView.refresh();
		// E6 coordinates are millionths of a degree, so 116404000 × 0.000001 gives 116.404;
		// longitude and latitude are printed back to back.
		System.out.println("经纬度"
				+ activity.selectedPoint.getLongitudeE6() * 0.000001D
				+ activity.selectedPoint.getLatitudeE6() * 0.000001D);
	}

	public void onMapDoubleClick(GeoPoint point) {
		this.activity.selectedPoint = point;
	}

	public void onMapLongClick(GeoPoint point) {
		this.activity.selectedPoint = point;
	}
}

// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationOverlay: the layer marking the
// device's position. The stand-in keeps the position; nothing is drawn, and dispatchTap is there
// for subclasses to override.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	private final MapView mapView;
	private LocationData data;
	private boolean compassEnabled;

	public MyLocationOverlay(MapView mapView) {
		this.mapView = mapView;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public boolean enableCompass() {
		compassEnabled = true;
		return true;
	}

	/** A tap on the position mark; true when handled. */
	protected boolean dispatchTap() {
		return false;
	}
}

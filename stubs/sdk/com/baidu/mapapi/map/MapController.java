// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapController: the centre and zoom level
// of a MapView. Moving or zooming tells the view's MKMapViewListener, as the SDK does: setCenter
// and setZoom raise onMapMoveFinish, animateTo, zoomIn and zoomOut raise onMapAnimationFinish
// (posted to the main looper).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;
	/** The SDK's default centre (Beijing) and zoom. */
	private GeoPoint center = new GeoPoint(39915000, 116404000);
	private float zoom = 12f;
	boolean clickEnabled;
	private boolean overlookingEnabled = true;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	GeoPoint getCenter() {
		return center;
	}

	float getZoom() {
		return zoom;
	}

	/** Whether the map answers taps (MKMapTouchListener); off until enabled, as in the SDK. */
	public void enableClick(boolean enabled) {
		clickEnabled = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingEnabled = enabled;
	}

	/** Sets the zoom level, kept between MapView's min and max levels; returns the level set. */
	public float setZoom(float level) {
		zoom = Math.max(mapView.getMinZoomLevel(), Math.min(mapView.getMaxZoomLevel(), level));
		mapView.moved(false);
		return zoom;
	}

	public boolean zoomIn() {
		if (zoom >= mapView.getMaxZoomLevel()) {
			return false;
		}
		zoom = Math.min(mapView.getMaxZoomLevel(), zoom + 1);
		mapView.moved(true);
		return true;
	}

	public boolean zoomOut() {
		if (zoom <= mapView.getMinZoomLevel()) {
			return false;
		}
		zoom = Math.max(mapView.getMinZoomLevel(), zoom - 1);
		mapView.moved(true);
		return true;
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.moved(false);
	}

	public void animateTo(GeoPoint point) {
		center = point;
		mapView.moved(true);
	}
}

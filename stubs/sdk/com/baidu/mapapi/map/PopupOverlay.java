// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.PopupOverlay: a popup bubble shown over a
// map point. The stand-in keeps what it shows and whether it is shown; nothing is drawn.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
	private final MapView mapView;
	private final PopupClickListener listener;
	private Bitmap bitmap;
	private GeoPoint point;
	private int yOffset;
	private boolean shown;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		this.bitmap = bitmap;
		this.point = point;
		this.yOffset = yOffset;
		this.shown = true;
	}

	public void hidePop() {
		shown = false;
	}
}

/*
 * Records map touches for LandToolArcActivity. Single, double and long presses each store the
 * touched point as currentPoint and a gesture label in address. Only a single tap redraws the
 * point at once.
 */
package com.prirotra.android;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class LandToolArcTouchListener implements MKMapTouchListener {
	final LandToolArcActivity activity;

	LandToolArcTouchListener(LandToolArcActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(GeoPoint point) {
		// 单击地图响应事件
		activity.address = "单击";
		activity.currentPoint = point;
		activity.showCurrentPoint();
	}

	@Override
	public void onMapDoubleClick(GeoPoint point) {
		// 双击地图响应事件
		activity.address = "双击";
		activity.currentPoint =  point;
	}

	@Override
	public void onMapLongClick(GeoPoint point) {
		// 长按地图响应事件
		activity.address = "长按";
		activity.currentPoint =  point;

	}

}

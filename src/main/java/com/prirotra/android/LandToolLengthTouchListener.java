/*
 * Stores the touched map point as LandToolLengthActivity's centerPoint for single, double and long
 * presses alike; none of the three triggers a redraw here.
 */
package com.prirotra.android;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class LandToolLengthTouchListener implements MKMapTouchListener {
	final LandToolLengthActivity activity;

	LandToolLengthTouchListener(LandToolLengthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(GeoPoint point) {
		// 单击地图响应事件
		activity.centerPoint = point;
	}

	@Override
	public void onMapDoubleClick(GeoPoint point) {
		// 双击地图响应事件
		activity.centerPoint = point;
	}

	@Override
	public void onMapLongClick(GeoPoint point) {
		// 长按地图响应事件
		activity.centerPoint = point;
	}

}

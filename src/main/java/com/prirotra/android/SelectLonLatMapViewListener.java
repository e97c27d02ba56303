/*
 * Map view listener that resyncs the activity's zoom control whenever a map animation or a map
 * move finishes; POI clicks, map snapshots and load completion are ignored.
 */
package com.prirotra.android;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

class SelectLonLatMapViewListener implements MKMapViewListener {
	final SelectLonLatActivity activity;

	SelectLonLatMapViewListener(SelectLonLatActivity activity) {
		this.activity = activity;
	}

	public void onClickMapPoi(MapPoi poi) {
	}

	public void onGetCurrentMap(Bitmap bitmap) {
	}

	public void onMapAnimationFinish() {
		this.activity.syncZoomControl();
	}

	public void onMapLoadFinish() {
	}

	public void onMapMoveFinish() {
		this.activity.syncZoomControl();
	}
}

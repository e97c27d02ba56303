package com.prirotra.android;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

class SelectLonLatMapViewListener implements MKMapViewListener {
	final SelectLonLatActivity activity;

	SelectLonLatMapViewListener(SelectLonLatActivity paramSelectLonLatActivity) {
		this.activity = paramSelectLonLatActivity;
	}

	public void onClickMapPoi(MapPoi paramMapPoi) {
	}

	public void onGetCurrentMap(Bitmap paramBitmap) {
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

// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MKMapViewListener: map view events. The
// stand-in MapView raises onMapMoveFinish, onMapAnimationFinish and onGetCurrentMap (see MapView).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {
	void onClickMapPoi(MapPoi poi);

	void onGetCurrentMap(Bitmap bitmap);

	void onMapAnimationFinish();

	void onMapLoadFinish();

	void onMapMoveFinish();
}

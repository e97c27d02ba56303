// Stand-in for the Baidu map SDK's com.baidu.mapapi.utils.CoordinateConvert. The real SDK shifts
// WGS84 points into Baidu's BD09 coordinates; this stand-in passes the coordinates through
// unchanged (the map stand-in draws nothing, and the location stand-in also hands out the
// device's coordinates as they are).
package com.baidu.mapapi.utils;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CoordinateConvert {

	/** Returns a new point with the same coordinates (no datum shift in this stand-in). */
	public static GeoPoint fromWgs84ToBaidu(GeoPoint point) {
		return new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
	}
}

// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.LocationData: the position a
// MyLocationOverlay marks, in degrees.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
}

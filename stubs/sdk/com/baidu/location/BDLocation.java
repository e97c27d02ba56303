// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: one fix. getLocType() tells
// a GPS fix (TypeGpsLocation), a network fix (TypeNetWorkLocation) and a failure
// (TypeCriteriaException: no position; latitude and longitude are then Double.MIN_VALUE, as the
// SDK reports them). getCity() is the fix's city, or null when there is none.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkLocation = 161;

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final String city;

	BDLocation(int locType, double latitude, double longitude, String city) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}
}

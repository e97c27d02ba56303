// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption: what a
// LocationClient is asked for. The stand-in reads openGps (whether the "gps" provider is asked)
// and addrType ("all" asks for the city); the others are kept.
package com.baidu.location;

public class LocationClientOption {
	public static final int GpsFirst = 1;

	boolean openGps;
	String addrType = "";
	private String coorType = "gcj02";
	private int scanSpan;
	private int priority;
	private boolean cacheDisabled;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/**
	 * Stored but unused here, whereas the SDK repeats fixes at this span.
	 */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void disableCache(boolean disable) {
		this.cacheDisabled = disable;
	}
}

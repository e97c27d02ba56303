// Stand-in for the Baidu map SDK's com.baidu.mapapi.MKGeneralListener: the listener that
// BMapManager.init takes for network and key-permission events (the stand-in raises none).
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}

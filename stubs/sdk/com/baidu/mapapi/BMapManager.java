// Stand-in for the Baidu map SDK's com.baidu.mapapi.BMapManager: the engine the map views need.
// The stand-in checks no key and starts nothing; init always succeeds.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private final Context context;
	private String key;
	private MKGeneralListener listener;

	public BMapManager(Context context) {
		this.context = context;
	}

	/** Keeps the key and listener; there is no key server, so this always returns true. */
	public boolean init(String strKey, MKGeneralListener listener) {
		this.key = strKey;
		this.listener = listener;
		return true;
	}
}

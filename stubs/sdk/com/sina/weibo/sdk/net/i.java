// Stand-in for the Sina Weibo SDK's obfuscated com.sina.weibo.sdk.net.i (its request parameters):
// made with the app key; b(key, value) adds a parameter.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class i {
	private final String appKey;
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public i(String appKey) {
		this.appKey = appKey;
	}

	public void b(String key, String value) {
		params.put(key, value);
	}
}

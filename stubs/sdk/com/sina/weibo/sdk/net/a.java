// Stand-in for the Sina Weibo SDK's obfuscated com.sina.weibo.sdk.net.a (its asynchronous request
// runner): c(url, params, method, listener) sends a request. There is no Weibo server here, so
// every request fails: the listener's onWeiBoException is posted to the main looper.
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

public class a {
	private final Context context;

	public a(Context context) {
		this.context = context;
	}

	public void c(final String url, i params, final String method, final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onWeiBoException(new WeiboException("no Weibo server: " + method + " " + url));
			}
		});
	}
}

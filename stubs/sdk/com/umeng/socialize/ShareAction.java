// Stand-in for the Umeng share SDK's com.umeng.socialize.ShareAction: a share of text and a web
// page to one of the listed platforms. The SDK's open() shows a board of the platforms and shares
// to the one picked; here no platform client or network is there, so open() keeps the action as
// lastOpened (for a test to read) and reports to the callback, at once, onStart then onError with
// the first listed platform (null when none is listed).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
	/** The last action opened. */
	public static ShareAction lastOpened;

	private final Activity activity;
	private String text;
	private UMWeb media;
	private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
	private UMShareListener callback;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withMedia(UMWeb media) {
		this.media = media;
		return this;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		this.displayList = platforms;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	/** The web page shared. */
	public UMWeb getMedia() {
		return media;
	}

	public void open() {
		lastOpened = this;
		if (callback != null) {
			SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
			callback.onStart(platform);
			callback.onError(platform, new Throwable("no share platform available"));
		}
	}
}

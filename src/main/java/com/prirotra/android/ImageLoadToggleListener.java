/*
 * On click, copies the checkbox preference's state into the app-wide load-images flag and updates
 * the preference summary to match.
 */
package com.prirotra.android;

import android.preference.Preference;

import com.prirotra.util.Logger;

class ImageLoadToggleListener implements Preference.OnPreferenceClickListener {
	final MyPreferenceActivity activity;

	ImageLoadToggleListener(MyPreferenceActivity activity0) {
		activity = activity0;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The checked state decides both the summary text and the flag stored on the app object;
		// the logs echo the flag read back.
		if (activity.imagePref.isChecked()) {
			activity.imagePref.setSummary("通过网络请求图片 ");
			activity.app.setLoadImages(true);
			Logger.debug("MyPreferenceActivity", "是不是加载图片1"
					+ activity.app.isLoadImages());
		} else {
			activity.imagePref.setSummary("不通过网络请求图片");
			activity.app.setLoadImages(false);
			Logger.debug("MyPreferenceActivity", "是不是加载图片2"
					+ activity.app.isLoadImages());
		}
		return true;
	}
}

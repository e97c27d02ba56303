/*
 * Deletes cached files from several app and external-storage locations when the clear-cache
 * preference is clicked, then shows the cache summary as zero.
 */
package com.prirotra.android;

import android.os.Environment;
import android.preference.Preference;

import com.prirotra.util.Logger;

import java.io.File;

class ClearCacheClickListener implements Preference.OnPreferenceClickListener {
	final MyPreferenceActivity activity;

	ClearCacheClickListener(MyPreferenceActivity activity0) {
		activity = activity0;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Logger.debug("MyPreferenceActivity", "去除缓存");
		// A null directory means external storage is unavailable, so this step is skipped;
		// otherwise only the directory's top-level entries are deleted before the directory
		// itself.
		File dir = activity.appContext.getExternalCacheDir();
		if (dir != null) {
			if (dir.exists() && dir.isDirectory()) {
				File[] files = dir.listFiles();
				for (File file : files) {
					file.delete();
				}
				dir.delete();
			}
		}

		File picCacheDir = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/prirotra/cache");
		// Each deleteFilesBefore call passes the current time as its cutoff, so the result depends
		// on how the activity compares file times to it.
		activity.deleteFilesBefore(picCacheDir, System.currentTimeMillis());
		File imageCacheDir = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/prirotra/images");
		activity.deleteFilesBefore(imageCacheDir, System.currentTimeMillis());
		File dirT = activity.getFilesDir();
		System.out.println(dirT);
		activity.deleteFilesBefore(activity.getFilesDir(),
				System.currentTimeMillis());
		activity.deleteFilesBefore(activity.getCacheDir(),
				System.currentTimeMillis());
		activity.deleteFilesBefore(activity.appContext.getExternalCacheDir(),
				System.currentTimeMillis());
		// The summary is set to zero directly, without measuring the directories again.
		activity.cachePref.setSummary("0KB");
		return true;
	}
}

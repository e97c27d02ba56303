/*
 * On click, starts an update check through the UpdateManager singleton, passing the settings
 * screen and true, then logs the click.
 */
package com.prirotra.android;

import android.preference.Preference;

import com.prirotra.util.Logger;
import com.prirotra.util.UpdateManager;

class VersionUpdateClickListener implements Preference.OnPreferenceClickListener {
	final MyPreferenceActivity activity;

	VersionUpdateClickListener(MyPreferenceActivity activity0) {
		activity = activity0;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		UpdateManager manager = UpdateManager.getInstance();
		manager.checkUpdate(activity, true);
		Logger.debug("MyPreferenceActivity", "版本更新");
		// Returning true marks the click as handled.
		return true;
	}
}

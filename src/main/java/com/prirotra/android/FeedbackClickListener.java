/*
 * Opens the feedback screen from the settings screen this listener was built with whenever its
 * preference is clicked.
 */
package com.prirotra.android;

import android.content.Intent;
import android.preference.Preference;

class FeedbackClickListener implements Preference.OnPreferenceClickListener {
	final MyPreferenceActivity activity;

	FeedbackClickListener(MyPreferenceActivity activity0) {
		activity = activity0;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(activity, FeedBackActivity.class);
		activity.startActivity(intent);
		// Returning true tells the preference framework that the click was handled.
		return true;
	}
}

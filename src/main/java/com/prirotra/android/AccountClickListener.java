/*
 * Opens the account screen from the settings screen this listener was built with whenever its
 * preference is clicked.
 */
package com.prirotra.android;

import android.content.Intent;
import android.preference.Preference;

class AccountClickListener implements Preference.OnPreferenceClickListener {
	final MyPreferenceActivity activity;

	AccountClickListener(MyPreferenceActivity activity0) {
		activity = activity0;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(activity, AccountActivity.class);
		activity.startActivity(intent);
		// Returning true tells the preference framework that the click was handled.
		return true;
	}
}

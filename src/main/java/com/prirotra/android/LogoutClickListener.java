/*
 * When logged in, a click logs out and shows a toast; otherwise it opens login with LOGINTYPE 1,
 * which LoginResultCallback treats as a return to settings.
 */
package com.prirotra.android;

import android.content.Intent;
import android.preference.Preference;
import android.widget.Toast;

class LogoutClickListener implements Preference.OnPreferenceClickListener {
	final MyPreferenceActivity activity;

	LogoutClickListener(MyPreferenceActivity activity0) {
		activity = activity0;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (activity.app.isLoggedIn()) {
			activity.app.logout();
			Toast.makeText(activity, "已退出登录", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("LOGINTYPE", 1);
			activity.startActivity(intent);
		}
		// The title is reset to the login label in both branches.
		activity.accountPref.setTitle("用户登录");
		return true;
	}
}

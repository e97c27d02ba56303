/*
 * Handles the login request's answer on the login screen, and does nothing when the network is
 * down at callback time. A success label saves the user name and an auth session cookie to user
 * preferences, then either sets a result code or opens the account or settings screen depending on
 * how login was launched. A warn label passes the credentials on to phone binding, and an error
 * label shows the server's brief.
 */
package com.prirotra.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.prirotra.parser.NewUserInfoParser;
import com.prirotra.util.NetUtil;
import com.prirotra.vo.CommonModel;
import com.prirotra.vo.UserNewInfo;

import org.json.JSONException;

class LoginResultCallback implements
		BaseActivity.ResultCallback<CommonModel> {
	final LoginActivity activity;
	/**
	 * These credentials are read only in the phone-binding handoff.
	 */
	final String username, password;

	LoginResultCallback(LoginActivity activity0, String username0,
			String password0) {
		activity = activity0;
		username = username0;
		password = password0;
	}

	@Override
	public void onResult(CommonModel result, boolean requestSuccess) {
		boolean haveNetwork = NetUtil.isNetworkAvailable(activity.context);
		if (haveNetwork) {
			if ("success".equals(result.getLabel())) {
				SharedPreferences.Editor e = activity.userPrefs.edit();
				UserNewInfo newUserInfo = null;
				try {
					newUserInfo = new NewUserInfoParser().parseNewUser(result
							.getInfo());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// A parse failure leaves newUserInfo null, which leads to the same
				// wrong-credentials toast as a missing cookie.
				if (newUserInfo != null && newUserInfo.getLogin_cookie() != null) {
					// The stored name comes from the activity's field, not from the username
					// passed to this callback.
					e.putString("userName", activity.userName);
					e.putString("userSession",
							"auth=" + newUserInfo.getLogin_cookie());
					e.commit();
					// With loginFlag set, the code 10000000 is set instead of starting a screen.
					// Otherwise loginType 0 goes to the account screen and 1 to settings; any
					// other value starts nothing, but the login screen still finishes.
					if (activity.loginFlag) {
						activity.setResult(10000000);
					} else {
						if (activity.loginType == 0) {
							Intent AccountIntent = new Intent(activity,
									AccountActivity.class);
							AccountIntent.putExtra("LOGIN", true);
							activity.startActivity(AccountIntent);
						} else if (activity.loginType == 1) {
							Intent intent = new Intent(activity,
									MyPreferenceActivity.class);
							intent.putExtra("LOGIN", true);
							activity.startActivity(intent);
						}
					}
					activity.finish();
				} else {
					Toast.makeText(activity, "用户名或是 密码错误",
							Toast.LENGTH_LONG).show();
				}
			} else if ("warn".equals(result.getLabel())) {
				Intent intent = new Intent(activity, BindPhoneActivity.class);
				Bundle bundle = new Bundle();
				// bindType 2, together with the name and password, tells the phone-binding screen
				// how it was reached.
				bundle.putInt("bindType", 2);
				bundle.putString("username", username);
				bundle.putString("psw", password);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 1);
				activity.finish();
			} else if ("error".equals(result.getLabel())) {
				Toast.makeText(activity, ""+result.getBrief(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}

package com.prirotra.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.prirotra.util.Logger;
import com.prirotra.util.NetUtil;
import com.umeng.message.IUmengRegisterCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app: the login session and the image setting kept in the "userinfo" preferences, the map
 * manager shared by the map screens, the push registration callback and the open settings screens.
 */
public class TDApplication extends Application {

	private static final String TAG = "TDApplication";
	/**
	 * Set in onCreate. getInstance, getDownloadDir and the push callback read it, so they need
	 * onCreate to have run first.
	 */
	private static TDApplication instance;
	/**
	 * The push registration details, shown on the more tab.
	 */
	public static String sharedText = "";
	public static final IUmengRegisterCallback registerCallback = new IUmengRegisterCallback() {
		@Override
		public void onRegistered(String registrationId) {
			Logger.debug(TAG, "push registered: " + registrationId);
			// Only the broadcast tells the rest of the app that registration happened; the id
			// itself is only logged.
			instance.sendBroadcast(new Intent("callback_receiver_action"));
		}
	};
	public BMapManager mapManager;
	/**
	 * The open settings screens, added and removed by the screens themselves. Nothing here closes
	 * them.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static TDApplication getInstance() {
		return instance;
	}

	/**
	 * Where downloaded installers are kept.
	 */
	public static File getDownloadDir() {
		File dir = instance.getExternalCacheDir();
		// The external cache is null when shared storage is unavailable, so the internal cache is
		// the fallback.
		return dir != null ? dir : instance.getCacheDir();
	}

	private SharedPreferences userPrefs() {
		return getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	public boolean isLoggedIn() {
		String session = userPrefs().getString("userSession", null);
		// A missing, empty or whitespace-only session counts as logged out.
		return session != null && session.trim().length() > 0;
	}

	/**
	 * Clears the session and token, as the account screen's logout does.
	 */
	public void logout() {
		// commit writes synchronously, so an isLoggedIn call right after this already sees false.
		userPrefs().edit().putString("userSession", null).putString("userToken", null).commit();
		NetUtil.setCookie(" ");
	}

	public boolean isLoadImages() {
		// Images load by default until the setting is first saved.
		return userPrefs().getBoolean("loadImage", true);
	}

	public void setLoadImages(boolean loadImages) {
		userPrefs().edit().putBoolean("loadImage", loadImages).commit();
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Hears the map manager's network and key checks.
	 */
	public static class BMapGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int error) {
			Logger.debug(TAG, "map network state " + error);
		}

		@Override
		public void onGetPermissionState(int error) {
			Logger.debug(TAG, "map key state " + error);
		}
	}
}

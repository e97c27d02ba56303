package com.prirotra.util;

import android.app.Activity;
import android.app.ActivityManager;

import java.util.List;

public class LauncherChecker {
	public static boolean isLauncherForeground(Activity activity) {
		ActivityManager mActivityManager = (ActivityManager) activity
				.getSystemService(Activity.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rti = mActivityManager
				.getRunningTasks(1);
		if ((rti.get(0).topActivity.getClassName())
				.equals("com.android.launcher.Launcher")) {
			return true;
		}
		return false;
	}
}

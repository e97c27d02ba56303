/*
 * Reports whether the frontmost task belongs to a home-screen app. It compares that task's top
 * activity package with each package that answers a MAIN/HOME intent.
 */
package com.prirotra.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class LauncherChecker {
	public static boolean isLauncherForeground(Activity activity) {
		ActivityManager mActivityManager = (ActivityManager) activity
				.getSystemService(Activity.ACTIVITY_SERVICE);
		// getRunningTasks(1) asks for at most the single frontmost task.
		List<ActivityManager.RunningTaskInfo> rti = mActivityManager
				.getRunningTasks(1);
		// 前台是任一桌面应用（响应 HOME 的应用）即可
		for (ResolveInfo home : activity.getPackageManager().queryIntentActivities(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)) {
			if ((rti.get(0).topActivity.getPackageName())
					.equals(home.activityInfo.packageName)) {
				return true;
			}
		}
		// No home package matched, so another app is in front.
		return false;
	}
}

package com.prirotra.util;

import android.util.Log;

/**
 * The app's log: debug lines are written while AppConfig.debugMode is on, errors always.
 */
public class Logger {

	public static void debug(String tag, String message) {
		// The flag is read on each call, so changing it takes effect at once.
		if (AppConfig.debugMode) {
			// String.valueOf turns a null message into the text "null".
			Log.d(tag, String.valueOf(message));
		}
	}

	public static void debug(String tag, Throwable e) {
		if (AppConfig.debugMode) {
			Log.d(tag, String.valueOf(e), e);
		}
	}

	public static void error(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	public static void error(String tag, String message, Throwable e) {
		Log.e(tag, String.valueOf(message), e);
	}
}

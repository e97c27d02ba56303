/*
 * Reads the device's identifiers from the telephony and Wi-Fi system services. Every getter turns
 * a null value, or a RuntimeException such as a SecurityException from a missing permission, into
 * an empty string, so callers never get null. Each call looks the service up again.
 */
package com.prirotra.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * The device's identifiers. Each is an empty string where the device gives none or the app may
 * not read it.
 */
public class PhoneInfo {

	private final Context context;

	public PhoneInfo(Context context) {
		this.context = context;
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getDeviceId() {
		try {
			return orEmpty(telephony().getDeviceId());
		} catch (RuntimeException e) {
			return "";
		}
	}

	public String getPhoneNumber() {
		try {
			return orEmpty(telephony().getLine1Number());
		} catch (RuntimeException e) {
			return "";
		}
	}

	public String getSubscriberId() {
		try {
			return orEmpty(telephony().getSubscriberId());
		} catch (RuntimeException e) {
			return "";
		}
	}

	public String getMacAddress() {
		try {
			// The Wi-Fi service is looked up through the application context, not the context this
			// object was given.
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// A missing connection info is treated the same as a missing address.
			return info == null ? "" : orEmpty(info.getMacAddress());
		} catch (RuntimeException e) {
			return "";
		}
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}

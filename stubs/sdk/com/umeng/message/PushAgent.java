// Stand-in for the Umeng push SDK's com.umeng.message.PushAgent: registers the device for push
// and hands messages to the app's push service.
//
// enable(callback) registers: the device gets a registration id (made once and kept in the app's
// shared preferences "umeng_push"; the real one comes from Umeng's servers), push counts as enabled,
// and the callback's onRegistered(registrationId) is posted to the main looper.
// deliver(context, json) stands in for a message arriving from the push server: it starts the
// app's push service (the service in the app's manifest whose class extends
// UmengBaseIntentService) with the message's JSON (see UMessage) in the string extra "body", which
// is how the service's onMessage reads it. Under Robolectric the started intent is recorded
// (ShadowApplication.getNextStartedService()) and a test runs the service with it.
package com.umeng.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
	private static final String PREFS = "umeng_push";
	private static final String KEY_ENABLED = "enabled";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	private final Context context;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	/** The SDK counts an app start here; the stand-in counts nothing. */
	public void onAppStart() {
	}

	public void enable(final IUmengRegisterCallback callback) {
		String id = getRegistrationId();
		if (id.length() == 0) {
			id = UUID.randomUUID().toString().replace("-", "");
		}
		prefs().edit().putBoolean(KEY_ENABLED, true).putString(KEY_REGISTRATION_ID, id).commit();
		if (callback != null) {
			final String registrationId = id;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onRegistered(registrationId);
				}
			});
		}
	}

	public boolean isEnabled() {
		return prefs().getBoolean(KEY_ENABLED, false);
	}

	public boolean isRegistered() {
		return getRegistrationId().length() > 0;
	}

	/** The registration id, or "" before registration. */
	public String getRegistrationId() {
		return prefs().getString(KEY_REGISTRATION_ID, "");
	}

	/**
	 * Hands one message (its JSON form) to the app's push service; returns the started service's
	 * component, or null when the app has no push service.
	 */
	public static ComponentName deliver(Context context, String messageJson) {
		Class<?> service = findPushService(context);
		if (service == null) {
			return null;
		}
		Intent intent = new Intent(context, service);
		intent.putExtra("body", messageJson);
		return context.startService(intent);
	}

	private static Class<?> findPushService(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SERVICES);
			if (info.services == null) {
				return null;
			}
			for (ServiceInfo s : info.services) {
				try {
					Class<?> c = Class.forName(s.name, false, context.getClassLoader());
					if (UmengBaseIntentService.class.isAssignableFrom(c)) {
						return c;
					}
				} catch (ClassNotFoundException e) {
					// a service named in the manifest but not built: not the push service
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		return null;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}

// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient: hands fixes to its
// registered BDLocationListeners.
//
// Where a fix comes from: start() and requestLocation() each post one fix to the main looper
// (a test idles the main looper to receive it). The fix is the device's last known location from
// Android's LocationManager (a test sets it with ShadowLocationManager): the newest of the "gps"
// provider (when the option opens GPS) and the "network" provider, with its coordinates as they
// are (no shift into Baidu coordinates, see CoordinateConvert). With no last known location, or
// no permission to read it, the fix is a failure (BDLocation.TypeCriteriaException, no position,
// no city). The city: when the option's addrType is "all", the fix carries the string extra "city"
// of the Android Location (Location.getExtras()), or null; the real SDK asks Baidu's servers.
// There is no periodic fix (scanSpan); stop() drops fixes not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		postFix();
	}

	public void stop() {
		started = false;
	}

	/** Posts one fix; returns 0, or 1 when the client is not started (the SDK's codes). */
	public int requestLocation() {
		// This stub returns only 0 or 1. The SDK also returns 2 with no listener registered and 6
		// when requests come too close together.
		if (!started) {
			return 1;
		}
		postFix();
		return 0;
	}

	private void postFix() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation fix = currentFix();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(fix);
				}
			}
		});
	}

	private BDLocation currentFix() {
		Location last = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (manager != null) {
				if (option.openGps) {
					last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				}
				Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (network != null && (last == null || network.getTime() > last.getTime())) {
					last = network;
				}
			}
		} catch (SecurityException e) {
			last = null;
		}
		if (last == null) {
			return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null);
		}
		String city = null;
		if ("all".equals(option.addrType) && last.getExtras() != null) {
			city = last.getExtras().getString("city");
		}
		int type = LocationManager.NETWORK_PROVIDER.equals(last.getProvider())
				? BDLocation.TypeNetWorkLocation : BDLocation.TypeGpsLocation;
		return new BDLocation(type, last.getLatitude(), last.getLongitude(), city);
	}
}

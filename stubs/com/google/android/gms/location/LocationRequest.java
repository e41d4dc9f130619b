// Stand-in for Google Play Services (com.google.android.gms.location.LocationRequest): only what
// the app calls. LocationClient reads the values.
package com.google.android.gms.location;

public class LocationRequest {

	public static final int PRIORITY_HIGH_ACCURACY = 100;

	long _interval = 3600000;
	long _fastestInterval = 600000;
	// 102: balanced power accuracy, the Play Services default
	int _priority = 102;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public LocationRequest setInterval(long millis) {
		_interval = millis;
		return this;
	}

	public LocationRequest setFastestInterval(long millis) {
		_fastestInterval = millis;
		return this;
	}

	/**
	 * Any value is kept here; Play Services rejects an unknown priority.
	 */
	public LocationRequest setPriority(int priority) {
		_priority = priority;
		return this;
	}
}

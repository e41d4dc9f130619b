// Stand-in for Google Play Services (com.google.android.gms.location.LocationClient, the legacy
// fused location client): only what the app calls. Locations come from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

public class LocationClient implements GooglePlayServicesClient {

	private final LocationManager _locationManager;
	private final ConnectionCallbacks _connectionCallbacks;
	private final Map<LocationListener, android.location.LocationListener> _listeners = new HashMap<LocationListener, android.location.LocationListener>();
	private boolean _connected;

	/**
	 * The failure listener is ignored here; Play Services calls it when connecting fails.
	 */
	public LocationClient(Context context, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
		_locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		_connectionCallbacks = connectionCallbacks;
	}

	/**
	 * Connects at once; onConnected follows on the main thread, after the caller returns, as with
	 * Play Services.
	 */
	@Override
	public void connect() {
		_connected = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (_connected) {
					_connectionCallbacks.onConnected(null);
				}
			}
		});
	}

	/**
	 * Stops all updates; onDisconnected is only called when the connection is lost, as in Play
	 * Services.
	 */
	@Override
	public void disconnect() {
		for (android.location.LocationListener listener : _listeners.values()) {
			_locationManager.removeUpdates(listener);
		}
		_listeners.clear();
		_connected = false;
	}

	@Override
	public boolean isConnected() {
		return _connected;
	}

	/**
	 * The newest last known location of all providers, or null when there is none (or no
	 * permission).
	 */
	public Location getLastLocation() {
		Location result = null;
		for (String provider : _locationManager.getProviders(true)) {
			try {
				Location location = _locationManager.getLastKnownLocation(provider);
				if (location != null && (result == null || location.getTime() > result.getTime())) {
					result = location;
				}
			} catch (SecurityException e) {
				// no permission for this provider
			}
		}
		return result;
	}

	/**
	 * Passes on the updates of GPS for high accuracy, else of the network provider, at the
	 * request's interval, on the calling thread's looper (the main looper if it has none).
	 */
	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		removeLocationUpdates(listener);
		// Only the priority picks a provider and the fastest interval is never read, whereas Play
		// Services fuses location sources and honours both values.
		String provider = request._priority == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		if (!_locationManager.getAllProviders().contains(provider)) {
			provider = LocationManager.PASSIVE_PROVIDER;
		}
		android.location.LocationListener androidListener = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
		try {
			_locationManager.requestLocationUpdates(provider, request._interval, 0, androidListener, looper);
			_listeners.put(listener, androidListener);
		} catch (SecurityException e) {
			// no permission: no updates
		}
	}

	public void removeLocationUpdates(LocationListener listener) {
		android.location.LocationListener androidListener = _listeners.remove(listener);
		if (androidListener != null) {
			_locationManager.removeUpdates(androidListener);
		}
	}
}

// Stand-in for Google Play Services Maps (com.google.android.gms.maps.model.CircleOptions): only
// what the app calls.
package com.google.android.gms.maps.model;

public final class CircleOptions {
	LatLng _center;
	double _radius;
	int _fillColor;
	/**
	 * Defaults to 0 here; Play Services defaults to black.
	 */
	int _strokeColor;

	public CircleOptions center(LatLng center) {
		_center = center;
		return this;
	}

	public CircleOptions radius(double radius) {
		_radius = radius;
		return this;
	}

	public CircleOptions fillColor(int color) {
		_fillColor = color;
		return this;
	}

	public CircleOptions strokeColor(int color) {
		_strokeColor = color;
		return this;
	}
}

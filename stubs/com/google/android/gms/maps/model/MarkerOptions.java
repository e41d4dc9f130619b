// Stand-in for Google Play Services Maps (com.google.android.gms.maps.model.MarkerOptions): only
// what the app calls.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	String _title;
	String _snippet;
	LatLng _position;
	BitmapDescriptor _icon;

	public MarkerOptions title(String title) {
		_title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		_snippet = snippet;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		_position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		_icon = icon;
		return this;
	}
}

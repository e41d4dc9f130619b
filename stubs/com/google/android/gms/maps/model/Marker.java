// Stand-in for Google Play Services Maps (com.google.android.gms.maps.model.Marker): only what the
// app calls. Keeps its options, visibility and whether its info window is shown; nothing is drawn.
package com.google.android.gms.maps.model;

public final class Marker {
	private final MarkerOptions _options;
	private boolean _visible = true;
	private boolean _infoWindowShown;

	/**
	 * Made by GoogleMap.addMarker.
	 */
	public Marker(MarkerOptions options) {
		_options = options;
	}

	public LatLng getPosition() {
		return _options._position;
	}

	public String getTitle() {
		return _options._title;
	}

	public boolean isVisible() {
		return _visible;
	}

	public boolean isInfoWindowShown() {
		return _infoWindowShown;
	}

	public void setVisible(boolean visible) {
		_visible = visible;
	}

	public void showInfoWindow() {
		_infoWindowShown = true;
	}

	public void hideInfoWindow() {
		_infoWindowShown = false;
	}
}

// Stand-in for Google Play Services Maps (com.google.android.gms.maps.UiSettings): only what the
// app calls. Keeps the settings; nothing is drawn or touched.
package com.google.android.gms.maps;

public final class UiSettings {
	private boolean _scrollGesturesEnabled = true;
	private boolean _zoomGesturesEnabled = true;
	private boolean _zoomControlsEnabled = true;
	private boolean _compassEnabled = true;

	UiSettings() {
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		_scrollGesturesEnabled = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		_zoomGesturesEnabled = enabled;
	}

	/**
	 * As in Play Services, all gestures; here scroll and zoom.
	 */
	public void setAllGesturesEnabled(boolean enabled) {
		_scrollGesturesEnabled = enabled;
		_zoomGesturesEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		_zoomControlsEnabled = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		_compassEnabled = enabled;
	}
}

// Stand-in for Google Play Services Maps (com.google.android.gms.maps.CameraUpdate): a camera move
// made by CameraUpdateFactory and applied by GoogleMap.moveCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	private final CameraPosition _position;
	private final LatLng _target;
	private final float _zoom;

	CameraUpdate(CameraPosition position, LatLng target, float zoom) {
		_position = position;
		_target = target;
		_zoom = zoom;
	}

	/**
	 * The camera after this move from the given one; a move to a place and zoom keeps tilt and
	 * bearing.
	 */
	CameraPosition apply(CameraPosition current) {
		return _position != null ? _position : new CameraPosition(_target, _zoom, current.tilt, current.bearing);
	}
}

// Stand-in for Google Play Services Maps (com.google.android.gms.maps.model.BitmapDescriptor):
// keeps the resource id of the icon; nothing is drawn.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	final int _resourceId;

	BitmapDescriptor(int resourceId) {
		_resourceId = resourceId;
	}
}

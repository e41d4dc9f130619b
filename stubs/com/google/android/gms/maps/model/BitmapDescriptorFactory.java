// Stand-in for Google Play Services Maps (com.google.android.gms.maps.model.BitmapDescriptorFactory):
// only what the app calls.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}

// Stand-in for Google Play Services Maps (com.google.android.gms.maps.model.Circle): only what the
// app calls. Keeps its options; remove() takes it off its map's circles.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle {
	private final CircleOptions _options;
	private final Collection<Circle> _mapCircles;

	/**
	 * Made by GoogleMap.addCircle, which passes the map's circles.
	 */
	public Circle(CircleOptions options, Collection<Circle> mapCircles) {
		_options = options;
		_mapCircles = mapCircles;
	}

	public void remove() {
		_mapCircles.remove(this);
	}
}

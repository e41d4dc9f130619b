// Stand-in for Google Play Services Maps (com.google.android.gms.maps.GoogleMap): only what the app
// calls. Keeps markers, circles, camera position, map type, UI settings and listeners; nothing is
// drawn. Made by SupportMapFragment.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_HYBRID = 4;

	private final List<Marker> _markers = new ArrayList<Marker>();
	private final List<Circle> _circles = new ArrayList<Circle>();
	private final UiSettings _uiSettings = new UiSettings();
	private CameraPosition _cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
	private int _mapType = MAP_TYPE_NORMAL;
	private boolean _myLocationEnabled;

	private OnMarkerClickListener _onMarkerClickListener;
	private OnMapClickListener _onMapClickListener;
	private OnMapLongClickListener _onMapLongClickListener;
	private OnCameraChangeListener _onCameraChangeListener;
	private OnInfoWindowClickListener _onInfoWindowClickListener;

	GoogleMap() {
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		_markers.add(marker);
		return marker;
	}

	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle(options, _circles);
		_circles.add(circle);
		return circle;
	}

	public CameraPosition getCameraPosition() {
		return _cameraPosition;
	}

	/**
	 * Moves at once and tells the camera change listener.
	 */
	public void moveCamera(CameraUpdate update) {
		_cameraPosition = update.apply(_cameraPosition);
		if (_onCameraChangeListener != null) {
			_onCameraChangeListener.onCameraChange(_cameraPosition);
		}
	}

	public UiSettings getUiSettings() {
		return _uiSettings;
	}

	public void setMapType(int type) {
		_mapType = type;
	}

	public int getMapType() {
		return _mapType;
	}

	/**
	 * Stand-in only (the real map draws its markers and has no such getter): the markers added, as a
	 * user would see them on the map.
	 */
	public List<Marker> drawnMarkers() {
		return _markers;
	}

	/**
	 * Stand-in only: stands for a user's tap on a marker of the real map. The marker click listener
	 * is told; unless it consumes the tap, the map does its default: it centres the marker and shows
	 * its info window.
	 */
	public void tapMarker(Marker marker) {
		if (_onMarkerClickListener == null || !_onMarkerClickListener.onMarkerClick(marker)) {
			// The marker is centred at once here, while the real map animates the camera to it.
			moveCamera(new CameraUpdate(null, marker.getPosition(), _cameraPosition.zoom));
			marker.showInfoWindow();
		}
	}

	/**
	 * Stand-in only: stands for a user's tap on the shown info window of a marker of the real map.
	 */
	public void tapInfoWindow(Marker marker) {
		if (_onInfoWindowClickListener != null) {
			_onInfoWindowClickListener.onInfoWindowClick(marker);
		}
	}

	/**
	 * Only stored here; Play Services also shows the my-location dot and button.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		_myLocationEnabled = enabled;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		_onMarkerClickListener = listener;
	}

	/**
	 * No method here ever calls the map click or long-click listener, which the real map calls on
	 * a user's tap or long press.
	 */
	public void setOnMapClickListener(OnMapClickListener listener) {
		_onMapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		_onMapLongClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		_onCameraChangeListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		_onInfoWindowClickListener = listener;
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}
}

/*
 * Serializable choice among three map display modes, held as shared constants and translated to a
 * Google Maps type constant. Equality rests on the type string, so a deserialised copy equals its
 * constant even though it is a different object.
 */
package de.torvolin.kirchentag15.model.helper;

import com.google.android.gms.maps.GoogleMap;

import java.io.Serializable;

public class MapVisualization implements Serializable {

	private static final String _STANDARD = "STANDARD";
	private static final String _SATELLITE = "SATELLITE";
	private static final String _HYBRID = "HYBRID";
	private static final long serialVersionUID = 1L;
	public static final MapVisualization STANDARD = new MapVisualization(_STANDARD);
	public static final MapVisualization SATELLITE = new MapVisualization(_SATELLITE);
	public static final MapVisualization HYBRID = new MapVisualization(_HYBRID);

	private final String _mapVisualizationType;

	private MapVisualization(String mapVisualizationType) {
		this._mapVisualizationType = mapVisualizationType;
	}

	/**
	 * HYBRID and SATELLITE map to their matching types; any other string, STANDARD included, gives
	 * MAP_TYPE_NORMAL.
	 */
	public int getGoogleMapType() {
		return _HYBRID.equals(_mapVisualizationType) ? GoogleMap.MAP_TYPE_HYBRID
				: (_SATELLITE.equals(_mapVisualizationType) ? GoogleMap.MAP_TYPE_SATELLITE
				: GoogleMap.MAP_TYPE_NORMAL);
	}

	@Override
	public int hashCode() {
		// The type string's hash plus 31, or 31 for a null string, consistent with equals.
		final int prime = 31;
		return (_mapVisualizationType == null ? 0 : _mapVisualizationType.hashCode()) + prime;
	}

	/**
	 * Equal when both are the same object, or are exactly this class with equal or both-null type
	 * strings; instances of any other class never match.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean returnValue = true;
		if (this != obj) {
			if (obj == null) {
				returnValue = false;
			} else  if (getClass() != obj.getClass()) {
				returnValue = false; 
			} else {
				MapVisualization other = (MapVisualization) obj;
				if (_mapVisualizationType == null) {
					if (other._mapVisualizationType != null) {
						returnValue = false;
					}
				} else if (!_mapVisualizationType.equals(other._mapVisualizationType)) {
					returnValue = false;
				}
			}
		}
		return returnValue;
	}
}

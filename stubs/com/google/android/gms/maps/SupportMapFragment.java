// Stand-in for Google Play Services Maps (com.google.android.gms.maps.SupportMapFragment): a
// fragment with a plain, empty view that holds one GoogleMap stand-in.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private final GoogleMap _map = new GoogleMap();

	/**
	 * Never null here, unlike Play Services before the view exists.
	 */
	public GoogleMap getMap() {
		return _map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(getActivity());
	}
}

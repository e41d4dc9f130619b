/*
 * Builds a centred, padded TextView with the credit string in the context given at construction.
 */
package de.torvolin.kirchentag15.view.elements;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import de.torvolin.kirchentag15.R;

/**
 * The developer's credit row (last row of the settings list).
 */
public class TorvolinView {
	private final Context _c;

	public TorvolinView(Context c) {
		_c = c;
	}

	/**
	 * Builds a new view on every call.
	 */
	public View getView() {
		TextView v = new TextView(_c);
		v.setText(R.string.torvolin_credit);
		v.setGravity(Gravity.CENTER);
		// These padding values are raw pixels, not density-independent units.
		v.setPadding(8, 16, 8, 16);
		return v;
	}
}

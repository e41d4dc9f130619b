/*
 * Inflated without a parent view, so each call returns a new, detached separator view that the
 * caller adds to its own list.
 */
package de.torvolin.event.view.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import de.torvolin.kirchentag15.R;

/**
 * Creates a Seperator to use as seperator in a list.
 * 
 *
 */
public class ListSeperator {

	/**
	 * Returns a inflated {@code R.layout.list_seperator} for the Context c.
	 */
	public static View listSeperatorView(Context c) {
		return ((LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_seperator, null);
	}
}

package de.torvolin.kirchentag15.view.elements.sectionedlistitems;

import android.content.Context;
import android.view.View;

import de.torvolin.kirchentag15.view.elements.TorvolinView;

/**
 * A non-section row whose click does nothing. It holds the Context so it can build its view on
 * demand.
 */
public class TorvolinItem implements Item {
	private Context c;

	public TorvolinItem(Context c) {
		this.c = c;
	}

	@Override
	public void performClick() {
		// not clickable
	}

	@Override
	public boolean isSection() {
		return false;
	}

	/**
	 * Builds a new TorvolinView on every call; no view is cached or reused.
	 */
	public View getView() {
		return new TorvolinView(this.c).getView();
	}
}

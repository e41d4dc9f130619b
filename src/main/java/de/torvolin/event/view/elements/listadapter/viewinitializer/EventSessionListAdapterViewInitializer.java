/*
 * Builds session list rows by wrapping each SessionVisualisationData in a new SessionListView. It
 * keeps no state and takes no view to reuse, so every call creates a fresh row. The two subclasses
 * inherit this method.
 */
package de.torvolin.event.view.elements.listadapter.viewinitializer;

import android.content.Context;

import de.torvolin.event.view.elements.SessionListView;
import de.torvolin.kirchentag15.view.elements.AbstractSessionListView;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.viewinitializer.SessionListAdapterViewInitializer;

public class EventSessionListAdapterViewInitializer implements SessionListAdapterViewInitializer {

	@Override
	public AbstractSessionListView getView(Context c,
			SessionVisualisationData data) {
		return new SessionListView(c, data);
	}

	
}

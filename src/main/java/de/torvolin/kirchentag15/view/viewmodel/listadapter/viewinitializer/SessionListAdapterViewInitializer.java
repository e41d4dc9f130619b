/*
 * Both session adapters call getView only when no reusable AbstractSessionListView is at hand.
 * They later refill the returned view with setValues.
 */
package de.torvolin.kirchentag15.view.viewmodel.listadapter.viewinitializer;

import android.content.Context;

import de.torvolin.kirchentag15.view.elements.AbstractSessionListView;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;

/**
 * Builds the row view of a session list.
 */
public interface SessionListAdapterViewInitializer {
	AbstractSessionListView getView(Context c, SessionVisualisationData data);
}

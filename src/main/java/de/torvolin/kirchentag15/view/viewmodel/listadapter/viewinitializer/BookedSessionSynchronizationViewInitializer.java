/*
 * BookedSessionListArrayAdapter uses this for its first row when no account is saved; the session
 * rows still come from the inherited getView.
 */
package de.torvolin.kirchentag15.view.viewmodel.listadapter.viewinitializer;

import android.content.Context;
import android.view.View;

/**
 * Also builds the row that offers to synchronise the booked sessions with an account.
 */
public interface BookedSessionSynchronizationViewInitializer extends SessionListAdapterViewInitializer {
	View getSynchronizationView(Context c);
}

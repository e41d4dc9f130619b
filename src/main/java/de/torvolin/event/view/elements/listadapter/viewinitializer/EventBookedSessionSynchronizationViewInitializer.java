/*
 * Session list view initializer that also supplies the view shown for booked-session
 * synchronization. That view is a simple text view holding the advice string from the
 * booked_session_sync_advice array resource, while session rows come from the inherited getView.
 */
package de.torvolin.event.view.elements.listadapter.viewinitializer;

import android.content.Context;
import android.view.View;

import de.torvolin.event.view.StringResources;
import de.torvolin.event.view.elements.SimpleTextView;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.viewinitializer.BookedSessionSynchronizationViewInitializer;

public class EventBookedSessionSynchronizationViewInitializer extends EventSessionListAdapterViewInitializer implements BookedSessionSynchronizationViewInitializer {

	@Override
	public View getSynchronizationView(Context c) {
		return SimpleTextView.getView(c, StringResources.getString(c, R.array.booked_session_sync_advice));
	}

	
}

/*
 * Session rows still come from the inherited getView; getNoNextSessionsView supplies the extra
 * view for an empty list.
 */
package de.torvolin.kirchentag15.view.viewmodel.listadapter.viewinitializer;

import android.content.Context;
import android.view.View;

/**
 * Also builds the placeholder shown on the home screen when there are no next sessions.
 */
public interface HomescreenNextSessionsViewInitializer extends SessionListAdapterViewInitializer {
	View getNoNextSessionsView(Context c);
}

package de.torvolin.kirchentag15.view.viewmodel.listadapter;

/**
 * Only declared by HomeScreenActivity, which adds its next-session rows itself.
 */
public class HomescreenNextSessionsListAdapter {
}

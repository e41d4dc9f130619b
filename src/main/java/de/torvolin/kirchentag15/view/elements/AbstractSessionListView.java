/*
 * Base type that lets list code fill any session row through setValues without knowing its
 * subclass; only the Context constructor is provided.
 */
package de.torvolin.kirchentag15.view.elements;

import android.content.Context;
import android.widget.FrameLayout;

import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;

/**
 * A list row for one session. Subclasses add their content view and fill it in setValues.
 */
public abstract class AbstractSessionListView extends FrameLayout {

	public AbstractSessionListView(Context c) {
		super(c);
	}

	public abstract void setValues(SessionVisualisationData data);
}

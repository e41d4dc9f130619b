/*
 * Serves a List of SessionVisualisationData by index to the session list adapters and treats a
 * null list as empty.
 */
package de.torvolin.kirchentag15.view.viewmodel.listadapter;

import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;

import java.util.List;

/**
 * Adapts a list of SessionVisualisationData to the list adapter. The given list is stored by
 * reference, so removals change the caller's list too.
 */
public class SessionVisualisationDataListArrayAdapterData implements SessionListAdapter.SessionListAdapterData {
	private final List<SessionVisualisationData> _data;

	public SessionVisualisationDataListArrayAdapterData(List<SessionVisualisationData> data) {
		_data = data;
	}

	@Override
	public int count() {
		return _data == null ? 0 : _data.size();
	}

	/**
	 * Returns null for positions at or past the end.
	 */
	@Override
	public SessionVisualisationData getData(int position) {
		// With 3 elements, positions 0 to 2 return elements, and 3 or more return null.
		return position < count() ? _data.get(position) : null;
	}

	@Override
	public void removeDataElement(int position) {
		// Uses List.remove(int), so later elements move down one place and their positions shrink
		// by one.
		_data.remove(position);
	}
}

/*
 * Maps list positions onto the booked-session data by shifting them by a fixed offset, set in the
 * constructor from whether an account is saved. getCount, getItem, isEnabled and getView all apply
 * the same shift. So when no account is saved, position 0 is the synchronisation row and position
 * 1 is data element 0. Session rows come from the view initializer and are refilled when the
 * ListView passes back an AbstractSessionListView.
 */
package de.torvolin.kirchentag15.view.viewmodel.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import de.torvolin.kirchentag15.view.elements.AbstractSessionListView;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.viewinitializer.BookedSessionSynchronizationViewInitializer;

/**
 * Shows the booked sessions. Without a saved account, the first row offers to synchronise the
 * bookings; that row is not a list item (not enabled, getItem gives null) and handles its own
 * click. Clicks on session rows go to the listener, which the adapter registers on the ListView.
 */
public class BookedSessionListArrayAdapter extends BaseAdapter {

	public interface OnSynchronizeFavouritesClickedListener {
		void onSessionClicked(long sessionId);
		void onSynchronizeFavouritesClicked();
	}

	private final Context _c;
	private SessionListAdapter.SessionListAdapterData _data;
	/** 1 while the synchronisation row is shown above the sessions, else 0. */
	private final int _offset;
	private final OnSynchronizeFavouritesClickedListener _listener;
	private final BookedSessionSynchronizationViewInitializer _viewInitializer;

	public BookedSessionListArrayAdapter(Context c, BookedSessionListAdapterData data, boolean hasSavedAccount, ListView listView,
			OnSynchronizeFavouritesClickedListener listener, BookedSessionSynchronizationViewInitializer viewInitializer) {
		_c = c;
		_data = data;
		// Final for the adapter's life, so saving an account later does not remove the row from
		// this adapter.
		_offset = hasSavedAccount ? 0 : 1;
		_listener = listener;
		_viewInitializer = viewInitializer;
		// Takes over the ListView's item click listener and replaces any listener set before.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Disabled rows do not reach this listener, so the synchronisation row's null item
				// is never used here.
				_listener.onSessionClicked(getItem(position).getLongSessionId());
			}
		});
	}

	public void setData(SessionListAdapter.SessionListAdapterData data) {
		_data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With no data the count equals the offset, so the synchronisation row still shows.
		return (_data == null ? 0 : _data.count()) + _offset;
	}

	@Override
	public SessionVisualisationData getItem(int position) {
		return position < _offset ? null : _data.getData(position - _offset);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return _offset == 0;
	}

	@Override
	public boolean isEnabled(int position) {
		return position >= _offset;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < _offset) {
			// The synchronisation view is built anew on each call and never taken from
			// convertView.
			View v = _viewInitializer.getSynchronizationView(_c);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					_listener.onSynchronizeFavouritesClicked();
				}
			});
			return v;
		}
		// convertView may be any earlier row. Only session views are refilled; anything else is
		// replaced by a new row from the initializer.
		if (convertView instanceof AbstractSessionListView) {
			((AbstractSessionListView) convertView).setValues(getItem(position));
			return convertView;
		}
		return _viewInitializer.getView(_c, getItem(position));
	}
}

/*
 * Reads counts and items from a replaceable SessionListAdapterData and lets a
 * SessionListAdapterViewInitializer build the rows. getView refills a recycled
 * AbstractSessionListView through setValues and asks the initializer for a new row only when there
 * is none to reuse. setData swaps the source and notifies the list.
 */
package de.torvolin.kirchentag15.view.viewmodel.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.torvolin.kirchentag15.view.elements.AbstractSessionListView;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.viewinitializer.SessionListAdapterViewInitializer;

/**
 * Shows session list data; the rows come from the view initializer and are reused.
 */
public class SessionListAdapter extends BaseAdapter {

	/**
	 * The sessions of a list, by position.
	 */
	public interface SessionListAdapterData {
		int count();
		SessionVisualisationData getData(int position);
		void removeDataElement(int position);
	}

	private final Context _c;
	private SessionListAdapterData _data;
	private final SessionListAdapterViewInitializer _viewInitializer;

	/**
	 * data may be null (an empty list) until setData is called.
	 */
	public SessionListAdapter(Context c, SessionListAdapterData data, SessionListAdapterViewInitializer viewInitializer) {
		_c = c;
		_data = data;
		_viewInitializer = viewInitializer;
	}

	public void setData(SessionListAdapterData data) {
		_data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return _data == null ? 0 : _data.count();
	}

	@Override
	public SessionVisualisationData getItem(int position) {
		// Goes straight to the data; the ListView only asks for positions below getCount, which is
		// 0 while _data is null.
		return _data.getData(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when elements are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView instanceof AbstractSessionListView) {
			((AbstractSessionListView) convertView).setValues(getItem(position));
			return convertView;
		}
		return _viewInitializer.getView(_c, getItem(position));
	}
}

/*
 * Feeds HallenleiterVisualData items to a list. setData replaces the backing list and notifies the
 * view, and getView either builds a new SessionHallenleiterListView from the item or refills a
 * recycled one with setValues.
 */
package de.torvolin.event.view.elements.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.torvolin.event.view.elements.HallenleiterVisualData;
import de.torvolin.event.view.elements.SessionHallenleiterListView;

import java.util.ArrayList;

/**
 * The Adapter for the hall manager's session list; each row is a SessionHallenleiterListView.
 */
public class HallenleiterListAdapter extends BaseAdapter {

	private final Context _c;
	private ArrayList<HallenleiterVisualData> _data = new ArrayList<HallenleiterVisualData>();

	public HallenleiterListAdapter(Context c) {
		_c = c;
	}

	public void setData(ArrayList<HallenleiterVisualData> data) {
		_data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return _data.size();
	}

	@Override
	public HallenleiterVisualData getItem(int position) {
		return _data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an item when setData reorders or
		// replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes any recycled view came from this adapter, which only ever returns
		// SessionHallenleiterListView.
		SessionHallenleiterListView v = (SessionHallenleiterListView) convertView;
		if (v == null) {
			return new SessionHallenleiterListView(_c, getItem(position));
		}
		v.setValues(getItem(position));
		return v;
	}
}

/*
 * Holds the navigation entries in a list that only grows, and shares one instance through a static
 * field so every activity shows the same menu. Adding an item refreshes the attached lists. Each
 * row is a recycled simple_list_item_1 TextView that shows the item's title with its icon on the
 * left.
 */
package de.torvolin.kirchentag15.view.viewmodel.listadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide navigation menu: one row (icon and title) per HomeListItem, in the order added.
 * The application registers its instance with setHomeListAdapter; the activities get it with
 * getHomeListAdapter and call getItem(position).getListener().onClick(activity) for a tapped row.
 */
public class HomeListAdapter extends BaseAdapter {

	public interface HomeListListener {
		/**
		 * Opens the item's screen from the current activity; returns whether it is visible.
		 */
		boolean onClick(Activity current);
	}

	public static class HomeListItem {
		private final int _drawableRes;
		private final String _title;
		private final HomeListListener _listener;

		public HomeListItem(int drawableRes, String title, HomeListListener listener) {
			_drawableRes = drawableRes;
			_title = title;
			_listener = listener;
		}

		public HomeListListener getListener() {
			return _listener;
		}
	}

	/**
	 * Null until setHomeListAdapter is called; getHomeListAdapter returns whatever instance was
	 * stored last.
	 */
	private static HomeListAdapter _homeListAdapter;

	private final Context _c;
	private final List<HomeListItem> _items = new ArrayList<HomeListItem>();

	public HomeListAdapter(Context c) {
		_c = c;
	}

	public static void setHomeListAdapter(HomeListAdapter homeListAdapter) {
		_homeListAdapter = homeListAdapter;
	}

	public static HomeListAdapter getHomeListAdapter() {
		return _homeListAdapter;
	}

	/**
	 * Duplicates are kept, so adding the same item twice shows two rows.
	 */
	public void addHomeListItem(HomeListItem item) {
		_items.add(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return _items.size();
	}

	@Override
	public HomeListItem getItem(int position) {
		return _items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on convertView having been made by this method as a TextView.
		TextView v = (TextView) convertView;
		if (v == null) {
			// The parent's context carries the activity's theme.
			v = (TextView) LayoutInflater.from(parent != null ? parent.getContext() : _c).inflate(android.R.layout.simple_list_item_1, parent, false);
			// Set only when the view is first inflated; a recycled view keeps it.
			v.setCompoundDrawablePadding(16);
		}
		HomeListItem item = getItem(position);
		v.setText(item._title);
		// Passing 0 for the other sides clears any drawables there, and an item with drawableRes 0
		// shows no icon.
		v.setCompoundDrawablesWithIntrinsicBounds(item._drawableRes, 0, 0, 0);
		return v;
	}
}

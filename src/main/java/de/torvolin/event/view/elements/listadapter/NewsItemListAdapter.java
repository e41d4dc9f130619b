/*
 * Feeds EgNewsItem entries to a list. getView fills either a new or a recycled NewsItemListView
 * through the same setContent call, so both paths show an item identically.
 */
package de.torvolin.event.view.elements.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.torvolin.event.model.database.entities.EgNewsItem;
import de.torvolin.event.view.elements.NewsItemListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Adapter for the list of news items; each row is a NewsItemListView.
 */
public class NewsItemListAdapter extends BaseAdapter {

	private final Context _c;
	private List<EgNewsItem> _newsItems = new ArrayList<EgNewsItem>();

	public NewsItemListAdapter(Context c) {
		_c = c;
	}

	/**
	 * The list is kept by reference, not copied, so later changes to it reach the screen only
	 * after another setData or notifyDataSetChanged. A null list would make getCount throw.
	 */
	public void setData(List<EgNewsItem> newsItems) {
		_newsItems = newsItems;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return _newsItems.size();
	}

	@Override
	public EgNewsItem getItem(int position) {
		return _newsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemListView v = (NewsItemListView) convertView;
		if (v == null) {
			v = new NewsItemListView(_c);
		}
		v.setContent(getItem(position));
		return v;
	}
}

/*
 * Turns each Item into a row by testing its runtime type in a fixed order: TorvolinItem, then
 * TextInfoItem, then SimpleTextItem, then the section layout for anything else. convertView is
 * ignored. isEnabled asks each item whether it is a section, so the ListView neither clicks nor
 * selects section rows.
 */
package de.torvolin.kirchentag15.view.elements.sectionedlistitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.torvolin.kirchentag15.R;

import java.util.ArrayList;

/**
 * Shows a list of Items: section headers (R.layout.section_list_item; a BlueSectionItem in the
 * event colour), text rows, title/subtitle rows (TextInfoItem) and TorvolinItem's own view.
 * Section headers are not clickable. Every call builds a new row view.
 */
public class SectionListAdapter extends ArrayAdapter<Item> {
	private final LayoutInflater _inflater;

	public SectionListAdapter(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		_inflater = LayoutInflater.from(context);
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the ListView consult isEnabled for each row.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !getItem(position).isSection();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item item = getItem(position);
		if (item instanceof TorvolinItem) {
			return ((TorvolinItem) item).getView();
		}
		if (item instanceof TextInfoItem) {
			View v = _inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
			((TextView) v.findViewById(android.R.id.text1)).setText(((TextInfoItem) item).getTitle());
			((TextView) v.findViewById(android.R.id.text2)).setText(((TextInfoItem) item).getSubtitle());
			return v;
		}
		if (item instanceof SimpleTextItem) {
			TextView v = (TextView) _inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			v.setText(((SimpleTextItem) item).getTitle());
			return v;
		}
		// Every remaining item must be a SectionItem or a BlueSectionItem, otherwise one of the
		// casts below throws a ClassCastException.
		View v = _inflater.inflate(R.layout.section_list_item, parent, false);
		TextView text = (TextView) v.findViewById(R.id.list_item_section_text);
		// A BlueSectionItem gets the event colour as background and white text; other sections
		// keep the layout's own colours.
		if (item instanceof BlueSectionItem) {
			text.setText(((BlueSectionItem) item).getTitle());
			v.setBackgroundColor(getContext().getResources().getColor(R.color.eventcolor));
			text.setTextColor(getContext().getResources().getColor(R.color.white));
		} else {
			text.setText(((SectionItem) item).getTitle());
		}
		return v;
	}
}

/*
 * Inflates the platform's one-line list item layout and returns it with the given text at size 14
 * and 8 pixels of padding on each side.
 */
package de.torvolin.event.view.elements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * A single row of plain text, e.g. an advice shown in place of an empty list.
 */
public class SimpleTextView {

	public static View getView(Context c, String text) {
		View v = ((LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				android.R.layout.simple_list_item_1, null);
		TextView textView = (TextView)v.findViewById(android.R.id.text1);
		textView.setText(text);
		textView.setTextSize(14);
		textView.setPadding(8, 8, 8, 8);
		return v;
	}
}

/*
 * Builds a titled list dialog fluently: setTitle and addItem return this so calls chain, and show
 * copies the item texts into an AlertDialog in insertion order. A tap at position which runs the
 * listener of the entry in _items at that same index.
 */
package de.torvolin.kirchentag15.view.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class ListDialog {


	private final Context c;
	private ArrayList<Item> _items = new ArrayList<ListDialog.Item>();

	public ListDialog(Context c) {
		super();
		this.c = c;
	}


	private String title;
	public ListDialog setTitle(String title){
		this.title = title;
		return this;
	}

	public ListDialog addItem(CharSequence text, OnClickListener l){
		_items.add(new Item(l, text));
		return this;
	}

	public void show(){
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setTitle(title);
		// The array is filled from _items in order, so index which in the click callback matches a
		// list entry. Items stay in _items after show, so a second show lists them again.
		CharSequence[] items = new CharSequence[_items.size()];
		int i = 0;
		for (Item item : _items){
			items[i++] = item.text;
		}
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				ListDialog.this._items.get(which).listener.onClick();
			}
		});

		builder.show();
	}

	public interface OnClickListener{
		void onClick();
	}


	private class Item{
		public final OnClickListener listener;
		public final CharSequence text;
		public Item(OnClickListener listener, CharSequence text) {
			super();
			// A null listener becomes a no-op, so the click callback never dereferences null.
			if (listener == null){
				listener = new OnClickListener() {
					@Override
					public void onClick() {}
				};
			}
			this.listener = listener;
			this.text = text;
		}
	}
}

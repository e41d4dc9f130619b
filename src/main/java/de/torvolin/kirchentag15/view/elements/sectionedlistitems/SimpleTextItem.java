/*
 * A non-section row with a mutable title and an optional id; performClick does nothing unless a
 * subclass overrides it.
 */
package de.torvolin.kirchentag15.view.elements.sectionedlistitems;

public class SimpleTextItem implements Item {

	private String _title;
	private String _optionalItemId;

	public SimpleTextItem(String title) {
		super();
		_title = title;
		// The id starts as null here, so getItemId returns null until setItemId supplies one.
		_optionalItemId = null;
	}

	public SimpleTextItem(String title, String itemId) {
		super();
		_title = title;
		_optionalItemId = itemId;
	}

	public String getItemId() {
		return _optionalItemId;
	}

	public String getTitle() {
		return _title;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	@Override
	public void performClick() {
		//can be overwritten
	}

	public void setItemId(String itemId) {
		_optionalItemId = itemId;
	}

	public void setTitle(String title) {
		_title = title;
	}
}

/*
 * A non-clickable section header carrying a title; its methods are final, so subclasses cannot
 * change the header or click behaviour.
 */
package de.torvolin.kirchentag15.view.elements.sectionedlistitems;

public class SectionItem implements Item {
	private final String _title;

	public SectionItem(String title) {
		_title = title;
	}

	@Override
	public final void performClick() {
		// not clickable
	}

	public final String getTitle() {
		return _title;
	}

	@Override
	public final boolean isSection() {
		return true;
	}
}

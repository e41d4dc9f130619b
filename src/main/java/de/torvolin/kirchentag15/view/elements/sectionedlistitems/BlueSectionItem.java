/*
 * A section header row holding only a title; it reports itself as a section and ignores clicks.
 */
package de.torvolin.kirchentag15.view.elements.sectionedlistitems;

public class BlueSectionItem implements Item {
	private final String title;

	public BlueSectionItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public void performClick() {
		// not clickable
	}

	@Override
	public boolean isSection() {
		return true;
	}
}

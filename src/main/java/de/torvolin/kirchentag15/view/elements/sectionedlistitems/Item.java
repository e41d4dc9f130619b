/*
 * Contract for list rows: a section-header flag and a click action.
 */
package de.torvolin.kirchentag15.view.elements.sectionedlistitems;

public interface Item {
	public boolean isSection();
	public void performClick();
}

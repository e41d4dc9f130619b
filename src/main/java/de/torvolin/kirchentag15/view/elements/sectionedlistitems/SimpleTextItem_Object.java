/*
 * A SimpleTextItem that carries an arbitrary payload of type T; toString returns the title, not
 * the payload.
 */
package de.torvolin.kirchentag15.view.elements.sectionedlistitems;

public class SimpleTextItem_Object<T> extends SimpleTextItem{

	private final T _info;
	public SimpleTextItem_Object(String title, T info) {
		super(title);
		_info = info;
	}

	public T getInfo() {
		return _info;
	}

	@Override
	public String toString() {
		return getTitle();
	}
}

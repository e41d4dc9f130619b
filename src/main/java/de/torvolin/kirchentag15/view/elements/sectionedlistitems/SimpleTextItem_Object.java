package de.torvolin.kirchentag15.view.elements.sectionedlistitems;

/**
 * A text row carrying an arbitrary payload. The item id stays null because only the one-argument
 * constructor is used.
 */
public class SimpleTextItem_Object extends SimpleTextItem{

	private final Object _info;
	public SimpleTextItem_Object(String title, Object info) {
		super(title);
		_info = info;
	}

	public Object getInfo() {
		return _info;
	}

	/**
	 * Returns the title, so anything that renders items through toString shows the title.
	 */
	@Override
	public String toString() {
		return getTitle();
	}
}

/*
 * Keeps a TextView's visibility tied to its text. Every setCharSequence both sets the text and
 * shows or hides the view, so the two cannot drift apart through this wrapper.
 */
package de.torvolin.kirchentag15.view.elements;

import android.view.View;
import android.widget.TextView;

/**
 * Wraps a TextView that is shown only while it holds visible text.
 */
public class CapsledTextView {
	private final TextView _textView;

	public CapsledTextView(TextView textView) {
		_textView = textView;
	}

	/**
	 * True when the text has at least one non-whitespace character.
	 */
	public static boolean isVisibleText(CharSequence text) {
		// Example: a string of only spaces trims to empty and counts as not visible.
		return text != null && text.toString().trim().length() > 0;
	}

	/**
	 * Sets the text; a null or blank text hides the view (GONE).
	 */
	public void setCharSequence(CharSequence text) {
		_textView.setText(text);
		_textView.setVisibility(isVisibleText(text) ? View.VISIBLE : View.GONE);
	}

	public CharSequence getText() {
		return _textView.getText();
	}
}

/*
 * Keeps a TextView's colour and strike-through in step with a session's state. The shared
 * constructor records the TextView's colours at that moment and then paints the initial state,
 * which is active and not cancelled. setState and ColoredGreyTextView.setColor store their value
 * and repaint through showState. Text and visibility go straight to the TextView and leave the
 * state alone.
 */
package de.torvolin.kirchentag15.view.elements;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.util.Linkify;
import android.widget.TextView;

import de.torvolin.kirchentag15.R;

/**
 * Wraps a TextView that shows a session's state: text of an inactive or cancelled session is
 * grey (R.color.disabled), and a cancelled session's text is also struck through.
 */
public class SessionStatedTextView {

	/**
	 * An immutable pair of flags; getState builds a new instance on every call.
	 */
	public static class SessionState {
		public final boolean active;
		public final boolean cancled;

		private SessionState(boolean active, boolean cancled) {
			this.active = active;
			this.cancled = cancled;
		}

		public static SessionState getState(boolean active, boolean canceled) {
			return new SessionState(active, canceled);
		}
	}

	/**
	 * Shown in the given colour while the session is active; colour 0 keeps the TextView's own
	 * colour.
	 */
	public static class ColoredGreyTextView extends SessionStatedTextView {

		public ColoredGreyTextView(TextView textView, Context c, int color) {
			super(textView, c, color);
		}

		public void setColor(int color) {
			_color = color;
			showState();
		}

		/**
		 * Makes web and email addresses in texts set afterwards clickable links.
		 */
		public void setHighlightingLinks(boolean highlight) {
			_textView.setAutoLinkMask(highlight ? Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES : 0);
		}
	}

	/**
	 * A session title in the TextView's own colour.
	 */
	public static class SessionTitleTextView extends SessionStatedTextView {

		public SessionTitleTextView(TextView textView, Context c) {
			super(textView, c, 0);
		}
	}

	protected final TextView _textView;
	protected int _color;
	/**
	 * Captured once in the constructor, so colours that other code sets on the TextView later are
	 * overwritten whenever showState falls back to these.
	 */
	private final ColorStateList _defaultColors;
	private final int _greyColor;
	private SessionState _state = SessionState.getState(true, false);

	/**
	 * Private, so only the nested subclasses can build one.
	 */
	private SessionStatedTextView(TextView textView, Context c, int color) {
		_textView = textView;
		_color = color;
		_defaultColors = textView.getTextColors();
		_greyColor = c.getResources().getColor(R.color.disabled);
		showState();
	}

	public void setState(SessionState state) {
		_state = state;
		showState();
	}

	/**
	 * Grey wins over any colour. For example, active=true and cancled=true gives grey text that is
	 * struck through, and active=false and cancled=false gives grey text without the line.
	 */
	protected void showState() {
		if (!_state.active || _state.cancled) {
			_textView.setTextColor(_greyColor);
		} else if (_color != 0) {
			_textView.setTextColor(_color);
		} else {
			_textView.setTextColor(_defaultColors);
		}
		// Only the strike-through bit is toggled; any other paint flags the TextView already has
		// are kept.
		int flags = _textView.getPaintFlags();
		_textView.setPaintFlags(_state.cancled ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
	}

	public void setCharSequence(CharSequence text) {
		_textView.setText(text);
	}

	public CharSequence getText() {
		return _textView.getText();
	}

	public void setVisibility(int visibility) {
		_textView.setVisibility(visibility);
	}
}

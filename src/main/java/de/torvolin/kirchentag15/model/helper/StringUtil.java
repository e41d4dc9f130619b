package de.torvolin.kirchentag15.model.helper;

public class StringUtil {
	
	/**
	 * Upper-cases first and then folds umlauts to their base letter, so Ä sorts with A.
	 */
	public static char getSortChar(char c) {
		
		char[] from = {'Ä', 'Ö', 'Ü', 'ä', 'ö', 'ü'};
		char[] to = {'A', 'O', 'U', 'A', 'O', 'U'};
		
		char upperCase = Character.toUpperCase(c);
		
		for (int i = 0; i < from.length; ++i) {
			if (upperCase == from[i]) {
				return to[i];
			}
		}
		return upperCase;
	}

	/**
	 * True when the text is not null and holds at least one character that is not white space.
	 */
	public static boolean isVisibleText(CharSequence text) {
		if (text != null) {
			for (int i = 0; i < text.length(); ++i) {
				if (!Character.isWhitespace(text.charAt(i))) {
					return true;
				}
			}
		}
		return false;
	}
}

/*
 * Splits a string into runs of letters and digits, reading one word ahead: the constructor fetches
 * the first word, and each next() returns the pending word with its start index while scanning the
 * following one.
 */
package de.torvolin.kirchentag15.model.helper;

public class EgStringIterator {
	
	private final String s;
	private final int size;
	private int index;
	private String lastString;
	private Integer lastIndex;

	public EgStringIterator(String s) {
		this.s = s;
		size = s.length();
		index = 0;
		next();
	}
	
	public boolean hasNext() {
		return lastString != null;
	}

	/**
	 * Start index of the pending word that the next call will return.
	 */
	public int getStartIndexOfString() {
		return lastIndex;
	}

	public static class IndexedString {
		public final int startIndex;
		public final String string;

		public IndexedString(int startIndex, String s) {
			this.startIndex = startIndex;
			this.string = s;
		}
	}

	/**
	 * For "ab, 1c" calls give ("ab", 0), then ("1c", 4), after which hasNext is false; a further
	 * call returns ("", -1). The separator that ends a word is consumed by the loop.
	 */
	public IndexedString next() {
		String resultString = lastString == null ? "" : lastString;
		int resultIndex = lastIndex == null ? -1 : lastIndex;

		lastIndex = null;
		lastString = null;
		StringBuilder sb = new StringBuilder(size - index);
		while (index < size) {
			char c = s.charAt(index++);
			if (Character.isLetter(c) || Character.isDigit(c)) {
				sb.append(c);
				lastIndex = lastIndex == null ? index - 1 : lastIndex;
			} else {
				if (sb.length() > 0) break;
			}
		}
		lastString = sb.toString();
		lastString = (lastString != null && lastString.length() == 0) ? null : lastString;
		return new IndexedString(resultIndex, resultString);
	}
}

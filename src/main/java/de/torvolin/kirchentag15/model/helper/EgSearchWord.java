/*
 * Wraps a search term, optionally normalised, and compares terms by substring containment;
 * equality and hashing follow the stored string, and ordering puts shorter words first.
 */
package de.torvolin.kirchentag15.model.helper;

import java.util.Locale;

public class EgSearchWord implements Comparable<EgSearchWord>{

	private final String _string;

	@Override
	public String toString() {
		return _string;
	}

	public EgSearchWord(String word) {
		this(word, false);
	}

	/**
	 * With replace, the word is upper-cased in the German locale, the pairs SS, AE, OE and UE are
	 * each replaced by the given character, and every character outside A–Z, digits and the given
	 * characters is dropped, so "Kirchen-Tag 15" becomes "KIRCHENTAG15".
	 */
	public EgSearchWord(String word, boolean replace) {
		if (replace) {
			_string = word.toUpperCase(Locale.GERMAN)
							.replaceAll("SS", "\ufffd")
							.replaceAll("AE", "\ufffd")
							.replaceAll("OE", "\ufffd")
							.replaceAll("UE", "\ufffd")
							.replaceAll("[^A-Z\ufffd\ufffd\ufffd\ufffd0-9]", "");
		} else {
			_string = word;
		}
	}

	public int getMinimalMatchingLength() {
		return this.length();
	}

	public int getMaximalMatchingCost() {
		// Half the length, rounded down: a 7-character word allows 3.
		return this.length() / 2;
	}

	public int getMaximalMatchingLength()
	{
		return this.length();
	}

	/**
	 * Returns 0 when either string contains the other, e.g. "KIRCHE" against "KIRCHENTAG", and
	 * Integer.MAX_VALUE otherwise; the overload taking a length ignores that argument.
	 */
	public int matches(EgSearchWord otherWord)
	{
		return (this._string.contains(otherWord._string)
				|| otherWord._string.contains(this._string)) ? 0 : Integer.MAX_VALUE;
	}

	public int distance(EgSearchWord sw, int limit)
	{
		return Integer.MAX_VALUE;
	}

	protected int cost(char u, char v)
	{
		return 1;
	}

	public int matches(EgSearchWord otherWord, int maximalMatchingLength)
	{
		return this.matches(otherWord);
	}

	public String getSearchString() {

		return this._string;
	}

	@Override
	public boolean equals(Object other) {
		boolean returnValue = false;
		if (other != null && other instanceof EgSearchWord) {
			EgSearchWord otherWord = (EgSearchWord)other;
			returnValue = otherWord._string.equals(this._string);
		}
		return returnValue;
	}
	
	public int length() {
		return this._string.length();
	}

	@Override
	public int hashCode() {
		return this._string.hashCode();
	}

	/**
	 * Orders by length first and only then alphabetically, so "ZZ" sorts before "AAA"; a null
	 * argument gives -1.
	 */
	@Override
	public int compareTo(EgSearchWord another) {
		int returnValue = -1;
		if (another != null) {
			if (this._string.length() == another._string.length()) {
				returnValue = this._string.compareTo(another._string);
			} else if (this._string.length() >= another._string.length()) {
				returnValue = 1;
			}
		}
		return returnValue;
	}
}

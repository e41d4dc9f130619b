/*
 * Wraps EgSearchWord so that repeated matching against the same word object reuses the last
 * computed cost instead of computing it again.
 */
package de.torvolin.event.model.search;

import de.torvolin.kirchentag15.model.helper.EgSearchWord;

public class Cached_EgSearchWord extends EgSearchWord{

	
	private EgSearchWord _lastMatchedWord = null;
	private int _lastMatchingCost = Integer.MAX_VALUE;
	
	public Cached_EgSearchWord(String word) {
		super(word, false);
	}
	
	@Override
	public int matches(EgSearchWord word) {
		// Compares by reference and keeps only the latest word, so alternating between two words
		// recomputes on every call.
		if(_lastMatchedWord != word){
			_lastMatchedWord = word;
			_lastMatchingCost = super.matches(word);
		}
		return _lastMatchingCost;
	}
	
}

/*
 * Holds a fixed set of German words, stored in capitals, that are to be ignored when searching,
 * and answers whether a given EgSearchWord is one of them. The set lives in one static TreeSet.
 * getDictionary builds it on first use and hands back the same instance afterwards, so every later
 * call to contains is a tree lookup. Whether a word matches depends on how EgSearchWord compares
 * itself, not on raw string equality. The entries use capitals with umlauts and sharp s spelled
 * out.
 */
package de.torvolin.event.model.helper;

import de.torvolin.kirchentag15.model.helper.EgSearchWord;

import java.util.TreeSet;

/**
 * Has only static members and no instance state; all behaviour goes through the shared set below.
 */
public class AntiSearchDictionary {

	/**
	 * Stays null until the first lookup; once filled it is kept for as long as the class is
	 * loaded, and nothing in this class adds or removes entries after the fill.
	 */
	private static TreeSet<EgSearchWord> _dictionary = null;
	
	/* a list of worthless words for search */
	private static TreeSet<EgSearchWord> getDictionary() {
		
		// A non-null field means the set was already built, so later calls skip the whole fill
		// below and return the same instance.
		if (_dictionary != null) {
			return _dictionary;
		}
				
		// A TreeSet without a comparator orders by EgSearchWord's natural ordering, so
		// EgSearchWord must implement Comparable or the first add throws ClassCastException; two
		// words that compare as equal are stored only once.
		_dictionary = new TreeSet<EgSearchWord>();
		
		// The adds are listed mostly alphabetically, but their order has no effect on the result:
		// the tree sorts on insertion, and adding an entry twice just makes add return false.
		_dictionary.add(new EgSearchWord("AB"));
		_dictionary.add(new EgSearchWord("ABER"));
		_dictionary.add(new EgSearchWord("ALLE"));
		_dictionary.add(new EgSearchWord("ALLEIN"));
		_dictionary.add(new EgSearchWord("ALLEN"));
		_dictionary.add(new EgSearchWord("ALLES"));
		_dictionary.add(new EgSearchWord("ALS"));
		_dictionary.add(new EgSearchWord("ALSO"));
		_dictionary.add(new EgSearchWord("AM"));
		_dictionary.add(new EgSearchWord("AN"));
		_dictionary.add(new EgSearchWord("ANDEREN"));
		_dictionary.add(new EgSearchWord("ANDERN"));
		_dictionary.add(new EgSearchWord("ANDERS"));		
		_dictionary.add(new EgSearchWord("AUCH"));
		_dictionary.add(new EgSearchWord("AUF"));		
		_dictionary.add(new EgSearchWord("AUS"));		
		_dictionary.add(new EgSearchWord("BALD"));		
		_dictionary.add(new EgSearchWord("BEI"));
		_dictionary.add(new EgSearchWord("BEIDEN"));
		_dictionary.add(new EgSearchWord("BIN"));
		_dictionary.add(new EgSearchWord("BIS"));
		_dictionary.add(new EgSearchWord("DA"));		
		_dictionary.add(new EgSearchWord("DAMIT"));		
		_dictionary.add(new EgSearchWord("DANN"));
		_dictionary.add(new EgSearchWord("DARAUF"));			
		_dictionary.add(new EgSearchWord("DAS"));		
		_dictionary.add(new EgSearchWord("DASS"));		
		_dictionary.add(new EgSearchWord("DEM"));		
		_dictionary.add(new EgSearchWord("DEN"));
		_dictionary.add(new EgSearchWord("DENEN"));
		_dictionary.add(new EgSearchWord("DENN"));
		_dictionary.add(new EgSearchWord("DER"));
		_dictionary.add(new EgSearchWord("DEREN"));
		_dictionary.add(new EgSearchWord("DERSELBEN"));
		_dictionary.add(new EgSearchWord("DES"));		
		_dictionary.add(new EgSearchWord("DESSEN"));		
		_dictionary.add(new EgSearchWord("DICH"));		
		_dictionary.add(new EgSearchWord("DIE"));		
		_dictionary.add(new EgSearchWord("DIES"));
		_dictionary.add(new EgSearchWord("DIESE"));
		_dictionary.add(new EgSearchWord("DIESEM"));		
		_dictionary.add(new EgSearchWord("DIESEN"));
		_dictionary.add(new EgSearchWord("DIESER"));		
		_dictionary.add(new EgSearchWord("DIESES"));		
		_dictionary.add(new EgSearchWord("DIR"));
		_dictionary.add(new EgSearchWord("DOCH"));
		_dictionary.add(new EgSearchWord("DORT"));
		_dictionary.add(new EgSearchWord("DU"));			
		_dictionary.add(new EgSearchWord("DURCH"));		
		// DR sits out of alphabetical order among the D words; because the tree sorts on
		// insertion, this placement changes nothing.
		_dictionary.add(new EgSearchWord("DR"));		
		_dictionary.add(new EgSearchWord("EBEN"));
		_dictionary.add(new EgSearchWord("EIN"));
		_dictionary.add(new EgSearchWord("EINE"));		
		_dictionary.add(new EgSearchWord("EINEM"));
		_dictionary.add(new EgSearchWord("EINEN"));
		_dictionary.add(new EgSearchWord("EINER"));
		_dictionary.add(new EgSearchWord("EINES"));
		_dictionary.add(new EgSearchWord("EINMAL"));
		_dictionary.add(new EgSearchWord("EINZELNEN"));			
		_dictionary.add(new EgSearchWord("ER"));
		_dictionary.add(new EgSearchWord("ERST"));
		_dictionary.add(new EgSearchWord("ERSTEN"));
		_dictionary.add(new EgSearchWord("ES"));		
		_dictionary.add(new EgSearchWord("ETWAS"));		
		_dictionary.add(new EgSearchWord("EUCH"));
		// Umlauts are written as two-letter forms here, so a search word spelled with the umlaut
		// character matches only if EgSearchWord's comparison treats both spellings alike.
		_dictionary.add(new EgSearchWord("FUER"));
		_dictionary.add(new EgSearchWord("GAR"));
		_dictionary.add(new EgSearchWord("GEGEN"));
		_dictionary.add(new EgSearchWord("GEMACHT"));
		_dictionary.add(new EgSearchWord("GEWESEN"));			
		// Besides grammatical words, the set holds ordinary content words such as GOTT, GUT, LEBEN
		// and ZEIT, so contains reports these too, and callers give them the same treatment as any
		// other excluded word.
		_dictionary.add(new EgSearchWord("GOTT"));		
		_dictionary.add(new EgSearchWord("GUT"));		
		_dictionary.add(new EgSearchWord("HABE"));
		_dictionary.add(new EgSearchWord("HABEN"));
		_dictionary.add(new EgSearchWord("HAETTE"));
		_dictionary.add(new EgSearchWord("HAT"));
		_dictionary.add(new EgSearchWord("HATTE"));
		_dictionary.add(new EgSearchWord("HATTEN"));
		_dictionary.add(new EgSearchWord("HIER"));
		_dictionary.add(new EgSearchWord("ICH"));
		_dictionary.add(new EgSearchWord("IHM"));
		_dictionary.add(new EgSearchWord("IHN"));
		_dictionary.add(new EgSearchWord("IHNEN"));
		_dictionary.add(new EgSearchWord("IHR"));
		_dictionary.add(new EgSearchWord("IHRE"));			
		_dictionary.add(new EgSearchWord("IHREM"));
		_dictionary.add(new EgSearchWord("IHREN"));			
		_dictionary.add(new EgSearchWord("IHRER"));					
		_dictionary.add(new EgSearchWord("IM"));
		_dictionary.add(new EgSearchWord("IMMER"));
		_dictionary.add(new EgSearchWord("IN"));
		_dictionary.add(new EgSearchWord("INE"));
		_dictionary.add(new EgSearchWord("INS"));
		_dictionary.add(new EgSearchWord("IST"));
		_dictionary.add(new EgSearchWord("JA"));		
		_dictionary.add(new EgSearchWord("KANN"));		
		_dictionary.add(new EgSearchWord("KEIN"));
		_dictionary.add(new EgSearchWord("KEINE"));
		_dictionary.add(new EgSearchWord("KOENNEN"));
		_dictionary.add(new EgSearchWord("KOMMEN"));
		_dictionary.add(new EgSearchWord("KONNTE"));
		_dictionary.add(new EgSearchWord("LAESST"));
		_dictionary.add(new EgSearchWord("LANGE"));			
		_dictionary.add(new EgSearchWord("LASSEN"));
		_dictionary.add(new EgSearchWord("LEBEN"));
		_dictionary.add(new EgSearchWord("MACHEN"));
		_dictionary.add(new EgSearchWord("MACHT"));
		_dictionary.add(new EgSearchWord("MAN"));		
		_dictionary.add(new EgSearchWord("MEHR"));
		_dictionary.add(new EgSearchWord("MEIN"));
		_dictionary.add(new EgSearchWord("MEINE"));
		_dictionary.add(new EgSearchWord("MEINER"));
		_dictionary.add(new EgSearchWord("MICH"));
		_dictionary.add(new EgSearchWord("MIR"));		
		_dictionary.add(new EgSearchWord("MIT"));		
		_dictionary.add(new EgSearchWord("MUESSEN"));			
		_dictionary.add(new EgSearchWord("MUSS"));		
		_dictionary.add(new EgSearchWord("NACH"));		
		_dictionary.add(new EgSearchWord("NEUE"));
		_dictionary.add(new EgSearchWord("NEUEN"));
		_dictionary.add(new EgSearchWord("NICHT"));			
		_dictionary.add(new EgSearchWord("NICHTS"));		
		_dictionary.add(new EgSearchWord("NOCH"));		
		_dictionary.add(new EgSearchWord("NUN"));
		_dictionary.add(new EgSearchWord("NUR"));			
		_dictionary.add(new EgSearchWord("OB"));
		_dictionary.add(new EgSearchWord("ODER"));		
		_dictionary.add(new EgSearchWord("OHNE"));		
		// A place name is listed as well; because the set is shared, adding or removing such an
		// entry changes what contains reports for every caller at once.
		_dictionary.add(new EgSearchWord("REGENSBURG"));			
		_dictionary.add(new EgSearchWord("SAGEN"));
		_dictionary.add(new EgSearchWord("SAGTE"));			
		_dictionary.add(new EgSearchWord("SCHON"));
		_dictionary.add(new EgSearchWord("SEHR"));		
		_dictionary.add(new EgSearchWord("SEI"));		
		_dictionary.add(new EgSearchWord("SEIN"));
		_dictionary.add(new EgSearchWord("SEINE"));
		_dictionary.add(new EgSearchWord("SEINEM"));
		_dictionary.add(new EgSearchWord("SEINEN"));
		_dictionary.add(new EgSearchWord("SEINER"));			
		_dictionary.add(new EgSearchWord("SICH"));		
		_dictionary.add(new EgSearchWord("SIE"));		
		_dictionary.add(new EgSearchWord("SIND"));
		_dictionary.add(new EgSearchWord("SO"));			
		_dictionary.add(new EgSearchWord("SOLCHE"));
		_dictionary.add(new EgSearchWord("SOLL"));
		_dictionary.add(new EgSearchWord("SOLLTE"));
		_dictionary.add(new EgSearchWord("SONDERN"));				
		_dictionary.add(new EgSearchWord("UEBER"));
		_dictionary.add(new EgSearchWord("UM"));		
		_dictionary.add(new EgSearchWord("UND"));		
		_dictionary.add(new EgSearchWord("UNS"));	
		_dictionary.add(new EgSearchWord("UNTER"));		
		_dictionary.add(new EgSearchWord("UR"));		
		_dictionary.add(new EgSearchWord("VIEL"));
		_dictionary.add(new EgSearchWord("VOM"));
		_dictionary.add(new EgSearchWord("VON"));
		_dictionary.add(new EgSearchWord("VOR"));
		_dictionary.add(new EgSearchWord("WAEHREND"));	
		_dictionary.add(new EgSearchWord("WAERE"));			
		_dictionary.add(new EgSearchWord("WAR"));
		_dictionary.add(new EgSearchWord("WAREN"));
		_dictionary.add(new EgSearchWord("WAS"));
		_dictionary.add(new EgSearchWord("WEIL"));		
		// The sharp s is spelled out as a double S, following the same rule as the umlaut forms.
		_dictionary.add(new EgSearchWord("WEISS"));
		_dictionary.add(new EgSearchWord("WEIT"));
		_dictionary.add(new EgSearchWord("WEITER"));			
		_dictionary.add(new EgSearchWord("WELCHE"));
		_dictionary.add(new EgSearchWord("WELCHER"));
		_dictionary.add(new EgSearchWord("WELCHES"));
		_dictionary.add(new EgSearchWord("WENN"));			
		_dictionary.add(new EgSearchWord("WER"));	
		_dictionary.add(new EgSearchWord("WERDE"));			
		_dictionary.add(new EgSearchWord("WERDEN"));		
		_dictionary.add(new EgSearchWord("WIE"));
		_dictionary.add(new EgSearchWord("WIEDER"));		
		_dictionary.add(new EgSearchWord("WIR"));		
		_dictionary.add(new EgSearchWord("WIRD"));
		_dictionary.add(new EgSearchWord("WISCHEN"));		
		_dictionary.add(new EgSearchWord("WO"));		
		_dictionary.add(new EgSearchWord("WOHL"));
		_dictionary.add(new EgSearchWord("WOLLEN"));
		_dictionary.add(new EgSearchWord("WORDEN"));
		_dictionary.add(new EgSearchWord("WUERDE"));
		_dictionary.add(new EgSearchWord("WURDE"));
		_dictionary.add(new EgSearchWord("WURDEN"));					
		_dictionary.add(new EgSearchWord("ZEIT"));
		_dictionary.add(new EgSearchWord("ZU"));		
		_dictionary.add(new EgSearchWord("ZUM"));	
		_dictionary.add(new EgSearchWord("ZUR"));		
		_dictionary.add(new EgSearchWord("ZWAR"));
		_dictionary.add(new EgSearchWord("ZWEI"));
		_dictionary.add(new EgSearchWord("ZWISCHEN"));
		
		// Returns the field itself, not a copy; since the method is private, contains is its only
		// user here.
		return _dictionary;
	}
	
	/**
	 * The first call triggers the one-time build; after that the word is found through the tree's
	 * compareTo search. A null word throws NullPointerException, because a TreeSet with natural
	 * ordering rejects null lookups.
	 */
	public static boolean contains(EgSearchWord word) {
		return getDictionary().contains(word);
	}
}

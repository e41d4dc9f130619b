/*
 * Defines a fixed set of accessibility filter values, each pairing a German display label with an
 * icon character. A zero character means the value has no icon. The private constructor means the
 * six constants are the only instances. getAllAccassabilityFilters returns them in a new list.
 * Equality and hash code use only the label, so two values with the same label compare equal
 * whatever their icons.
 */
package de.torvolin.event.model.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccessibilityFilter implements Serializable{

	private static final long serialVersionUID = 1L;
	public static final AccessibilityFilter ACCESSABLE = new AccessibilityFilter("Zugänglich mit Rollstuhl", (char)0x00);
	public static final AccessibilityFilter ACCESSABLE_TOILET = new AccessibilityFilter("Mit barrierefreier Toilette", (char)0x00);
	public static final AccessibilityFilter AUDIO_INDUCTION_LOOP = new AccessibilityFilter("Mit Induktionsschleife", (char)0x0069);
	public static final AccessibilityFilter SIGNED_GERMAN = new AccessibilityFilter("In deutscher Gebärdensprache", (char)0x0067);
	public static final AccessibilityFilter SPEECH_TO_TEXT = new AccessibilityFilter("Mit Untertitelung/Schriftdolmetschung", (char)0x0074);
	public static final AccessibilityFilter EASY_LANGUAGE = new AccessibilityFilter("In Leichter Sprache", (char)0x00);
	
	private final String filterName;
	private final char icon;
	
	public char getIcon() {
		return icon;
	}
	
	public boolean hasIcon() {
		// Zero is the no-icon marker, which three of the six constants use.
		return icon != (char)0x00;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		// An exact class match is required, so equality also fails against a subclass instance.
		if (getClass() != obj.getClass()){
			return false;
		}
		AccessibilityFilter other = (AccessibilityFilter) obj;
		if (filterName == null) {
			if (other.filterName != null){
				return false;
			}
		} else if (!filterName.equals(other.filterName)){
			return false;
		}
		return true;
	}

	/**
	 * Each call builds a new list in declaration order, so callers can change it without affecting
	 * the constants.
	 */
	public static List<AccessibilityFilter> getAllAccassabilityFilters(){
		List<AccessibilityFilter> result = new ArrayList<AccessibilityFilter>();
		result.add(ACCESSABLE);
		result.add(ACCESSABLE_TOILET);
		result.add(AUDIO_INDUCTION_LOOP);
		result.add(SIGNED_GERMAN);
		result.add(SPEECH_TO_TEXT);
		result.add(EASY_LANGUAGE);
		return result;
	}

	private AccessibilityFilter(String name, char icon){
		filterName = name;
		this.icon = icon;
	}

	@Override
	public String toString() {
		return filterName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((filterName == null) ? 0 : filterName.hashCode());
		return result;
	}

}

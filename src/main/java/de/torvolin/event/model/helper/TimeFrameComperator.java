/*
 * Supplies one Comparator for EgTimeFrame that checks start, then end, then id, stopping at the
 * first field that differs. The instance holds no state and is created once in a static field, so
 * getComparator returns the same object on every call.
 */
package de.torvolin.event.model.helper;

import de.torvolin.event.model.database.entities.EgTimeFrame;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders time frames by time: earlier start first, then earlier end, then by server id, so only the
 * same time frame compares as equal (it is also the key order of a TreeMap).
 */
public class TimeFrameComperator {

	private static final Comparator<EgTimeFrame> COMPARATOR = new Comparator<EgTimeFrame>() {
		@Override
		public int compare(EgTimeFrame one, EgTimeFrame theOther) {
			int result = compareValues(one.getTimeFrameStart(), theOther.getTimeFrameStart());
			if (result == 0) {
				result = compareValues(one.getTimeFrameEnd(), theOther.getTimeFrameEnd());
			}
			if (result == 0) {
				result = compareValues(one.getTimeFrameId(), theOther.getTimeFrameId());
			}
			return result;
		}
	};

	public static Comparator<EgTimeFrame> getComparator() {
		return COMPARATOR;
	}

	/**
	 * Null sorts first.
	 */
	private static <T extends Comparable<T>> int compareValues(T one, T theOther) {
		// A frame with a null start sorts before one with any start date. Two null starts tie, so
		// the ends decide.
		if (one == null) {
			return (theOther == null) ? 0 : -1;
		}
		return (theOther == null) ? 1 : one.compareTo(theOther);
	}
}

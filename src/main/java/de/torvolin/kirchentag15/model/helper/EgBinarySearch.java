/*
 * Binary search membership test over a list sorted by the given comparator.
 */
package de.torvolin.kirchentag15.model.helper;

import java.util.ArrayList;
import java.util.Comparator;

public class EgBinarySearch {
	
	/**
	 * The list must be non-empty and sorted by c, since its first and last elements are read
	 * first; values outside that range return false without searching. Example: in [2,5,9], 5 is
	 * found at mid 1 on the first probe.
	 */
	static <T> boolean contains(ArrayList<T> list, Comparator<T> c,  T object) {
		boolean returnValue = false;
		int low = 0;
		int high = list.size() - 1;
		if (c.compare(object, list.get(low)) >= 0 && c.compare(object, list.get(high)) <= 0) {
			while (low <= high) {
				int mid = (high + low) / 2;
				int checkValue = c.compare(object, list.get(mid));
				if (checkValue < 0) {
					high = mid - 1;
				} else if (checkValue > 0) {
					low = mid + 1;
				} else {
					returnValue = true;
					return returnValue;
				}
			}
		}
		return returnValue;
	}

}

/*
 * Compares two sessions in two steps: start times decide, and end times are consulted only when
 * the starts are equal or both missing.
 */
package de.torvolin.event.model;

import de.torvolin.event.model.database.entities.EgSession;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders sessions by time: earlier start first, then earlier end. EgSession.compareTo orders by
 * sortSequence instead. Sessions without a time come last.
 */
public class EgSessionComperator implements Comparator<EgSession> {

    @Override
    public int compare(EgSession one, EgSession theOther) {
        int result = compareDates(one.getSessionStart(), theOther.getSessionStart());
        if (result == 0) {
            result = compareDates(one.getSessionEnd(), theOther.getSessionEnd());
        }
        return result;
    }

    private static int compareDates(Date one, Date theOther) {
        if (one == null) {
            // For example, compareDates(null, d) gives 1 and compareDates(d, null) gives -1, while
            // two nulls tie, so the end times get their turn.
            return (theOther == null) ? 0 : 1;
        }
        return (theOther == null) ? -1 : one.compareTo(theOther);
    }
}

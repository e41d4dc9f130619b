/*
 * Sorts news items newest first by published date, with null items placed after all non-null ones.
 */
package de.torvolin.event.model;

import de.torvolin.event.model.database.entities.EgNewsItem;
import de.torvolin.kirchentag15.model.EgDate;

import java.util.Comparator;

public class EgNewsItemComperator implements Comparator<EgNewsItem> {

    @Override
    public int compare(EgNewsItem one, EgNewsItem theOther) {

        if (one==null) {
            return (theOther==null) ? 0 : 1;
        }
        else {
            if (theOther==null) return -1;
            else {
                EgDate dateOne = new EgDate(one.getPublished());
                EgDate dateTwo = new EgDate(theOther.getPublished());
                // If the first item was published earlier it returns 1, so it sorts after the
                // newer item. Equal dates give 0.
                if (dateOne.before(dateTwo)) return 1;
                return (dateTwo.before(dateOne)) ? -1 : 0;
            }
        }
    }

}

/*
 * Holds one dictionary entry as plain string fields, plus a synonym list kept in two forms: the
 * list itself and its serialized string synonyms_ser. getSynonyms builds the list from the string
 * on its first call and caches it, while prepare serializes the list into the string only when the
 * string is still null. An entry whose synonyms exist only as a list therefore needs prepare
 * before its string form is read. compareTo orders entries by name, placing null or empty names
 * after set ones and sorting a leading umlaut as its base letter.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.kirchentag15.model.database.EgEntity;
import de.torvolin.kirchentag15.model.helper.ObjectSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EgDictionaryEntry implements EgEntity, Comparable<EgDictionaryEntry> {

    protected Long id;
    protected String dictionaryEntryId;
    protected String changeDate;
    protected String name;
    protected String linkURL;
    protected String imageURL;
    protected String dateFrom;
    protected String dateTo;
    protected String timeFrame;
    protected String contentHtml;
    protected String synonyms_ser;

    /**
     * Cached form of synonyms_ser, null until getSynonyms fills it; setSynonyms_ser does not reset
     * it, so after the string changes, a list read earlier stays in place.
     */
    protected ArrayList<String> synonyms;

    public EgDictionaryEntry() {
    }

    public EgDictionaryEntry(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the stored column order and end with synonyms_ser; the synonyms list stays
     * null until getSynonyms derives it.
     */
    public EgDictionaryEntry(Long id,
                             String dictionaryEntryId,
                             String changeDate,
                             String name,
                             String linkURL,
                             String imageURL,
                             String dateFrom,
                             String dateTo,
                             String timeFrame,
                             String contentHtml,
                             String synonyms_ser) {
        this.id = id;
        this.dictionaryEntryId = dictionaryEntryId;
        this.changeDate = changeDate;
        this.name = name;
        this.linkURL = linkURL;
        this.imageURL = imageURL;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.timeFrame = timeFrame;
        this.contentHtml = contentHtml;
        this.synonyms_ser = synonyms_ser;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDictionaryEntryId() {
        return dictionaryEntryId;
    }

    public void setDictionaryEntryId(String dictionaryEntryId) {
        this.dictionaryEntryId = dictionaryEntryId;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public String getSynonyms_ser() {
        return synonyms_ser;
    }

    public void setSynonyms_ser(String synonyms_ser) {
        this.synonyms_ser = synonyms_ser;
    }

    /**
     * On the first call the list is deserialized from synonyms_ser and cached. If deserialization
     * throws, the exception is printed and null is returned; because the cache is still null, the
     * next call tries again.
     */
    public List<String> getSynonyms() {
        if (synonyms == null) {
            try {
                synonyms = (ArrayList<String>) ObjectSerializer.deserialize(synonyms_ser);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return synonyms;
    }

    /**
     * synonyms_ser is filled only while it is null, so an existing string is never overwritten
     * even if the cached list has changed since; on IOException the string stays null.
     */
    public void prepare() {
        if (synonyms_ser == null) {
            try {
                synonyms_ser = ObjectSerializer.serialize(synonyms);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int compareTo(EgDictionaryEntry other) {
        // A null other sorts after this entry (-1). When this name is null or empty, the result is
        // 1 if the other name is non-null and 0 if it is null; for example, "" against "Brot"
        // gives 1.
        int returnValue = 0;

        if (other != null) {
            if (getName() == null || getName().length() == 0) {
                if (other.getName() != null) {
                    returnValue = 1;
                }
            } else {
                if (other.getName() == null || other.getName().length() == 0) {
                    returnValue = -1;
                } else {
                    // compare with umlauts in the first letter mapped to their base letter
                    char otherSortChar = getSortChar(other.getName().charAt(0));
                    // Only the first character of each name goes through getSortChar, so "über" is
                    // compared as "Uber" and sorts before "Ufer". The remaining characters compare
                    // by plain String.compareTo, so case and umlauts after the first letter still
                    // sort by UTF-16 value.
                    char thisSortChar = getSortChar(getName().charAt(0));
                    String thisName = thisSortChar + getName().substring(1);
                    String otherName = otherSortChar + other.getName().substring(1);
                    returnValue = thisName.compareTo(otherName);
                }
            }
        } else {
            returnValue = -1;
        }
        return returnValue;
    }

    /**
     * Returns the uppercase form of the character, with Ä, Ö and Ü replaced by A, O and U; for
     * example, 'ö' becomes 'Ö' and then 'O', and 'a' becomes 'A'.
     */
    public char getSortChar(char character) {
        final char[] sortSpecialUpper = {'\u00c4', '\u00d6', '\u00dc', '\u00e4', '\u00f6', '\u00fc'};
        final char[] sortStandardReplacement = {'A', 'O', 'U', 'A', 'O', 'U'};

        char i = Character.toUpperCase(character);

        // The two arrays are parallel, so index k of one pairs with index k of the other, and the
        // bound 6 equals their length.
        for (int k = 0; k < 6; k++) {
            if (i == sortSpecialUpper[k]) {
                return sortStandardReplacement[k];
            }
        }
        return i;
    }

}

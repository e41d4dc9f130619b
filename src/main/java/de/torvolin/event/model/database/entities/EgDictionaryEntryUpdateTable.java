/*
 * Variant of EgDictionaryEntry that can be built from the eleven stored fields or by copying them
 * from an existing entry, and that reports EgDictionaryEntry as the class it updates.
 */
package de.torvolin.event.model.database.entities;

    public class EgDictionaryEntryUpdateTable extends EgDictionaryEntry {

        public EgDictionaryEntryUpdateTable() {
        }

        public EgDictionaryEntryUpdateTable(Long id, String dictionaryEntryId, String changeDate, String name, String linkURL, String imageURL, String dateFrom, String dateTo, String timeFrame, String contentHtml, String synonyms_ser) {
            super(id, dictionaryEntryId, changeDate, name, linkURL, imageURL, dateFrom, dateTo, timeFrame, contentHtml, synonyms_ser);
        }

        /**
         * Copies every stored field, synonyms_ser included, but not the cached synonyms list, so
         * the copy rebuilds its list from the string on its first getSynonyms call. If the source
         * had only a list and no string yet, the copy gets neither.
         */
        public EgDictionaryEntryUpdateTable(EgDictionaryEntry dictionaryEntry) {
            this.id =  dictionaryEntry.id;
            this.dictionaryEntryId = dictionaryEntry.dictionaryEntryId;
            this.changeDate = dictionaryEntry.changeDate;
            this.name = dictionaryEntry.name;
            this.linkURL = dictionaryEntry.linkURL;
            this.imageURL = dictionaryEntry.imageURL;
            this.dateFrom = dictionaryEntry.dateFrom;
            this.dateTo = dictionaryEntry.dateTo;
            this.timeFrame = dictionaryEntry.timeFrame;
            this.contentHtml = dictionaryEntry.contentHtml;
            this.synonyms_ser = dictionaryEntry.synonyms_ser;
        }

        public Class<EgDictionaryEntry> getUpdatingClass() {
            return EgDictionaryEntry.class;
        }

    }

/*
 * Holds the same ten topic fields as EgActivityTopic, stored by EgActivityTopicUpdateTableDao in
 * its own table, with a constructor that copies a topic's field values into a new record.
 */
package de.torvolin.event.model.database.entities;

public class EgActivityTopicUpdateTable extends EgActivityTopic {

    public EgActivityTopicUpdateTable() {
    }

    public EgActivityTopicUpdateTable(Long id, String activityTopicId, String activityTopicColor, String activityTopicColorText, String activityTopicDescription, String activityTopicName, String sortSequence, Boolean legendUse, String activityTrackId, Long longActivityTrackId) {
        super(id, activityTopicId, activityTopicColor, activityTopicColorText, activityTopicDescription, activityTopicName, sortSequence, legendUse, activityTrackId, longActivityTrackId);
    }

    /**
     * Copies the ten field values directly, not through setters; any other state of the source
     * topic is not carried over.
     */
    public EgActivityTopicUpdateTable(EgActivityTopic egActivityTopic) {
        this.id = egActivityTopic.id;
        this.activityTopicId = egActivityTopic.activityTopicId;
        this.activityTopicColor = egActivityTopic.activityTopicColor;
        this.activityTopicColorText = egActivityTopic.activityTopicColorText;
        this.activityTopicDescription = egActivityTopic.activityTopicDescription;
        this.activityTopicName = egActivityTopic.activityTopicName;
        this.sortSequence = egActivityTopic.sortSequence;
        this.legendUse = egActivityTopic.legendUse;
        this.activityTrackId = egActivityTopic.activityTrackId;
        this.longActivityTrackId = egActivityTopic.longActivityTrackId;
    }

    /**
     * Reports EgActivityTopic as the class this record relates to.
     */
    public Class<EgActivityTopic> getUpdatingClass() {
        return EgActivityTopic.class;
    }
}

/*
 * Holds the same eight fields as EgActivityTrack, mapped to the separate
 * EG_ACTIVITY_TRACK_UPDATE_TABLE table. It can be built from column values or copied from an
 * existing track.
 */
package de.torvolin.event.model.database.entities;

/**
 * Entity mapped to table EG_ACTIVITY_TRACK_UPDATE_TABLE.
 */
public class EgActivityTrackUpdateTable extends EgActivityTrack{

    public EgActivityTrackUpdateTable() {
    }

    public EgActivityTrackUpdateTable(Long id, String activityTrackId, String activityTrackColor, String activityTrackColorText, String activityTrackDescription, String activityTrackName, String sortSequence, Boolean legendUse) {
        super(id, activityTrackId, activityTrackColor, activityTrackColorText, activityTrackDescription, activityTrackName, sortSequence, legendUse);
    }

    public EgActivityTrackUpdateTable(EgActivityTrack egActivityTrack) {
        // Only the field values are copied, so the copy's session, DAO and topic list start out
        // null.
        this.id = egActivityTrack.id;
        this.activityTrackId = egActivityTrack.activityTrackId;
        this.activityTrackColor = egActivityTrack.activityTrackColor;
        this.activityTrackColorText = egActivityTrack.activityTrackColorText;
        this.activityTrackDescription = egActivityTrack.activityTrackDescription;
        this.activityTrackName = egActivityTrack.activityTrackName;
        this.sortSequence = egActivityTrack.sortSequence;
        this.legendUse = egActivityTrack.legendUse;

    }

    /**
     * Names EgActivityTrack as the entity class these rows correspond to.
     */
    public Class<EgActivityTrack> getUpdatingClass() {
        return EgActivityTrack.class;
    }
}

/*
 * Wraps one EgSession and exposes its fields for display through SessionVisualisationData,
 * forwarding simple values straight to the session. Values reached through the session's activity
 * or time frame are read inside try blocks that turn any exception, such as a missing linked
 * entity, into an empty string or color 0. The location area name walks room, object and area with
 * explicit null checks instead.
 */
package de.torvolin.event.view.elements;

import de.torvolin.event.model.database.entities.EgLocationArea;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;

/**
 * This class implements the adapter specific part of the db entity
 * EgSession for elements, that shall be displayed in a sessionlist.
 * 
 */
public class EventSessionVisualisationData implements SessionVisualisationData {

    /* ----------------------------------- *
     * attributes of  this  representation
     * ----------------------------------- */
    private EgSession _session;

    /* ----------------------------------- *
     * constructors and getter and setter
     * ----------------------------------- */
    public EventSessionVisualisationData(final EgSession session) {
        // Stored as given; the direct getters throw on a null session, while the try-guarded ones
        // fall back to their defaults.
        _session = session;
    }


    /* ----------------------------------- *
     * implementation session list data
     * ----------------------------------- */

    @Override
    public EgDate getSessionEndEgDate() {
        return _session.getSessionEndEgDate();
    }

    @Override
    public long getLongSessionId() {
        return _session.getId();
    }

    @Override
    public String getRoomSessionText() {
        return _session.getRoomSessionText();
    }

    @Override
    public EgDate getSessionStartEgDate() {
        return _session.getSessionStartEgDate();
    }

    @Override
    public String getSessionStringId() {
        return _session.getSessionId();
    }

    @Override
    public String getSessionSubtitle() {
        // Any exception in the chain, e.g. a session without an activity, yields an empty string
        // instead of breaking the list.
        try {
            return _session.getEgActivity().getActivitySubtitle();
        } catch (final Exception e) {
            return "";
        }
    }

    @Override
    public String getSessionTitle() {
        try {
            return _session.getEgActivity().getActivityTitle();
        } catch (final Exception e) {
            return "";
        }
    }

    @Override
    public String getSessionType() {
        try {
            // Two links deep: the activity and its type must both exist, otherwise the result is
            // an empty string.
            return _session.getEgActivity().getEgActivityType().getActivityTypeName();
        } catch (final Exception e) {
            return "";
        }
    }
    
    @Override
    public String getSessionTopic() {
        try {
            return _session.getEgActivity().getEgActivityTopic().getActivityTopicName();
        } catch (final Exception e) {
            return "";
        }
    }
    
    @Override
    public int getTimeFrameColor() {
        try {
            return _session.getEgTimeFrame().getTimeFrameColorInt();
        } catch (final Exception e) {
            // 0 as an ARGB color int is fully transparent, used when the time frame is missing.
            return 0;
        }
    }

    @Override
    public boolean isActive() {
        // Delegates to EgDate.isActive on the end date; a null end date throws here, as this
        // method has no catch.
        return getSessionEndEgDate().isActive();
    }

    @Override
    public boolean isCanceled() {
        return _session.isCanceled();
    }

    @Override
    public String getLocationAreaName() {
        // Unlike the string getters above, this returns null, not an empty string, when the room,
        // object or area is missing.
        String result = null;

        final EgRoom egRoom = _session.getEgRoom();
        if (egRoom != null) {
            final EgObject egObject = egRoom.getEgObject();
            if (egObject != null) {
                final EgLocationArea locationArea = egObject.getEgLocationArea();
                if (locationArea != null) {
                    result = locationArea.getLocationAreaName();
                }
            }
        }

        return result;
    }

}

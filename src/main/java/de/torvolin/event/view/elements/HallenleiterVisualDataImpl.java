/*
 * Combines a HallenleiterData record with its EgSession into the HallenleiterVisualData view. The
 * constructor resolves the room name, the room's object and the activity title once, replacing
 * null names with empty strings. Object address fields are null-checked on each call. Processing,
 * write and filling values are read live from the HallenleiterData on every call and are not
 * cached.
 */
package de.torvolin.event.view.elements;

import android.graphics.Color;

import de.torvolin.event.model.HallenleiterData;
import de.torvolin.event.model.database.entities.EgActivity;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.kirchentag15.model.EgDate;

public class HallenleiterVisualDataImpl implements HallenleiterVisualData {

    /* ----------------------------------- *
     * attributes of  this  representation
     * ----------------------------------- */
    private HallenleiterData _hallenleiterData;
    private EgSession _session;
    private String _roomName;
    private EgObject _object;
    private String _activityTitle;

    /* ----------------------------------- *
     * constructors and getter and setter
     * ----------------------------------- */
    public HallenleiterVisualDataImpl(final HallenleiterData hallenleiterData, final EgSession session) {
        // hallenleiterData is not null-checked; the four delegating getters at the end throw if it
        // is null.
        _hallenleiterData = hallenleiterData;
        _session = session;

        // session must not be null, since it is dereferenced here.
        final EgRoom egRoom = session.getEgRoom();
        if (egRoom != null) {
            _roomName = egRoom.getRoomName();
            if (_roomName == null) {
                _roomName = "";
            }
            // _object stays null when there is no room, and the object getters then return empty
            // strings.
            _object = egRoom.getEgObject();
        }
        else {
            _roomName = "";
        }

        final EgActivity egActivity = session.getEgActivity();
        if (egActivity != null) {
            _activityTitle = egActivity.getActivityTitle();
            if (_activityTitle == null) {
                _activityTitle = "";
            }    
        }
        else {
            _activityTitle = "";
        }
    }

    @Override
    public String getRoomName() {
        return _roomName;
    }

    /**
     * Maps null to "" so each address getter returns a non-null string.
     */
    private String toNotNullString(final String value) {
        return value == null ? "" : value;
    }

    @Override
    public String getObjectName() {
        return _object == null ? "" : toNotNullString(_object.getObjectName());
    }

    @Override
    public String getObjectStreet() {
        return _object == null ? "" : toNotNullString(_object.getStreet());
    }

    @Override
    public String getObjectZIPCode() {
        return _object == null ? "" : toNotNullString(_object.getZipCode());
    }

    @Override
    public String getObjectCity() {
        return _object == null ? "" : toNotNullString(_object.getCity());
    }

    @Override
    public String getSessionId() {
        // Unlike the other string getters, this can return null.
        return _session != null ? _session.getSessionId() : null;
    }

    @Override
    public String getActivityTitle() {
        return _activityTitle;
    }

    @Override
    public EgDate getSessionStart() {
        // Without a session, EgDate.getCurrentTime() is returned so callers get a non-null date.
        return _session != null ? _session.getSessionStartEgDate(): EgDate.getCurrentTime();
    }

    @Override
    public EgDate getSessionEnd() {
        return _session != null ? _session.getSessionEndEgDate() : EgDate.getCurrentTime();
    }

    @Override
    public boolean isCanceled() {
        return _session != null ? _session.isCanceled() : false;
    }

    @Override
    public int getTimeFrameColor() {
        // Returns Color.BLACK for every entry, independent of the session.
        return Color.BLACK;
    }

    @Override
    public boolean isProcessed() {
        return _hallenleiterData.isProcessed();
    }

    @Override
    public boolean isChangeable() {
        return _hallenleiterData.isWritable();
    }

    @Override
    public double getRelativeFilled() {
        return _hallenleiterData.getRelFilledAmount();
    }

    @Override
    public int getAbsoluteFilled() {
        return _hallenleiterData.getAbsFilledAmount();
    }



}

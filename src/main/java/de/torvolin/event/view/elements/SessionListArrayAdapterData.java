/*
 * Adapts a list of EgSession entities to the SessionListAdapterData interface that the session
 * list adapter reads. count and getData index into the list given to the constructor. That list is
 * held by reference, so removeDataElement also shortens the caller's list. getData wraps each
 * session in an anonymous SessionVisualisationData that reads the entity on every call instead of
 * copying its values, and it turns missing linked entities into empty strings, 0 or null.
 */
package de.torvolin.event.view.elements;

import de.torvolin.event.model.database.entities.EgLocationArea;
import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.SessionListAdapter;

import java.util.List;

public  class SessionListArrayAdapterData implements SessionListAdapter.SessionListAdapterData {
    /**
     * May be null; count then reports 0, so getData never indexes into it.
     */
    protected final List<EgSession> _data;

    public SessionListArrayAdapterData(List<EgSession> sessionList){
        _data = sessionList;
    }

    @Override
    public int count() {
        return _data == null? 0 : _data.size();
    }

    @Override
    public SessionVisualisationData getData(int position) {
        SessionVisualisationData o;
        // A position at or past count() yields null instead of throwing; a negative position still
        // reaches List.get.
        if(position < count()){
            final EgSession session = _data.get(position);
            // The session is captured as a final local, so each wrapper stays bound to the entity
            // found at this position even if the list changes later.
            o = new SessionVisualisationData() {
                    @Override
                    public EgDate getSessionEndEgDate() {
                        return session.getSessionEndEgDate();
                    }

                    @Override
                    public long getLongSessionId() {
                        return session.getId();
                    }

                    @Override
                    public String getRoomSessionText() {
                        String s = "";
                        // Walks from session to room to object; any exception along that chain,
                        // not only a missing link, leaves the empty string.
                        try{
                            s = session.getEgRoom().getEgObject().getObjectName();
                        }catch (Exception e){}
                        return s;
                    }

                    @Override
                    public EgDate getSessionStartEgDate() {
                        return session.getSessionStartEgDate();
                    }

                    @Override
                    public String getSessionStringId() {
                        return session.getSessionId();
                    }

                    @Override
                    public String getSessionSubtitle() {
                        String s = "";
                        // Empty string when the session has no activity; the title, type and topic
                        // getters below follow the same pattern.
                        try{
                            s = session.getEgActivity().getActivitySubtitle();
                        }catch (NullPointerException e){}
                        return s;
                    }

                    @Override
                    public String getSessionTitle() {
                        String s = "";
                        try{
                            s = session.getEgActivity().getActivityTitle();
                        }catch (NullPointerException e){}
                        return s;
                    }

                    @Override
                    public String getSessionType() {
                        String s = "";
                        try{
                            s =session.getEgActivity().getEgActivityType().getActivityTypeName();
                        }catch (NullPointerException e){}
                        return s;
                    }

                    @Override
                    public String getSessionTopic() {
                        String s = "";
                        try{
                            s = session.getEgActivity().getEgActivityTopic().getActivityTopicName();
                        }catch (NullPointerException e){}
                        return s;
                    }

                    @Override
                    public int getTimeFrameColor() {
                        // 0 when the session has no time frame; SessionListView passes this int
                        // straight to setColor on its time fields.
                        int i = 0;
                        try{
                            i  = session.getEgTimeFrame().getTimeFrameColorInt();
                        }catch (NullPointerException e){}
                        return i;
                    }

                    @Override
                    public boolean isCanceled() {
                        return session.isCanceled();
                    }

                    @Override
                    public boolean isActive() {
                        // Derived from the end date rather than the start date.
                        return session.getSessionEndEgDate().isActive();
                    }

                    @Override
                    public String getLocationAreaName(){
                        // Unlike the other getters, this returns null rather than an empty string
                        // when the room, object or location area is missing, so callers must check
                        // for null.
                        EgRoom roomObj = session.getEgRoom();
                        if(roomObj != null){
                            EgObject obj = roomObj.getEgObject();
                            if(obj != null){
                                EgLocationArea locationArea = obj.getEgLocationArea();
                                if(locationArea != null){
                                    return locationArea.getLocationAreaName();
                                }
                            }
                        }
                        return null;
                    }
                };
        }
        else{
            o = null;
        }
        return o;
    }

    @Override
    public void removeDataElement(int position) {
        // Removes the entry from the shared list passed to the constructor; later positions shift
        // down by one.
        _data.remove(position);
    }


}

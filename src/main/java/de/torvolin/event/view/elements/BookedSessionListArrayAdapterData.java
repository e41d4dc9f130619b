package de.torvolin.event.view.elements;

import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.BookedSessionListAdapterData;

import java.util.List;

/**
 * This class implements the adapter specific part of the db entity
 * EgSession for elements, that shall be displayed in a sessionlist.
 * 
 */
public class BookedSessionListArrayAdapterData extends
        SessionListArrayAdapterData implements BookedSessionListAdapterData {

    /* ----------------------------------- *
     * constructors and getter and setter
     * ----------------------------------- */

    public BookedSessionListArrayAdapterData(final List<EgSession> sessionList) {
        super(sessionList);
    }
    
    /* ----------------------------------- *
     * business logic
     * ----------------------------------- */

    @Override
    public void removeDataElement(final String sessionId) {
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited. Every entry with a matching session id is removed, not only the first.
        for (int i = count() - 1; i >= 0; i--) {
            if (_data.get(i).getSessionId().equals(sessionId)) {
                _data.remove(i);
            }
        }
    }

    @Override
    public void removeDataElement(final int position) {
        // position == index in the _data, corresponding to the BookedSessionListAdapter-order 
        _data.remove(position);
    }
    
}

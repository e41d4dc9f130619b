/*
 * Filters session list data for display into a new adapter-data list.
 */
package de.torvolin.kirchentag15.model.helper;

import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.SessionListAdapter;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.SessionVisualisationDataListArrayAdapterData;

import java.util.ArrayList;

public class SessionListFilterService {


    public static SessionListAdapter.SessionListAdapterData getVisualizationList(SessionListAdapter.SessionListAdapterData sessionList,
                                                              boolean removePastSessions, boolean removeCancledSession){

        ArrayList<SessionVisualisationData> cachedData = new ArrayList<>();

        // A session is dropped when removePastSessions is set and it is not active, or
        // removeCancledSession is set and it is canceled; the rest keep their order. With both
        // flags false every session is copied.
        for (int i = 0; i < sessionList.count(); i++) {

            if(!((removePastSessions && !sessionList.getData(i).isActive()) ||
                    (removeCancledSession && sessionList.getData(i).isCanceled()))) {
                cachedData.add(sessionList.getData(i));
            }
        }

        return new SessionVisualisationDataListArrayAdapterData(cachedData);
    }

}

/*
 * Binds the shared full-data update process to this app's database: the listener and last-update
 * date go to the superclass, which drives the update, and the connection it works on comes from
 * DatabaseConnection.
 */
package de.torvolin.event.model.server;

import android.content.Context;

import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.server.ServerProcessRunningListener;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionServerTimeRequest;

public class ServerProcessUpdateAllData extends AbstractServerProcessUpdateAllData implements ApiConnectionServerTimeRequest.ApiConnectionServerTimeRequestListener {

    public ServerProcessUpdateAllData(ServerProcessRunningListener listener, EgDate lastUpdate, Context context) {
        super(listener, lastUpdate);
    }

    @Override
    protected GreenDaoDatabaseConnection getGreenDaoDatabaseConnection() {
        // The app's DatabaseConnection serves as the greenDAO connection that the superclass
        // updates.
        return DatabaseConnection.getConnection();
    }

}

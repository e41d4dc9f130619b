/*
 * Keeps the on-device database in step with the copy shipped in the app's assets, using the
 * settings store's last-update date as the local data version and its init-database date as the
 * asset version. The first method copies only when no file exists yet; the second replaces the
 * file whenever the local version is older than the asset version.
 */
package de.torvolin.event.model.database;

import de.torvolin.event.EventApplication;
import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.kirchentag15.model.EgDate;

public class LocalDatabaseUpdateService {

    public static void createLocalDatabaseIfNecessary() {
        EventApplication app = EventApplication.getInstance();
        // This is true only when a copy was actually made, because an existing file makes the
        // helper return false, so the stored date is left untouched.
        if (DatabaseFileHelper.copyDatabaseFileIfNotPresent(app))
            EventAppSettingStore.getInstance().setLastUpdate(EventAppSettingStore.getInstance().getInitDatabaseDate());
    }

    public static void updateLocalDatabasefromAssetFileIfNecessary(){
        EgDate localDatabaseDataVersion = EventAppSettingStore.getInstance().getLastUpdate();
        EgDate assetDatabaseDataVersion = EventAppSettingStore.getInstance().getInitDatabaseDate();
        // Equal dates skip the replacement, and only the copy's result moves the last-update date
        // forward, so a failed copy keeps the local date older and the next call tries again.
        if (localDatabaseDataVersion.before(assetDatabaseDataVersion)){
            DatabaseFileHelper.removeDatabaseFile(EventApplication.getInstance());
            if (DatabaseFileHelper.copyDatabaseFromAssetFile(EventApplication.getInstance()))
                EventAppSettingStore.getInstance().setLastUpdate(EventAppSettingStore.getInstance().getInitDatabaseDate());
        }
    }
}

/*
 * Holds one app-wide updater installed through init, which getInstance requires before use, and
 * runs the subclass's update only when needed.
 */
package de.torvolin.kirchentag15.model.server;

import de.torvolin.kirchentag15.model.store.EgUserSettingStore;

public abstract class Updater {
    private static Updater INSTANCE = null;

    public static Updater getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("Updater is not initialized yet. It must be initialized in Applicationobject");
        }
        return INSTANCE;
    }

    public abstract boolean dataIsUpToDate();

    protected abstract void update();

    public static void init(Updater updater) {
        INSTANCE = updater;
    }

    public void performUpdate() {
        // Updates only when data is stale and the user enabled regular updates; if either check
        // fails, update is skipped.
        if (!dataIsUpToDate() && EgUserSettingStore.getInstance().getRegularUpdate()) {
            update();
        }
    }
}

/*
 * Read-only view of one session for a list entry: room and object address strings, session id,
 * title and times, cancel state, color, processing and write flags, and filling amounts.
 */
package de.torvolin.event.view.elements;

import de.torvolin.kirchentag15.model.EgDate;

public interface HallenleiterVisualData {
    
    String getRoomName();

    String getObjectName();

    String getObjectStreet();

    String getObjectZIPCode();

    String getObjectCity();

    String getSessionId();

    String getActivityTitle();

    EgDate getSessionStart();

    EgDate getSessionEnd();

    boolean isCanceled();

    int getTimeFrameColor();

    boolean isProcessed();

    boolean isChangeable();

    double getRelativeFilled();

    int getAbsoluteFilled();

}

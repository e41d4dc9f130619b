/*
 * Read-only view of a session for display: long and String ids, start and end dates, texts, type,
 * topic, location area, a time-frame color, and active and canceled flags.
 */
package de.torvolin.kirchentag15.view.viewmodel;

import de.torvolin.kirchentag15.model.EgDate;

public interface SessionVisualisationData{

	public EgDate getSessionEndEgDate();
	public long getLongSessionId();
	public String getRoomSessionText();
	public EgDate getSessionStartEgDate();
	public String getSessionStringId();
	public String getSessionSubtitle();
	public String getSessionTitle();
	public String getSessionType();
	public String getSessionTopic();
	public int getTimeFrameColor();
	public boolean isActive();
	public boolean isCanceled();
    public String getLocationAreaName();
}

/*
 * Holds a row of EG_TIME_FRAME_UPDATE_TABLE, with the same ten fields as EgTimeFrame. It can be
 * built from the separate values or copied from an existing EgTimeFrame. getUpdatingClass names
 * EgTimeFrame as its paired type.
 */
package de.torvolin.event.model.database.entities;

import java.util.Date;

public class EgTimeFrameUpdateTable extends EgTimeFrame {

	public EgTimeFrameUpdateTable() {
		super();
	}

	public EgTimeFrameUpdateTable(Long id, String timeFrameId, String sortSequence, String timeFrameColor,
			String timeFrameColorText, String timeFrameDescription, String timeFrameName, Date timeFrameEnd,
			Date timeFrameStart, Boolean legendUse) {

		super( id,  timeFrameId,  sortSequence,  timeFrameColor,
				timeFrameColorText, timeFrameDescription,  timeFrameName,  timeFrameEnd,
				timeFrameStart,  legendUse);
	}

	/**
	 * Copies only the ten column fields. The Date objects are shared, not cloned. The session, the
	 * DAO and the cached EgSession list are left unset.
	 */
	public EgTimeFrameUpdateTable(EgTimeFrame egTimeFrame) {
		super();
		
		this.id = egTimeFrame.id;
		this.timeFrameId = egTimeFrame.timeFrameId;
		this.sortSequence = egTimeFrame.sortSequence;
		this.timeFrameColor = egTimeFrame.timeFrameColor;
		this.timeFrameColorText = egTimeFrame.timeFrameColorText;
		this.timeFrameDescription = egTimeFrame.timeFrameDescription;
		this.timeFrameName = egTimeFrame.timeFrameName;
		this.timeFrameEnd = egTimeFrame.timeFrameEnd;
		this.timeFrameStart = egTimeFrame.timeFrameStart;
		this.legendUse = egTimeFrame.legendUse;
	}

	public Class<EgTimeFrame> getUpdatingClass(){
		
		// Always returns EgTimeFrame.class, whatever the instance holds.
		return EgTimeFrame.class;
	}
}

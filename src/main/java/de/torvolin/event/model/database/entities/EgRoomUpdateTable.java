/*
 * Extends EgRoom. Its copy constructor copies the nine column fields of a room but no session, DAO
 * or cached relation, so a copy starts detached with empty relation caches. getUpdatingClass names
 * EgRoom as the class it stands for.
 */
package de.torvolin.event.model.database.entities;

import java.util.Date;

public class EgRoomUpdateTable extends EgRoom {

	public EgRoomUpdateTable() {
	}

	public EgRoomUpdateTable(Long id, String roomId, String objectId, Long longObjectId, String roomDescription, String roomName, Boolean useObjectAddress, Date start, Date end) {
		super(id, roomId, objectId, longObjectId, roomDescription, roomName, useObjectAddress, start, end);
	}

	/**
	 * Constructor to create copy of eg room
	 *
	 * @param egRoom the room to copy
	 */
	public EgRoomUpdateTable(EgRoom egRoom) {
		id = egRoom.id;
		roomId = egRoom.roomId;
		objectId = egRoom.objectId;
		longObjectId = egRoom.longObjectId;
		roomDescription = egRoom.roomDescription;
		roomName = egRoom.roomName;
		useObjectAddress = egRoom.useObjectAddress;
		// The Date objects are shared, not cloned, so mutating one changes both rooms.
		start = egRoom.start;
		end = egRoom.end;
	}

	public Class<EgRoom> getUpdatingClass() {
		return EgRoom.class;
	}

}

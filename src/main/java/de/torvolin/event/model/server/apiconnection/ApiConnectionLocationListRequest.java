/*
 * Fetches the location list and splits it into two flat lists, one of objects and one of rooms,
 * then hands both to the listener in a single callback. The request is sent as soon as the object
 * is constructed. When the result arrives, parseResultJsonString walks the objects and detaches
 * each one's nested room list. The inner parser then turns the object and its rooms into entities,
 * stamping every room with its parent's objectId.
 */
package de.torvolin.event.model.server.apiconnection;

import com.google.gson.reflect.TypeToken;

import de.torvolin.event.model.database.entities.EgObjectUpdateTable;
import de.torvolin.event.model.database.entities.EgRoomUpdateTable;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.EgJsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiConnectionLocationListRequest extends AbstractApiConnectionRequest {

	private ApiConnectionLocationListRequestListener _listener;

	public ApiConnectionLocationListRequest(ApiConnectionLocationListRequestListener listener, String username, String password, EgDate lastUpdateDate) {
		super(listener);
		_listener = listener;
		// Constructing the object is enough to issue the call, and the last update date is sent as
		// the request's JSON parameter.
		startRequest("getLocationList", username, password, updateDateToJsonString(lastUpdateDate));
	}

	@SuppressWarnings("CanBeFinal")
	public static interface ApiConnectionLocationListRequestListener extends AbstractBasicApiConnectionRequest.FailureListener {

		void receivedLocationList(List<EgObjectUpdateTable> objectList, List<EgRoomUpdateTable> roomList);

	}

	private class LocationListJsonParser extends EgJsonParser {

		public EgObjectUpdateTable parseObject(String jsonString) {
			EgObjectUpdateTable object = _gson.fromJson(jsonString, EgObjectUpdateTable.class);
			return object;
		}

		/**
		 * Rooms are read from inside their parent object, so they are linked to it by writing
		 * roomObjectId into every parsed room.
		 */
		public List<EgRoomUpdateTable> parseRoomList(String jsonString, String roomObjectId) {
			Type collectionType = new TypeToken<List<EgRoomUpdateTable>>(){}.getType();
			List<EgRoomUpdateTable> roomList = _gson.fromJson(jsonString, collectionType);
			for (EgRoomUpdateTable room : roomList) {
				room.setObjectId(roomObjectId);
			}
			return roomList;
		}

	}

	@Override
	protected void parseResultJsonString(JSONObject jsonObject) {
		try {
			LocationListJsonParser jsonParser = new LocationListJsonParser();
			String locationListString = jsonObject.getString("locationList");
			ArrayList<EgRoomUpdateTable> roomList = new ArrayList<EgRoomUpdateTable>();
			ArrayList<EgObjectUpdateTable> objectList = new ArrayList<EgObjectUpdateTable>();
			JSONArray objArray = new JSONArray(locationListString);
			for (int i = 0; i < objArray.length(); i++) {
				JSONObject jsonObj = (JSONObject) objArray.get(i);
				String roomListString = jsonObj.getString("roomList");
				// rooms are parsed separately, so the object itself is parsed without them
				jsonObj.put("roomList", JSONObject.NULL);
				objectList.add(jsonParser.parseObject(jsonObj.toString()));
				// Rooms from all objects go into one list. With two objects holding 2 and 3 rooms,
				// objectList ends with 2 entries and roomList with 5, the first two carrying the
				// first object's objectId.
				roomList.addAll(jsonParser.parseRoomList(roomListString, jsonObj.getString("objectId")));
			}
			_listener.receivedLocationList(objectList, roomList);
		} catch (JSONException e) {
			// A missing key or malformed JSON ends up here with code "-1". receivedLocationList is
			// then not called at all, so no partial lists are delivered.
			_listener.failuredRequest(new EgError("-1", e.getLocalizedMessage(), "JsonParseException"));
		}
	}

}

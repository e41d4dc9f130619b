/*
 * Loads the list of sessions the user has booked with a getBookedSessionList call. The response
 * field bookedSessionList is pulled out as text and fed to a Gson parser that knows how to read
 * Date values, and the resulting BookedSessions list goes to the listener. A missing field turns
 * into a failure callback with code -1 instead of a thrown exception.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.EgJsonParser;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiConnectionGetBookedSessionList extends AbstractApiConnectionRequest {

    public interface ApiConnectionGetBookedSessionListListener extends AbstractBasicApiConnectionRequest.FailureListener {
	public void getBookedSessionIds(List<BookedSessions> bookedSessions);
    }

    /**
     * Gson fills the two private fields by name, so they must match the keys of each entry in the
     * server's list.
     */
    public static class BookedSessions {
	private String sessionId;
	private Date   bookedTime;
	
	public String getSessionId() {
	    return sessionId;
	}
	public void setSessionId(String sessionId) {
	    this.sessionId = sessionId;
	}
	/**
	 * Wraps the stored Date in a new EgDate on every call, so callers never get the raw Date
	 * object itself.
	 */
	public EgDate getBookedTime() {
	    return new EgDate(bookedTime);
	}
	public void setBookedTime(Date bookedTime) {
	    this.bookedTime = bookedTime;
	}
	public BookedSessions(String sessionId, Date bookedTime) {
	    super();
	    this.sessionId = sessionId;
	    this.bookedTime = bookedTime;
	}	
    }
    
    private final ApiConnectionGetBookedSessionListListener _listener;

    public ApiConnectionGetBookedSessionList(ApiConnectionGetBookedSessionListListener listener,final String email,final String password) {
	super(listener);
	_listener = listener;
	startRequest("getBookedSessionList", email, password, null);

    }

    @Override
    protected void parseResultJsonString(final JSONObject jsonObject) {
	try {
	    // get the entity list
	    String activityEntityListString = jsonObject.getString("bookedSessionList");
	    final List<BookedSessions> entityList = new BookedSessionParser().parseBookedSessionList(activityEntityListString);
	    Log.i("Received: ", "BookedSessionsList");
	    _listener.getBookedSessionIds(entityList);

	}
	catch (JSONException e) {
	    // Thrown when bookedSessionList is absent; the listener gets an EgError with code -1 and
	    // the exception's message.
	    _listener.failuredRequest(new EgError("-1", e.getLocalizedMessage(), "JsonParseException"));
	}
    }


    private static class BookedSessionParser extends EgJsonParser {
	public BookedSessionParser() {
	    super();
	    // Swaps the inherited _gson for one with dateDeserializer registered, so bookedTime can be
	    // read into a Date.
	    final GsonBuilder gsonBuilder = new GsonBuilder();
	    gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer());
	    _gson = gsonBuilder.create();
	}
	public List<BookedSessions> parseBookedSessionList(final String jsonString) {
	    // The anonymous TypeToken subclass keeps the full List<BookedSessions> type, which a plain
	    // class literal would lose to erasure.
	    List<BookedSessions> bookedSessionList = _gson.fromJson(jsonString, new TypeToken<List<BookedSessions>>() {}.getType());
	    return bookedSessionList;
	}
    }
}

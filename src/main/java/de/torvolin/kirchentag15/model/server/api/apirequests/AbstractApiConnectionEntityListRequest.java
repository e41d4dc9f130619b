package de.torvolin.kirchentag15.model.server.api.apirequests;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.EgJsonParser;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for requests that fetch a JSON list of one entity type. Each subclass maps entity classes,
 * via data(), to the server method, the JSON field holding the list and the Gson target type.
 */
public abstract class AbstractApiConnectionEntityListRequest<T> extends AbstractApiConnectionRequest {
    /*
     * This class helps to reduce the violation of dealing with Generic types.
     * Actually we would need generics and it is only needed to specify subclasses
     * for the usage of different types. Now i "merge" the class with its type and some JSONstring
     * where the list is contained. Because this class only serves as the skeleton to all other 
     * subclasses, it is just plain stored in a static HashMap.
     * 
     * By this you are just allowed to use Information where you have also provided the informations. :)
     */
    
    public static class MethodFieldType {
	/**
	 * Server method name passed to startRequest. When it is null, the listener gets a failure and
	 * nothing is sent.
	 */
	public final String method;
	public final String jsonField;
	/**
	 * This is the target type handed to Gson, so it must describe the whole list (e.g. a List
	 * TypeToken), not the element class.
	 */
	public final Type type;
	public MethodFieldType(String method,String jsonField,Type type) {
	    this.method = method;
	    this.jsonField = jsonField;
	    this.type = type;
	}
    }
    
    public interface ApiConnectionEntityListRequestListener<T> extends AbstractBasicApiConnectionRequest.FailureListener{
	public void receivedList(List<T> entities);
    }
    
    /**
     * Static, so all subclasses share it, and every constructor replaces it with its own data()
     * map.
     */
    private static HashMap<Class<?>, MethodFieldType> _data = null;
    private static void setData(HashMap<Class<?>, MethodFieldType> data) {
	_data = data;
    }
    protected HashMap<Class<?>, MethodFieldType> getData() {
	if (_data != null)
	    return _data;
	_data = getData();
	return _data;
    }
    
    
    private final Class<T> _classObject;
    private final ApiConnectionEntityListRequestListener<T> _listener;

    public AbstractApiConnectionEntityListRequest(ApiConnectionEntityListRequestListener<T> listener,final Class<T> classObject,final String username,final String password,final EgDate updateDate) {
	super(listener);
	// Must run before getData() below reads the shared map.
	setData(data());
	_classObject = classObject;
	_listener = listener;

	// An unmapped entity class is a programming error, so this throws instead of notifying the
	// listener.
	final MethodFieldType mft = getData().get(classObject);
	if (mft == null)
	    throw new RuntimeException("There is no Information specified for " + classObject.getName() + ". Please add information in the concrete EntityListRequest getData function");
	final String method = mft.method;
	// A null method name is reported to the listener as error 999, and no request is started.
	if (method == null || method == "") {
	    _listener.failuredRequest(new EgError("999", "ApiConnectionEntityListRequest: Non assisted generic Type", _classObject.getSimpleName()));
	}
	else {
	    startRequest(method, username, password, updateDateToJsonString(updateDate));
	}	
    }  

    @Override
    protected void parseResultJsonString(final JSONObject jsonObject) {
	try {
	    // get the entity list
	    EgGenericJsonParser<T> jsonParser = new EgGenericJsonParser<T>();
	    // Looks the field up in a fresh data() map, not the shared one, so it always matches this
	    // subclass. A missing field throws JSONException.
	    String activityEntityListString = jsonObject.getString(data().get(_classObject).jsonField);
	    List<T> entityList = jsonParser.parseEntityList(activityEntityListString, _classObject);
	    Log.d("Received: ", "List<" + _classObject.getSimpleName() + ">");
	    _listener.receivedList(entityList);
	}
	catch (JSONException e) {
	    // Parse failures reach the listener as error -1, and receivedList is not called.
	    _listener.failuredRequest(new EgError("-1", e.getLocalizedMessage(), "JsonParseException"));
	}
	catch (JsonParseException e) {
	    _listener.failuredRequest(new EgError("-1", e.getLocalizedMessage(), "JsonParseException"));
	}
    }

    /*
     * The different ConnectionEntityRequests have to define their field and method 
     * names.
     */
    protected abstract HashMap<Class<?>,MethodFieldType> data();

    /**
     * Non-static so it can call the enclosing request's data(). It replaces the inherited Gson so
     * that Date fields go through dateDeserializer().
     */
    private class EgGenericJsonParser<E> extends EgJsonParser {

	private Gson _gson;

	public EgGenericJsonParser() {
	    super();
	    final GsonBuilder gsonBuilder = new GsonBuilder();
	    gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer());
	    _gson = gsonBuilder.create();
	}

	public List<E> parseEntityList(final String jsonString,final Class<E> classObject) {
	    // The stored Type decides what Gson builds, and nothing here checks that the result really
	    // is a List of E.
	    List<E> activityTypeList = _gson.fromJson(jsonString, data().get(classObject).type);
	    return activityTypeList;
	}
    }
}

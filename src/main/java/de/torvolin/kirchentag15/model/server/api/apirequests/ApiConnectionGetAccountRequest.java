/*
 * Fetches the user's account with a getAccount call and maps the whole response object with Gson
 * onto the caller's UserAccount subclass. The Class object passed in is kept and handed to a small
 * parser, because the type parameter alone is erased at run time and Gson needs a concrete class
 * to build.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import de.torvolin.kirchentag15.model.helper.UserAccount;
import de.torvolin.kirchentag15.model.server.api.AbstractApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.AbstractBasicApiConnectionRequest;
import de.torvolin.kirchentag15.model.server.api.EgJsonParser;

import org.json.JSONObject;

public class ApiConnectionGetAccountRequest<X extends UserAccount> extends AbstractApiConnectionRequest {

    public interface ApiConnectionGetAccountRequestListener<T extends UserAccount> extends AbstractBasicApiConnectionRequest.FailureListener{
	public void receivedAccount(T account);
    }

    private final ApiConnectionGetAccountRequestListener<X> _listener;
    private final Class<X> _clazz;

    public ApiConnectionGetAccountRequest(ApiConnectionGetAccountRequestListener<X> listener,final String username,final String password,final Class<X> clazz) {
	super(listener);
	_listener = listener;
	_clazz = clazz;
	startRequest("getAccount", username, password, null);
    }

    @Override
    protected void parseResultJsonString(final JSONObject json) {
	final AccountJasonParser<X> accountParser = new AccountJasonParser<X>(_clazz);
	// The complete response object is turned back into text and mapped as a whole, so the account
	// fields must sit at the top level of the result.
	X account = accountParser.parseUserAccount(json.toString());
	_listener.receivedAccount(account);
    }



    /**
     * Relies on the _gson set up by EgJsonParser, unlike BookedSessionParser, which replaces it
     * with one that registers dateDeserializer for Date.
     */
    private static class AccountJasonParser<E extends UserAccount> extends EgJsonParser {

	private final Class<E> _clazz;

	public AccountJasonParser(final Class<E> clazz) {
	    super();
	    _clazz = clazz;
	}

	public E parseUserAccount(final String jsonString) {
	    E account = _gson.fromJson(jsonString, _clazz);
	    return account;
	}
    }
}

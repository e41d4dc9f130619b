/*
 * Builds dynamic proxies for any listener interface and queues the names of the methods called on
 * them. A test can then wait, in order, for callbacks that arrive on other threads. next takes
 * from that queue while running the main looper through AppTest.waitFor. register sends a real
 * account registration request and expects the success callback.
 */
package de.torvolin.event;

import static org.junit.Assert.assertEquals;

import de.torvolin.event.model.EventUserAccount;
import de.torvolin.kirchentag15.model.helper.Gender;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionRegisterAccountRequest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for a listener interface of the app and keeps the callbacks it gets, by method name;
 * value holds the first argument of the last one.
 */
public class Answers {
	/**
	 * Synchronised because callbacks can arrive on background threads while next reads the list.
	 */
	private final List<String> _calls = Collections.synchronizedList(new ArrayList<String>());
	public volatile Object value;

	public <T> T listener(final Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			// Object methods are answered directly, so proxies can sit in collections and logs
			// without counting as callbacks.
			switch (method.getName()) {
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return type.getSimpleName();
			}
			// Every callback returns null, which suits void listener methods.
			value = args == null ? null : args[0];
			_calls.add(method.getName());
			return null;
		}));
	}

	/** Waits for the next callback and returns its method name. */
	public String next() throws InterruptedException {
		AppTest.waitFor(() -> !_calls.isEmpty());
		return _calls.remove(0);
	}

	/** Registers Anna Beispiel on the server through the app's own request, as the registration screen does. */
	public void register(String email, String password) throws InterruptedException {
		EventUserAccount account = new EventUserAccount();
		account.firstName = "Anna";
		account.lastName = "Beispiel";
		account.password = password;
		account.email = email;
		account.username = email;
		account.setGender(Gender.female);
		new ApiConnectionRegisterAccountRequest(listener(ApiConnectionRegisterAccountRequest.ApiConnectionRegisterAccountRequestListener.class), account);
		assertEquals("receivedRegisterAccountSuccess", next());
	}
}

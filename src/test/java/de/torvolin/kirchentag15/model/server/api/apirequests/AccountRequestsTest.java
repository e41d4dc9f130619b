/*
 * Runs the account request classes against the server and checks each request's answer before the
 * next request is made: every request gets a listener from answers, and answers.next() is compared
 * with the name of the expected answer. The helpers register, authenticate and account wrap the
 * repeated steps, and account returns the EventUserAccount found in answers.value. All tests use
 * one e-mail and password, so once an account is cancelled or deleted it must be registered again
 * before the next request for it.
 */
package de.torvolin.kirchentag15.model.server.api.apirequests;

import static org.junit.Assert.assertEquals;

import de.torvolin.event.Answers;
import de.torvolin.event.AppTest;
import de.torvolin.event.model.EventUserAccount;
import de.torvolin.event.model.EventUserSettingStore;

import org.junit.Test;

public class AccountRequestsTest extends AppTest {
	private static final String EMAIL = "anna@example.org";
	private static final String PASSWORD = "geheim";
	private final Answers answers = new Answers();

	/** Login as the login screen runs it: authenticate, then getAccount, whose account is stored. */
	@Test
	public void loginStoresTheAccount() throws Exception {
		register();
		// The wrong password is tried first, so the success below shows that authentication
		// depends on the password and not only on the registered e-mail.
		assertEquals("failuredRequest", authenticate(EMAIL, "falsch"));
		assertEquals("receivedAuthenticationSuccess", authenticate(EMAIL, PASSWORD));
		EventUserSettingStore store = EventUserSettingStore.getInstance();
		store.setAccountData(EMAIL, PASSWORD);
		// The account comes from the server, while setAccountData supplies the username checked at
		// the end.
		store.saveUserAccount(account(EMAIL, PASSWORD));

		EventUserAccount account = store.getUserAccount();
		assertEquals(EMAIL + " Anna Beispiel Frau", account.email + " " + account.firstName + " " + account.lastName + " " + account.salutation);
		assertEquals(EMAIL, store.getUsername());
	}

	/** Account management: update account and password change what the server keeps and authenticates. */
	@Test
	public void accountUpdatesChangeTheServersAccount() throws Exception {
		register();
		EventUserAccount account = account(EMAIL, PASSWORD);
		// The city is changed on a freshly fetched copy, and fetching again below shows that the
		// server kept the change.
		account.city = "Stuttgart";
		new ApiConnectionUpdateAccountRequest(answers.listener(ApiConnectionUpdateAccountRequest.ApiConnectionUpdateAccountRequestListener.class), EMAIL, PASSWORD, account);
		assertEquals("receivedUpdateAccountSuccess", answers.next());
		assertEquals("Stuttgart", account(EMAIL, PASSWORD).city);

		new ApiConnectionUpdatePasswordRequest(answers.listener(ApiConnectionUpdatePasswordRequest.ApiConnectionUpdatePasswordRequestListener.class), EMAIL, PASSWORD, "neu");
		assertEquals("receivedUpdatePasswordSuccess", answers.next());
		// The old password now fails and the new one passes, so any later request in this test
		// would need "neu".
		assertEquals("failuredRequest", authenticate(EMAIL, PASSWORD));
		assertEquals("receivedAuthenticationSuccess", authenticate(EMAIL, "neu"));
	}

	/** Account management: activate and forgot password reach the server; cancel and delete end the account. */
	@Test
	public void activateForgotCancelAndDeleteReachTheServer() throws Exception {
		register();
		new ApiConnectionActivateAccountRequest(answers.listener(ApiConnectionActivateAccountRequest.ApiConnectionActivateAccountRequestListener.class), EMAIL, "1234");
		assertEquals("receivedResponse", answers.next());
		new ApiConnectionForgotPasswordRequest(answers.listener(ApiConnectionForgotPasswordRequest.ApiConnectionForgotPasswordRequestListener.class), EMAIL);
		assertEquals("receivedResponse", answers.next());
		new ApiConnectionCancelAccountRequest(answers.listener(ApiConnectionCancelAccountRequest.ApiConnectionCancelAccountRequestListener.class), EMAIL, "1234");
		assertEquals("receivedResponse", answers.next());
		// Only the cancel is checked beyond its answer: authentication fails because the account
		// is gone.
		assertEquals("failuredRequest", authenticate(EMAIL, PASSWORD));

		// The cancelled account is registered again so that the delete request has an account to
		// end.
		register();
		new ApiConnectionDeleteAccountRequest(answers.listener(ApiConnectionDeleteAccountRequest.ApiConnectionDeleteAccountRequestListener.class), EMAIL, PASSWORD);
		assertEquals("receivedDeteleAccountSuccess", answers.next());
		assertEquals("failuredRequest", authenticate(EMAIL, PASSWORD));
	}

	/** Registers Anna as the registration screen does and checks the server authenticates her. */
	private void register() throws Exception {
		answers.register(EMAIL, PASSWORD);
		assertEquals("receivedAuthenticationSuccess", authenticate(EMAIL, PASSWORD));
	}

	/**
	 * Sends one authentication request and returns the name of its answer, which in these tests is
	 * the success or failuredRequest.
	 */
	private String authenticate(String email, String password) throws Exception {
		new ApiConnectionAuthenticationRequest(answers.listener(ApiConnectionAuthenticationRequest.ApiConnectionServerAuthenticationRequestListener.class), email, password);
		return answers.next();
	}

	/**
	 * Fetches the account the server holds for these credentials, requires the receivedAccount
	 * answer and returns answers.value cast to EventUserAccount.
	 */
	@SuppressWarnings("unchecked")
	private EventUserAccount account(String email, String password) throws Exception {
		new ApiConnectionGetAccountRequest<EventUserAccount>(answers.listener(ApiConnectionGetAccountRequest.ApiConnectionGetAccountRequestListener.class), email, password, EventUserAccount.class);
		assertEquals("receivedAccount", answers.next());
		return (EventUserAccount) answers.value;
	}
}

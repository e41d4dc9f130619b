/*
 * Account credentials with chainable setters and a JSON form.
 */
package de.torvolin.kirchentag15.model.helper;

public interface UserAccount {

	UserAccount setEmail(String email);

	UserAccount setPassword(String password);

	String getEmail();

	String getPassword();

	String toJsonString();

}

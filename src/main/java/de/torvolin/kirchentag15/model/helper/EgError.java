/*
 * Immutable value: code, message and type are set once in the constructor and never change
 * afterwards.
 */
package de.torvolin.kirchentag15.model.helper;

/**
 * An error reported to a request's FailureListener: the server's code and message (or "-1" and a
 * local message) and the kind of failure, e.g. "EgAPIError", "JSONException", "IOException".
 */
public class EgError {
	private final String _code;
	private final String _message;
	private final String _type;

	public EgError(String code, String message, String type) {
		_code = code;
		_message = message;
		_type = type;
	}
}

/*
 * Gson fills keywordId from the JSON field of the same name.
 */
package de.torvolin.event.model;

/**
 * One element of the server's "subscriptionList": a keyword the user subscribed to. Filled by Gson.
 */
public class Subscription {
	public String keywordId;
}

/*
 * Opens an HTTP connection with automatic redirects turned off and follows 301 and 302 responses
 * by hand, resolving each Location header against the current URL, then returns the body stream of
 * the first other response; any exception yields null.
 */
package de.torvolin.kirchentag15.model.server;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRedirectFollowingUrlConnection {
	public static InputStream getContent(String urlString) {
		InputStream stream = null;
		try {
			while (true) {
				URL url = new URL(urlString);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setInstanceFollowRedirects(false);
				switch (connection.getResponseCode()) {
				case HttpURLConnection.HTTP_MOVED_PERM:
				case HttpURLConnection.HTTP_MOVED_TEMP:
					String location = connection.getHeaderField("Location");
					URL base = new URL(urlString);
					URL next = new URL(base, location);
					urlString = next.toExternalForm();
					continue;
				}
				return connection.getInputStream();
			}
		} catch (Exception e) {
		}
		return stream;
	}
}

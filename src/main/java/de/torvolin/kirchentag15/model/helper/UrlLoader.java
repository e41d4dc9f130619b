/*
 * Sends one form-encoded POST and returns the whole response as a string, with 30-second connect
 * and read timeouts. Each stream is closed and the connection is disconnected, whether the call
 * returns or throws.
 */
package de.torvolin.kirchentag15.model.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;

/**
 * Loads the answer of the API server.
 */
public class UrlLoader {

	private static final int TIMEOUT_MILLIS = 30000;

	/**
	 * POSTs formParams (an already encoded "key=value&..." string) as
	 * application/x-www-form-urlencoded to url and returns the response body read as UTF-8. A
	 * failed connection or an HTTP error status throws an IOException.
	 */
	public static String loadUrlContent(String url, String formParams) throws IOException, GeneralSecurityException {
		// A null formParams sends an empty body.
		final byte[] body = (formParams == null ? "" : formParams).getBytes("UTF-8");

		final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The body length is known in advance, so the body is sent with a Content-Length
			// header instead of being buffered or chunked.
			connection.setFixedLengthStreamingMode(body.length);

			final OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}

			final int status = connection.getResponseCode();
			// Checked before reading, because an error status makes getInputStream throw.
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP status " + status + " from " + url);
			}

			final InputStream in = connection.getInputStream();
			try {
				final ByteArrayOutputStream content = new ByteArrayOutputStream();
				final byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					content.write(buffer, 0, read);
				}
				// Decoding once at the end keeps a multi-byte UTF-8 character intact even when it
				// is split across two 8 KB reads.
				return content.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}

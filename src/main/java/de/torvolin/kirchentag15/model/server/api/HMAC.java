/*
 * Computes a keyed MAC of a message and returns it as lower-case hex. A missing algorithm or
 * encoding becomes an unchecked IllegalStateException, so callers need no checked handling.
 */
package de.torvolin.kirchentag15.model.server.api;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keyed hash of the API requests.
 */
public class HMAC {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * The HMAC of the UTF-8 bytes of message under the UTF-8 bytes of key, as lower-case hex. The
	 * algorithm is a javax.crypto Mac name such as "hmacMD5" (case does not matter).
	 */
	public static String hmacDigest(String message, String key, String algorithm) {
		try {
			final Mac mac = Mac.getInstance(algorithm);
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), algorithm));
			final byte[] digest = mac.doFinal(message.getBytes("UTF-8"));

			final char[] hex = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// Two characters per digest byte, so a 16-byte digest gives 32 characters; the
				// mask turns a negative byte's shifted value into 0 to 15.
				hex[2 * i] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
				hex[2 * i + 1] = HEX_DIGITS[digest[i] & 0x0f];
			}
			return new String(hex);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("HMAC " + algorithm + " not available", e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Two string encodings: hex-encoded Java serialization for arbitrary objects, and a JSON string
 * array for lists of strings, which keeps each element visible to SQL text searches. Each reader
 * accepts what its writer produces.
 */
package de.torvolin.kirchentag15.model.helper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns objects into strings and back, for SharedPreferences and the *_ser database columns.
 */
public class ObjectSerializer {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * Java serialization written as a hex string. Null is serialized too and reads back as null.
	 */
	public static String serialize(Serializable object) throws IOException {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		out.close();

		final byte[] data = bytes.toByteArray();
		final char[] hex = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// The mask is needed because bytes are signed. 0xA3 is -93, -93 >> 4 is -6, and -6 &
			// 0x0f is 10, giving 'a'; the low half, 3, gives '3'.
			hex[2 * i] = HEX_DIGITS[(data[i] >> 4) & 0x0f];
			hex[2 * i + 1] = HEX_DIGITS[data[i] & 0x0f];
		}
		return new String(hex);
	}

	/**
	 * Reads a string made by serialize. Null or an empty string gives null; any other string that
	 * serialize did not make throws an IOException.
	 */
	public static Object deserialize(String string) throws IOException, ClassNotFoundException {
		if (string == null || string.length() == 0) {
			return null;
		}
		// Every byte takes two hex characters, so an odd length cannot have come from serialize.
		if (string.length() % 2 != 0) {
			throw new IOException("Serialized string has an odd length");
		}

		final byte[] data = new byte[string.length() / 2];
		for (int i = 0; i < data.length; i++) {
			// Character.digit gives -1 for a non-hex character and also accepts upper-case digits.
			final int high = Character.digit(string.charAt(2 * i), 16);
			final int low = Character.digit(string.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				throw new IOException("Serialized string is not hexadecimal");
			}
			data[i] = (byte) ((high << 4) | low);
		}

		final ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
		try {
			// Hex that is not serialization data fails here with an IOException from
			// ObjectInputStream, and a class missing from the classpath gives
			// ClassNotFoundException.
			return in.readObject();
		} finally {
			in.close();
		}
	}

	/**
	 * Writes the list as a JSON string array, e.g. ["K1","K2"], so every element stands in double
	 * quotes and a query can find one with LIKE '%"K1"%'. Null gives an empty array.
	 */
	public static String readableSerializeStringList(List<String> list) {
		final StringBuilder result = new StringBuilder("[");
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (i > 0) {
					result.append(',');
				}
				final String element = String.valueOf(list.get(i));
				// Backslashes are doubled before quotes are escaped; otherwise the backslash added
				// before a quote would be doubled too. So a"b is written as "a\"b", and a null
				// element is written as the text null.
				result.append('"').append(element.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
			}
		}
		return result.append(']').toString();
	}

	/**
	 * Reads a list written by readableSerializeStringList. Null or unreadable text gives an empty
	 * list.
	 */
	public static List<String> readableDeserializeStringList(String string) {
		final List<String> result = new ArrayList<String>();
		if (string != null && string.length() > 0) {
			try {
				final JSONArray array = new JSONArray(string);
				for (int i = 0; i < array.length(); i++) {
					result.add(array.getString(i));
				}
			} catch (JSONException e) {
				// Drops any elements read before the error, so a partly readable string yields an
				// empty list rather than a partial one.
				result.clear();
			}
		}
		return result;
	}
}

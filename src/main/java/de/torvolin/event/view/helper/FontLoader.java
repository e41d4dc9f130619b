/*
 * Creates a typeface from a font file in the app's assets on every call, with no caching.
 */
package de.torvolin.event.view.helper;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {

	public static Typeface kirchentag2015Typeface(Context c) {
		return Typeface.createFromAsset(c.getAssets(), "fonts/Kirchentag2015.otf");
	}

}

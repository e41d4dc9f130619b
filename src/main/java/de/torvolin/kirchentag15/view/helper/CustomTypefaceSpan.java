/*
 * Sets the given Typeface on the paint both when the text is measured and when it is drawn, so the
 * span's width matches its look. The family name passed to TypefaceSpan is not used by these
 * overrides.
 */
package de.torvolin.kirchentag15.view.helper;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws its text in the given Typeface (e.g. a font loaded from assets)
 * instead of a font family looked up by name.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
	private final Typeface _typeface;

	public CustomTypefaceSpan(String family, Typeface typeface) {
		super(family);
		_typeface = typeface;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setTypeface(_typeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		paint.setTypeface(_typeface);
	}
}

/*
 * Blends two ARGB colors channel by channel. getColor clamps the ratio and returns an end color
 * outside 0..1, while the static getColorGradient interpolates without any clamping.
 */
package de.torvolin.kirchentag15.view.helper;

import android.graphics.Color;

public class ColorGradient {
	private int colorA;
	private int colorB;

	public ColorGradient(int colorA, int colorB) {
		super();
		this.colorA = colorA;
		this.colorB = colorB;
	}

	private static int getGradient(int channelA, int channelB, double ratio) {
		// Linear step truncated toward zero: 255 to 0 at ratio 0.5 gives 255 + (int)(-127.5) =
		// 128, while 0 to 255 gives 127.
		return channelA + (int) ((channelB - channelA) * ratio);
	}

	public int getColor(double ratio) {
		if (ratio <= 0) {
			return colorA;
		} else if (ratio >= 1.) {
			return colorB;
		} else {
			return getColorGradient(colorA, colorB, ratio);
		}
	}

	public static int getColorGradient(int colorA, int colorB, double ratio) {
		int r = getGradient(Color.red(colorA), Color.red(colorB), ratio);
		int g = getGradient(Color.green(colorA), Color.green(colorB), ratio);
		int b = getGradient(Color.blue(colorA), Color.blue(colorB), ratio);
		int a = getGradient(Color.alpha(colorA), Color.alpha(colorB), ratio);

		return Color.argb(a, r, g, b);
	}
}

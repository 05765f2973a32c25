/*
 * Stand-in for the B4A runtime's Colors: colour constants and ARGB/RGB as Android colour ints.
 */
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int Black = Color.BLACK, White = Color.WHITE, Gray = Color.GRAY, DarkGray = Color.DKGRAY,
			LightGray = Color.LTGRAY, Red = Color.RED, Blue = Color.BLUE, Yellow = Color.YELLOW, Transparent = Color.TRANSPARENT;

	public static int ARGB(int alpha, int r, int g, int b) {
		return Color.argb(alpha, r, g, b);
	}

	public static int RGB(int r, int g, int b) {
		return Color.rgb(r, g, b);
	}
}

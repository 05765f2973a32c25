/*
 * Stand-in for the B4A runtime's Typeface: Android's typefaces. FONTAWESOME is the font the B4A
 * runtime ships as the asset b4x_fontawesome.otf; without that asset it is the default typeface.
 */
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import java.util.Arrays;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	public static final Typeface DEFAULT = Typeface.DEFAULT, DEFAULT_BOLD = Typeface.DEFAULT_BOLD, SANS_SERIF = Typeface.SANS_SERIF;
	public static final int STYLE_BOLD = Typeface.BOLD;
	private static Typeface fontAwesome;

	public static Typeface getFONTAWESOME() throws java.io.IOException {
		if (fontAwesome == null) {
			String font = "b4x_fontawesome.otf";
			fontAwesome = Arrays.asList(BA.applicationContext.getAssets().list("")).contains(font)
					? Typeface.createFromAsset(BA.applicationContext.getAssets(), font) : Typeface.DEFAULT;
		}
		return fontAwesome;
	}

	public static Typeface CreateNew(Typeface typeface, int style) {
		return Typeface.create(typeface, style);
	}
}

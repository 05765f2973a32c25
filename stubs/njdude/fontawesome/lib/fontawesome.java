/*
 * Stand-in for NJDude's FontAwesome library class. The screens only create and initialise it; the
 * icon glyphs they show come from Typeface.FONTAWESOME, the FontAwesome 4.7 font shipped as
 * assets/b4x_fontawesome.otf.
 */
package njdude.fontawesome.lib;

import anywheresoftware.b4a.BA;

public class fontawesome {
	public String _initialize(BA ba) {
		return "";
	}
}

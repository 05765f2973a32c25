/*
 * Stand-in for the B4A runtime's KeyCodes: the Android key codes under B4A's names.
 */
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

public class KeyCodes {
	public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
}

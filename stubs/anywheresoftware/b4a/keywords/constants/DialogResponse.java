/*
 * Stand-in for the B4A runtime's DialogResponse: the button a dialog was closed with, as Android's
 * DialogInterface button constants.
 */
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
	public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL,
			NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
}

/*
 * Stand-in for the B4A Phone library's Phone: hides the soft keyboard.
 */
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
	public static void HideKeyboard(ActivityWrapper activity) {
		View v = activity.getObject();
		((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}

/*
 * Stand-in for the B4A runtime's IME: shows and hides the soft keyboard through the real
 * InputMethodManager. The app handles no keyboard events.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
	public void Initialize(String eventName) {
	}

	public void ShowKeyboard(View view) {
		view.requestFocus();
		((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
	}

	public void HideKeyboard(BA ba) {
		((InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(ba.activity.getWindow().getDecorView().getWindowToken(), 0);
	}
}

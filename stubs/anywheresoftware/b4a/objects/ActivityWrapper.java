/*
 * Stand-in for the B4A runtime's ActivityWrapper: the Activity object of an activity module,
 * wrapping its BALayout, a panel that fills the screen.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String name) {
		reinitializeForShell(ba, name);
	}

	public void reinitializeForShell(BA ba, String name) {
		setObject(ba.vg);
		innerInitialize(ba, name, true);
	}

	public void AddMenuItem3(CharSequence title, String eventName, Bitmap bitmap, boolean addToBar) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
				bitmap == null ? null : new BitmapDrawable(ba.activity.getResources(), bitmap), eventName, addToBar));
	}

	public void Finish() {
		ba.activity.finish();
	}
}

/*
 * Stand-in for the B4A runtime's LabelWrapper: a Label is a real android.widget.TextView.
 */
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends TextViewWrapper<TextView> {
	public void Initialize(BA ba, String eventName) {
		setObject(new TextView(context(ba)));
		innerInitialize(ba, eventName, false);
	}
}

/*
 * Stand-in for the B4A runtime's ButtonWrapper: a Button is a real android.widget.Button.
 */
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
	public void Initialize(BA ba, String eventName) {
		setObject(new Button(context(ba)));
		innerInitialize(ba, eventName, false);
	}
}

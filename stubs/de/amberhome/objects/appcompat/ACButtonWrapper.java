/*
 * Stand-in for the AppCompat library's ACButton: a real AppCompatButton; its click raises
 * eventName_Click.
 */
package de.amberhome.objects.appcompat;

import androidx.appcompat.widget.AppCompatButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACButtonWrapper extends TextViewWrapper<AppCompatButton> {
	public void Initialize(BA ba, String eventName) {
		setObject(new AppCompatButton(ba.context));
		innerInitialize(ba, eventName, true);
	}
}

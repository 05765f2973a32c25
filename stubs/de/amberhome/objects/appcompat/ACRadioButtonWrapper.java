/*
 * Stand-in for the AppCompat library's ACRadioButton: a real AppCompatRadioButton. Checking it
 * unchecks the other radio buttons of its panel; each change raises eventName_CheckedChange(checked).
 */
package de.amberhome.objects.appcompat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACRadioButtonWrapper extends TextViewWrapper<AppCompatRadioButton> {
	public void Initialize(BA ba, String eventName) {
		setObject(new AppCompatRadioButton(ba.context));
		innerInitialize(ba, eventName, true);
		getObject().setOnCheckedChangeListener((button, checked) -> {
			if (checked && button.getParent() instanceof ViewGroup) {
				ViewGroup panel = (ViewGroup) button.getParent();
				for (int i = 0; i < panel.getChildCount(); i++) {
					View other = panel.getChildAt(i);
					if (other != button && other instanceof RadioButton)
						((RadioButton) other).setChecked(false);
				}
			}
			ba.raiseEvent(button, this.eventName + "_checkedchange", checked);
		});
	}
}

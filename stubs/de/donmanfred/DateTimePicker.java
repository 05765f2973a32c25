/*
 * Stand-in for DonManfred's DateTimePicker library: a real date picker dialog. Months are 1-12 both
 * ways, as the screens pass and store them.
 */
package de.donmanfred;

import android.app.DatePickerDialog;

import anywheresoftware.b4a.BA;

public class DateTimePicker {
	/** Nothing to keep: DatePicker is given the BA and the event name again. */
	public void Initialize(BA ba, String eventName) {
	}

	/** Shows the picker on the given date; the date chosen raises eventName_OnDateSet(year, month, day). */
	public void DatePicker(BA ba, String eventName, int year, int month, int day) {
		new DatePickerDialog(ba.context, (view, y, m, d) -> ba.raiseEvent(this, eventName + "_ondateset", y, m + 1, d),
				year, month - 1, day).show();
	}
}

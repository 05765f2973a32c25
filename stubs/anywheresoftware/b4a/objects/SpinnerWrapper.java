/*
 * Stand-in for the B4A runtime's SpinnerWrapper: a real android.widget.Spinner of strings. A
 * change of selection raises itemclick(position, value); the spinner's own selection of its first
 * item when it gets items does not.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;

	public void Initialize(final BA ba, String eventName) {
		Spinner s = new Spinner(context(ba));
		adapter = new ArrayAdapter<String>(s.getContext(), android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);
		setObject(s);
		innerInitialize(ba, eventName, false);
		final String event = this.eventName + "_itemclick";
		if (ba.subExists(event))
			s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				private int last;

				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (position != last)
						ba.raiseEvent(parent, event, position, parent.getItemAtPosition(position));
					last = position;
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
	}

	/** Adds the items of a B4A List. */
	public void AddAll(AbsObjectWrapper<? extends java.util.List<?>> items) {
		for (Object item : items.getObject())
			adapter.add(String.valueOf(item));
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}
}

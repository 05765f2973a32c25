/*
 * Stand-in for the B4A runtime's AutoCompleteEditTextWrapper: a real AutoCompleteTextView whose
 * suggestions are the items given; picking one raises itemclick with the item's text.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AutoCompleteEditTextWrapper extends EditTextWrapper {
	@Override
	public void Initialize(BA ba, String eventName) {
		super.Initialize(ba, eventName);
		final String event = this.eventName + "_itemclick";
		final AutoCompleteTextView v = (AutoCompleteTextView) getObject();
		if (ba.subExists(event))
			v.setOnItemClickListener((parent, row, position, id) -> ba.raiseEvent(v, event, String.valueOf(parent.getItemAtPosition(position))));
	}

	@Override
	EditText newView(Context context) {
		return new AutoCompleteTextView(context);
	}

	/** Suggests the items of a B4A List, in the given typeface, gravity, size and colour. */
	public void SetItems2(BA ba, AbsObjectWrapper<? extends java.util.List<?>> items, final Typeface typeface, final int gravity, final float textSize, final int textColor) {
		ArrayList<String> list = new ArrayList<String>();
		for (Object item : items.getObject())
			list.add(String.valueOf(item));
		AutoCompleteTextView v = (AutoCompleteTextView) getObject();
		// The app gives light item text, made for a dark drop-down.
		v.setDropDownBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
		v.setAdapter(new ArrayAdapter<String>(v.getContext(), android.R.layout.simple_dropdown_item_1line, list) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView t = (TextView) super.getView(position, convertView, parent);
				t.setTypeface(typeface);
				t.setGravity(gravity);
				t.setTextSize(textSize);
				t.setTextColor(textColor);
				return t;
			}
		});
	}
}

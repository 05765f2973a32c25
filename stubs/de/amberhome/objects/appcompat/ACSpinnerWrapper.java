/*
 * Stand-in for the AppCompat library's ACSpinner: a real AppCompatSpinner over a list of strings.
 * Choosing an item raises eventName_ItemClick(position, value); setting SelectedIndex in code, or
 * the first item becoming selected, raises nothing.
 */
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class ACSpinnerWrapper extends ViewWrapper<AppCompatSpinner> {
	private Items items;
	/** The selection as the module knows it; a selection that differs comes from the user. */
	private int selected = -1;
	private float textSize = 16;
	private int dropdownTextColor;

	private class Items extends ArrayAdapter<String> {
		Items(Context context) {
			super(context, android.R.layout.simple_spinner_item);
			setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView v = (TextView) super.getView(position, convertView, parent);
			v.setTextSize(textSize);
			return v;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			TextView v = (TextView) super.getDropDownView(position, convertView, parent);
			v.setTextSize(textSize);
			v.setTextColor(dropdownTextColor);
			return v;
		}
	}

	public void Initialize(BA ba, String eventName) {
		AppCompatSpinner spinner = new AppCompatSpinner(ba.context);
		items = new Items(ba.context);
		spinner.setAdapter(items);
		setObject(spinner);
		innerInitialize(ba, eventName, true);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != selected) {
					selected = position;
					ba.raiseEvent(spinner, ACSpinnerWrapper.this.eventName + "_itemclick", position, items.getItem(position));
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(CharSequence item) {
		items.add(item.toString());
		if (selected < 0)
			selected = 0;
	}

	public void AddAll(List list) {
		for (int i = 0; i < list.getSize(); i++)
			Add(BA.ObjectToString(list.Get(i)));
	}

	/** Empties the list; setting the adapter again drops the old selection, so the next first item is selected. */
	public void Clear() {
		items.clear();
		getObject().setAdapter(items);
		selected = -1;
	}

	public int getSize() {
		return items.getCount();
	}

	public Object GetItem(int index) {
		return items.getItem(index);
	}

	public int getSelectedIndex() {
		return selected;
	}

	public void setSelectedIndex(int index) {
		selected = index;
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		return items.getItem(selected);
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float size) {
		textSize = size;
		items.notifyDataSetChanged();
	}

	public void setDropdownTextColor(int color) {
		dropdownTextColor = color;
	}

	public void setDropdownBackgroundColor(int color) {
		getObject().setPopupBackgroundDrawable(new ColorDrawable(color));
	}
}

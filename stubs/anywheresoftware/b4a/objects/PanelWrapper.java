/*
 * Stand-in for the B4A runtime's PanelWrapper: a Panel is a BALayout (absolute layout) holding its
 * views at the left, top, width and height given to AddView.
 */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		setObject(new BALayout(context(ba)));
		innerInitialize(ba, eventName, false);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public ConcreteViewWrapper GetView(int index) {
		return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getObject().getChildAt(index));
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	/** Every view inside, depth first. */
	public BA.IterableList GetAllViewsRecursive() {
		ArrayList<Object> all = new ArrayList<Object>();
		addAll(getObject(), all);
		return new BA.IterableList(all);
	}

	private static void addAll(ViewGroup group, ArrayList<Object> all) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			all.add(v);
			if (v instanceof ViewGroup)
				addAll((ViewGroup) v, all);
		}
	}
}

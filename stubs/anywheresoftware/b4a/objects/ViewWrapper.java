/*
 * Stand-in for the B4A runtime's ViewWrapper: the base of the B4A view types, wrapping a real
 * android.view.View. Events are raised through the BA of the module that initialised the view,
 * under the event name given to Initialize.
 */
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}
}

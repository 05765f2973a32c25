/*
 * Stand-in for Martin Pearman's AndroidResources library: reads the app's own resources by name.
 */
package uk.co.martinpearman.b4a.androidresources;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class AndroidResources {
	/** The app's drawable of that name. Static, as the screens call it both on the class and on instances. */
	public static Drawable GetApplicationDrawable(String name) {
		Resources res = BA.applicationContext.getResources();
		return res.getDrawable(res.getIdentifier(name, "drawable", BA.packageName), null);
	}
}

/*
 * Stand-in for the B4A runtime's Intent type: wraps an android.content.Intent.
 */
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/** An intent of the action, on the data URI if one is given. */
	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}
}

/*
 * Stand-in for the B4A runtime's B4XViewWrapper: any view, as a cross-platform B4XView.
 */
package anywheresoftware.b4a.objects;

import android.view.View;

public class B4XViewWrapper extends ViewWrapper<View> {
}

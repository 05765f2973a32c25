/*
 * Stand-in for the AppCompat library's AppCompatBase: view helpers. The screens use it to give
 * their toolbar a shadow.
 */
package de.amberhome.objects.appcompat;

import android.view.View;

public class AppCompatBase {
	public void SetElevation(View view, float elevation) {
		view.setElevation(elevation);
	}
}

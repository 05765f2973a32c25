/*
 * Stand-in for the AppCompat library's ACActionBar: the activity's support action bar, which the
 * screens' toolbar becomes with ACToolbarDarkWrapper.SetAsActionBar.
 */
package de.amberhome.objects.appcompat;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;

public class ACActionBar {
	private AppCompatActivity activity;

	public void Initialize(BA ba) {
		activity = (AppCompatActivity) ba.activity;
	}

	/** Shows the up arrow; its click reaches the activity's onOptionsItemSelected as android.R.id.home. */
	public void setShowUpIndicator(boolean show) {
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(show);
	}
}

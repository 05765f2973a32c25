/*
 * Stand-in for the AppCompat library's ACToolbarDark: a real androidx Toolbar, dark (white title and
 * icons) on the theme's primary colour, that the screens make the activity's action bar so the
 * options menu and the up arrow show on it.
 */
package de.amberhome.objects.appcompat;

import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarDarkWrapper extends ViewWrapper<Toolbar> {
	public void Initialize(BA ba, String eventName) {
		Toolbar bar = new Toolbar(new ContextThemeWrapper(ba.context, R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
		TypedValue primary = new TypedValue();
		ba.context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
		bar.setBackgroundColor(primary.data);
		setObject(bar);
		innerInitialize(ba, eventName, true);
	}

	public void SetAsActionBar(BA ba) {
		((AppCompatActivity) ba.activity).setSupportActionBar(getObject());
	}

	public void setTitle(CharSequence title) {
		getObject().setTitle(title);
	}

	public void setSubTitle(CharSequence subTitle) {
		getObject().setSubtitle(subTitle);
	}

	/**
	 * The up arrow raises eventName_NavigationItemClick where the module has that sub; otherwise it
	 * stays the action bar's home item (onOptionsItemSelected with android.R.id.home).
	 */
	public void InitMenuListener() {
		if (ba.subExists(eventName + "_navigationitemclick"))
			getObject().setNavigationOnClickListener(v -> ba.raiseEvent(getObject(), eventName + "_navigationitemclick"));
	}
}

/*
 * Stand-in for the B4A runtime's ColorDrawable: a solid colour with rounded corners and an optional
 * border, on a real GradientDrawable.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.GradientDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ColorDrawable extends AbsObjectWrapper<GradientDrawable> {
	public void Initialize(int color, int cornerRadius) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setCornerRadius(cornerRadius);
		setObject(d);
	}

	public void Initialize2(int color, int cornerRadius, int borderWidth, int borderColor) {
		Initialize(color, cornerRadius);
		getObject().setStroke(borderWidth, borderColor);
	}
}

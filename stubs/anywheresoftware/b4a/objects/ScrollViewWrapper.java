/*
 * Stand-in for the B4A runtime's ScrollViewWrapper: a real vertical ScrollView holding one panel
 * (a BALayout) whose height, set by the caller, is the height that scrolls.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public void Initialize(BA ba, int height) {
		Context c = context(ba);
		ScrollView sv = new ScrollView(c);
		sv.addView(new BALayout(c) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.EXACTLY));
			}
		}, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		setObject(sv);
		innerInitialize(ba, "", false);
	}

	public PanelWrapper getPanel() {
		return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
	}
}

/*
 * Stand-in for the B4A runtime's ViewWrapper: the base of the B4A view types, wrapping a real
 * android.view.View. Events are raised through the BA of the module that initialised the view,
 * under the event name given to Initialize, with the view as Sender. Left, Top, Width and Height
 * live in the view's BALayout.LayoutParams.
 */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Views are made in the activity's context, also when a module passes its process BA. */
	protected static Context context(BA ba) {
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a != null ? a.context : ba.context;
	}

	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		Events e = new Events(ba, this.eventName);
		View v = getObject();
		if (ba.subExists(e.name + "_click"))
			v.setOnClickListener(e);
		if (ba.subExists(e.name + "_longclick"))
			v.setOnLongClickListener(e);
		if (ba.subExists(e.name + "_focuschanged"))
			v.setOnFocusChangeListener(e);
		if (ba.subExists(e.name + "_touch"))
			v.setOnTouchListener(e);
	}

	private static class Events implements View.OnClickListener, View.OnLongClickListener, View.OnFocusChangeListener, View.OnTouchListener {
		final BA ba;
		final String name;

		Events(BA ba, String name) {
			this.ba = ba;
			this.name = name;
		}

		public void onClick(View v) {
			ba.raiseEvent(v, name + "_click");
		}

		public boolean onLongClick(View v) {
			ba.raiseEvent(v, name + "_longclick");
			return true;
		}

		public void onFocusChange(View v, boolean hasFocus) {
			ba.raiseEvent(v, name + "_focuschanged", hasFocus);
		}

		public boolean onTouch(View v, MotionEvent e) {
			ba.raiseEvent(v, name + "_touch", e.getAction(), e.getX(), e.getY());
			return true;
		}
	}

	private ViewGroup.LayoutParams lp() {
		View v = getObject();
		if (v.getLayoutParams() == null)
			v.setLayoutParams(new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return v.getLayoutParams();
	}

	/** The view's place in its BALayout; null when its parent is another kind of layout. */
	private BALayout.LayoutParams blp() {
		ViewGroup.LayoutParams p = lp();
		return p instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) p : null;
	}

	public int getLeft() {
		BALayout.LayoutParams p = blp();
		return p == null ? getObject().getLeft() : p.left;
	}

	public void setLeft(int left) {
		BALayout.LayoutParams p = blp();
		if (p != null)
			p.left = left;
		getObject().requestLayout();
	}

	public int getTop() {
		BALayout.LayoutParams p = blp();
		return p == null ? getObject().getTop() : p.top;
	}

	public void setTop(int top) {
		BALayout.LayoutParams p = blp();
		if (p != null)
			p.top = top;
		getObject().requestLayout();
	}

	public int getWidth() {
		int w = lp().width;
		return w < 0 ? getObject().getWidth() : w;
	}

	public void setWidth(int width) {
		lp().width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		int h = lp().height;
		return h < 0 ? getObject().getHeight() : h;
	}

	public void setHeight(int height) {
		lp().height = height;
		getObject().requestLayout();
	}

	/** Moves and sizes the view at once (no animation). */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// The duration argument is ignored, so the view takes its new place and size at the next
		// layout pass. In B4A, SetLayoutAnimated moves the view over that many milliseconds.
		setLeft(left);
		setTop(top);
		setWidth(width);
		setHeight(height);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getParent() {
		return getObject().getParent();
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable background) {
		getObject().setBackground(background);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void Invalidate() {
		getObject().invalidate();
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}

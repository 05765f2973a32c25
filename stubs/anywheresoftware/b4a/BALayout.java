/*
 * Stand-in for the B4A runtime's BALayout: the absolute layout that activities and panels use. Each
 * child sits at the left, top, width and height of its BALayout.LayoutParams.
 */
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	private static float deviceScale = 1;

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		deviceScale = scale;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			c.measure(spec(lp.width, widthMeasureSpec), spec(lp.height, heightMeasureSpec));
		}
		setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? contentWidth() : MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? contentHeight() : MeasureSpec.getSize(heightMeasureSpec));
	}

	private static int spec(int size, int parentSpec) {
		if (size >= 0)
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		if (size == ViewGroup.LayoutParams.MATCH_PARENT && MeasureSpec.getMode(parentSpec) != MeasureSpec.UNSPECIFIED)
			return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentSpec), MeasureSpec.EXACTLY);
		return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	}

	private int contentWidth() {
		int w = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			w = Math.max(w, left(c) + c.getMeasuredWidth());
		}
		return w;
	}

	private int contentHeight() {
		int h = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			h = Math.max(h, top(c) + c.getMeasuredHeight());
		}
		return h;
	}

	private static int left(View c) {
		return c.getLayoutParams() instanceof LayoutParams ? ((LayoutParams) c.getLayoutParams()).left : 0;
	}

	private static int top(View c) {
		return c.getLayoutParams() instanceof LayoutParams ? ((LayoutParams) c.getLayoutParams()).top : 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			c.layout(left(c), top(c), left(c) + c.getMeasuredWidth(), top(c) + c.getMeasuredHeight());
		}
	}
}

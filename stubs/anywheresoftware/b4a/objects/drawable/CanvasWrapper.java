/*
 * Stand-in for the B4A runtime's CanvasWrapper: draws with a real android.graphics.Canvas on a
 * mutable bitmap, or on a view's background (the view's current background is kept under the
 * drawing; call Invalidate on the view to show new drawing). Its field "canvas" is read by name.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class CanvasWrapper {
	public Canvas canvas;
	private Bitmap bitmap;
	private final Paint paint = new Paint();

	public void Initialize(View view) {
		int w = view.getWidth() > 0 ? view.getWidth() : view.getLayoutParams().width;
		int h = view.getHeight() > 0 ? view.getHeight() : view.getLayoutParams().height;
		Initialize2(Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888));
		Drawable old = view.getBackground();
		if (old != null) {
			old.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			old.draw(canvas);
		}
		view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
	}

	public void Initialize2(Bitmap bitmap) {
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
	}

	public BitmapWrapper getBitmap() {
		return AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(), bitmap);
	}

	private Paint paint(int color, boolean filled, float strokeWidth) {
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		return paint;
	}

	/** Fills the whole bitmap with the colour, transparent colours included. */
	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		canvas.drawRect(rect, paint(color, filled, strokeWidth));
	}

	public void DrawOval(Rect rect, int color, boolean filled, float strokeWidth) {
		canvas.drawOval(new RectF(rect), paint(color, filled, strokeWidth));
	}

	public void DrawPath(Path path, int color, boolean filled, float strokeWidth) {
		canvas.drawPath(path, paint(color, filled, strokeWidth));
	}

	public void DrawPoint(float x, float y, int color) {
		canvas.drawPoint(x, y, paint(color, true, 1));
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Reads the image file; a folder that is not on disk (File.DirAssets) means the app's assets. */
		public void Initialize(String dir, String fileName) throws IOException {
			java.io.File f = new java.io.File(dir, fileName);
			// Any path that is not an existing file falls back to the asset of the same name, not
			// only File.DirAssets, where B4A would fail with a file-not-found error for a missing
			// file in a real folder.
			try (InputStream in = f.isFile() ? new FileInputStream(f) : BA.applicationContext.getAssets().open(fileName)) {
				setObject(BitmapFactory.decodeStream(in));
			}
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public int GetPixel(int x, int y) {
			return getObject().getPixel(x, y);
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}

	public static class PathWrapper extends AbsObjectWrapper<Path> {
		public void Initialize(float x, float y) {
			setObject(new Path());
			getObject().moveTo(x, y);
		}

		public void LineTo(float x, float y) {
			getObject().lineTo(x, y);
		}
	}
}

/*
 * Exercises each dialog class from b4a.example over a real login activity. Most tests build and
 * show a dialog, queue simulated user actions on the main looper, and then call the dialog's
 * blocking wait method, which returns the response code once the queued actions have run. A Caller
 * module is passed to each dialog as its target, and its response methods record what they receive
 * in got. Each test therefore checks both the code the wait call returned and what reached the
 * caller. Every test answers positively first, then clears got, initializes the same dialog object
 * again and checks the cancel or back path.
 */
package com.valbeno.lmssuholwsmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** The dialogs library of b4a/example, shown over the login screen, answered by taps; a test-only module gets the answers. */
public class DialogsTest extends AppTest {
	/**
	 * These are compared both with the value the wait methods return and with the code each
	 * response method stores first in got.
	 */
	static final int POS = Common.DialogResponse.POSITIVE, CANCEL = Common.DialogResponse.CANCEL, NEG = Common.DialogResponse.NEGATIVE;

	/** A caller module: its Xxx_Response subs record what they were given. */
	public static class Caller extends B4AClass.ImplB4AClass {
		/**
		 * Each response appends in call order: the response code at index 0, then its value at
		 * index 1. _box_response is the exception and appends only the code, so index 1 is valid
		 * only for the other subs.
		 */
		final List<Object> got = new ArrayList<>();

		/**
		 * loadHtSubs indexes this class's methods so they can be raised by name. The event names
		 * the tests pass to _initialize ("Date", "Time", "Text" and so on) match the
		 * _date_response, _time_response, _text_response prefixes below.
		 */
		Caller(BA parent) {
			ba = new BA(parent, this, null, "caller");
			ba.loadHtSubs(Caller.class);
		}

		public void _date_response(int r, long date) { got.add(r); got.add(date); }
		public void _time_response(int r, long time) { got.add(r); got.add(time); }
		public void _colour_response(int r, int colour) { got.add(r); got.add(colour); }
		public void _file_response(int r, String path) { got.add(r); got.add(path); }
		public void _text_response(int r, String text) { got.add(r); got.add(text); }
		/**
		 * The test compares the inner java.util.List with Arrays.asList. A null wrapper is
		 * recorded as null rather than dereferenced.
		 */
		public void _items_response(int r, anywheresoftware.b4a.objects.collections.List items) { got.add(r); got.add(items == null ? null : items.getObject()); }
		public void _box_response(int r) { got.add(r); }
		/**
		 * The wrapper itself is stored, so the test can read its width after Save, or check that
		 * its inner object is null after back.
		 */
		public void _sign_response(int r, CanvasWrapper.BitmapWrapper b) { got.add(r); got.add(b); }
	}

	/**
	 * host is the activity the dialogs are laid over, and ba is its activity BA. ba is the parent
	 * of the Caller, and every dialog gets it in _initialize.
	 */
	login host;
	BA ba;
	Caller caller;

	@Before
	public void showHost() {
		host = Robolectric.buildActivity(login.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// mostCurrent is read only after setup() and an idle pass, once the activity's startup
		// events have run.
		ba = login.mostCurrent.activityBA;
		caller = new Caller(ba);
	}

	/** A user's tap that happens while the dialog's wait loop runs. */
	static void later(Runnable r) {
		// The action is queued, not run. It executes only when the main looper drains, which the
		// tests expect to happen inside the dialog's wait call, after the dialog is on screen.
		// Queued runnables run in post order, so several later() calls play out as a sequence of
		// taps.
		new Handler(Looper.getMainLooper()).post(r);
	}

	/**
	 * This is a depth-first search for a TextView whose text matches exactly. Children are scanned
	 * from last to first, so where two views show the same text, the one added later in its group
	 * is found first, for example a dialog laid over the login screen.
	 */
	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/**
	 * The test fails with "no " plus the text when nothing under the login window shows it.
	 */
	void tap(String text) {
		View v = find(host.getWindow().getDecorView(), text);
		assertNotNull("no " + text, v);
		v.performClick();
	}

	/**
	 * The key goes to the view holding focus inside the login window, not to the activity. It is
	 * sent as a down then up pair, like a real key press.
	 */
	void back() {
		View f = host.getWindow().getDecorView().findFocus();
		f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * A dialog counts as closed when no view tagged "SDDIALOGS" remains under the login window.
	 */
	boolean shown() {
		return host.getWindow().getDecorView().findViewWithTag("SDDIALOGS") != null;
	}

	/**
	 * Returns local noon of the given day, with m counted from 1 because Calendar months start at
	 * 0. clear() zeroes the seconds and milliseconds first, so day(2024, 3, 10) gives the same
	 * value on every call and can be compared with what a cancel hands back.
	 */
	static long day(int y, int m, int d) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(y, m - 1, d, 12, 0);
		return c.getTimeInMillis();
	}

	@Test
	public void datePickedAndBackCancels() throws Exception {
		b4a.example.datedialog d = new b4a.example.datedialog();
		d._initialize(ba, caller, "Date", day(2024, 3, 10));
		d._show("Due date", "OK", "Cancel", "Clear");
		// Both taps are queued before _resizedialog, the call that blocks here until OK is handled
		// and then returns the code.
		later(() -> tap("20"));
		later(() -> tap("OK"));
		assertEquals(POS, d._resizedialog());
		Calendar c = Calendar.getInstance();
		// Index 1 holds the picked date in milliseconds. Its month is still March, taken from the
		// initial date, because only the day was tapped.
		c.setTimeInMillis((Long) caller.got.get(1));
		assertEquals(POS, caller.got.get(0));
		assertEquals(20, c.get(Calendar.DAY_OF_MONTH));
		assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
		assertEquals(false, shown());

		caller.got.clear();
		d._initialize(ba, caller, "Date", day(2024, 3, 10));
		d._show("Due date", "OK", "Cancel", "Clear");
		later(this::back);
		assertEquals(CANCEL, d._resizedialog());
		assertEquals(CANCEL, caller.got.get(0));
		// Back yields CANCEL, and the caller gets back the initial date unchanged.
		assertEquals(day(2024, 3, 10), caller.got.get(1));
		assertEquals(false, shown());
	}

	@Test
	public void timeSetAndCancelKeepsTheFirstTime() throws Exception {
		// 08:05 as DateTime ticks. The second round checks that a cancel returns exactly this
		// value.
		long eight = Common.DateTime.TimeParse("08:05:00");
		b4a.example.timedialogs t = new b4a.example.timedialogs();
		t._initialize(ba, caller, "Time", eight);
		t._builddialog("Start");
		// In the first round, child 3 of this panel is tapped after the hour and again after the
		// minute, and the result is POS. In the second round, tapping child 4 ends the dialog with
		// CANCEL.
		ViewGroup dialog = (ViewGroup) t._dialogpanel.getObject();
		later(() -> tap("14"));
		later(() -> dialog.getChildAt(3).performClick());
		later(() -> tap("30"));
		later(() -> dialog.getChildAt(3).performClick());
		assertEquals(POS, t._waitforresize());
		long got = (Long) caller.got.get(1);
		assertEquals(14, Common.DateTime.GetHour(got));
		assertEquals(30, Common.DateTime.GetMinute(got));

		caller.got.clear();
		t._initialize(ba, caller, "Time", eight);
		t._builddialog("Start");
		ViewGroup dialog2 = (ViewGroup) t._dialogpanel.getObject();
		later(() -> tap("14"));
		later(() -> dialog2.getChildAt(4).performClick());
		assertEquals(CANCEL, t._waitforresize());
		assertEquals(CANCEL, caller.got.get(0));
		// The hour 14 tapped before cancelling is dropped, and eight is returned.
		assertEquals(eight, caller.got.get(1));
	}

	/** On an xhdpi screen (density 2) the shade strip gives the colour shown under the touch, down its whole height. */
	@Test
	@Config(qualifiers = "xhdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void colourFromStripTypedAndBackCancels() throws Exception {
		b4a.example.colordialog c = new b4a.example.colordialog();
		c._initialize(ba, caller, "Colour");
		c._showdialog("Colour", "Cancel", "Back", "OK");
		// Finds the number box by its "Yes" button. It types 200 into each EditText sharing that
		// button's parent, then taps Yes.
		Runnable typeRed = () -> { // the number box that the red label opens
			View yes = find(host.getWindow().getDecorView(), "Yes");
			ViewGroup box = (ViewGroup) yes.getParent();
			for (int i = 0; i < box.getChildCount(); i++)
				if (box.getChildAt(i) instanceof EditText)
					((EditText) box.getChildAt(i)).setText("200");
			yes.performClick();
		};
		List<Integer> shownAndPicked = new ArrayList<>();
		// Everything below runs in one queued action. A touch on the ring (horizontal centre, one
		// fifth down) chooses a hue, and the strip is then snapshotted as drawn. For points 40%
		// and 80% down the strip, the test touches and records two values: the drawn pixel, and
		// the colour the labels show, packed as red<<16|green<<8|blue. For example, labels 200,
		// 100 and 50 pack to 0xC86432.
		later(() -> {
			View ring = (View) c._panelcolor.getObject(), strip = (View) c._panelcolor2.getObject();
			ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, ring.getWidth() / 2, ring.getHeight() / 5, 0));
			Bitmap shot = Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
			strip.draw(new Canvas(shot));
			for (float at : new float[] { 0.4f, 0.8f }) {
				int x = strip.getWidth() / 2, y = (int) (strip.getHeight() * at);
				strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
				// Masking with 0xffffff drops alpha, so the pixel compares with the label colour,
				// which has none.
				shownAndPicked.add(shot.getPixel(x, y) & 0xffffff);
				shownAndPicked.add(Integer.parseInt(c._clabelred.getText()) << 16 | Integer.parseInt(c._clabelgreen.getText()) << 8 | Integer.parseInt(c._clabelblue.getText()));
			}
			// typeRed is queued before the red label is clicked. The test expects it to answer the
			// number box that click opens while the click is still being handled, and only then
			// does tap("OK") run.
			later(typeRed);
			((View) c._clabelred.getObject()).performClick();
			tap("OK");
		});
		assertEquals(POS, c._waitforresponse());
		// Indices 0 and 1 pair the drawn and label colour at 40%; indices 2 and 3 pair them at
		// 80%.
		assertEquals(shownAndPicked.get(0), shownAndPicked.get(1));
		assertEquals(shownAndPicked.get(2), shownAndPicked.get(3));
		assertEquals(POS, caller.got.get(0));
		// The typed red, 200, replaces red. Green and blue (the low 16 bits) stay as picked at
		// 80%, the last strip touch.
		assertEquals(200, ((Integer) caller.got.get(1) >> 16) & 0xff);
		assertEquals(shownAndPicked.get(2) & 0xffff, (Integer) caller.got.get(1) & 0xffff);

		caller.got.clear();
		c._initialize(ba, caller, "Colour");
		c._showdialog("Colour", "Cancel", "Back", "OK");
		later(this::back);
		assertEquals(CANCEL, c._waitforresponse());
		assertEquals(CANCEL, caller.got.get(0));
		assertEquals(false, shown());
	}

	@Test
	public void fileChosenAndCancel() throws Exception {
		// A fresh temporary folder with two empty CSV files makes the listing known.
		File dir = java.nio.file.Files.createTempDirectory("docs").toFile();
		for (String n : new String[] { "a.csv", "b.csv" })
			new File(dir, n).createNewFile();
		b4a.example.filedialog f = new b4a.example.filedialog();
		f._initialize(ba, caller, "File");
		// The folder is set after _initialize and before _showdialog, so the list opens on it.
		f._currentfolder = dir.getPath();
		f._showdialog("Open", "Pick a file", "OK", "Cancel");
		// the row panel, parent of the name label, takes the tap
		View name = find(host.getWindow().getDecorView(), "a.csv");
		assertNotNull("a.csv not listed", name);
		((View) name.getParent()).performClick();
		// Tapping the row answers at once with no wait call: POS and the full path of a.csv reach
		// the caller.
		assertEquals(POS, caller.got.get(0));
		assertEquals(new File(dir, "a.csv").getPath(), caller.got.get(1));

		caller.got.clear();
		f._initialize(ba, caller, "File");
		f._currentfolder = dir.getPath();
		f._showdialog("Open", "Pick a file", "OK", "Cancel");
		// Cancel is tapped on the _bcancel button object itself rather than found by its text.
		later(() -> ((View) f._bcancel.getObject()).performClick());
		assertEquals(CANCEL, f._waitforresponse());
		assertEquals(CANCEL, caller.got.get(0));
	}

	@Test
	public void textEnteredAndCancel() throws Exception {
		b4a.example.inputdialog in = new b4a.example.inputdialog();
		in._initialize(ba, caller, "Text");
		// Set before showing. After Cancel, this text and not the typed "Bob" is what the caller
		// receives.
		in._inputtext = "old";
		in._showmessagebox3("Your name?", "Name", "OK", "Cancel", "No");
		later(() -> in._edittext.setText("Ana"));
		later(() -> tap("OK"));
		assertEquals(POS, in._waitforresponse());
		assertEquals(POS, caller.got.get(0));
		assertEquals("Ana", caller.got.get(1));

		caller.got.clear();
		in._initialize(ba, caller, "Text");
		in._inputtext = "old";
		in._showmessagebox3("Your name?", "Name", "OK", "Cancel", "No");
		later(() -> in._edittext.setText("Bob"));
		later(() -> tap("Cancel"));
		assertEquals(CANCEL, in._waitforresponse());
		assertEquals("old", caller.got.get(1));
	}

	@Test
	public void itemsSelectedAndCancel() throws Exception {
		anywheresoftware.b4a.objects.collections.List fruit = new anywheresoftware.b4a.objects.collections.List();
		fruit.Initialize();
		for (String s : new String[] { "Apple", "Pear", "Plum" })
			fruit.Add(s);
		b4a.example.listdialog l = new b4a.example.listdialog();
		l._initialize(ba, caller, "Items");
		l._showlistdialog(fruit, "Fruit", true, "OK", "Cancel", "No");
		// In each row, child 1 (a sibling of the name label) is the control that selects it. Pear
		// and then Plum are selected, and the caller gets them in that order.
		later(() -> ((ViewGroup) find(host.getWindow().getDecorView(), "Pear").getParent()).getChildAt(1).performClick());
		later(() -> ((ViewGroup) find(host.getWindow().getDecorView(), "Plum").getParent()).getChildAt(1).performClick());
		later(() -> tap("OK"));
		assertEquals(POS, l._waitforresult());
		assertEquals(POS, caller.got.get(0));
		assertEquals(java.util.Arrays.asList("Pear", "Plum"), caller.got.get(1));

		caller.got.clear();
		l._initialize(ba, caller, "Items");
		l._showlistdialog(fruit, "Fruit", true, "OK", "Cancel", "No");
		later(() -> tap("Cancel"));
		assertEquals(CANCEL, l._waitforresult());
		assertEquals(CANCEL, caller.got.get(0));
	}

	@Test
	public void buttonAnsweredAndBackCancels() throws Exception {
		b4a.example.messagebox m = new b4a.example.messagebox();
		m._initialize(ba, caller, "Box");
		m._show_default("Delete the order?", "Orders", "Yes", "Cancel", "No");
		later(() -> tap("No"));
		// Tapping "No" gives NEG, both as the return value of _fit_to_screen and as the caller's
		// code.
		assertEquals(NEG, m._fit_to_screen());
		assertEquals(NEG, caller.got.get(0));

		caller.got.clear();
		m._initialize(ba, caller, "Box");
		m._show_default("Delete the order?", "Orders", "Yes", "Cancel", "No");
		later(this::back);
		assertEquals(CANCEL, m._fit_to_screen());
		assertEquals(CANCEL, caller.got.get(0));
		assertEquals(false, shown());
	}

	@Test
	public void signatureDrawnAndBackCancels() throws Exception {
		b4a.example.signaturedialog s = new b4a.example.signaturedialog();
		s._initialize(ba, caller, "Sign");
		s._buildialog("Sign here", "Save", "Skip");
		View pad = (View) s._panelfirma.getObject();
		// One stroke runs from (10,10) to (60,40) as down, move and up events at times 0, 10 and
		// 20.
		later(() -> {
			pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
			pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
		});
		later(() -> tap("Save"));
		assertEquals(POS, s._fitdialogtoscreen());
		assertEquals(POS, caller.got.get(0));
		CanvasWrapper.BitmapWrapper b = (CanvasWrapper.BitmapWrapper) caller.got.get(1);
		// The bitmap passed to the caller is as wide as the pad.
		assertEquals(pad.getWidth(), b.getWidth());

		caller.got.clear();
		s._initialize(ba, caller, "Sign");
		s._buildialog("Sign here", "Save", "Skip");
		later(this::back);
		assertEquals(CANCEL, s._fitdialogtoscreen());
		assertEquals(CANCEL, caller.got.get(0));
		// On back, the caller gets a wrapper with no bitmap inside.
		assertNull(((CanvasWrapper.BitmapWrapper) caller.got.get(1)).getObject());
	}
}

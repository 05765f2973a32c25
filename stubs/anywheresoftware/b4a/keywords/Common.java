/*
 * Stand-in for the B4A runtime's Common: the keywords of the language (constants, StartActivity,
 * CallSub, WaitFor, dialogs, conversions, ...). Every member is static; the generated code also
 * reaches them through its __c field.
 */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Density is 1 in this stub until a call reads the display metrics: DipToCurrent,
	 * GetDeviceLayoutValues, or PerXToCurrent/PerYToCurrent when the activity has no size yet. In
	 * B4A it holds the device's density from the start.
	 */
	public static float Density = 1;
	public static final double PI = Math.PI;
	public static final String CRLF = "\n";
	// The holders: their members are static, so Common.File.X and __c.File.X both reach them.
	public static anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
	public static anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	public static anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
	public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;
	public static anywheresoftware.b4a.objects.streams.File File = null;
	public static anywheresoftware.b4a.keywords.DateTime DateTime = null;
	public static anywheresoftware.b4a.keywords.Bit Bit = null;
	public static anywheresoftware.b4a.keywords.Regex Regex = null;
	private static final Random random = new Random();
	private static ProgressDialog progress;

	/** The BA that raises the subs of a component: an activity or module class, or a class module instance. */
	public static BA getComponentBA(Object component) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
		try {
			return (BA) cls.getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException("No BA for " + component, e);
		}
	}

	public static void StartActivity(BA ba, Object activity) {
		Context ctx = ba.activity != null ? ba.activity : BA.applicationContext;
		Intent i;
		if (activity instanceof Intent)
			i = (Intent) activity;
		else if (activity instanceof Class)
			i = new Intent(ctx, (Class<?>) activity);
		else if (activity instanceof String)
			i = new Intent().setClassName(ctx, BA.packageName + "." + ((String) activity).toLowerCase(BA.cul));
		else
			i = new Intent(ctx, activity.getClass());
		if (!(ctx instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return getComponentBA(component).raiseEvent2(null, true, sub, false);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return getComponentBA(component).raiseEvent2(null, true, sub, false, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return getComponentBA(component).raiseEvent2(null, true, sub, false, arg1, arg2);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(component, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(component, sub, new Object[] { arg });
	}

	/**
	 * In B4A, CallSubDelayed starts or resumes the target activity or service when it is not
	 * running. This stub only posts the call to BA.handler and raises the sub on the component's
	 * BA in whatever state it is in, and starts nothing. A component without a processBA field
	 * throws only later, inside the posted Runnable.
	 */
	private static void callSubDelayed(final Object component, final String sub, final Object[] args) {
		BA.handler.post(new Runnable() {
			public void run() {
				getComponentBA(component).raiseEvent2(null, true, sub, false, args);
			}
		});
	}

	public static boolean SubExists(BA ba, Object component, String sub) {
		if (component == null)
			return false;
		BA target = getComponentBA(component);
		return target != null && target.subExists(sub);
	}

	/** The ResumableSub goes on when the event is raised (by the sender, if one is given). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		ba.waitFor(event, rs, sender);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	// ---- screen sizes ----

	private static DisplayMetrics metrics() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		Density = dm.density;
		return dm;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * metrics().density);
	}

	/** Percent of the activity's width (of the screen while the activity is not laid out yet). */
	public static int PerXToCurrent(float percent, BA ba) {
		int w = ba.vg == null ? 0 : ba.vg.getWidth();
		return (int) (percent / 100 * (w == 0 ? metrics().widthPixels : w));
	}

	public static int PerYToCurrent(float percent, BA ba) {
		int h = ba.vg == null ? 0 : ba.vg.getHeight();
		return (int) (percent / 100 * (h == 0 ? metrics().heightPixels : h));
	}

	public static class LayoutValues {
		public int Width, Height;
		public float Scale;

		/** The diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.sqrt(Width * Width + Height * Height) / 160 / Scale;
		}
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = metrics();
		LayoutValues v = new LayoutValues();
		v.Width = dm.widthPixels;
		v.Height = dm.heightPixels;
		v.Scale = dm.density;
		return v;
	}

	// ---- numbers and strings ----

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance();
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	/** A random integer from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static double Cos(double radians) {
		return Math.cos(radians);
	}

	public static double Sin(double radians) {
		return Math.sin(radians);
	}

	public static double Sqrt(double d) {
		return Math.sqrt(d);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	/** A Map of the key, value, key, value, ... pairs. */
	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	// ---- logs ----

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	/**
	 * The color is ignored in this stub. Every message goes to Log.i with tag "B4A", unlike B4A,
	 * where LogColor shows the message in that color in the IDE's logs.
	 */
	public static void LogColor(String message, int color) {
		Log.i("B4A", message);
	}

	/**
	 * The id and color are ignored here in the same way; only the message reaches Log.i.
	 */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	// ---- files ----

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
		try {
			CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
			b.setObject(BitmapFactory.decodeStream(in));
			return b;
		} finally {
			in.close();
		}
	}

	// ---- dialogs ----

	/** The activity that shows the dialogs of this BA (a process BA shows them on its current activity). */
	private static Activity activityOf(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Shows a progress dialog and returns at once; ProgressDialogHide closes it. */
	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progress = new ProgressDialog(activityOf(ba));
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	/** Runs the messages of the main queue that are due now. */
	public static void DoEvents() {
		Msgbox.runPending();
	}

	/** A message dialog with the given buttons ("" = no such button); a click gives DialogResponse's value. */
	private static AlertDialog msgboxDialog(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba, DialogInterface.OnClickListener listener) {
		Activity act = activityOf(ba);
		AlertDialog.Builder b = new AlertDialog.Builder(act).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, listener);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, listener);
		if (negative.length() > 0)
			b.setNegativeButton(negative, listener);
		if (icon != null)
			b.setIcon(new BitmapDrawable(act.getResources(), icon));
		return b.create();
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/** Modal: returns the DialogResponse of the button clicked (CANCEL if the dialog is cancelled). */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		final int[] result = { DialogResponse.CANCEL };
		Msgbox.showAndWait(msgboxDialog(message, title, positive, cancel, negative, icon, ba, (d, which) -> result[0] = which));
		return result[0];
	}

	/** Returns at once; the click raises msgbox_result with the DialogResponse. */
	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		// In B4A, Msgbox2Async returns an object that code can pass as the sender of Wait For.
		// This stub returns nothing and raises msgbox_result with no sender, so a Wait For that
		// names a sender does not match it.
		AlertDialog d = msgboxDialog(message, title, positive, cancel, negative, icon.IsInitialized() ? icon.getObject() : null, ba,
				(di, which) -> ba.raiseEvent2(null, true, "msgbox_result", false, which));
		d.setCancelable(cancelable);
		d.setOnCancelListener(di -> ba.raiseEvent2(null, true, "msgbox_result", false, DialogResponse.CANCEL));
		d.show();
	}
}

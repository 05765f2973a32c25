/*
 * Stand-in for the B4A runtime's BA ("Basic for Android" anchor): the object every module holds to
 * reach its context and to raise its events. Events are subs looked up by lower-case name among the
 * module's "_name" methods (static for activities and code modules, instance methods for class
 * modules), called on the main thread with Sender set. A ResumableSub waiting for an event
 * (Common.WaitFor) is resumed instead of the sub of that name.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static String packageName;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	/** The Sender of the event being raised (Common.Sender reads it). */
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public final Context context;
	public final Activity activity;
	public BALayout vg;
	/** The process BA behind an activity BA; null for a process BA or a class module's own BA. */
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	/** The instance whose subs are called (class modules); null for static subs. */
	public final Object eventsTarget;
	public final String className;
	private boolean activityPaused;
	private Exception lastException;
	private final HashMap<String, ArrayList<Waiter>> waiters;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	private static class Waiter {
		final ResumableSub rs;
		final Object sender;
		Waiter(ResumableSub rs, Object sender) { this.rs = rs; this.sender = sender; }
	}

	/** A sub that waits (WaitFor, Sleep): resume is called again with the event's arguments. */
	public abstract static class ResumableSub {
		public int state;
		public boolean completed;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** Class modules answer subs that are not among their methods here. */
	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** The children of a panel, as B4A loops over them. */
	public static class IterableList {
		private final java.util.List<Object> items;
		public IterableList(java.util.List<Object> items) { this.items = items; }
		public int getSize() { return items.size(); }
		public Object Get(int index) { return items.get(index); }
	}

	/** Process BA (context = application, no activity) or activity BA (vg and processBA given). */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.eventsTarget = null;
		if (applicationContext == null) {
			applicationContext = context.getApplicationContext();
			packageName = applicationContext.getPackageName();
		}
		if (processBA == null) {
			sharedProcessBA = new SharedProcessBA();
			waiters = new HashMap<String, ArrayList<Waiter>>();
		} else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
			waiters = processBA.waiters;
		}
	}

	/** A class module's BA: it shares the context and views of the module that created it. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = null;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
		this.waiters = new HashMap<String, ArrayList<Waiter>>();
	}

	public void loadHtSubs(Class<?> cls) {
		if (htSubs != null && !htSubs.isEmpty())
			return;
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			String n = m.getName();
			if (n.startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(n.substring(1).toLowerCase(cul), m);
			}
		}
	}

	/** The BA that owns the events and waiters of this one. */
	private BA owner() {
		return processBA != null ? processBA : this;
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean paused) {
		owner().activityPaused = paused;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/** No hooks are installed: Android's own behaviour always goes on. */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		BA o = owner();
		String key = event.toLowerCase(cul);
		ArrayList<Waiter> list = o.waiters.get(key);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Waiter w = list.get(i);
				if (w.sender == null || w.sender == sender) {
					list.remove(i);
					resumeSub(w.rs, params);
					return null;
				}
			}
		}
		if (!allowDuringPause && o.activityPaused)
			return null;
		Method m = htSubs == null ? null : htSubs.get(key);
		Object prev = senderHolder.get();
		senderHolder.set(sender);
		try {
			if (m == null) {
				if (eventsTarget instanceof SubDelegator) {
					Object r = ((SubDelegator) eventsTarget).callSub(key, sender, params);
					if (r != SubDelegator.SubNotFound)
						return r;
				}
				if (throwErrorIfMissing)
					throw new RuntimeException("Sub " + key + " was not found.");
				return null;
			}
			Object[] args = fitArgs(m, params);
			return m.invoke(eventsTarget, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException)
				throw (RuntimeException) t;
			if (t instanceof Error)
				throw (Error) t;
			throw new RuntimeException(t);
		} catch (Exception e) {
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(prev);
		}
	}

	private static Object[] fitArgs(Method m, Object[] params) {
		int n = m.getParameterTypes().length;
		if (params == null)
			params = new Object[0];
		if (params.length == n)
			return params;
		Object[] a = new Object[n];
		System.arraycopy(params, 0, a, 0, Math.min(n, params.length));
		// Missing arguments get B4A's defaults: zero (or False) for primitive parameters, null for others.
		Class<?>[] t = m.getParameterTypes();
		for (int i = params.length; i < n; i++)
			if (t[i].isPrimitive())
				a[i] = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(t[i], 1), 0);
		return a;
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissing, params);
			}
		});
	}

	/** Registers a ResumableSub to be resumed by the next event of that name (from that sender). */
	public void waitFor(String event, ResumableSub rs, Object sender) {
		BA o = owner();
		String key = event.toLowerCase(cul);
		ArrayList<Waiter> list = o.waiters.get(key);
		if (list == null)
			o.waiters.put(key, list = new ArrayList<Waiter>());
		list.add(new Waiter(rs, sender));
	}

	private void resumeSub(ResumableSub rs, Object[] result) {
		try {
			rs.resume(this, result);
		} catch (Exception e) {
			if (e instanceof RuntimeException)
				throw (RuntimeException) e;
			throw new RuntimeException(e);
		}
	}

	/** No activity of this app is started for a result. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		owner().lastException = e;
	}

	public Exception getLastException() {
		return owner().lastException;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	// ---- conversions used by the generated code ----

	public static String NumberToString(double value) {
		if (value == (long) value)
			return Long.toString((long) value);
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Boolean)
			throw new NumberFormatException("Boolean is not a number: " + o);
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		return (long) Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return "true".equalsIgnoreCase(String.valueOf(o).trim());
	}

	/** The index of the first value equal to o (numbers by value), or -1. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (o instanceof Number && v instanceof Number) {
				if (((Number) o).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (o == null ? v == null : o.equals(v) || (v != null && ObjectToString(o).equals(ObjectToString(v))))
				return i;
		}
		return -1;
	}

	/** "[field=value, ...]" for a B4A type. */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append("=").append(ObjectToString(f.get(o)));
			} catch (IllegalAccessException e) {
				sb.append(f.getName());
			}
		}
		return sb.append("]").toString();
	}
}

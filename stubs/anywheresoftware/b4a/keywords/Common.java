/*
 * Stand-in for the B4A runtime's Common: the keywords of the language (constants, StartActivity,
 * CallSub, WaitFor, dialogs, conversions, ...). Every member is static; the generated code also
 * reaches them through its __c field.
 */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;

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
}

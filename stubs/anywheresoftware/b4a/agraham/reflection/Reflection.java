/*
 * Stand-in for the Reflection library (agraham): Java reflection on the object in Target, and key and
 * touch listeners that call a sub by its full name.
 */
package anywheresoftware.b4a.agraham.reflection;

import android.view.View;

import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	/** The BA of the activity: that of the current activity for a process BA. */
	public Object GetActivityBA(BA ba) {
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a != null ? a : ba;
	}

	public Object GetContext(BA ba) {
		return ba.context;
	}

	/** A field of Target, of any access, declared in its class or a superclass. */
	public Object GetField(String name) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public Object GetStaticField(String className, String name) throws Exception {
		Field f = Class.forName(className).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	public Object RunMethod(String name) throws Exception {
		return Target.getClass().getMethod(name).invoke(Target);
	}

	/** One argument given as a string, converted to the type named ("java.lang.int", "java.lang.boolean", ...). */
	public Object RunMethod2(String name, String arg, String type) throws Exception {
		Class<?> c = classOf(type);
		Object value = c == int.class ? Integer.valueOf(arg) : c == boolean.class ? Boolean.valueOf(arg)
				: c == float.class ? Float.valueOf(arg) : c == long.class ? Long.valueOf(arg) : c == double.class ? Double.valueOf(arg) : arg;
		return Target.getClass().getMethod(name, c).invoke(Target, value);
	}

	public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
		return Target.getClass().getMethod(name, classesOf(types)).invoke(Target, args);
	}

	public Object RunStaticMethod(String className, String name, Object[] args, String[] types) throws Exception {
		return Class.forName(className).getMethod(name, classesOf(types)).invoke(null, args);
	}

	public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
		return Class.forName(className).getConstructor(classesOf(types)).newInstance(args);
	}

	private static Class<?>[] classesOf(String[] types) throws ClassNotFoundException {
		Class<?>[] cs = new Class<?>[types == null ? 0 : types.length];
		for (int i = 0; i < cs.length; i++)
			cs[i] = classOf(types[i]);
		return cs;
	}

	private static Class<?> classOf(String type) throws ClassNotFoundException {
		switch (type) {
		case "java.lang.int": return int.class;
		case "java.lang.boolean": return boolean.class;
		case "java.lang.float": return float.class;
		case "java.lang.long": return long.class;
		case "java.lang.double": return double.class;
		default: return Class.forName(type);
		}
	}

	/** Key events of the Target view call sub(tag, keyCode, keyEvent); it returns true to consume them. */
	public void SetOnKeyListener(final BA ba, String sub) {
		final String s = sub.toLowerCase(BA.cul);
		((View) Target).setOnKeyListener((v, keyCode, event) -> Boolean.TRUE.equals(ba.raiseEvent(v, s, v.getTag(), keyCode, event)));
	}

	/** Touches of the Target view call sub(tag, action, x, y, motionEvent); it returns true to consume them. */
	public void SetOnTouchListener(final BA ba, String sub) {
		final String s = sub.toLowerCase(BA.cul);
		((View) Target).setOnTouchListener((v, e) -> Boolean.TRUE.equals(ba.raiseEvent(v, s, v.getTag(), e.getAction(), e.getX(), e.getY(), e)));
	}
}

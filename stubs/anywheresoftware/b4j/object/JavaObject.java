/*
 * Stand-in for the JavaObject library: calls methods of the wrapped object by name (Java reflection).
 */
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Runs the public method of that name that takes as many arguments (null = none). */
	public Object RunMethod(String name, Object[] args) throws Exception {
		if (args == null)
			args = new Object[0];
		for (Method m : getObject().getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length)
				return m.invoke(getObject(), args);
		throw new NoSuchMethodException(name);
	}
}

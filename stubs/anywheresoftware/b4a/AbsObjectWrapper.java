/*
 * Stand-in for the B4A runtime's AbsObjectWrapper: a B4A object type that wraps one Android or Java
 * object. ConvertToWrapper puts a raw object into a wrapper of the wanted type.
 */
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	@SuppressWarnings("unchecked")
	public void setObject(Object object) {
		this.object = (T) object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@SuppressWarnings("unchecked")
	public static <W> W ConvertToWrapper(W wrapper, Object raw) {
		((AbsObjectWrapper<Object>) wrapper).setObject(raw);
		return wrapper;
	}

	@Override
	public String toString() {
		return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : object.toString();
	}
}

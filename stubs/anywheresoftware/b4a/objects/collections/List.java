/*
 * Stand-in for the B4A runtime's List: wraps a java.util.List (an ArrayList once initialised).
 */
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Set(int index, Object item) {
		getObject().set(index, item);
	}

	public int getSize() {
		return getObject().size();
	}

	public void Clear() {
		getObject().clear();
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	/** Numbers by value, anything else as strings. */
	private static int compare(Object a, Object b) {
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		return String.valueOf(a).compareTo(String.valueOf(b));
	}

	public void Sort(boolean ascending) {
		Comparator<Object> c = List::compare;
		Collections.sort(getObject(), ascending ? c : c.reversed());
	}

	/** Sorts items of a B4A type by the value of one of their fields. */
	public void SortType(final String field, boolean ascending) {
		Comparator<Object> c = (a, b) -> {
			try {
				return compare(a.getClass().getField(field).get(a), b.getClass().getField(field).get(b));
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		};
		Collections.sort(getObject(), ascending ? c : c.reversed());
	}
}

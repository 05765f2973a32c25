/*
 * Stand-in for the B4A runtime's B4AClass: a class module instance, which owns its own BA.
 */
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}
	}
}

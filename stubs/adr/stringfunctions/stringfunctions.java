/*
 * Stand-in for the StringFunctions library (adr.stringfunctions): of it the app uses only _v5, which
 * gives a string of that many spaces.
 */
package adr.stringfunctions;

public class stringfunctions {
	public String _v5(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++)
			sb.append(' ');
		return sb.toString();
	}
}

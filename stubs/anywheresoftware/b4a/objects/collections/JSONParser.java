/*
 * Stand-in for the B4A runtime's JSONParser: parses JSON text with org.json. Objects become
 * Map.MyMap, arrays java.util.List, numbers Integer, Long or Double, and JSON null null.
 */
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public List NextArray() throws JSONException {
		return AbsObjectWrapper.ConvertToWrapper(new List(), convert(new JSONArray(text)));
	}

	public Map NextObject() throws JSONException {
		return AbsObjectWrapper.ConvertToWrapper(new Map(), convert(new JSONObject(text)));
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONObject) {
			JSONObject jo = (JSONObject) o;
			Map.MyMap m = new Map.MyMap();
			for (Iterator<String> keys = jo.keys(); keys.hasNext();) {
				String k = keys.next();
				m.put(k, convert(jo.get(k)));
			}
			return m;
		}
		if (o instanceof JSONArray) {
			JSONArray ja = (JSONArray) o;
			ArrayList<Object> l = new ArrayList<Object>();
			for (int i = 0; i < ja.length(); i++)
				l.add(convert(ja.get(i)));
			return l;
		}
		return o == JSONObject.NULL ? null : o;
	}
}

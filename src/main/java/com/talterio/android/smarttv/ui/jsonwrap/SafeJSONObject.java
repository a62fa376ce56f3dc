/*
 * Extends JSONObject so that reading a missing or mistyped key returns a default instead of
 * throwing: null, false, 0, 0.0 or an empty string, and empty wrappers for nested arrays and
 * objects. Nested values are copied into Safe wrappers by re-parsing, so lookups stay lenient at
 * every level.
 */
package com.talterio.android.smarttv.ui.jsonwrap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeJSONObject extends JSONObject {

	public SafeJSONObject() {
		super();
	}

	public SafeJSONObject(String json) throws JSONException {
		super(json);
	}

	public SafeJSONObject(JSONObject json) throws JSONException {
		super(json.toString());
	}

	public SafeJSONArray getSafeJSONArray(String name) throws JSONException {
		// A missing key yields a new empty array. A key that holds a non-array still throws
		// JSONException from the superclass.
		return super.has(name) ? new SafeJSONArray(super.getJSONArray(name))
				: new SafeJSONArray("[]");
	}

	public SafeJSONObject getSafeJSONObject(String name) throws JSONException {
		return super.has(name) ? new SafeJSONObject(super.getJSONObject(name))
				: new SafeJSONObject("{}");
	}

	@Override
	public Object get(String name) {
		try {
			return super.has(name) ? super.get(name) : null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean getBoolean(String name) {
		try {
			return super.has(name) ? super.getBoolean(name) : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public double getDouble(String name) {
		try {
			return super.has(name) ? super.getDouble(name) : 0.0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0.0;
	}

	@Override
	public int getInt(String name) {
		try {
			// Each scalar getter also catches conversion failures. For example, on {"n":"abc"},
			// getInt("n") prints the trace and returns 0.
			return super.has(name) ? super.getInt(name) : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public JSONArray getJSONArray(String name) throws JSONException {
		return getSafeJSONArray(name);
	}

	@Override
	public JSONObject getJSONObject(String name) throws JSONException {
		return getSafeJSONObject(name);
	}

	@Override
	public long getLong(String name) {
		try {
			return super.has(name) ? super.getLong(name) : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public String getString(String name) {
		try {
			return super.has(name) ? super.getString(name) : "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}

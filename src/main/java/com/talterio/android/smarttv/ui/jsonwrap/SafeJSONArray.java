/*
 * Extends JSONArray so that nested arrays and objects read by index come back as SafeJSONArray and
 * SafeJSONObject wrappers, built by re-parsing the element's toString output.
 */
package com.talterio.android.smarttv.ui.jsonwrap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeJSONArray extends JSONArray {

	public SafeJSONArray(String json) throws JSONException {
		super(json);
	}

	public SafeJSONArray(JSONArray json) throws JSONException {
		super(json.toString());
	}

	public SafeJSONArray getSafeJSONArray(int index) throws JSONException {
		return new SafeJSONArray(super.getJSONArray(index));
	}

	public SafeJSONObject getSafeJSONObject(int index) throws JSONException {
		return new SafeJSONObject(super.getJSONObject(index));
	}

	/**
	 * Overriding the plain getters keeps the safe wrappers in effect for code typed as JSONArray.
	 * An absent index still throws.
	 */
	@Override
	public JSONArray getJSONArray(int index) throws JSONException {
		return getSafeJSONArray(index);
	}

	@Override
	public JSONObject getJSONObject(int index) throws JSONException {
		return getSafeJSONObject(index);
	}

}

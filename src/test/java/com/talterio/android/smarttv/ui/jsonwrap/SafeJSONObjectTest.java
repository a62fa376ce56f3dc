/*
 * Checks that SafeJSONObject answers missing keys and values of the wrong type with defaults
 * (null, false, 0, 0.0, an empty string, empty containers) instead of throwing. Objects and arrays
 * read from it must stay lenient in the same way.
 */
package com.talterio.android.smarttv.ui.jsonwrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;

public class SafeJSONObjectTest {

    @Test
    public void missingOrMalformedValuesGiveDefaultsAndNestedValuesStaySafe() throws Exception {
        SafeJSONObject json = new SafeJSONObject("{\"word\":\"abc\",\"number\":7,\"yes\":true,\"inner\":{},\"list\":[{}]}");

        assertNull(json.get("missing"));
        assertFalse(json.getBoolean("missing"));
        assertEquals(0.0, json.getDouble("missing"), 0.0);
        assertEquals(0, json.getInt("missing"));
        assertEquals(0L, json.getLong("missing"));
        assertEquals("", json.getString("missing"));
        assertEquals(0, json.getInt("word"));
        assertFalse(json.getBoolean("word"));
        assertEquals(7, json.getInt("number"));
        assertTrue(json.getBoolean("yes"));

        assertEquals(0, json.getJSONArray("missing").length());
        assertEquals(0, json.getJSONObject("missing").length());
        // getSafeJSONArray is the exception: asked for a number, it still throws JSONException.
        assertThrows(JSONException.class, () -> json.getSafeJSONArray("number"));
        assertEquals("", json.getJSONObject("inner").getString("missing"));
        assertEquals("", json.getJSONArray("list").getJSONObject(0).getString("missing"));
    }
}

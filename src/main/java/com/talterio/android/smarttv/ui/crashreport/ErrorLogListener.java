/*
 * Logs the message of a failed crash-log upload; String.valueOf turns a null message into "null".
 */
package com.talterio.android.smarttv.ui.crashreport;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorLogListener implements Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.d("error", String.valueOf(error.getMessage()));
	}

}

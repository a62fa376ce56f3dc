/*
 * Logs the server's response body after a crash-log upload succeeds.
 */
package com.talterio.android.smarttv.ui.crashreport;

import android.util.Log;

import com.android.volley.Response;

class ResponseLogListener implements Response.Listener<String> {
	@Override
	public void onResponse(String response) {
		Log.d("Response", response);
	}
}

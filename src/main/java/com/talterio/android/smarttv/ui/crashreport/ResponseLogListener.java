package com.talterio.android.smarttv.ui.crashreport;

import android.util.Log;

import com.a.a.u;

/**
 * Only logs the server reply at debug level.
 */
class ResponseLogListener implements u<String> {
	@Override
	public void a(String response) {
		Log.d("Response", response);
	}
}

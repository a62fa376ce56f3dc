package com.talterio.android.smarttv.ui.crashreport;

import android.util.Log;

import com.a.a.t;
import com.a.a.z;

/**
 * Only logs the failure; the request is not retried.
 */
class ErrorLogListener implements t {
	@Override
	public void a(z error) {
		Log.d("error", error.getMessage());
	}

}

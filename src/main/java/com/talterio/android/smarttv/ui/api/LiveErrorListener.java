package com.talterio.android.smarttv.ui.api;

import com.a.a.aa;
import com.a.a.t;
import com.a.a.z;
import com.talterio.android.smarttv.ui.common.util.Callback;

/**
 * On error videos is left as it was, and the callback, if any, gets onFailure.
 */
class LiveErrorListener implements t {
	private final Callback callback;

	LiveErrorListener(Callback callback) {
	     this.callback = callback;
	}

    @Override
    public void a(z error) {
        aa.b(ApiRequests.TAG, "Error: " + error.getMessage());
		if (callback != null)
            callback.onFailure();
    }
}

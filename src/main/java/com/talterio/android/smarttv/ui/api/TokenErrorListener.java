package com.talterio.android.smarttv.ui.api;

import com.a.a.aa;
import com.a.a.t;
import com.a.a.z;
import com.talterio.android.smarttv.ui.common.util.Callback;

/**
 * On error the stored token data is untouched, and the callback, if any, gets onFailure.
 */
class TokenErrorListener implements t {

	private final Callback callback;

	TokenErrorListener(Callback callback) {
        this.callback = callback;
    }

	@Override
	public void a(z error) {
		aa.b(ApiRequests.TAG, "Error: " + error.getMessage());

        if (callback != null)
			callback.onFailure();
	}

}

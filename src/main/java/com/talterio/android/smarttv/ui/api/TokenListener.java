/*
 * Handles the token reply. It logs only that a reply arrived, then passes the body to
 * ApiRequests.parseToken, which stores the token, user id and user level in TokenUtils, and calls
 * onSuccess. Empty or unparsable replies throw, and the exception is printed and reported as
 * onFailure.
 */
package com.talterio.android.smarttv.ui.api;

import com.android.volley.Response;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;

class TokenListener implements Response.Listener {
	private final Callback callback;

	TokenListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
		handleResponse((String) response);
    }

    public void handleResponse(String response) {
        // the response carries the user token, so its content is not logged
        Logger.logDebug(ApiRequests.TAG, "token response received");

        try {
            ApiRequests.parseToken(response);
            if (callback != null)
				callback.onSuccess();

        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null)
				callback.onFailure();
        }
    }
}

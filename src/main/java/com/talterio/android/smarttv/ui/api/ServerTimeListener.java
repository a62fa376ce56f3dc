/*
 * Handles the server-time reply. It logs the body, hands it to ApiRequests.parseServerTime to sync
 * ServerClock, and calls onSuccess. An empty body throws before the clock is touched, and that or
 * any other exception is printed and reported as onFailure.
 */
package com.talterio.android.smarttv.ui.api;

import com.android.volley.Response;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;

class ServerTimeListener implements Response.Listener {
	private final Callback callback;

	ServerTimeListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
		handleResponse((String) response);
    }

    public void handleResponse(String response) {
        Logger.logDebug(ApiRequests.TAG, response);

        try {
        	ApiRequests.parseServerTime(response);
            if (callback != null)
				callback.onSuccess();

        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null)
				callback.onFailure();
        }
    }
}

/*
 * Handles a playlist reply. It logs whether it runs on the main looper and logs the raw body, then
 * passes the body to ApiRequests.parsePlayback, which replaces currentPlayback, and calls
 * onSuccess. Any exception is printed and reported as onFailure, and a parse that throws partway
 * may leave currentPlayback partly filled.
 */
package com.talterio.android.smarttv.ui.api;

import android.os.Looper;

import com.android.volley.Response;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;

class PlaylistListener implements Response.Listener {
	private final Callback callback;

	PlaylistListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response){
		handleResponse((String) response);
    }

    public void handleResponse(String response) {

        if (Looper.myLooper() == Looper.getMainLooper()) {
            Logger.logDebug(ApiRequests.TAG, "running on UI");
        } else {
            Logger.logDebug(ApiRequests.TAG, "still on background");
        }

        Logger.logDebug(ApiRequests.TAG, response);

        try {
            ApiRequests.parsePlayback(response);
            if (callback != null)
				callback.onSuccess();

        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null)
				callback.onFailure();
        }
    }
}

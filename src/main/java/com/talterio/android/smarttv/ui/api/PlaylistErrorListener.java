/*
 * Volley error handler for the playlist request. It logs the error message and calls onFailure
 * when a callback is set, leaving currentPlayback as the previous reply left it.
 */
package com.talterio.android.smarttv.ui.api;

import com.android.volley.VolleyLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talterio.android.smarttv.ui.common.util.Callback;

class PlaylistErrorListener implements Response.ErrorListener {
	private final Callback callback;

	PlaylistErrorListener(Callback callback) {
    	this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d(ApiRequests.TAG, "Error: " + error.getMessage());
        if (callback != null) {
            callback.onFailure();
		}
    }
}

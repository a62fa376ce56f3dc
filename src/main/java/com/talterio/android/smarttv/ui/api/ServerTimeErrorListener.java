/*
 * Volley error handler for the server-time request. It logs the error twice, in full through
 * Logger and as its message through VolleyLog, then calls onFailure if a callback is set.
 * ServerClock keeps its previous sync.
 */
package com.talterio.android.smarttv.ui.api;

import com.android.volley.VolleyLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;

class ServerTimeErrorListener implements Response.ErrorListener {
    private final Callback callback;

    ServerTimeErrorListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logDebug(ApiRequests.TAG, "Error: " + error.toString());
        VolleyLog.d(ApiRequests.TAG, "Error: " + error.getMessage());

        if (callback != null)
            callback.onFailure();
    }

}

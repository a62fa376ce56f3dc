package com.talterio.android.smarttv.ui.utils.config;

import com.android.volley.VolleyLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;

/**
 * Error side of the list request; the list remains as fetchConfigList cleared it.
 */
class ConfigListErrorHandler implements Response.ErrorListener {
    private final Callback callback;

    ConfigListErrorHandler(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logDebug("ConfigListUtils", error.toString());
        VolleyLog.d("ConfigListUtils", "Error: " + error.getMessage());
        // onFailure is the only signal of a failed request; without a callback it is only logged.
        if (callback != null) {
            callback.onFailure();
        }
    }
}

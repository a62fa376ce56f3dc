package com.talterio.android.smarttv.ui.utils.config;

import com.a.a.aa;
import com.a.a.t;
import com.a.a.z;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;

/**
 * Error side of the app config request; ServiceConfig is left untouched.
 */
class AppConfigErrorHandler implements t {
    private final Callback callback;

    AppConfigErrorHandler(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void a(z error) {
        Logger.logDebug(AppConfigUtils.logTag, error.toString());
        aa.b(AppConfigUtils.logTag, "Error: " + error.getMessage());
        // onFailure is the only signal of a failed request; without a callback it is only logged.
        if (callback != null) {
            callback.onFailure();
        }
    }
}

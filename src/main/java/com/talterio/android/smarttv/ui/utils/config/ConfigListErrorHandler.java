package com.talterio.android.smarttv.ui.utils.config;

import com.a.a.aa;
import com.a.a.t;
import com.a.a.z;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;

/**
 * Error side of the list request; the list remains as fetchConfigList cleared it.
 */
class ConfigListErrorHandler implements t {
    private final Callback callback;

    ConfigListErrorHandler(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void a(z error) {
        Logger.logDebug("ConfigListUtils", error.toString());
        aa.b("ConfigListUtils", "Error: " + error.getMessage());
        // onFailure is the only signal of a failed request; without a callback it is only logged.
        if (callback != null) {
            callback.onFailure();
        }
    }
}

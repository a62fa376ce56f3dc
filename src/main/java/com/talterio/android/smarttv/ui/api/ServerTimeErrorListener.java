package com.talterio.android.smarttv.ui.api;

import com.a.a.aa;
import com.a.a.t;
import com.a.a.z;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;

/**
 * On error ServerClock is not touched and keeps its last sync, or its unsynced zero state.
 */
class ServerTimeErrorListener implements t {
    private final Callback callback;

    ServerTimeErrorListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void a(z error) {
        Logger.logDebug(ApiRequests.TAG, "Error: " + error.toString());
        aa.b(ApiRequests.TAG, "Error: " + error.getMessage());

        if (callback != null)
            callback.onFailure();
    }

}

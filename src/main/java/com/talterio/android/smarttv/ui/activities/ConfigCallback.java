/*
 * Result callback for the config fetch: success moves on to the app version check, and failure
 * logs and arms the retry timer.
 */
package com.talterio.android.smarttv.ui.activities;

import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;

/**
 * Listener for get config callback.
 */
class ConfigCallback implements Callback {
    final MainActivity mainActivity;

    ConfigCallback(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onSuccess() {
        this.mainActivity.checkAppVersion();
    }

    @Override
    public void onFailure() {
        Logger.logDebug("MainActivity", "cannot update config");
        // The API failure callbacks pass true here, while ReloadClickListener and
        // RestartClickListener pass false.
        this.mainActivity.startRetryTimer(true);

    }

}

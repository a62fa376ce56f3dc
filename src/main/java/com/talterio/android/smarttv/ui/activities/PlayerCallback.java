/*
 * Callback whose success shows the config list dialog and whose failure shows a config error;
 * neither path starts a retry.
 */
package com.talterio.android.smarttv.ui.activities;

import com.talterio.android.smarttv.ui.common.util.Callback;

class PlayerCallback implements Callback {
    final MainActivity activity;

    PlayerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.showConfigListDialog();
    }

    @Override
    public void onFailure() {
        this.activity.showConfigError();
    }
}

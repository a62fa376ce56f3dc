/*
 * Cancel handler for the not-allowed warning shown by checkAppVersion. Cancelling goes to
 * onExitRequested, which exits unless the EPG list is open.
 */
package com.talterio.android.smarttv.ui.activities;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;

    ExitCancelListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

        activity.onExitRequested();
    }
}

/*
 * Reacts to a dialog being cancelled, not dismissed, by calling the activity's onExitRequested.
 */
package com.talterio.android.smarttv.ui.activities;

import android.content.DialogInterface;

/**
 * Listener for dialog cancel event.
 */
class DialogDismissListener implements DialogInterface.OnCancelListener {
    final MainActivity mainActivity;

    DialogDismissListener(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.mainActivity.onExitRequested();
    }
}

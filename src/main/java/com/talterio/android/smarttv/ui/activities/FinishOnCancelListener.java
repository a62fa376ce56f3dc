/*
 * Cancel listener that hands a cancelled dialog over to the activity's onExitRequested; the dialog
 * itself is not touched here.
 */
package com.talterio.android.smarttv.ui.activities;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener{

    final MainActivity activity;

    FinishOnCancelListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.onExitRequested();
    }
}

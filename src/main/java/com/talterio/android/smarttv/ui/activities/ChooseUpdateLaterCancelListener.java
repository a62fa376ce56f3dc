/*
 * Handles cancelling the connecting message that appears after the user defers an optional update.
 * It reaches the activity through the later-listener it wraps and requests exit there.
 */
package com.talterio.android.smarttv.ui.activities;

import android.content.DialogInterface;

class ChooseUpdateLaterCancelListener implements DialogInterface.OnCancelListener {

    final ChooseUpdateLaterListener laterListener;

    ChooseUpdateLaterCancelListener(ChooseUpdateLaterListener laterListener) {

        this.laterListener = laterListener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

        laterListener.activity.onExitRequested();
    }
}

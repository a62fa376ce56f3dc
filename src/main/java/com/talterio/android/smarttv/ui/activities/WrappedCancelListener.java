/*
 * Cancel listener that reaches the activity through the wrapped MediaErrorListener's activity
 * field and calls its onExitRequested.
 */
package com.talterio.android.smarttv.ui.activities;

import android.content.DialogInterface;

class WrappedCancelListener implements DialogInterface.OnCancelListener {
    final MediaErrorListener wrapper;

    WrappedCancelListener(final MediaErrorListener listener) {
            this.wrapper = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.wrapper.activity.onExitRequested();
    }
}

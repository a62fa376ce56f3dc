package com.talterio.android.smarttv.ui.activities;

import android.view.View;

/**
 * Close button that follows the same exit path as the other finish handlers.
 */
class CloseClickListener implements View.OnClickListener {
    final MainActivity activity;

    CloseClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onExitRequested();
    }
}

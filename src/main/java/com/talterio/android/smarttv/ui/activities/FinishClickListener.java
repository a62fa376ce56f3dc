/*
 * Click listener that routes every click to the activity's onExitRequested; the clicked view is
 * not inspected.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MainActivity activity;

    FinishClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onExitRequested();
    }
}

/*
 * Click listener that passes every click straight to the activity's onExitRequested, whatever view
 * raised it.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MainActivity activity;

    BackClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onExitRequested();
    }
}

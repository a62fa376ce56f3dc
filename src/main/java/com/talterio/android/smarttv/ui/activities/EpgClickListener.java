/*
 * Click listener that forwards every click to the activity's loadConfigList, whatever view was
 * clicked.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class EpgClickListener implements View.OnClickListener {
    final MainActivity activity;

    EpgClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadConfigList();
    }
}

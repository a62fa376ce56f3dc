/*
 * Click listener that forwards every click to the activity's toggleEpgList, whatever view raised
 * the click.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class ConfigClickListener implements View.OnClickListener {
    final MainActivity activity;

    ConfigClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleEpgList();
    }
}

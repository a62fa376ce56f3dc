/*
 * Click listener that forwards every click to the activity's toggleAboutInfo, whatever view raised
 * the click.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    ActionClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleAboutInfo();
    }
}

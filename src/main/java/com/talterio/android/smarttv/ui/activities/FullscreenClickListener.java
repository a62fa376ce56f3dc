/*
 * Click listener that resets the view state and shows the menu bar, then sets the hide-navigation
 * flag on the clicked view itself.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class FullscreenClickListener implements View.OnClickListener {
    final MainActivity activity;

    FullscreenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetViewState();
        this.activity.showMenuBar();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}

/*
 * Runnable that sets the immersive system UI flag on the window's decor view, then resets the view
 * state and shows the menu bar.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class FullscreenRunnable implements Runnable {
    final MainActivity activity;

    FullscreenRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
        this.activity.resetViewState();
        this.activity.showMenuBar();
    }
}

/*
 * When an animation finishes, starts a background thread that polls the activity once a second.
 * Once the wait ends, it hides the EPG list, resets the view state and hides the menu bar on the
 * UI thread.
 */
package com.talterio.android.smarttv.ui.activities;

import com.talterio.android.smarttv.ui.utils.animation.OnFinishListener;

class DelayedStartCallback implements OnFinishListener {

    final MainActivity activity;

    DelayedStartCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A full second passes before the first check, so the menu stays up at least
                    // that long.
                    Thread.sleep(1000);
                    // Keeps waiting in three cases: a menu button is focused or the about info
                    // shows while the menu has not timed out, native video mode is off, or the EPG
                    // list is visible.
                    while ((activity.isMenuButtonFocused() || activity.isAboutInfoVisible()) && !activity.isMenuTimedOut() ||
                            !activity.isNativeVideoMode() || activity.isEpgListVisible()) {
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early, and the hide steps below still run.
                    e.printStackTrace();
                }
                // The view changes are posted to the UI thread instead of being made from this
                // worker thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideEpgList();
                        activity.resetViewState();
                        activity.hideMenuBar();
                    }
                });
            }
        }).start();
    }
}

/*
 * Runs when an animation finishes: it moves focus to the TV label, then hides the EPG list and
 * resets the view state.
 */
package com.talterio.android.smarttv.ui.activities;

import com.talterio.android.smarttv.ui.utils.animation.OnFinishListener;

class FocusCallback implements OnFinishListener {
    final MainActivity activity;
    FocusCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFinish() {
        this.activity.tvLabel.requestFocus();
        this.activity.hideEpgList();
        this.activity.resetViewState();
    }
}

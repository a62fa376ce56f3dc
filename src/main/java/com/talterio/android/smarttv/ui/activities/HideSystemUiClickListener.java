/*
 * Click listener that sets the hide-navigation system UI flag on the clicked view; it makes no
 * call on the activity.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class HideSystemUiClickListener implements View.OnClickListener {
    final MainActivity activity;

    HideSystemUiClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

}

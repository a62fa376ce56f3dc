/*
 * Click handler that closes the alert dialog and starts the retry timer with false, unlike the
 * true the API failure callbacks pass.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ReloadClickListener(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.mainActivity.dismissAlertDialog();
        this.mainActivity.startRetryTimer(false);
    }
}

/*
 * Confirm handler of the forced-update dialog. It closes the dialog and starts the update, and
 * unlike the optional-update confirm it sends no analytics event.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class ForceUpdateConfirmListener implements View.OnClickListener {

    final MainActivity activity;

    ForceUpdateConfirmListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.dismissAlertDialog();
        activity.startAppUpdate();
    }
}

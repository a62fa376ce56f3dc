/*
 * Click listener that forwards every click to the activity's goHome; the clicked view is not
 * examined.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MenuClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.goHome();
    }
}

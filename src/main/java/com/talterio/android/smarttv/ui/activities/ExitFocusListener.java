/*
 * Focus listener that shows the menu bar when its view gains focus; gaining or losing focus is
 * logged under the FOCUS tag either way.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;
import com.talterio.android.smarttv.ui.common.util.Logger;

class ExitFocusListener implements View.OnFocusChangeListener {
    final MainActivity activity;
    ExitFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.showMenuBar();
        }
        Logger.logDebug("FOCUS", "this.mExitBt: " + hasFocus);
    }
}

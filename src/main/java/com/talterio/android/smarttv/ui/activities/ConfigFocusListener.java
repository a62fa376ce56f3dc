/*
 * Focus listener: when its view gains focus the activity shows the menu bar, and every change,
 * gained or lost, is written to the debug log.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;
import com.talterio.android.smarttv.ui.common.util.Logger;

class ConfigFocusListener implements View.OnFocusChangeListener{
    final MainActivity activity;
    ConfigFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.showMenuBar();
        }
        Logger.logDebug("FOCUS", "this.mConfigBt: " + hasFocus);
    }
}

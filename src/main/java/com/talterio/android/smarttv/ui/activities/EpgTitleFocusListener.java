/*
 * Focus listener that only logs each focus change of the list title under the FOCUS tag, gained or
 * lost, and changes no state.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;
import com.talterio.android.smarttv.ui.common.util.Logger;

class EpgTitleFocusListener implements View.OnFocusChangeListener {
    final MainActivity activity;
    EpgTitleFocusListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.logDebug("FOCUS", "this.mEpGListTitle: " + hasFocus);
    }
}

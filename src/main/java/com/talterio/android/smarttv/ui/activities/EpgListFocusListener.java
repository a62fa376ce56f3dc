/*
 * Focus listener that only writes the list layout's focus state to the debug log; it changes no
 * activity state.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;
import com.talterio.android.smarttv.ui.common.util.Logger;

class EpgListFocusListener implements View.OnFocusChangeListener {
    final MainActivity activity;
    EpgListFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.logDebug("FOCUS", "this.mEPGListLayout: " + hasFocus);
    }
}

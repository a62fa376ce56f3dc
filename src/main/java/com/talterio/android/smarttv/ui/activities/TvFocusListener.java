/*
 * Focus listener that only records the TV view's focus changes in the debug log under the FOCUS
 * tag and changes no state.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;
import com.talterio.android.smarttv.ui.common.util.Logger;

class TvFocusListener implements View.OnFocusChangeListener {
    final MainActivity activity;
    TvFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.logDebug("FOCUS", "this.mTV: " + hasFocus);
    }
}

/*
 * Selection listener for the EPG list that updates the header as the selection moves, doing the
 * same lookup ItemClickListener does on a click.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;
import android.widget.AdapterView;
import com.talterio.android.smarttv.ui.model.PlaybackSession;
import com.talterio.android.smarttv.ui.common.util.Logger;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final MainActivity activity;

    ItemSelectedListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Logger.logDebug("MainActivity", "onItemSelected " + position);
        PlaybackSession session = this.activity.epgAdapter.getProgramAt(position);
        this.activity.updateEpgHeader(session);
    }

    /**
     * Clearing the selection does nothing, so the header keeps showing the last selected program.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

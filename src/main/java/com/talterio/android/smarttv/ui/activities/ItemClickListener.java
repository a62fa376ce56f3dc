/*
 * Item click listener for the EPG list: it looks up the program at the clicked position and shows
 * it in the EPG header.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;
import android.widget.AdapterView;
import com.talterio.android.smarttv.ui.model.PlaybackSession;
import com.talterio.android.smarttv.ui.common.util.Logger;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ItemClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.logDebug("MainActivity", "onItemSelected " + position);
        // The adapter position is used directly as the program index, so the list's rows must
        // follow the adapter's order.
        PlaybackSession session = this.activity.epgAdapter.getProgramAt(position);
        this.activity.updateEpgHeader(session);
    }
}

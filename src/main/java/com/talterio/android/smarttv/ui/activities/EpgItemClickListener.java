/*
 * Item click listener for the config list: the clicked entry becomes the config URL, the API calls
 * start again, and the config dialog closes.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;
import android.widget.AdapterView;
import com.talterio.android.smarttv.main.config.ServiceConfig;
import com.talterio.android.smarttv.ui.common.util.Logger;

class EpgItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    EpgItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.logDebug("MainActivity", "item click: " + position);
        // Set before startApiCalls, so the calls that follow read the chosen URL from the shared
        // static ServiceConfig field.
        ServiceConfig.configUrl = this.activity.configListAdapter.getItemAt(position);
        this.activity.startApiCalls();
        this.activity.configDialog.dismiss();
    }
}

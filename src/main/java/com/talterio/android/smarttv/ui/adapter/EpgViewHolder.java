/*
 * Holds one guide row's four TextViews, cached in the row's view tag.
 */
package com.talterio.android.smarttv.ui.adapter;

import android.widget.TextView;

class EpgViewHolder {
    public TextView headerText;
    public TextView timeText;
    public TextView liveLabel;
    public TextView titleText;
}

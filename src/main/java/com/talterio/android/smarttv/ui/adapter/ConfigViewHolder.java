/*
 * Caches a config row's TextView in the view tag for recycling.
 */
package com.talterio.android.smarttv.ui.adapter;

import android.widget.TextView;

class ConfigViewHolder {
    public TextView text;
}

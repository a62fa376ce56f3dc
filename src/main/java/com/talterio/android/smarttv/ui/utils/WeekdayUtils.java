package com.talterio.android.smarttv.ui.utils;

import android.content.Context;

import com.talterio.android.smarttv.R;

public class WeekdayUtils {

    /**
     * Maps 1 (Sunday) through 7 (Saturday) to a localized name, matching the numbering of
     * Calendar.DAY_OF_WEEK. Any other value returns an empty string, never null.
     */
    public static final String getWeekdayName(Context context, int day) {
        String weekday = "";
        switch (day) {
            case 1:
                weekday = context.getString(R.string.sunday);
                break;
            case 2:
                weekday = context.getString(R.string.monday);
                break;
            case 3:
                weekday = context.getString(R.string.tuesday);
                break;
            case 4:
                weekday = context.getString(R.string.wednesday);
                break;
            case 5:
                weekday = context.getString(R.string.thursday);
                break;
            case 6:
                weekday = context.getString(R.string.friday);
                break;
            case 7:
                weekday = context.getString(R.string.saturday);
                break;
            default:
                break;
        }

        return weekday;
    }
}

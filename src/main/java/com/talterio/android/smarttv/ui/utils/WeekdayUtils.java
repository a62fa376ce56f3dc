package com.talterio.android.smarttv.ui.utils;

import android.content.Context;

import com.talterio.android.smarttv.R;

import java.util.Calendar;

public class WeekdayUtils {

    /**
     * Maps 1 (Sunday) through 7 (Saturday) to a localized name, matching the numbering of
     * Calendar.DAY_OF_WEEK. Any other value returns an empty string, never null.
     */
    public static final String getWeekdayName(Context context, int day) {
        String weekday = "";
        switch (day) {
            case Calendar.SUNDAY:
                weekday = context.getString(R.string.sunday);
                break;
            case Calendar.MONDAY:
                weekday = context.getString(R.string.monday);
                break;
            case Calendar.TUESDAY:
                weekday = context.getString(R.string.tuesday);
                break;
            case Calendar.WEDNESDAY:
                weekday = context.getString(R.string.wednesday);
                break;
            case Calendar.THURSDAY:
                weekday = context.getString(R.string.thursday);
                break;
            case Calendar.FRIDAY:
                weekday = context.getString(R.string.friday);
                break;
            case Calendar.SATURDAY:
                weekday = context.getString(R.string.saturday);
                break;
            default:
                break;
        }

        return weekday;
    }
}

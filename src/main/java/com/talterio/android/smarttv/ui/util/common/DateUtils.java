package com.talterio.android.smarttv.ui.util.common;

import java.util.Date;

/**
 * Converts between epoch milliseconds and Date.
 */
public class DateUtils {

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }
}

package com.talterio.android.smarttv.ui.api;

import android.os.SystemClock;

import com.talterio.android.smarttv.ui.util.common.DateUtils;

import java.util.Date;

/**
 * Server time is stored as an offset from elapsedRealtime, so changes to the device wall clock do
 * not move it. Before the first sync the result is uptime counted from the epoch.
 */
public class ServerClock {

	private static boolean synced = false;

	private static long serverTimeMillis;

	private static long syncElapsedRealtime;

	public static Date getServerDate() {

		// server time from the last sync plus the time elapsed since then
		long now = SystemClock.elapsedRealtime() - syncElapsedRealtime + serverTimeMillis;
		return DateUtils.toDate(now);
	}

	/**
	 * parseServerTime passes the server's seconds times 1000.
	 */
	public static void setServerTime(long timeMillis) {

		serverTimeMillis = timeMillis;
		syncElapsedRealtime = SystemClock.elapsedRealtime();

		synced = true;
	}

	public static long getServerTimeMillis() {

        return DateUtils.toMillis(getServerDate());
	}
}

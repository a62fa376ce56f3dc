/*
 * Writes debug log lines only when AppConfig.enabled is set; the flag is copied once when Logger
 * initializes.
 */
package com.talterio.android.smarttv.ui.common.util;

import android.util.Log;

import com.talterio.android.smarttv.main.config.AppConfig;

public class Logger {
	
	private static final boolean debugEnabled = AppConfig.enabled;
	
	public static void logDebug(String tag, String message)
	{
		if (debugEnabled)
		{
			Log.d(tag, message);
		}
	}
}

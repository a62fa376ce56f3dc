/*
 * Installs a process-wide uncaught-exception handler that saves the crash trace to settings. A
 * later call uploads any saved trace as a POST request through the application's Volley queue.
 * install must run first, because the chained handler forwards to the handler it captured.
 */
package com.talterio.android.smarttv.ui.crashreport;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.talterio.android.smarttv.main.application.MyApplication;
import com.talterio.android.smarttv.main.config.ServiceConfig;
import com.talterio.android.smarttv.main.prefs.Settings2;
import com.talterio.android.smarttv.ui.common.util.DeviceUtils;
import com.talterio.android.smarttv.ui.common.util.Logger;

/**
 * Keeps the trace of the last crash in Settings2 under LAST_EXCEPTION so the next run can upload
 * it.
 */
public class CrashHandler {
	static Thread.UncaughtExceptionHandler defaultHandler;
	public static Thread.UncaughtExceptionHandler crashHandler = new ChainedExceptionHandler();

	public static void install() {
		// The prior default is captured before it is replaced, so crashes still reach it after the
		// trace is saved.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread
				.setDefaultUncaughtExceptionHandler(CrashHandler.crashHandler);
	}

	public static void submitLastException(Context context) {
		String stacktrace = Settings2.getSetting("LAST_EXCEPTION", "");
		// Only a non-empty stored trace is sent. Build and device fields, app version, package
		// name and device ID go with it.
		if (!"".equals(stacktrace)) {
			String osVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
			String platform = android.os.Build.BRAND;
			String device = android.os.Build.MODEL;
			String manufacturer = android.os.Build.MANUFACTURER;

			String appVersion = String.valueOf(DeviceUtils.getVersionCode(context));
			String appVersionName = DeviceUtils.getVersionName(context);
			String packageName = context.getPackageName();
			String udid = DeviceUtils.getDeviceUuid(context);
			String url = ServiceConfig.exceptionUrl;
			
			Logger.logDebug("UnhandledExceptionUtils", "url: " + url);
			
			ErrorLogRequest request = new ErrorLogRequest(Request.Method.POST,
					url, new ResponseLogListener(), new ErrorLogListener(),
					packageName, platform, manufacturer, device, appVersion,
					udid, appVersionName, osVersion, stacktrace);
			// Adding request to request queue
			MyApplication.getInstance().addToRequestQueue(request, "send_log");
			// The stored trace is cleared as soon as the request is queued, before any response
			// arrives, so a failed upload is not retried on the next run.
			Settings2.putSetting("LAST_EXCEPTION", "");
			Logger.logDebug("UnhandledExceptionUtils",
					"Exception log submitted");
		}
	}
	
    static void saveException(Throwable ex) {
        // Any exception raised while saving is swallowed so that the chained handler still
        // forwards the original crash.
        try {
            ex.printStackTrace();
            Settings2.putSetting("LAST_EXCEPTION", Log.getStackTraceString(ex));
        } catch (Exception ignored) {
        }
    }
}

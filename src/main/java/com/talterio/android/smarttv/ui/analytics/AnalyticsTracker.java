package com.talterio.android.smarttv.ui.analytics;

import com.google.android.gms.b.h;
import com.google.android.gms.b.m;
import com.talterio.android.smarttv.main.application.MyApplication;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.common.util.StringUtils;

public class AnalyticsTracker {

	public static void sendScreenView(String viewName) {
		m tracker = MyApplication.getInstance().getTracker(TrackerId.GLOBAL_TRACKER);
		tracker.a(viewName);
		tracker.a(new com.google.android.gms.b.g().a());
		Logger.logDebug("Google Analytics", "send Event hit "
				+ "tracker ID: " + TrackerId.GLOBAL_TRACKER
				+ " ; viewName: " + viewName);
	}

	/**
	 * Empty arguments, as judged by StringUtils.isEmpty, are replaced by NO_EVENT_* placeholders
	 * in the hit. The debug log shows the original values, not the placeholders.
	 */
	public static void sendEvent(String category, String action, String label, long value) 
	{
		m tracker = MyApplication.getInstance().getTracker(TrackerId.GLOBAL_TRACKER);
		// Build and send an Event.
		h eventBuilder = new h();
		eventBuilder.a(StringUtils.isEmpty(category) ? "NO_EVENT_NAME" : category);
		eventBuilder.b(StringUtils.isEmpty(action) ? "NO_EVENT_ACTION" : action);
		eventBuilder.c(StringUtils.isEmpty(label) ? "NO_EVENT_LABEL" : label);
		eventBuilder.a(value);
		
		tracker.a(eventBuilder.a());

		Logger.logDebug("Google Analytics", "send Event hit "
				+ "tracker ID: " + TrackerId.GLOBAL_TRACKER
				+ " ; category: " + category
				+ " ; action: " + action
				+ " ; eventLabel: " + label
				+ " ; eventValue: " + value);
	}
	
	
	
}

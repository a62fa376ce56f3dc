/*
 * Sends screen-view and event hits to the Google Analytics tracker that MyApplication holds for
 * GLOBAL_TRACKER, and logs each hit at debug level.
 */
package com.talterio.android.smarttv.ui.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talterio.android.smarttv.main.application.MyApplication;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.common.util.StringUtils;

public class AnalyticsTracker {

	public static void sendScreenView(String viewName) {
		// The screen name is set on the shared tracker before sending, so the screen-view hit
		// built below is recorded under viewName.
		Tracker tracker = MyApplication.getInstance().getTracker(TrackerId.GLOBAL_TRACKER);
		tracker.setScreenName(viewName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		Logger.logDebug("Google Analytics", "send Event hit "
				+ "tracker ID: " + TrackerId.GLOBAL_TRACKER
				+ " ; viewName: " + viewName);
	}

	public static void sendEvent(String category, String action, String label, long value) 
	{
		Tracker tracker = MyApplication.getInstance().getTracker(TrackerId.GLOBAL_TRACKER);
		// Build and send an Event.
		HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
		// An empty category, action or label is replaced by a fixed placeholder so the hit still
		// carries every field. For example, an empty action is sent as NO_EVENT_ACTION.
		eventBuilder.setCategory(StringUtils.isEmpty(category) ? "NO_EVENT_NAME" : category);
		eventBuilder.setAction(StringUtils.isEmpty(action) ? "NO_EVENT_ACTION" : action);
		eventBuilder.setLabel(StringUtils.isEmpty(label) ? "NO_EVENT_LABEL" : label);
		eventBuilder.setValue(value);
		
		tracker.send(eventBuilder.build());

		// The log shows the caller's original values, not the placeholders substituted above.
		Logger.logDebug("Google Analytics", "send Event hit "
				+ "tracker ID: " + TrackerId.GLOBAL_TRACKER
				+ " ; category: " + category
				+ " ; action: " + action
				+ " ; eventLabel: " + label
				+ " ; eventValue: " + value);
	}
	
	
	
}

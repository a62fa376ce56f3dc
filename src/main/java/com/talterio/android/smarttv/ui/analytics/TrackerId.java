/*
 * Keys for trackers obtained from MyApplication.getTracker; only the global tracker is defined.
 */
package com.talterio.android.smarttv.ui.analytics;

public enum TrackerId {
	GLOBAL_TRACKER
}

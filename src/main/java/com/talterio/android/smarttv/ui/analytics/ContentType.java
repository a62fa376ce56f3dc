/*
 * Kinds of video content; requestBeacon maps each one to its c3 and c5 values.
 */
package com.talterio.android.smarttv.ui.analytics;

public enum ContentType {
	VAST, BurnIn, Live, Product, Program
}

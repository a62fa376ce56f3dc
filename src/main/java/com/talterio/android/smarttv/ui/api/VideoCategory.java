/*
 * Lists the category names parseVideoArray accepts through valueOf, matched exactly.
 */
package com.talterio.android.smarttv.ui.api;

public enum VideoCategory {
	LIVE,
	PRODUCT,
	DRAMA
}

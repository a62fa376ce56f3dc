/*
 * Connection categories, from unknown through fixed, Wi-Fi and mobile generations.
 */
package com.talterio.android.smarttv.ui.analytics;

public enum NetworkType {
	UNKNOW, FIXED, WIFI, MOBILE3G, MOBILE4G
}

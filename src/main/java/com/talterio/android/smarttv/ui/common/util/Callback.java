/*
 * Two-outcome notification with no payload: success or failure.
 */
package com.talterio.android.smarttv.ui.common.util;

public interface Callback
{
	void onSuccess();
	void onFailure();
}

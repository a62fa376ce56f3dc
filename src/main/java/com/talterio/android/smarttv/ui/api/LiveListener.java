/*
 * Handles a live-channel reply. It logs the body and passes it to ApiRequests.parseVideos, which
 * adds the videos to the shared map, then calls onSuccess. Any exception, including one for an
 * unknown category, is printed and reported as onFailure.
 */
package com.talterio.android.smarttv.ui.api;

import com.android.volley.Response;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;

class LiveListener implements Response.Listener
{
	private final Callback callback;
	
	LiveListener(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(Object response){
		handleResponse((String) response);
	}
	
    public void handleResponse(String response) {

        Logger.logDebug(ApiRequests.TAG, response);

        try {
		    ApiRequests.parseVideos(response);
			if (callback != null)
					callback.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();

			if (callback != null)
					callback.onFailure();		  
        }
    }
}

/*
 * Builds a POST whose body parameters are created when Volley asks for them. getParams signs ki
 * and a fixed muid of "0" over the path account/token with the current server-clock timestamp. It
 * then returns ki, muid, ts and s, which StringRequest encodes as the form body.
 * ApiRequests.requestToken uses the same literal path for the url.
 */
package com.talterio.android.smarttv.ui.api;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.talterio.android.smarttv.main.config.AppConfig;
import com.talterio.android.smarttv.ui.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Sends its signed parameters through getParams() instead of the url.
 */
class TokenRequest extends StringRequest {

	TokenRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	protected Map getParams() {
		Map params = new HashMap();

		String path = "account/token";
	    // The timestamp is taken when getParams() runs, not when the request is created.
	    String currentTs = ApiRequests.getTimestamp();
	    String version = String.valueOf(AppConfig.versionCode);
	    String muid = String.valueOf(0);

		List postData = new ArrayList();
		postData.add(new BasicNameValuePair("ki", version));
		postData.add(new BasicNameValuePair("muid", muid));

	    // Only ki and muid are signed; ts and s go into the map afterwards.
	    String s = ApiRequests.sign(path, currentTs, postData);

		params.put("ki", version);
		params.put("muid", muid);
		params.put("ts", currentTs);
		params.put("s", s);

	    Logger.logDebug(ApiRequests.TAG, "params: " + params);

        return params;
	}
}

/*
 * Sends a crash report as a Volley string request whose form parameters are nine fixed snake_case
 * keys. The constructor fills the map once, and getParams returns that same map each time Volley
 * builds the body.
 */
package com.talterio.android.smarttv.ui.crashreport;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the crash report's fields as form parameters through getParams().
 */
class ErrorLogRequest extends StringRequest {
	private final Map params = new HashMap();

	ErrorLogRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
			String packageName, String platform, String manufacturer, String device, String appVersion,
			String udid, String appVersionName, String osVersion, String stacktrace) {
		super(method, url, listener, errorListener);
		params.put("package_name", packageName);
		params.put("platform", platform);
		params.put("manufacturer", manufacturer);
		params.put("device", device);
		params.put("app_version", appVersion);
		params.put("udid", udid);
		params.put("app_version_name", appVersionName);
		params.put("os_version", osVersion);
		params.put("stacktrace", stacktrace);
	}

	/**
	 * Volley reads these only for methods that carry a body, such as POST; with GET the fields are
	 * not sent.
	 */
	@Override
	protected Map getParams() {
		return params;
	}
}

/*
 * Reports a video content type to a measurement beacon with an HTTP GET whose query string encodes
 * that type. send reads the WebView user agent on the calling thread, then starts a thread that
 * runs ComScoreRequestTask, which calls requestBeacon to build the URL and perform the request. No
 * response body is read, and outcomes are only logged.
 */
package com.talterio.android.smarttv.ui.analytics;

import android.content.Context;
import android.webkit.WebView;

import java.io.IOException;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import com.talterio.android.smarttv.ui.common.util.Logger;

public class ComScoreTracker {
	private static String BEACON_URL = "http://b.scorecardresearch.com/p";

	private static String VERSION_KEY = "cv";
	private static String CACHE_BUSTER_KEY = "m";
	private static String KEY_C1 = "c1";
	private static String KEY_C2 = "c2";
	private static String KEY_C3 = "c3";
	private static String KEY_C5 = "c5";
	private static String KEY_C6 = "c6";
	private static String KEY_C10 = "c10";
	
	/**
	 * A throwaway WebView supplies the browser user-agent string and is destroyed right away.
	 * Because a WebView is created here, call this from the main thread. Name, season and episode
	 * are passed as null, -1 and -1, so c6 is never set on this path.
	 */
	public static void send(Context context, ContentType type) {
		WebView wv = new WebView(context);
		String userAgent = wv.getSettings().getUserAgentString();
		wv.destroy();
		(new Thread(new ComScoreRequestTask(userAgent, type, null, -1, -1)))
				.start();
	}

	static void requestBeacon(String userAgent, ContentType type, String programName,
			int season, int episode) {
		String url = BEACON_URL + "?";
		url += String.format("&%s=%s", KEY_C1, "1");
		url += String.format("&%s=%s", KEY_C2, "COMSCORE_CLIENT_ID");
		
		String c3 = null;
		String c5 = null;
		String c6 = null;
		String c10 = null;
		
		// Each type picks c3 and c5. Live and Program also set c10, and Program adds c6 when a
		// name is given. For example, name X, season 2 and episode 5 give [X]-S2E5.
		switch (type) {
		case VAST:
		case BurnIn:
			c3 = "Advertising";
			c5 = "09";
			break;
		case Live:
			c3 = "Live";
			c5 = "03";
			c10 = "00-00";
			break;
		case Product:
			c3 = "ProductVideo";
			c5 = "02";
			break;
		case Program:
			if (programName != null) {
				c6 = String.format("[%s]-S%sE%s", programName, season, episode);
			}
			c3 = "Program";
			c5 = "03";
			c10 = "00-00";
			break;
		}
		
		if (c3 != null) {
			url += String.format("&%s=%s", KEY_C3, c3);
		}
		
		if (c5 != null) {
			url += String.format("&%s=%s", KEY_C5, c5);
		}
		
		if (c6 != null) {
			url += String.format("&%s=%s", KEY_C6, c6);
		}
		
		if (c10 != null) {
			url += String.format("&%s=%s", KEY_C10, c10);
		}
		
		url += String.format("&%s=%s", VERSION_KEY, "2.0");
		
		// A fresh random number on each request makes every URL differ, so caches do not absorb
		// repeated beacons.
		url += String.format("&%s=%s", CACHE_BUSTER_KEY,	Math.abs((new Random()).nextInt()));

		HttpParams params = new BasicHttpParams();
		// A connection attempt waits up to 60 s and a read up to 30 s. The user agent taken in
		// send is applied to the request.
		HttpConnectionParams.setConnectionTimeout(params, 60000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		params.setParameter("http.useragent", userAgent);
		DefaultHttpClient httpclient = new DefaultHttpClient(params);

		HttpGet httpGet = new HttpGet(url);
		
		Logger.logDebug("comScore VMX", "userAgent: " + userAgent);
		
		try {

			HttpResponse httpResponse = httpclient.execute(httpGet);
			Logger.logDebug("comScore VMX", url + " http response: " + httpResponse.getStatusLine().getStatusCode());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// A new client is built on each call, so its connection manager is shut down whether
			// the request succeeded or threw.
			httpclient.getConnectionManager().shutdown();
		}
	}

}

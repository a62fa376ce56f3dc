/*
 * Builds and queues the app's Volley requests for the server clock, the access token, live
 * channels, the EPG and a playlist, and parses their replies into static state. Each signed
 * request collects name/value pairs, signs them with sign() using a seconds timestamp from
 * ServerClock, appends ts and s, and sends them as the query string; the token request's params
 * come from TokenRequest instead. Replies reach a per-request listener that calls the matching
 * parse method, which fills videos, epgList, currentPlayback, TokenUtils or ServerClock before the
 * caller's Callback is told. requestServerTime has to finish before the signed requests, since
 * their timestamps read the synced clock. requestToken has to finish before requestPlaylist, which
 * sends the stored token and user id.
 */
package com.talterio.android.smarttv.ui.api;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.talterio.android.smarttv.main.application.MyApplication;
import com.talterio.android.smarttv.main.config.AppConfig;
import com.talterio.android.smarttv.main.config.ServiceConfig;
import com.talterio.android.smarttv.ui.model.OttPlayableInfo;
import com.talterio.android.smarttv.ui.model.PlaybackSession;
import com.talterio.android.smarttv.ui.model.PlayerEvent;
import com.talterio.android.smarttv.ui.util.analytics.NetworkDetector;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.util.common.DateUtils;
import com.talterio.android.smarttv.ui.common.util.DeviceUtils;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.common.util.ScreenSize;
import com.talterio.android.smarttv.ui.common.util.StringUtils;
import com.talterio.android.smarttv.ui.common.crypto.Deobfuscator;
import com.talterio.android.smarttv.ui.common.crypto.Md5Utils;
import com.talterio.android.smarttv.ui.jsonwrap.SafeJSONArray;
import com.talterio.android.smarttv.ui.jsonwrap.SafeJSONObject;
import com.talterio.android.smarttv.ui.utils.config.TokenUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequests {

	public static final String TAG = ApiRequests.class.getSimpleName();

	/**
	 * Parsed videos keyed by video_id, in first-insertion order. A repeated id replaces the entry
	 * but keeps its place. Nothing in this class empties the map, so entries from earlier
	 * responses remain.
	 */
	private static LinkedHashMap videos = new LinkedHashMap();
	/**
	 * Holds the EPG rows from the last parseEpg. requestEpg empties it before each fetch, so it
	 * stays empty after a failed fetch.
	 */
	public static List epgList = new ArrayList();
	/**
	 * Set by parsePlayback from a playlist reply; each reply replaces it with a new object.
	 */
	public static OttPlayableInfo currentPlayback;

	// signature: md5 of the path, the parameter values sorted by name, the key and the timestamp
	public static String sign(String path, String timestamp, List postData) {

    	String cleanPath;
    	// A leading slash is dropped so "/a/b" and "a/b" sign the same. The path must be
    	// non-empty, because substring(0,1) needs one character.
    	String firstSlash = path.substring(0,1);

    	if(firstSlash.equals("/")) {
    		cleanPath = path.substring(1);
    	}
		else cleanPath = path;

    	// The key is decoded on every call from the two config values joined together.
    	String key = Deobfuscator.decode(AppConfig.encodedKey+ServiceConfig.align);

        // Example for the token request: "account/token" + version + "0" + key + ts, where version
        // and "0" are the ki and muid values in name order.
        String hash = String.format("%s%s%s%s", cleanPath, concatSortedValues(postData), key, timestamp);
        return Md5Utils.md5(hash);
	}

	/**
	 * Sorts the caller's list in place by parameter name, so callers get it back reordered, then
	 * joins only the values. Example: names ofs, lim, ki holding "0", "1", "9" sort to ki, lim,
	 * ofs and give "910". Equal names keep their input order because Collections.sort is stable.
	 */
	static String concatSortedValues(List list) {

		Collections.sort(list, new ParamNameComparator());

		String result = "";

		for(int i=0;i<list.size();i++) {
			Object s = list.get(i);

			result += ((NameValuePair)s).getValue();
		}
		return result;
	}

	/**
	 * Returns a new list of the map's values in insertion order. Adding to or removing from it
	 * does not touch the map, though the PlayerEvent objects are shared.
	 */
	public static List getVideos() {
		List l = new ArrayList();

		Iterator it = videos.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry)it.next();
			l.add(pairs.getValue());
		}

		return l;
	}

	/**
	 * Sends a signed GET for one video's playlist with device, network, user and token parameters.
	 * The reply goes to PlaylistListener, which fills currentPlayback.
	 */
	public static void requestPlaylist(Context context, String vid, Callback callback) {

		String path = ServiceConfig.playlistPath;
		String url = ServiceConfig.buildUrl(path);
		String timestamp = getTimestamp();

		String strNetType;

		// Network types not listed here are reported as 3G, the same as the explicit MOBILE3G
		// case.
		switch (NetworkDetector.getNetworkType(context)) {
			case MOBILE4G:
				strNetType = "4G";
				break;
			case MOBILE3G:
				strNetType = "3G";
				break;
			case WIFI:
				strNetType = "wifi";
				break;
			case FIXED:
				strNetType = "fixed";
				break;
			default:
				strNetType = "3G";
		}

		String token = TokenUtils.getInstance().getToken();
		String deviceType = AppConfig.platformName;
		String manufacturer = Build.MANUFACTURER.toUpperCase();
		String model = Build.MODEL.toUpperCase();
		String firmwareVersion = Build.VERSION.RELEASE;
		String androidID = DeviceUtils.getDeviceUuid(context);
		String maxRes = String.valueOf(ScreenSize.getLargerSide());

		// The user id and token are the values stored by the last parseToken.
		long muid = TokenUtils.getInstance().getUserId();

		List postData = new ArrayList();
		postData.add(new BasicNameValuePair("vid", vid));
		postData.add(new BasicNameValuePair("uid", String.valueOf(muid)));
		postData.add(new BasicNameValuePair("d", deviceType));
		postData.add(new BasicNameValuePair("mf", manufacturer));
		postData.add(new BasicNameValuePair("mdl", model));
		postData.add(new BasicNameValuePair("os", firmwareVersion));
		postData.add(new BasicNameValuePair("udid", androidID));
		postData.add(new BasicNameValuePair("mxres", maxRes));
		postData.add(new BasicNameValuePair("net", strNetType));
		postData.add(new BasicNameValuePair("t", token));
		postData.add(new BasicNameValuePair("ki", String.valueOf(AppConfig.versionCode)));

		// Signing sorts postData, so the query lists d, ki, mdl, mf, mxres, net, os, t, udid, uid,
		// vid, and then ts and s.
		String s = sign(path, timestamp, postData);

		// ts and s are added after signing, so neither is part of the hash.
		postData.add(new BasicNameValuePair("ts", timestamp));
		postData.add(new BasicNameValuePair("s", s));

		String fullUrl = String.format("%s?%s", url, buildQuery(postData));

		// the query carries the user token, so only the base url is logged
		Logger.logDebug(TAG, "url: " + url);

		StringRequest req = new StringRequest(Request.Method.GET, fullUrl,
				new PlaylistListener(callback),
				new PlaylistErrorListener(callback));

		MyApplication.getInstance().addToRequestQueue(req, "get_playlist");
	}

	/**
	 * Sends an unsigned GET for the server time. ServerTimeListener passes the reply to
	 * parseServerTime, which syncs ServerClock for later timestamps.
	 */
	public static void requestServerTime(Callback callback) {

		String url = ServiceConfig.buildUrl(ServiceConfig.timePath);

		Logger.logDebug(TAG, "url: " + url);

		StringRequest req = new StringRequest(Request.Method.GET, url,
				new ServerTimeListener(callback),
				new ServerTimeErrorListener(callback));

		MyApplication.getInstance().addToRequestQueue(req, "get_time");
	}

	/**
	 * Throws on an empty reply. server_time is in seconds, so 1,234 becomes 1,234,000 ms for
	 * ServerClock.
	 */
	static protected void parseServerTime(String response) throws Exception {

		if (StringUtils.isEmpty(response))
			throw new Exception("no response");

		JSONObject jo = new SafeJSONObject(response);

		ServerClock.setServerTime(jo.getLong("server_time") * 1000);
	}

	private static void parseVideoList(String response, boolean inEpg) throws JSONException {
		
		// The top level must be a JSON object holding a "videos" array; otherwise JSONException
		// propagates to the listener.
		JSONObject jObj = new JSONObject(response);
		JSONArray jArray = jObj.getJSONArray("videos");

		parseVideoArray(jArray, inEpg);
	}

	/**
	 * Adds one PlayerEvent per element, in array order. If an element fails midway, the earlier
	 * ones are already in videos.
	 */
	private static void parseVideoArray(JSONArray jArray, boolean inEpg) throws JSONException {

		for (int i = 0; i < jArray.length(); i++) {
			JSONObject jo = jArray.getJSONObject(i);
			PlayerEvent ev = new PlayerEvent();
			ev.videoId = jo.getLong("video_id");
			ev.title = jo.getString("title");
			ev.videoLevel = jo.getInt("video_level");
			ev.permissionLevel = jo.getInt("permission_level");
			// valueOf needs the exact name LIVE, PRODUCT or DRAMA. Any other string throws
			// IllegalArgumentException, which LiveListener's catch turns into onFailure.
			ev.category = VideoCategory.valueOf(jo.getString("category"));
			ev.thumbnail = jo.getString("thumbnail");

			videos.put(ev.videoId, ev);
		}
	}

	/**
	 * Returns server time in whole seconds as a string; for example, 5,999 ms gives "5". Before
	 * any setServerTime it is based on the time since boot.
	 */
	public static String getTimestamp() {

		return String.valueOf(DateUtils.toMillis(ServerClock.getServerDate()) / 1000);
	}

	/**
	 * URL-encodes each name and value as UTF-8 and joins the name=value pairs with "&" in list
	 * order. Example: ("a","x y"), ("b","1") gives "a=x+y&b=1". An empty list gives "".
	 */
	static String buildQuery(List list) {
		String queryString = "";
		for(int i =0; i<list.size(); i++){

			if (queryString != ""){
				queryString += "&";
			}
			try {
				queryString += String.format("%s=%s", URLEncoder.encode(((NameValuePair)list.get(i)).getName(), "UTF-8"), URLEncoder.encode(((NameValuePair)list.get(i)).getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always supported
			}
		}
		return queryString;
	}

	/**
	 * POSTs to account/token. TokenRequest supplies the signed form params, and TokenListener
	 * stores the reply through parseToken.
	 */
	public static void requestToken(Callback callback) {
		// TokenRequest signs this same literal path, so the two must change together.
		String path = "account/token";
		String url = ServiceConfig.buildUrl(path);

		Logger.logDebug(TAG, "url: " + url);
		
		StringRequest req = new TokenRequest(Request.Method.POST, url,
				new TokenListener(callback),
				new TokenErrorListener(callback));

		MyApplication.getInstance().addToRequestQueue(req, "get_token");		
	}
	
	/**
	 * All three fields are read before any is stored, so if a read throws, TokenUtils keeps its
	 * previous values.
	 */
	static protected void parseToken(String response) throws Exception {
		if (StringUtils.isEmpty(response))
			throw new Exception("no response");

		JSONObject jo = new SafeJSONObject(response);

        String token = jo.getString("token");
        long userId = jo.getLong("user_id");
        int userLevel = jo.getInt("user_level");

        TokenUtils.getInstance().setToken(token);
        TokenUtils.getInstance().setUserId(userId);
        TokenUtils.getInstance().setUserLevel(userLevel);
	}

	/**
	 * Sends a signed GET for live channels with lim 1 and ofs 0. LiveListener parses the reply's
	 * "videos" array into the shared map.
	 */
	public static void requestLiveChannels(Callback callback) {
		String path = ServiceConfig.livePath;
		String url = ServiceConfig.buildUrl(path);
		String timestamp = getTimestamp();

		List postData = new ArrayList();
		postData.add(new BasicNameValuePair("lim", String.valueOf(1)));
		postData.add(new BasicNameValuePair("ofs", String.valueOf(0)));
		postData.add(new BasicNameValuePair("ki", String.valueOf(AppConfig.versionCode)));
		postData.add(new BasicNameValuePair("lang", "zh-Hant"));

		// The signed values in name order are ki, lang, lim, ofs, giving version + "zh-Hant" + "1"
		// + "0".
		String s= sign(path, timestamp, postData);

		postData.add(new BasicNameValuePair("ts", timestamp));
		postData.add(new BasicNameValuePair("s", s));

		url = String.format("%s?%s", url, buildQuery(postData));

		Logger.logDebug(TAG, "url: " + url);

		StringRequest req = new StringRequest(Request.Method.GET, url,
				new LiveListener(callback),
				new LiveErrorListener(callback));

		MyApplication.getInstance().addToRequestQueue(req, "get_live");
	}	
	
	
	/**
	 * LiveListener calls this to parse a live-channel reply.
	 */
	static protected void parseVideos(String response) throws JSONException {
		parseVideoList(response, false);
	}
	
	/**
	 * Empties epgList first, then sends a GET signed over ki and lang. EpgListener appends the
	 * reply's rows through parseEpg.
	 */
	public static void requestEpg(Callback callback) {
		
		if (epgList != null)
			epgList.clear();
		
		String path = ServiceConfig.epgPath;
		String url = ServiceConfig.buildUrl(path);
		String timestamp = getTimestamp();

		List postData = new ArrayList();
		postData.add(new BasicNameValuePair("ki", String.valueOf(AppConfig.versionCode)));
		postData.add(new BasicNameValuePair("lang", "zh-Hant"));
	
		String s= sign(path, timestamp, postData);

		postData.add(new BasicNameValuePair("ts", timestamp));
		postData.add(new BasicNameValuePair("s", s));

		url = String.format("%s?%s", url, buildQuery(postData));
		  
		Logger.logDebug(TAG, "url: " + url);

		StringRequest req = new StringRequest(Request.Method.GET, url,
				new EpgListener(callback),
				new EpgErrorListener(callback));

        MyApplication.getInstance().addToRequestQueue(req, "get_epg");
	}	
	
	

	/**
	 * start_time is in seconds. showDate is true when an entry's day of month, in the device's
	 * default time zone, differs from the previous entry's. The first entry always has it.
	 */
	static protected void parseEpg(String response) throws JSONException {

		SafeJSONObject jObj = new SafeJSONObject(response);
		SafeJSONArray jArray = jObj.getSafeJSONArray("epg");
        // Starts at 0; the i == 0 test, not this value, sets showDate on the first row.
        long lastTime = 0;

		for (int i = 0; i < jArray.length(); i++) {

			JSONObject jo = jArray.getSafeJSONObject(i);
			PlaybackSession ev = new PlaybackSession();
			// Converts seconds to milliseconds.
			ev.startTime = jo.getLong("start_time") * 1000;
			ev.title = jo.getString("title");

            // compare lastTime date and current date
            Calendar lastTimeCal = Calendar.getInstance();
            lastTimeCal.setTimeInMillis(lastTime);

            Calendar currentTimeCal = Calendar.getInstance();
            currentTimeCal.setTimeInMillis(ev.startTime);

            // Example: rows at 23:30 and 00:15 the next day differ in day of month, so the second
            // gets showDate. A 10:00 row after a 09:00 row on the same day does not.
            if (i == 0 || lastTimeCal.get(Calendar.DAY_OF_MONTH) != currentTimeCal.get(Calendar.DAY_OF_MONTH)) {
                ev.showDate = true;
            } else {
                ev.showDate = false;
            }

            // Rows are appended to whatever epgList already holds; requestEpg is what empties it.
            epgList.add(ev);

            lastTime = ev.startTime;
		}
	}	
	
	static protected void parsePlayback(String response) throws JSONException {
		SafeJSONObject jo = new SafeJSONObject(response);

		// currentPlayback is replaced before any field is read, so a reply that throws partway
		// leaves a new, partly filled object.
		currentPlayback = new OttPlayableInfo();
		currentPlayback.m3u8 = jo.getString("m3u8");
		currentPlayback.m3u8Token = jo.getString("m3u8_token");
		currentPlayback.adsTotalDuration = jo.getInt("ads_total_duration");
		currentPlayback.image = jo.getString("image");
		currentPlayback.errorCode = jo.getInt("error_code");

		SafeJSONArray jArray = jo.getSafeJSONArray("ads_cat");
		// Holds one int per ads_cat element, in order; an empty array gives an empty int[].
		int[] adsCat = new int[jArray.length()];
		for (int i = 0; i < adsCat.length; i++) {
			adsCat[i] = jArray.optInt(i);
		}
		currentPlayback.adsCat = adsCat;
	}
}

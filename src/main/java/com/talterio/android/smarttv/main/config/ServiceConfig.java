/*
 * Static, non-final service settings: config file URLs, the API host, relative endpoint paths,
 * update and access fields, and watch-limit timings kept in minutes. buildUrl turns an endpoint
 * path into a full URL, and the get...Millis methods convert the minute fields to milliseconds at
 * call time, so changes to those fields take effect on the next call.
 */
package com.talterio.android.smarttv.main.config;

public class ServiceConfig {

    public static String configUrl = "https://apps.tvshop.example/config/androidtv/config-usb.json";
    public static String configListUrl = "https://apps.tvshop.example/config/androidtv/config-list.json";
    public static String scheme = "https://";

    public static String buildUrl(String api) {
        StringBuilder sb = new StringBuilder();
        sb.append(scheme);
        sb.append(host);
        sb.append(apiPrefix);
        sb.append(api);
        return sb.toString();
    }

    /**
     * The minute fields are long, so the product is computed in long; the default 0 gives 0 ms.
     */
    public static long getWatchLimitMillis() {
        return watchLimitMinutes * 60 * 1000;
    }
    /**
     * Default 2 minutes gives 120,000 ms.
     */
    public static long getWatchLimitTimeoutMillis() {
        return watchLimitTimeoutMinutes * 60 * 1000;
    }
    /**
     * Default 1 minute gives 60,000 ms.
     */
    public static long getRetryTimeMillis() {
        return retryTimeMinutes * 60 * 1000;
    }
    public static long getTerminateCheckMillis() {
        // Fixed at 300,000 ms and not tied to any field.
        return 5 * 60 * 1000;
    }

    public static String host = "webservices.tvnetwork.example/";
    public static String apiPrefix = "";

    /**
     * Endpoint paths are relative and have no leading slash; pass them to buildUrl.
     */
    public static String watchingPath = "account/watching";
    public static String lastWatchingPath = "account/lastwatching";
    public static String findHistoryPath = "history/find";
    public static String updateHistoryPath = "history/update";
    public static String epgPath = "list/getEPG";
    public static String featurePath = "list/getFeature";
    public static String livePath = "list/getLive";
    public static String productPath = "list/getProduct";
    public static String programPath = "list/getProgram";
    public static String playlistPath = "playlist/request";
    public static String timePath = "utility/getTime";
    public static String videoDetailsPath = "video/details";
    public static String productLinkPath = "video/productLink";
    public static String sharePath = "video/share";


    public static boolean allow = false;

    public static String updateLink = "";
    public static String currentVersion = "";
    public static String accessToken = "";
    public static int currentVersionCode = 0;
    public static boolean forceUpdate = false;
    public static String exceptionUrl = "";

    public static long watchLimitMinutes = 0;
    public static long watchLimitTimeoutMinutes = 2;
    public static long retryTimeMinutes = 1;

    public static String align = "";

}

package com.talterio.android.smarttv.main.config;

public class ServiceConfig {

    public static String configUrl = "https://apps.tvshop.example/config/androidtv/config-usb.json";
    public static String configListUrl = "https://apps.tvshop.example/config/androidtv/config-list.json";
    public static String currentUrl = "https://";

    /**
     * Joins the parts with no separators, so host must end with "/" and api must not start with
     * one.
     */
    public static String buildUrl(String api) {
        StringBuilder sb = new StringBuilder();
        sb.append(currentUrl);
        sb.append(host);
        sb.append(apiPrefix);
        sb.append(api);
        return sb.toString();
    }

    /**
     * The interval fields are long, so the multiplication cannot overflow int; e.g. 2 minutes
     * gives 120000 ms. The default of 0 minutes gives 0.
     */
    public static long getWatchingIntervalMillis() {
        return watchingIntervalMinutes * 60 * 1000;
    }
    public static long getHistoryIntervalMillis() {
        return historyIntervalMinutes * 60 * 1000;
    }
    public static long getEpgIntervalMillis() {
        return epgIntervalMinutes * 60 * 1000;
    }
    /**
     * Fixed at 5 minutes (300000 ms); unlike the others it has no field to change it.
     */
    public static long getCacheExpiryMillis() {
        return 5 * 60 * 1000;
    }

    public static String host = "webservices.tvnetwork.example/";
    public static String apiPrefix = "";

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


    public static boolean debugMode = false;

    public static String userId = "";
    public static String sessionId = "";
    public static String accessToken = "";
    public static int errorCount = 0;
    public static boolean loggedIn = false;
    public static String region = "";

    /**
     * These intervals are in minutes; the getters above convert them to milliseconds.
     */
    public static long watchingIntervalMinutes = 0;
    public static long historyIntervalMinutes = 2;
    public static long epgIntervalMinutes = 1;

    public static String lastUrl = "";

}

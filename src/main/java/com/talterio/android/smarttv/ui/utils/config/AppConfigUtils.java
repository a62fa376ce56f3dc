package com.talterio.android.smarttv.ui.utils.config;

import android.annotation.SuppressLint;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.talterio.android.smarttv.main.application.MyApplication;
import com.talterio.android.smarttv.main.config.ServiceConfig;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.jsonwrap.SafeJSONObject;

/**
 * Writes the downloaded config straight into ServiceConfig statics, so every later reader sees the
 * new values.
 */
@SuppressLint("HandlerLeak")
public class AppConfigUtils {

    public static final String logTag = AppConfigUtils.class.getSimpleName();

    /**
     * Key names within the "app" object.
     */
    private static String ALLOW_KEY = "allow";
    private static String UPDATE_LINK_KEY = "update_link";
    private static String CURRENT_VERSION_KEY = "current_version";
    private static String FORCE_UPDATE_KEY = "force_update";
    private static String CURRENT_VERSION_CODE_KEY = "current_version_code";

    /**
     * Nothing is reset before the request, so if it fails ServiceConfig keeps its previous values.
     */
    public static void fetchAppConfig(Callback callback) {
        final String url = ServiceConfig.configUrl;

        StringRequest request = new StringRequest(Request.Method.GET, url, new AppConfigSuccessHandler(callback), new AppConfigErrorHandler(callback));
        MyApplication.getInstance().addToRequestQueue(request, "string_req");
    }

    /**
     * Assigns fields one at a time. If anything throws midway, earlier fields already hold new
     * values and later ones keep their old values.
     */
    protected static void parseAppConfig(String jsonString) {
        try {
            final SafeJSONObject jsonObj = new SafeJSONObject(jsonString);
            if (jsonObj == null) {
                throw new Exception("Config Update Error");
            }

            // Both sections arrive as strings and are parsed again as objects. Parsing "app"
            // happens before any field is written.
            final SafeJSONObject ottConfig = new SafeJSONObject(jsonObj.getString("ott"));
            final SafeJSONObject appConfig = new SafeJSONObject(jsonObj.getString("app"));

            if (ottConfig != null) {
                // Parse ottConfig
                Logger.logDebug(logTag, "Update OTT...");
                // Scheme, host and prefix are set before the paths, so URLs built afterwards
                // combine the new values.
                ServiceConfig.scheme = ottConfig.getString("ottscheme");
                ServiceConfig.host = ottConfig.getString("ottbaseurl");

                ServiceConfig.apiPrefix = ottConfig.getString("ottprefix");
                ServiceConfig.watchingPath = ottConfig.getString("account_watching");
                ServiceConfig.lastWatchingPath = ottConfig.getString("account_lastwatching");
                ServiceConfig.findHistoryPath = ottConfig.getString("history_find");
                ServiceConfig.updateHistoryPath = ottConfig.getString("history_update");
                ServiceConfig.epgPath = ottConfig.getString("list_epg");
                ServiceConfig.featurePath = ottConfig.getString("list_feature");
                ServiceConfig.livePath = ottConfig.getString("list_live");
                ServiceConfig.productPath = ottConfig.getString("list_product");
                ServiceConfig.programPath = ottConfig.getString("list_program");
                ServiceConfig.playlistPath = ottConfig.getString("playlist_request");
                ServiceConfig.timePath = ottConfig.getString("util_time");
                ServiceConfig.videoDetailsPath = ottConfig.getString("video_details");
                ServiceConfig.productLinkPath = ottConfig.getString("video_product_link");
                ServiceConfig.sharePath = ottConfig.getString("video_share");

                Logger.logDebug(logTag, "Finished OTT");
            }

            if (appConfig != null) {
                // Parse appConfig
                Logger.logDebug(logTag, "Update APP...");
                ServiceConfig.allow = appConfig.getBoolean(ALLOW_KEY);
                ServiceConfig.updateLink = appConfig.getString(UPDATE_LINK_KEY);
                ServiceConfig.currentVersion = appConfig.getString(CURRENT_VERSION_KEY);
                ServiceConfig.forceUpdate = appConfig.getBoolean(FORCE_UPDATE_KEY);
                ServiceConfig.currentVersionCode = appConfig.getInt(CURRENT_VERSION_CODE_KEY);
                ServiceConfig.exceptionUrl = appConfig.getString("exception_url");

                // Stored in minutes, as received; ServiceConfig's getters convert them.
                ServiceConfig.watchLimitMinutes = appConfig.getLong("watch_limit");
                ServiceConfig.watchLimitTimeoutMinutes = appConfig.getLong("watch_limit_timeout");
                ServiceConfig.retryTimeMinutes = appConfig.getLong("retry_time");

                ServiceConfig.align = appConfig.getString("align");
                Logger.logDebug(logTag, "Finished APP " + ServiceConfig.allow);
            }

            // Built from the timePath that was just assigned.
            Logger.logDebug(logTag, "Updated" + ServiceConfig.buildUrl(ServiceConfig.timePath));
        } catch (Throwable throwable) {
            // Rethrown unwrapped, so handleAppConfigResponse catches the original exception type.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}

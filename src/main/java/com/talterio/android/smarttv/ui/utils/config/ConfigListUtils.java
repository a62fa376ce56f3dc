package com.talterio.android.smarttv.ui.utils.config;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.talterio.android.smarttv.main.application.MyApplication;
import com.talterio.android.smarttv.main.config.ServiceConfig;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.jsonwrap.SafeJSONArray;
import com.talterio.android.smarttv.ui.jsonwrap.SafeJSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConfigListUtils {

    /**
     * Shared list with no synchronization. Each fetch clears it first, so it stays empty until a
     * response is parsed, and stays empty if the request fails.
     */
    public static final List configList = new ArrayList();

    public static void fetchConfigList(Callback callback) {
        if (configList != null) {
            configList.clear();
        }

        final String url = ServiceConfig.configListUrl;

        // Only the handlers touch the list after this point; the request is queued under the tag
        // updateConfigList.
        StringRequest request = new StringRequest(Request.Method.GET, url, new ConfigListSuccessHandler(callback), new ConfigListErrorHandler(callback));
        MyApplication.getInstance().addToRequestQueue(request, "updateConfigList");
    }

    protected static void parseConfigList(String jsonString) {
        try {
            final SafeJSONObject jsonObj = new SafeJSONObject(jsonString);
            if (jsonObj == null) {
                throw new Exception("Config Update Error");
            }
            // The "list" field arrives as a string and is parsed again as an array.
            final SafeJSONArray config = new SafeJSONArray(jsonObj.getString("list"));

            if (config != null) {
                // Parse config
                Logger.logDebug("ConfigListUtils", "Update Config List...");

                for (int i = 0; i < config.length(); i++) {
                    // Appends without clearing, so entries are not repeated only because
                    // fetchConfigList cleared the list first.
                    configList.add(config.getString(i));
                }

                Logger.logDebug("ConfigListUtils", "Finished OTT");
            }

            for (String i : (List<String>) configList) {
                Logger.logDebug("ConfigListUtils", i);
            }

            Logger.logDebug("ConfigListUtils", "Updated" + ServiceConfig.buildUrl(ServiceConfig.timePath));
        } catch (Throwable throwable) {
            // Any failure, checked or not, reaches the caller as its original type.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}

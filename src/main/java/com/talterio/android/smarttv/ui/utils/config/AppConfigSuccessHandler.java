package com.talterio.android.smarttv.ui.utils.config;

import com.android.volley.Response;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;

class AppConfigSuccessHandler implements Response.Listener {
    private final Callback callback;

    AppConfigSuccessHandler(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String; any other type throws ClassCastException here, outside
        // the catch.
        handleAppConfigResponse((String) response);
    }

    public void handleAppConfigResponse(String response) {
        Logger.logDebug(AppConfigUtils.logTag, response);
        try {
            // Parsing json object response
            AppConfigUtils.parseAppConfig(response);
            // onSuccess runs only after a full parse; a parse exception is printed and reported
            // through onFailure.
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}

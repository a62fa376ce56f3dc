/*
 * Static access to the private "SETTING" shared preferences file for string values. A Settings2
 * instance must be constructed first to store the context and preferences; until then, getSetting
 * and putSetting hit null statics and getSetting throws.
 */
package com.talterio.android.smarttv.main.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings2 {
    private static Context context;
    private static SharedPreferences preferences;

    public Settings2(Context ctx) {
        context = ctx;
        preferences = ctx.getSharedPreferences("SETTING", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        // Opens the same "SETTING" file as the constructor, so writes land where getSetting reads.
        return context.getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit();
    }

    public static String getSetting(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Commits synchronously; the result is true once commit has been called without an exception
     * being thrown.
     */
    public static boolean putSetting(String key, String value) {
        boolean saved = false;

        try {
            SharedPreferences.Editor editor = getEditor();
            editor.putString(key, value);
            editor.commit();
            saved = true;
        } catch (Exception e) {
        }
        return saved;
    }
}

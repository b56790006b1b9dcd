/*
 * Stores and reads string values in one private preferences file shared by every caller, so each
 * key name is global across the app.
 */
package com.zenranex.core.utils;

import android.content.Context;

/**
 * 偏好设置工具类：所有键都存于同一个文件
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "mdp";

    public static void setString(Context context, String key, String value) {
        // apply() writes to disk in the background, but a getString that follows still sees the
        // new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * 未保存过的键返回 ""
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}

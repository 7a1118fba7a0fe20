package com.belvilia.xposed.util;

import de.robv.android.xposed.XSharedPreferences;

/**
 * The module's own settings, as a hooked app reads them
 */
public class PrefsStore {
    private final XSharedPreferences prefs;

    public PrefsStore(String packageName) {
        prefs = new XSharedPreferences(packageName);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}

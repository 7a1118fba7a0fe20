package com.belvilia.xposed.hook;

import android.content.ContentValues;
import android.content.Context;

/**
 * Builds the hook for the QQ version that is loaded; every version takes the same hook
 */
public class HookLoader {
    public HookLoader(ClassLoader moduleClassLoader, Context context, ContentValues values) {
    }

    public HookEntry createHook(String versionName, int versionCode) {
        return new HookEntry(versionName, versionCode);
    }
}

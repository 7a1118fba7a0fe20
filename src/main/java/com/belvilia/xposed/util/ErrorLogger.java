package com.belvilia.xposed.util;

import de.robv.android.xposed.XposedBridge;

public class ErrorLogger {
    public static void log(Throwable t) {
        XposedBridge.log(t);
    }
}

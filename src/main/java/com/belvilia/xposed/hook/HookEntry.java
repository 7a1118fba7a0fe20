package com.belvilia.xposed.hook;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

/**
 * Keeps recalled messages: QQ's recall does nothing once hooked
 */
public class HookEntry {
    private final String versionName;
    private final int versionCode;

    public HookEntry(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public void hook(ClassLoader appClassLoader) {
        Class<?> facade = XposedHelpers.findClass("com.tencent.mobileqq.app.message.QQMessageFacade", appClassLoader);
        XposedBridge.hookAllMethods(facade, "revokeMsg", new XC_MethodHook() {
            @Override
            protected void beforeHookedMethod(MethodHookParam param) {
                param.setResult(null);
            }
        });
        XposedBridge.log("hooked " + versionName + " (" + versionCode + ")");
    }
}

package com.belvilia.qqunrecalled;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.util.SparseArray;

import com.belvilia.xposed.util.FeatureConfig;
import com.belvilia.xposed.util.PrefsStore;
import com.belvilia.xposed.hook.HookLoader;
import com.belvilia.xposed.hook.HookEntry;
import com.belvilia.xposed.hook.LoadPackageCallback;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class QQUnrecalledHook implements LoadPackageCallback {
    private static HashMap<Context, HookEntry> hooksByContext = new HashMap<>();
    private static SparseArray<HookEntry> hooksByUid = new SparseArray<>();
    private static final PrefsStore settings =
            new PrefsStore("com.belvilia.qqunrecalled");
    private static final HashSet<String> hookPackages = new HashSet<>();
    private static final HashSet<String> notHookProcesses = new HashSet<>();
    static {
        hookPackages.addAll(Arrays.asList(settings.getString("hook_packagenames", "").split(";")));
        notHookProcesses.addAll(Arrays.asList(settings.getString("not_hook_processnames", "").split(";")));
    }
    private HookEntry getOrCreateHook(HookLoader hookLoader, String versionName, int versionCode, int uid) {
        HookEntry hook;
        if (hooksByUid.indexOfKey(uid) >= 0) {
            hook = hooksByUid.get(uid);
        } else {
            hooksByUid.put(uid, hookLoader.createHook(versionName, versionCode));
            hook = hooksByUid.get(uid);
        }

        return hook;
    }
    private void loadModule(Context context, String packageName, ClassLoader appClassLoader, int uid) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            ClassLoader moduleClassLoader = getClass().getClassLoader();
            if (hooksByContext.containsKey(context)) {
                HookEntry hook = hooksByContext.get(context);
                if (hook == null) {
                    return;
                }
                hook.hook(appClassLoader);
            } else {
                ContentValues values = new ContentValues();
                FeatureConfig featureConfig = new FeatureConfig(values);
                featureConfig.enableFeature("wechat_donate");
                HookLoader hookLoader = new HookLoader(moduleClassLoader, context, featureConfig.getValues());
                HookEntry hook = getOrCreateHook(hookLoader, versionName, versionCode, uid);
                if (hook == null) {
                    return;
                }
                hook.hook(appClassLoader);
                hooksByContext.put(context, hook);
            }
        } catch (Exception e) {
            XposedBridge.log(e);
        }
    }

    @Override
    public void handle(final XC_LoadPackage.LoadPackageParam lpparam, final String packageName) {
        if (!(packageName.contains("com.tencent.mobileqq") || (!hookPackages.isEmpty() && hookPackages.contains(packageName)))) {
            return;
        }

        if (!(notHookProcesses.isEmpty() || !notHookProcesses.contains(lpparam.processName))) {
            return;
        }

        // only the main process of the first application,
        // or a process whose name lies outside the package name
        if (!(
                (lpparam.isFirstApplication && lpparam.processName.equals(lpparam.packageName)
            || (!lpparam.processName.startsWith(lpparam.packageName))))) {
            return;
        }

        try {
            Object activityThread = XposedHelpers.callStaticMethod(
                    XposedHelpers.findClass("android.app.ActivityThread", null), "currentActivityThread");
            final Context systemContext = (Context) XposedHelpers.callMethod(activityThread, "getSystemContext");
            final Context appContext = systemContext.createPackageContext(packageName,
                    Context.CONTEXT_IGNORE_SECURITY);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    XposedBridge.log(lpparam.processName + " loading com.belvilia.qqunrecalled");

                    loadModule(appContext, packageName, lpparam.classLoader, lpparam.appInfo.uid);
                }
            });
        } catch (Throwable t) {
            XposedBridge.log(t);
        }
    }

}

package com.belvilia.xposed.hook;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public interface LoadPackageCallback {
    void handle(XC_LoadPackage.LoadPackageParam lpparam, String packageName);
}

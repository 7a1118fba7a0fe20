package com.belvilia.qqunrecalled;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

/**
 * The class the Xposed framework starts, named in assets/xposed_init
 */
public class XposedInit implements IXposedHookLoadPackage {
    private final QQUnrecalledHook hook = new QQUnrecalledHook();

    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) {
        hook.handle(lpparam, lpparam.packageName);
    }
}

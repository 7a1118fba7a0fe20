// Stand-in for the Xposed framework's API (no registry serves it): its log and its table of hooked methods.
// invokeHooked runs a method the way the hooked runtime does on a device.
package de.robv.android.xposed;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XposedBridge {
    private static final Map<Method, List<XC_MethodHook>> hooks = new HashMap<>();

    public static void log(String text) {
        Log.i("Xposed", text);
    }

    public static void log(Throwable t) {
        Log.e("Xposed", Log.getStackTraceString(t));
    }

    public static void hookAllMethods(Class<?> clazz, String methodName, XC_MethodHook callback) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                hooks.computeIfAbsent(method, m -> new ArrayList<>()).add(callback);
            }
        }
    }

    public static Object invokeHooked(Method method, Object thisObject, Object... args) throws Throwable {
        List<XC_MethodHook> callbacks = hooks.getOrDefault(method, List.of());
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.thisObject = thisObject;
        param.args = args;
        for (XC_MethodHook callback : callbacks) {
            callback.beforeHookedMethod(param);
        }
        if (!param.returnEarly) {
            try {
                param.setResult(method.invoke(thisObject, param.args));
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            callbacks.get(i).afterHookedMethod(param);
        }
        return param.getResult();
    }
}

package com.belvilia.qqunrecalled;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.tencent.mobileqq.app.message.QQMessageFacade;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

// The start (see README): plays the Xposed framework loading the module into an app, then QQ recalling a message
@RunWith(RobolectricTestRunner.class)
public class XposedHostExample {
    // puts the app on the device and hands its load to the class that assets/xposed_init names
    static void load(String packageName, String processName, int uid) throws Throwable {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "8.0.0";
        info.versionCode = 1000;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.uid = uid;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        XC_LoadPackage.LoadPackageParam lpparam = new XC_LoadPackage.LoadPackageParam();
        lpparam.packageName = packageName;
        lpparam.processName = processName;
        lpparam.classLoader = XposedHostExample.class.getClassLoader();
        lpparam.appInfo = info.applicationInfo;
        lpparam.isFirstApplication = true;
        String entry = Files.readString(Paths.get("src/main/assets/xposed_init")).trim();
        ((IXposedHookLoadPackage) Class.forName(entry).getDeclaredConstructor().newInstance()).handleLoadPackage(lpparam);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // QQ's chat holds the messages and one is recalled as the hooked runtime runs it; gives those left
    static List<String> recall(List<String> messages, String recalled) throws Throwable {
        QQMessageFacade facade = new QQMessageFacade();
        facade.messages.addAll(messages);
        XposedBridge.invokeHooked(QQMessageFacade.class.getMethod("revokeMsg", String.class), facade, recalled);
        return facade.messages;
    }

    @Test
    public void run() throws Throwable {
        String packageName = System.getProperty("package", "com.tencent.mobileqq");
        List<String> messages = Arrays.asList(System.getProperty("messages", "a;b").split(";"));
        load(packageName, System.getProperty("process", packageName), 10100);
        List<String> left = recall(messages, System.getProperty("recall", messages.get(0)));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Xposed")) {
            System.out.println("Xposed: " + item.msg);
        }
        System.out.println("messages left: " + left);
    }
}

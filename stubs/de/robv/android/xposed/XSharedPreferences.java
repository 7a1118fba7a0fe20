// Stand-in for the Xposed framework's API (no registry serves it): another package's default preferences, read-only.
// The data folder is Environment.getDataDirectory(), or the system property xposed.dataDir where it is set.
package de.robv.android.xposed;

import android.os.Environment;

import com.android.internal.util.XmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class XSharedPreferences {
    private final Map<String, ?> map;

    public XSharedPreferences(String packageName) {
        String dataDir = System.getProperty("xposed.dataDir");
        File file = new File(dataDir != null ? new File(dataDir) : Environment.getDataDirectory(),
                "data/" + packageName + "/shared_prefs/" + packageName + "_preferences.xml");
        Map<String, ?> read = new HashMap<>();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                read = XmlUtils.readMapXml(in);
            } catch (Exception e) {
                XposedBridge.log(e);
            }
        }
        map = read;
    }

    public String getString(String key, String defValue) {
        Object value = map.get(key);
        return value != null ? (String) value : defValue;
    }
}

package com.belvilia.qqunrecalled;

import static com.belvilia.qqunrecalled.XposedHostExample.load;
import static com.belvilia.qqunrecalled.XposedHostExample.recall;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

// The hook table outlives a test method: the recall is checked before any other load
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class QQUnrecalledHookTest {
    private static final String QQ = "com.tencent.mobileqq";

    @Before
    public void writeSettings() throws Exception {
        File file = new File(System.getProperty("xposed.dataDir"),
                "data/com.belvilia.qqunrecalled/shared_prefs/com.belvilia.qqunrecalled_preferences.xml");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "<map><string name=\"hook_packagenames\">com.example.extra</string>"
                + "<string name=\"not_hook_processnames\">com.tencent.qq.peak</string></map>");
    }

    @Test
    public void a_keepsRecalledMessageInQQ() throws Throwable {
        load(QQ, QQ, 10001);
        assertEquals(List.of("a", "b"), recall(List.of("a", "b"), "a"));
    }

    @Test
    public void b_loadsOnlyWhereTheSettingsAndProcessRulesSay() throws Throwable {
        load(QQ, QQ, 10001);
        load("com.example.extra", "com.example.extra", 10002);
        load("com.example.other", "com.example.other", 10003);
        load(QQ, QQ + ":MSF", 10001);
        load(QQ, "com.tencent.qq.peak", 10001);
        List<String> log = ShadowLog.getLogsForTag("Xposed").stream().map(item -> item.msg)
                .collect(Collectors.toList());
        assertEquals(List.of(QQ + " loading com.belvilia.qqunrecalled", "hooked 8.0.0 (1000)",
                "com.example.extra loading com.belvilia.qqunrecalled", "hooked 8.0.0 (1000)"), log);
    }
}

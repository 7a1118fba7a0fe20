package com.belvilia.xposed.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void computesCrc32() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), "123456789".getBytes(StandardCharsets.US_ASCII));
        assertEquals("cbf43926", FileUtils.computeCrc32(file));
        assertNull(FileUtils.computeCrc32(new File(folder.getRoot(), "missing")));
    }

    @Test
    public void downloadsFromTheFirstWorkingUrl() throws Exception {
        byte[] served = {1, 2, 3};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apk", exchange -> {
            exchange.sendResponseHeaders(200, served.length);
            exchange.getResponseBody().write(served);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File target = new File(folder.getRoot(), "module.apk");
        boolean[] completed = {false};
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FileUtils.startDownload(target, new ArrayList<>(List.of("", base + "/missing", base + "/apk")),
                () -> completed[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop(0);
        assertArrayEquals(served, Files.readAllBytes(target.toPath()));
        assertTrue(completed[0]);
    }

    @Test
    public void installApkOpensThePackageInstaller() {
        File file = new File(folder.getRoot(), "module.apk");
        FileUtils.installApk(RuntimeEnvironment.getApplication(), file);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(file), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }
}

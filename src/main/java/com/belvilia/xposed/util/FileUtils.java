package com.belvilia.xposed.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.CRC32;

public class FileUtils {
    public static String computeCrc32(File file) {
        String crc32 = null;
        try {
            if (file.exists()) {
                InputStream inputStream = new BufferedInputStream(new FileInputStream(file));
                CRC32 crcMaker = new CRC32();
                int cnt;
                byte[] buffer = new byte[4096];
                while ((cnt = inputStream.read(buffer)) > 0) {
                    crcMaker.update(buffer, 0, cnt);
                }
                inputStream.close();
                long crcValue = crcMaker.getValue();

                crc32 = Long.toHexString(crcValue);
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return crc32;
    }

    private static class DownloadTask extends AsyncTask<Void, Void, Void> {
        private File target;
        private ArrayList<String> urls;
        private OnCompleteListener listener;
        public DownloadTask(File target, ArrayList<String> urls) {
            this.target = target;
            this.urls = urls;
        }
        public DownloadTask(File target, ArrayList<String> urls, OnCompleteListener listener) {
            this(target, urls);
            this.listener = listener;
        }
        private byte[] fetch(String urlString) {
            HttpURLConnection conn = null;
            try {
                if (TextUtils.isEmpty(urlString)) {
                    return null;
                }
                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(5000);
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                InputStream is = conn.getInputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    while ((len = is.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);// append the chunk to the output buffer
                    }
                    bos.flush();
                    return bos.toByteArray();
                }
            } catch (Throwable ignored) {
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (urls != null && !urls.isEmpty()) {
                Collections.shuffle(urls);
                for (String urlString: urls) {
                    byte[] b = fetch(urlString);
                    if (b != null) {
                        // write file from the first successful download only
                        try {
                            FileOutputStream fos = new FileOutputStream(target);
                            fos.write(b);
                            fos.flush();
                            fos.close();
                        } catch (Throwable t) {
                            ErrorLogger.log(t);
                        }
                        break;
                    }
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (listener != null) {
                    listener.onComplete();
                }
            } catch (Throwable t) {
                ErrorLogger.log(t);
            }
        }
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public static void startDownload(File target, ArrayList<String> urls, OnCompleteListener listener) {
        new DownloadTask(target, urls, listener).execute();
    }

    public static void installApk(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }
}

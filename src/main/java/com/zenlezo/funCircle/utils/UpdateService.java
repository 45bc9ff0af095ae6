/*
 * Downloads an APK and then opens the installer. Builder.create(url).build(context) starts the
 * service with the URL as an extra. IntentService runs onHandleIntent on its worker thread, one
 * intent at a time, and writes funCircle.apk to the app's external files folder or to the cache
 * folder.
 */
package com.zenlezo.funCircle.utils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本apk (工作线程), 完成后打开安装界面
 */
public class UpdateService extends IntentService {

    private static final String TAG = "UpdateService";
    private static final String EXTRA_URL = "downloadUrl";

    public UpdateService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String downloadUrl = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (downloadUrl == null) {
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, hence the cache
        // fallback.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getCacheDir();
        }
        // The fixed name means each download overwrites the previous file.
        File apk = new File(dir, "funCircle.apk");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            // Any status other than 200 is thrown, so the shared catch logs it, shows a toast and
            // returns before the install step.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                // Both streams close even when the copy throws; the connection is released in the
                // outer finally.
                out.close();
                in.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "下载失败:" + e);
            ToastUtil.ShowToast("下载失败");
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        Logger.d(TAG, "下载完成:" + apk.getAbsolutePath());
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // A Service context needs NEW_TASK to start an activity; the grant flag lets the installer
        // read the file URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }

    public static class Builder {
        private final String downloadUrl;

        private Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public static Builder create(String downloadUrl) {
            return new Builder(downloadUrl);
        }

        public void build(Context context) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra(EXTRA_URL, downloadUrl);
            context.startService(intent);
            // The toast shows as soon as the service is requested, before any bytes arrive.
            ToastUtil.ShowToast("开始下载");
        }
    }
}

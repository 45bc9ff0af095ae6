// Stand-in for the identity SDK's AuthBuilder (a vendor OCR-and-liveness service, not rebuilt): ocrLiveness
// opens a session and, as the vendor does, POSTs the result notification to the partner's notify URL, then
// reports to the listener on the main thread: (2, {"ret_code":"0",...}) when the notification was accepted
// (HTTP 200), (-1, {"ret_code":"-1",...}) otherwise. The system property funcircle.server (e.g.
// http://127.0.0.1:8080) replaces the notify URL's scheme, host and port.
package com.authreal.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AuthBuilder {
    private final String partnerOrderId;
    private final OnResultListener listener;
    private String packageCode;

    public AuthBuilder(String partnerOrderId, String pubKey, String signTime, String sign, OnResultListener listener) {
        this.partnerOrderId = partnerOrderId;
        this.listener = listener;
    }

    // The vendor's confirm page is not reproduced.
    public void isShowConfirm(boolean show) {
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void ocrLiveness(Context context, final String notifyUrl) {
        final String sessionId = UUID.randomUUID().toString().replace("-", "");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                boolean ok = false;
                try {
                    JSONObject body = new JSONObject();
                    body.put("partner_order_id", partnerOrderId);
                    body.put("package_session_id", sessionId);
                    body.put("package_code", packageCode);
                    ok = post(notifyUrl, body.toString()) == 200;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final int code = ok ? 2 : -1;
                final String result = result(ok ? "0" : "-1", sessionId);
                main.post(new Runnable() {
                    public void run() {
                        listener.onResult(code, result);
                    }
                });
            }
        }).start();
    }

    private static int post(String notifyUrl, String json) throws Exception {
        URL url = new URL(notifyUrl);
        String server = System.getProperty("funcircle.server");
        if (server != null && !server.isEmpty()) {
            url = new URL(server.replaceAll("/+$", "") + url.getFile());
        }
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            return conn.getResponseCode();
        } finally {
            conn.disconnect();
        }
    }

    private static String result(String retCode, String sessionId) {
        try {
            JSONObject json = new JSONObject();
            json.put("ret_code", retCode);
            json.put("ret_msg", "0".equals(retCode) ? "认证成功" : "认证失败");
            json.put("package_session_id", sessionId);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

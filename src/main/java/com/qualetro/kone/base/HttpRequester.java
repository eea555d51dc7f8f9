package com.qualetro.kone.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends GET requests off the main thread and hands each answer to the listener on the main thread.
 * The system property {@code doorcloud.server} (e.g. {@code http://127.0.0.1:8080}), when set, takes
 * the place of the scheme, host and port of every requested URL.
 */
public class HttpRequester {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ResponseListener listener;

    public HttpRequester(Context context, ResponseListener listener) {
        this.listener = listener;
    }

    /** The key the server checks: the MD5 of the community id followed by the time stamp, in hex. */
    public String createKey(String communityId, String timeStamp) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((communityId + timeStamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                key.append(String.format("%02x", b));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void request(String url, int requestTag) {
        executor.execute(() -> {
            String body = get(url);
            mainHandler.post(() -> listener.onResponse(body, requestTag));
        });
    }

    private static String get(String url) {
        try {
            URL target = new URL(url);
            String server = System.getProperty("doorcloud.server");
            if (server != null) {
                target = new URL(server + target.getFile());
            }
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}

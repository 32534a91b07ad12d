// Stand-in for the shop app's network client: add() posts the function id and the JSON params to
// the host over HTTP on a worker thread, and calls the listener back on the main thread.
package com.weltetia.jdsdk.network.toolbox;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpGroup {

    public interface HttpTaskListener {
    }

    public interface OnStartListener extends HttpTaskListener {
        void onStart();
    }

    public interface OnEndListener extends HttpTaskListener {
        void onEnd(HttpResponse response);
    }

    public interface OnErrorListener extends HttpTaskListener {
        void onError(HttpError error);
    }

    public interface OnProgressListener extends HttpTaskListener {
        void onProgress(int max, int progress);
    }

    public interface OnReadyListener extends HttpTaskListener {
        void onReady(HttpSettingParams params);
    }

    public interface OnAllListener extends OnStartListener, OnEndListener, OnErrorListener, OnProgressListener {
    }

    public interface OnCommonListener extends OnEndListener, OnErrorListener, OnReadyListener {
    }

    public static class HttpSettingParams {
    }

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "HttpGroup");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * onStart runs at once on the caller's thread, while onProgress and onReady are never called.
     * Calling stop() before the main-thread post runs drops the answer.
     */
    public HttpRequest add(final HttpSetting setting) {
        final HttpRequest request = new HttpRequest();
        final HttpGroup.HttpTaskListener listener = setting.listener;
        if (listener instanceof OnStartListener) {
            ((OnStartListener) listener).onStart();
        }
        request.future = POOL.submit(() -> {
            HttpResponse response = null;
            HttpError error = null;
            try {
                response = new HttpResponse(post(setting, request));
            } catch (Exception e) {
                error = new HttpError(e);
            }
            final HttpResponse finalResponse = response;
            final HttpError finalError = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (request.stopped) {
                    return;
                }
                if (finalResponse != null && listener instanceof OnEndListener) {
                    ((OnEndListener) listener).onEnd(finalResponse);
                } else if (finalError != null && listener instanceof OnErrorListener) {
                    ((OnErrorListener) listener).onError(finalError);
                }
            });
        });
        return request;
    }

    private static String post(HttpSetting setting, HttpRequest request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(setting.host + "/" + setting.functionId).openConnection();
        request.connection = connection;
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(setting.jsonParams.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 throws, so the listener gets onError with this message instead
        // of onEnd.
        if (connection.getResponseCode() != 200) {
            throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + setting.functionId);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

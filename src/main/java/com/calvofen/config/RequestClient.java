package com.calvofen.config;

import android.os.Handler;
import android.os.Looper;

import com.calvofen.mylibrary.util.gson.DoubleConverter;
import com.calvofen.mylibrary.util.gson.IntConverter;
import com.calvofen.mylibrary.util.gson.StringConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the app's config: an HTTP GET on a worker thread, the JSON answer read by a Gson with the
 * lenient converters, and the result handed to the callback on the main thread.
 */
public class RequestClient {
    /** The config address: the setting "config.url", by default the config server on this machine. */
    public static String defaultRequest = System.getProperty("config.url", "http://127.0.0.1:18765/config");

    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(int.class, new IntConverter())
            .registerTypeAdapter(Integer.class, new IntConverter())
            .registerTypeAdapter(double.class, new DoubleConverter())
            .registerTypeAdapter(Double.class, new DoubleConverter())
            .registerTypeAdapter(String.class, new StringConverter())
            .create();

    /** The config answer. */
    public static class Config {
        /** Which data changed; handed on as a DataResponseEvent. */
        public int cmd;
        /** 1 when shares are of the app rather than of a picture. */
        public int shareApp;
    }

    public interface Callback {
        void onSuccess(Config config);

        void onFailure(Exception e);
    }

    public static void send(final String request, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    final Config config;
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        config = gson.fromJson(reader, Config.class);
                    } finally {
                        connection.disconnect();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(config);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}

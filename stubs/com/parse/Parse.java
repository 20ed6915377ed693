// Stand-in for the Parse SDK's entry point: keeps the configuration and the backend's data in a file in the app's files dir.
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class Parse {
    static Configuration configuration;
    private static File storeFile;
    private static JSONObject store;

    private Parse() {
    }

    public static void initialize(Configuration configuration) {
        Parse.configuration = configuration;
        storeFile = new File(configuration.context.getFilesDir(), "parse-store.json");
        try {
            byte[] bytes = new byte[(int) storeFile.length()];
            if (storeFile.exists()) {
                try (DataInputStream in = new DataInputStream(new FileInputStream(storeFile))) {
                    in.readFully(bytes);
                }
            }
            store = bytes.length > 0 ? new JSONObject(new String(bytes, StandardCharsets.UTF_8)) : new JSONObject();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        ParseUser.loadCurrentUser();
    }

    /** The saved objects of one class. */
    static JSONArray table(String className) {
        JSONArray table = store.optJSONArray(className);
        if (table == null) {
            table = new JSONArray();
            put(store, className, table);
        }
        return table;
    }

    static JSONObject store() {
        return store;
    }

    static void write() {
        try (FileOutputStream out = new FileOutputStream(storeFile)) {
            out.write(store.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Callbacks come on the main thread, as the SDK delivers them. */
    static void callback(Runnable done) {
        new Handler(Looper.getMainLooper()).post(done);
    }

    public static final class Configuration {
        final Context context;
        final String applicationId;
        final String clientKey;
        /**
         * applicationId, clientKey and server are kept, but nothing in this stub reads them; the
         * SDK sends its requests to the server URL with the id and key.
         */
        final String server;

        Configuration(Builder builder) {
            context = builder.context;
            applicationId = builder.applicationId;
            clientKey = builder.clientKey;
            server = builder.server;
        }

        public static final class Builder {
            private final Context context;
            private String applicationId;
            private String clientKey;
            private String server;

            public Builder(Context context) {
                this.context = context.getApplicationContext();
            }

            public Builder applicationId(String applicationId) {
                this.applicationId = applicationId;
                return this;
            }

            public Builder clientKey(String clientKey) {
                this.clientKey = clientKey;
                return this;
            }

            public Builder server(String server) {
                this.server = server;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}

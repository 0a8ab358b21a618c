/*
 * Stand-in for Firebase Remote Config's client (not served by the registries reached here, and its
 * server can't be reached). It reads the parameters from a local JSON file instead of the server:
 * the path is the system property "remoteconfig.file", by default stubs/remote_config.json.
 * Only the members the app calls.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private JSONObject active = new JSONObject();
    private long lastFetchMillis = -1;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        // Completes at once with the settings applied, where the real client applies them
        // asynchronously.
        return Tasks.forResult(null);
    }

    /**
     * Reads the file and makes its values active; within the minimum fetch interval of the last
     * fetch the active values stay and the result is false.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        // The returned task is already complete, unlike the real client's network fetch. If the
        // file can't be read or parsed, the task fails and the earlier active values and fetch
        // time stay.
        long now = System.currentTimeMillis();
        if (lastFetchMillis >= 0
                && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
            return Tasks.forResult(false);
        }
        try {
            String path = System.getProperty("remoteconfig.file", "stubs/remote_config.json");
            active = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            lastFetchMillis = now;
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The active value as text (JSON values as their JSON), "" when the key is unset. */
    public synchronized String getString(String key) {
        Object value = active.opt(key);
        return value == null ? "" : value.toString();
    }
}

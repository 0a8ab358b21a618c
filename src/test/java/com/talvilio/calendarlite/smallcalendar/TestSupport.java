/*
 * Helpers the Robolectric tests share. activateRemoteConfig points the shared Remote Config
 * singleton at a chosen JSON file and activates it at once. It has to run before the activity
 * under test is built, so the values are active by then. waitFor drives the main looper until a
 * condition holds, and assertShowsAsset uses it to wait for an image load before comparing the
 * shown bitmap with an asset.
 */
package com.talvilio.calendarlite.smallcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared by the tests: Remote Config values made active, and waiting for Picasso. */
public final class TestSupport {

    /** Activates the given Remote Config file (null: the default one) at once. */
    public static void activateRemoteConfig(String file) {
        if (file == null) {
            // The stub reads this property on every fetch, so clearing it makes the next fetch
            // read its default file.
            System.clearProperty("remoteconfig.file");
        } else {
            System.setProperty("remoteconfig.file", file);
        }
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The interval must be zero; otherwise a second fetch within twelve hours keeps the
        // earlier values and yields false, and the assertion below fails.
        config.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0).build());
        // isSuccessful() is read straight away, which holds only because the stub returns a task
        // that is already complete.
        assertTrue(config.fetchAndActivate().isSuccessful());
    }

    /**
     * Runs the main looper, as Picasso needs, until the condition holds; Picasso's own threads
     * get real time too (10 s of looper time and 2 s of real time at most).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms looper time plus a 10 ms sleep give the 10 s and 2 s bounds. The
        // condition is checked before each round, so a condition that already holds costs no
        // waiting.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the spinner hides, then checks that the view shows the asset image. */
    public static void assertShowsAsset(View spinner, ImageView image, String asset)
            throws InterruptedException, IOException {
        waitFor(() -> spinner.getVisibility() == View.GONE);
        try (InputStream in = image.getContext().getAssets().open(asset)) {
            // Only the top-left pixel of the decoded asset is compared with the shown bitmap. A
            // drawable that is not a BitmapDrawable throws ClassCastException here.
            assertEquals(BitmapFactory.decodeStream(in).getPixel(0, 0),
                    ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }
}

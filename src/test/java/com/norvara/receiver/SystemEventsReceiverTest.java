/*
 * Checks that SystemEventsReceiver clears the stored rate-us flag when this app is updated, and
 * leaves it alone for other broadcasts or a null intent.
 */
package com.norvara.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemEventsReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Sets the flag to true, delivers the broadcast, then reads the flag back with true as the
     * default, so a false result can only come from the receiver writing false.
     */
    private boolean rateUsClickedAfter(Intent broadcast) {
        // commit writes synchronously, so the true value is settled before the receiver runs.
        preferences.edit().putBoolean("key_rate_us_clicked", true).commit();
        if (broadcast == null) {
            // A null intent cannot be broadcast, so onReceive is called directly.
            new SystemEventsReceiver().onReceive(app, null);
        } else {
            app.sendBroadcast(broadcast);
            // sendBroadcast only queues delivery on the main looper; idling it runs the receiver,
            // which is reached through its manifest registration.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return preferences.getBoolean("key_rate_us_clicked", true);
    }

    @Test
    public void appUpdateResetsRateUsClicked() {
        assertFalse(rateUsClickedAfter(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED)));
    }

    @Test
    public void otherOrNullIntentsChangeNothing() {
        // PACKAGE_REPLACED concerns any package being replaced, not this app, so the flag must
        // stay set.
        assertTrue(rateUsClickedAfter(new Intent(Intent.ACTION_PACKAGE_REPLACED)));
        assertTrue(rateUsClickedAfter(null));
    }
}

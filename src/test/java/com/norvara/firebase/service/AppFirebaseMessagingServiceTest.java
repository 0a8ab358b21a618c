/*
 * Feeds RemoteMessage bundles to AppFirebaseMessagingService.onMessageReceived and inspects what
 * reaches the shadow NotificationManager. The checks cover the channel, icon, color, title and
 * text, the picture or big-text style, and the PendingIntent that opens SplashActivity with the
 * message's deep link and body. A fresh service is built for each test, and posted() returns every
 * notification posted so far in that test's application.
 */
package com.norvara.firebase.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.talvilio.calendarlite.smallcalendar.R;
import com.talvilio.calendarlite.smallcalendar.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    /**
     * RuntimeEnvironment gives a new application for each test, so posted() starts out empty in
     * every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppFirebaseMessagingService service =
            Robolectric.buildService(AppFirebaseMessagingService.class).create().get();

    private List<Notification> posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void pushPostsANotificationThatOpensTheApp() throws Exception {
        // The push image is a real PNG copied from the app's assets into a temp file, so the
        // service can fetch it through a file URI without a network. That asset is 60 pixels wide,
        // which the width check below relies on.
        File image = File.createTempFile("push", ".png");
        try (InputStream asset = app.getAssets().open("calendar/may.png")) {
            Files.copy(asset, image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Bundle bundle = new Bundle();
        // The gcm.n. entries form the message's notification part, which sits alongside the plain
        // data entries that follow.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Notification title");
        bundle.putString("gcm.n.body", "Notification body");
        // An empty data title and a data body, set next to the notification title and body, show
        // which source wins: the assertions expect the notification title and the data body.
        bundle.putString("title", "");
        bundle.putString("body", "Data body");
        // The leading spaces test tolerance: the picture check below passes only if the service
        // still loads the image despite them.
        bundle.putString("imageUrl", "  " + image.toURI());
        bundle.putString("deeplink", "https://example.com/d");
        service.onMessageReceived(new RemoteMessage(bundle));

        Notification notification = posted().get(0);
        assertEquals(app.getString(R.string.notification_channel_id), notification.getChannelId());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertEquals(ContextCompat.getColor(app, R.color.notification_color), notification.color);
        assertEquals("Notification title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Data body", notification.extras.getString(Notification.EXTRA_TEXT));
        // Auto-cancel is required, so tapping the notification removes it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // EXTRA_PICTURE is set only by the big-picture style, so this proves the image was fetched
        // and attached.
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(60, picture.getWidth());

        // getSavedIntent returns the Intent that the PendingIntent wraps, which is what a tap
        // would start.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://example.com/d", open.getStringExtra("deeplink"));
        assertEquals("Data body", open.getStringExtra("body"));
        // assertEquals requires exactly these two flags, so any further flag added to the intent
        // fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, open.getFlags());
    }

    @Test
    public void withoutAValidImageEachMessageGetsBigText() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Data title");
        bundle.putString("body", "Data body");
        // An image URL that cannot be loaded must not block the notification; the service falls
        // back to the big-text style. Sending the same bundle twice checks that the second message
        // adds a notification rather than replacing the first.
        bundle.putString("imageUrl", "no image");
        service.onMessageReceived(new RemoteMessage(bundle));
        service.onMessageReceived(new RemoteMessage(bundle));

        assertEquals(2, posted().size());
        for (Notification notification : posted()) {
            assertEquals("Data title", notification.extras.getString(Notification.EXTRA_TITLE));
            // getCharSequence is used because the big-text style stores its text as a CharSequence
            // that may carry styling.
            assertEquals("Data body", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        }
    }

    @Test
    public void eachShownNotificationOpensWithItsOwnMessage() {
        // Two messages carry only a body each. Every content intent must hold its own body, which
        // would fail if both notifications shared one PendingIntent whose extras the second
        // message updated.
        for (String body : new String[]{"First", "Second"}) {
            Bundle bundle = new Bundle();
            bundle.putString("body", body);
            service.onMessageReceived(new RemoteMessage(bundle));
        }
        assertEquals(2, posted().size());
        for (Notification notification : posted()) {
            assertEquals(notification.extras.getString(Notification.EXTRA_TEXT),
                    shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("body"));
        }
    }

    @Test
    public void newTokenIsLogged() {
        service.onNewToken("token");
        // The first log line under the service's class-name tag must be exactly this text, so the
        // token value itself never appears in it.
        assertEquals("Refreshed token", ShadowLog.getLogsForTag("AppFirebaseMessagingService").get(0).msg);
    }
}

/*
 * Holds a NotificationCompat.Builder and builds only when build is called, so each call yields a
 * new Notification from the builder's current settings.
 */
package payload;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

/**
 * A notification ready to be posted, carried as its builder.
 */
public class NotificationPayload {

    private final NotificationCompat.Builder builder;

    public NotificationPayload(NotificationCompat.Builder builder) {
        this.builder = builder;
    }

    public Notification build() {
        return builder.build();
    }
}

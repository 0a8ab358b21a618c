/*
 * Posts a payload's notification through NotificationManagerCompat using the saved application
 * context; posting again with the same id replaces the earlier notification instead of adding one.
 */
package notification;

import androidx.core.app.NotificationManagerCompat;

import base.BaseApplication;
import payload.NotificationPayload;

/**
 * Posts built notifications through the system notification manager.
 */
public class NotificationDispatcher {

    private static final NotificationDispatcher INSTANCE = new NotificationDispatcher();

    public static NotificationDispatcher getInstance() {
        return INSTANCE;
    }

    public void show(int id, NotificationPayload payload) {
        NotificationManagerCompat.from(BaseApplication.getContext()).notify(id, payload.build());
    }
}

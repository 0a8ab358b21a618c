/*
 * Names the drawable resource id used as the notification's small icon.
 */
package res;

import com.talvilio.calendarlite.smallcalendar.R;

public class Drawables {
    public static final int notificationIcon = R.drawable.ic_notification;
}

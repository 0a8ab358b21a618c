/*
 * Names the notification color's resource id; callers still resolve it to a color through a
 * Context.
 */
package res;

import com.talvilio.calendarlite.smallcalendar.R;

public class Colors {
    public static final int notificationColor = R.color.notification_color;
}

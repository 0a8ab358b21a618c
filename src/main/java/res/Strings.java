/*
 * Names the string resource holding the notification channel id, which AppHelper reads to create
 * the channel.
 */
package res;

import com.talvilio.calendarlite.smallcalendar.R;

public class Strings {
    public static final int notificationChannelId = R.string.notification_channel_id;
}

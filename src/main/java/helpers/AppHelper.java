/*
 * Creates the notification channel and opens links in other apps. The channel's id comes from a
 * string resource and its visible name is the app name. init reads the context saved by the
 * application class, so it only works after that class's onCreate has run.
 */
package helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talvilio.calendarlite.smallcalendar.R;

import base.BaseApplication;
import res.Strings;
import utils.AppLogger;

/**
 * App-wide setup and navigation helpers.
 */
public class AppHelper {

    /**
     * Creates the notification channel that pushed notifications are posted on.
     */
    public static void init() {
        Context context = BaseApplication.getContext();
        // Creating a channel that already exists only updates its name, so calling init again does
        // not add a second channel.
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(context.getString(Strings.notificationChannelId),
                        NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(context.getString(R.string.app_name))
                        .build());
    }

    /**
     * Opens the link with whatever app handles it; a link that nothing handles is only logged.
     */
    public static void openDeepLink(Activity activity, String link) {
        try {
            // Uri.parse does not validate the link, so a scheme that no app handles shows up only
            // as the ActivityNotFoundException caught below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            AppLogger.error("AppHelper", e);
        }
    }
}

/*
 * Receives Firebase Cloud Messaging messages and turns each one into a system notification.
 * onMessageReceived first copies title, body, image URL and tag from the notification block into a
 * NotificationData holder, then lets non-empty data-payload entries override them.
 * showNotification builds a NotificationCompat notification that reopens the app with every data
 * entry as an extra. It picks a big-picture or big-text style depending on the image URL, then
 * hands the builder to NotificationDispatcher. The holder's hashCode serves as both the
 * notification ID and the pending-intent request code.
 */
package com.norvara.firebase.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.webkit.URLUtil;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import notification.NotificationDispatcher;
import payload.NotificationPayload;
import res.Colors;
import res.Drawables;
import res.Strings;
import utils.AppLogger;
import utils.BitmapUtils;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLogger.debug("AppFirebaseMessagingService", "From: " + remoteMessage.getFrom());
        NotificationData notificationData = new NotificationData();
        // Fields from the notification block are only a base: for example, a notification title
        // "Sale" with a data title "Flash sale" ends as "Flash sale", while an empty data title
        // leaves "Sale".
        if (remoteMessage.getNotification() != null) {
            AppLogger.debug("AppFirebaseMessagingService", "Message Notification Body: " + remoteMessage.getNotification().toString());
            notificationData.title = remoteMessage.getNotification().getTitle();
            notificationData.body = remoteMessage.getNotification().getBody();
            // getImageUrl returns a Uri, so it is converted to a string, and a missing image stays
            // null.
            notificationData.imageUrl = remoteMessage.getNotification().getImageUrl() != null ? remoteMessage.getNotification().getImageUrl().toString() : null;
            notificationData.tag = remoteMessage.getNotification().getTag();

        }
        Map<String, String> remoteMessageData = remoteMessage.getData();
        // getData yields an empty map when the message has no data payload, so this block is
        // skipped and no extras are added later.
        if (remoteMessageData.size() > 0) {
            AppLogger.debug("AppFirebaseMessagingService", "Message data payload: " + remoteMessageData);
            if (remoteMessageData.get("title") != null && !remoteMessageData.get("title").isEmpty()) {
                notificationData.title = remoteMessageData.get("title");
            }
            if (remoteMessageData.get("body") != null && !remoteMessageData.get("body").isEmpty()) {
                notificationData.body = remoteMessageData.get("body");
            }
            if (remoteMessageData.get("imageUrl") != null && !remoteMessageData.get("imageUrl").isEmpty()) {
                // Only the image URL is trimmed, so stray whitespace around it does not make
                // URLUtil.isValidUrl reject it below.
                notificationData.imageUrl = remoteMessageData.get("imageUrl").trim();
            }
            if (remoteMessageData.get("tag") != null && !remoteMessageData.get("tag").isEmpty()) {
                notificationData.tag = remoteMessageData.get("tag");
            }
        }
        showNotification(notificationData, remoteMessageData);
    }

    @Override
    public void onNewToken(String token) {
        AppLogger.debug("AppFirebaseMessagingService", "Refreshed token");
        // Token refreshes are logged without the token value and passed on for registration.
        sendRegistrationToServer(token);
    }

    private void showNotification(NotificationData notificationData, Map<String, String> remoteMessageData) {
        // The app's own launcher intent is used so that tapping opens the app; if none exists, a
        // bare ACTION_VIEW intent is used instead.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
        }
        // Every data entry is copied as a string extra, including title and body, so the opened
        // activity sees the whole payload.
        for (String key : remoteMessageData.keySet()) {
            intent.putExtra(key, remoteMessageData.get(key));
        }
        // setFlags replaces any flags the launch intent carried. CLEAR_TOP with SINGLE_TOP
        // delivers the intent to an existing instance of the target activity and clears what sits
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required on Android 12 and later when mutability is not otherwise
        // specified; ONE_SHOT lets the intent be sent once. The notification's ID as request code
        // keeps each message's pending intent and extras apart.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationData.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = getString(Strings.notificationChannelId);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilderCompat = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(Drawables.notificationIcon)
                .setColor(ContextCompat.getColor(this, Colors.notificationColor))
                .setContentTitle(notificationData.title)
                .setContentText(notificationData.body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        // isValidUrl is false for null, so messages without an image fall through to the text
        // style.
        if (URLUtil.isValidUrl(notificationData.imageUrl)) {
            // onMessageReceived is called off the main thread, so fetching the bitmap here does
            // not block the UI.
            Bitmap bitmapResized = BitmapUtils.fromUrl(notificationData.imageUrl);
            notificationBuilderCompat
                    .setLargeIcon(bitmapResized)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmapResized)
                            .bigLargeIcon(null));
        } else {
            // BigTextStyle lets a long body expand past the single collapsed line.
            notificationBuilderCompat
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(notificationData.body));
        }
        // NotificationData does not override hashCode, so the ID is an identity hash that usually
        // differs per message, and new notifications do not replace older ones.
        NotificationDispatcher.getInstance().show(notificationData.hashCode(), new NotificationPayload(notificationBuilderCompat));
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * Mutable holder filled only by onMessageReceived; unset fields stay null and are passed as
     * null to the builder.
     */
    private static class NotificationData {
        private String title;
        private String body;
        private String imageUrl;
        private String tag;
    }
}

/*
 * Tests the app's start and home screen. The cases cover the application class creating the
 * notification channel, the splash delay and its cancellation, the home buttons, share and rate,
 * the exit dialog, deep links and the notification-permission request. Each test runs in a fresh
 * application. handleOnly makes startActivity fail for intents that nothing resolves, which the
 * rate and deep-link tests need in order to reach their fallback paths.
 */
package com.talvilio.calendarlite.smallcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvilio.calendarlite.smallcalendar.calendar.CalendarDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity home(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void appStartCreatesTheNotificationChannel() {
        // The manifest must name HindiCalendarApplication; the channel check then shows that its
        // startup created a channel named after the app.
        assertTrue(app instanceof HindiCalendarApplication);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(app.getString(R.string.app_name),
                manager.getNotificationChannel(app.getString(R.string.notification_channel_id)).getName());
    }

    @Test
    public void launcherOpensSplashThenHomeWithItsExtras() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so this pins the
        // splash as the entry point.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        launch.putExtra("deeplink", "https://example.com/x");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.progressBar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        // Nothing may be started at 1400 ms, yet the next 100 ms must be enough, so the splash
        // delay must be over 1400 ms and at most 1500 ms.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launch intent's extras must be forwarded to MainActivity unchanged.
        assertEquals("https://example.com/x", next.getStringExtra("deeplink"));
        assertTrue(splash.isFinishing());
        // By the time home opens, Remote Config must already hold a non-empty value for the
        // calendar key.
        assertFalse(FirebaseRemoteConfig.getInstance().getString("calendar2024").isEmpty());
    }

    @Test
    public void leavingTheSplashDuringTheDelayCancelsIt() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pausing and stopping during the delay must cancel the pending start; three seconds is
        // well past that delay.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity home = home(new Intent());
        // buttons[i] must open screens[i]; the two arrays are matched by index.
        int[] buttons = {R.id.calendar_btn, R.id.holidays_btn, R.id.muhurat_btn, R.id.about_calendar_btn};
        Class<?>[] screens = {CalendarActivity.class, HolidayActivity.class, MuhuratActivity.class,
                CalendarDetailsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareOffersTheStoreLink() {
        MainActivity home = home(new Intent());
        home.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Small Calendar", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the text is fixed, namely the store page for this package name; any
        // wording may come before it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebPage() {
        MainActivity home = home(new Intent());
        home.findViewById(R.id.iv_rateApp).performClick();
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), market.getData());
        // Activity checks are off at this point, so starting the market intent succeeds even
        // though nothing handles it.
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // no store app: only a browser handles the web page
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName());
        handleOnly(new Intent(Intent.ACTION_VIEW, web));
        // Now only the web intent resolves, so the market start throws and the click must fall
        // back to the web page.
        home.findViewById(R.id.iv_rateApp).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity home = home(new Intent());
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit Small Calendar",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Button handlers run through messages posted to the main looper, so idling is needed
        // before checking whether the activity is finishing. Of negative, cancel and positive,
        // only positive finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Cancelling, as back or an outside touch would, must also leave home running.
        ShadowDialog.getLatestDialog().cancel();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void deepLinkExtraOpensTheLink() {
        // Granted up front so the home screen skips its permission request and only the deep link
        // is under test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = home(new Intent().putExtra("deeplink", "https://example.com/a"));
        assertEquals(Uri.parse("https://example.com/a"), shadowOf(home).getNextStartedActivity().getData());

        Robolectric.buildActivity(MainActivity.class).setup().newIntent(
                new Intent().putExtra("deeplink", "https://example.com/b"));
        // The intent is read from the application's record because this second activity is not
        // kept in a variable; a link arriving through onNewIntent must be opened too.
        assertEquals(Uri.parse("https://example.com/b"), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void noDeepLinkOrAnUnhandledOneStartsNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = home(new Intent());
        // With no deeplink extra, nothing is started.
        assertNull(shadowOf(home).getNextStartedActivity());

        handleOnly(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/")));
        home = home(new Intent().putExtra("deeplink", "unknown://nothing"));
        // With activity checks on, the unknown scheme has no handler; the failure must be caught
        // inside the home screen and nothing started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void homeAsksForNotificationPermissionUntilGranted() {
        MainActivity home = home(new Intent());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Once the permission is granted, a new home screen requests nothing.
        assertNull(shadowOf(home(new Intent())).getLastRequestedPermission());
    }

    /** Makes starting an activity fail unless something handles the intent, and lets one handle this. */
    private void handleOnly(Intent intent) {
        // From here on, starting an activity throws unless the package manager resolves the
        // intent; the ResolveInfo below makes only the given intent resolvable.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, browser);
    }
}

/*
 * Runs the app under Robolectric the way a launcher would and prints what is shown, without
 * asserting anything. It starts the launcher activity, lets the splash delay run out and then
 * starts the activity the splash started. It then prints the final screen's class name and the
 * text of every visible, non-empty TextView. Only that first follow-on activity is started; any
 * activity it starts in turn is not followed.
 */
package com.talvilio.calendarlite.smallcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (README): runs the app under Robolectric as a launcher does and prints what shows.
 * Its name keeps it out of the test run; run it with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // start looks up the activity class named in the intent's component and drives it through
        // setup, so the activity is created, started, resumed and made visible.
        Activity shown = start(intent);
        System.out.println("launched: " + shown.getClass().getSimpleName());
        // the splash delay passes; then the activity it started is started
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // This is null when the splash started nothing within 1500 ms; the launched screen is then
        // the one printed.
        Intent next = shadowOf(shown).getNextStartedActivity();
        if (next != null) {
            shown = start(next);
            // Gives the second screen half a second for work it posted to the main looper before
            // its views are printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        System.out.println("showing: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // Views that are invisible or gone are skipped together with their whole subtree, so only
        // text that is actually shown gets printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // The tree is walked depth-first in child order, so text prints in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

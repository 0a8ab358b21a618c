/*
 * Home screen that routes button taps to the calendar, holiday, muhurat and calendar-details
 * screens, and offers sharing and rating the app. Pressing back opens a confirmation dialog before
 * the activity finishes. A string extra named deeplink is passed to AppHelper both when the
 * activity is created and when a new intent reaches an existing instance. After setup, any missing
 * permissions are requested through PermissionHelper.
 */
package com.talvilio.calendarlite.smallcalendar;

import helpers.AppHelper;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talvilio.calendarlite.smallcalendar.calendar.CalendarDetailsActivity;

import permissions.PermissionHelper;

public class MainActivity extends AppCompatActivity {

    private void openCalendar(View view) {
        Intent intent = new Intent(this, CalendarActivity.class);
        startActivity(intent);
    }

    private void openHoliday(View view) {
        Intent intent = new Intent(this, HolidayActivity.class);
        startActivity(intent);
    }

    private void openMuhurat(View view) {
        Intent intent = new Intent(this, MuhuratActivity.class);
        startActivity(intent);
    }

    private void onShareClicked(View view) {
        shareApp();
    }

    /**
     * Tries the Play Store app first through a market URI. If no app handles it,
     * ActivityNotFoundException leads to opening the same listing as a web URL.
     */
    private void rateApp(View view) {
        String marketUri = "market://details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String webUri = "http://play.google.com/store/apps/details?id=" + getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }

    private void onExitConfirmed(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        finish();
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit " + getString(R.string.app_name));
        builder.setMessage("Are you sure,you want to exit " + getString(R.string.app_name) + "?");
        builder.setPositiveButton("EXIT", (dialog, which) -> onExitConfirmed(dialog, which));
        // A null listener means No only closes the dialog. Being cancelable also lets the back key
        // close it without exiting.
        builder.setNegativeButton("No", null);
        builder.setCancelable(true);
        builder.create().show();
    }
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        findViewById(R.id.about_calendar_btn).setOnClickListener(view -> openCalendarDetails(view));
        findViewById(R.id.calendar_btn).setOnClickListener(view -> openCalendar(view));
        findViewById(R.id.holidays_btn).setOnClickListener(view -> openHoliday(view));
        findViewById(R.id.muhurat_btn).setOnClickListener(view -> openMuhurat(view));
        findViewById(R.id.iv_share).setOnClickListener(view -> onShareClicked(view));
        findViewById(R.id.iv_rateApp).setOnClickListener(view -> rateApp(view));

        // Handles a deeplink extra on a fresh start. Later intents delivered to this same instance
        // are covered by onNewIntent.
        handleDeepLink(getIntent());


        if (!PermissionHelper.hasPermissions(this)) {
            PermissionHelper.requestPermissions(this);
        }
    }
    private void openCalendarDetails(View view) {
        Intent intent = new Intent(this, CalendarDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a plain-text send intent with the app name as subject and a Play Store link built
     * from the package name, then shows it through a chooser. Any exception is printed and the
     * share is dropped.
     */
    public void shareApp() {
        try {
            String shareText = "Download " + getResources().getString(R.string.app_name) + " for android phone  Free Download now !!! \n" + "http://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(intent, "Share App"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing when the extra is absent, so ordinary launches are unaffected.
     */
    private void handleDeepLink(Intent intent) {
        String action = intent.getStringExtra("deeplink");
        if (action != null) {
            AppHelper.openDeepLink(this, action);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent);
    }


}

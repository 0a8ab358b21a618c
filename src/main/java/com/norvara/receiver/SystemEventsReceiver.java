/*
 * Listens for system broadcasts and, when the app's own package has been replaced by an update,
 * clears the stored flag recording that the user clicked "rate us". Other actions are only logged.
 */
package com.norvara.receiver;

import broadcast.BaseBroadcastReceiver;

import prefs.PreferenceStore;

import utils.AppLogger;

import android.content.Context;
import android.content.Intent;

public class SystemEventsReceiver extends BaseBroadcastReceiver {

    private void resetRateUsClicked() {
        PreferenceStore.putBoolean("key_rate_us_clicked", false);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppLogger.info("SystemEventsReceiver", "Enter >>>>>>>");
        // Both the null check and the action check are needed, because the receiver can be invoked
        // for any broadcast it is registered for.
        if (intent != null && Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            resetRateUsClicked();
        }
        AppLogger.info("SystemEventsReceiver", "Exit <<<<<<<");
    }
}

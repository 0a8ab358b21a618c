/*
 * Picasso callback for the holiday screen's forward paging. It holds its activity and hides that
 * activity's progress bar whether the image loaded or failed.
 */
package com.talvilio.calendarlite.smallcalendar;

import android.view.View;

import com.squareup.picasso.Callback;

class HolidayNextLoadListener implements Callback {
    final HolidayActivity activity;

    HolidayNextLoadListener(HolidayActivity monthlyActivity) {
        activity = monthlyActivity;
    }

    @Override
    public void onError(Exception exception) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        activity.progressBar.setVisibility(View.GONE);
    }
}

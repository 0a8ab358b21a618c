/*
 * Hosts the month pager for the calendar screen. onCreate reads three Remote Config strings and
 * passes them to a new CalendarPagerFragment. Through the PageListener callback, it retitles the
 * toolbar with the visible month's name followed by " 2025".
 */
package com.talvilio.calendarlite.smallcalendar.calendar;

import android.os.Bundle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvilio.calendarlite.smallcalendar.R;

import java.util.List;

import databinding.ActivityCalendarDetailsBinding;
import helper.MonthUtils;
import ui.BaseActivity;

public class CalendarDetailsActivity extends BaseActivity implements CalendarPagerFragment.PageListener {

    private ActivityCalendarDetailsBinding binding;
    private List titles;
    /**
     * Obtained when the activity is constructed; the values read reflect whatever config is active
     * at the time onCreate runs.
     */
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    @Override
    public void onPageSelected(int position) {
        // The position comes from the pager and indexes the month-name list, so the pager must not
        // have more pages than titles.
        setupToolbar(binding.toolbarLayout.toolbar, true, titles.get(position) + " 2025");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalendarDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbarLayout.toolbar, true, getString(R.string.calendar_2025_title));
        // Set before the pager fragment is added, so titles exists before any page callback can
        // arrive.
        titles = MonthUtils.getMonthNames();
        String decK = remoteConfig.getString("decrypt_key");
        String spec = remoteConfig.getString("spec_key");
        String json = remoteConfig.getString("calendar2025");
        // On recreation the FragmentManager restores the existing pager fragment, and adding
        // another here would stack a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(
                    binding.container.getId(),
                    CalendarPagerFragment.newInstance(decK, spec, json)
            ).commit();
        }
    }
}

/*
 * Supplies one CalendarImageDescriptionFragment per entry in items, passing each its index and the
 * same full calendar JSON. The items list only sets the page count.
 */
package com.talvilio.calendarlite.smallcalendar.calendar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CalendarPagerAdapter extends FragmentPagerAdapter {

    private final List items;
    private final String calendarJson;

    public CalendarPagerAdapter(FragmentManager fm,
                                List items,
                                String calendarJson) {
        // With this behaviour, only the visible page is resumed and the other pages stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
        this.calendarJson = calendarJson;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the FragmentManager holds no fragment yet for this position; existing
        // page fragments are reused.
        return CalendarImageDescriptionFragment.newInstance(position, calendarJson);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}

/*
 * Builds a pager of months and reports scrolling to its host activity. onAttach requires the host
 * to implement PageListener. onCreate keeps the calendar JSON from the arguments. onViewCreated
 * loads the month names. onActivityCreated then attaches the adapter and the scroll listener, so
 * this order is what lets setupAdapter find both the names and the binding. The start page is
 * January in 2024 and the current month otherwise.
 */
package com.talvilio.calendarlite.smallcalendar.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norvara.widget.ZoomViewPager;

import java.util.Calendar;
import java.util.List;

import databinding.FragmentCalendarPagerBinding;

import helper.MonthUtils;

public class CalendarPagerFragment extends Fragment {

    private FragmentCalendarPagerBinding binding;
    private PageListener listener;
    private List calendars;
    private String calendarJson;
    /**
     * Calendar.MONTH is zero-based (January is 0), so it matches the pager's page index directly;
     * it is captured when the fragment is constructed.
     */
    private final int currentMonth = Calendar.getInstance().get(Calendar.MONTH);

    public interface PageListener {
        void onPageSelected(int position);
    }

    /**
     * The decrypt and spec keys are stored in the arguments, but onCreate reads back only the
     * JSON.
     */
    public static CalendarPagerFragment newInstance(String decKey, String specKey, String json) {
        Bundle args = new Bundle();
        args.putString("decrypt_key", decKey);
        args.putString("spec_key", specKey);
        args.putString("calendar2025", json);
        CalendarPagerFragment fragment = new CalendarPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupPageListener(ZoomViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {
                // onPageScrolled fires repeatedly during a drag with the index of the leftmost
                // visible page. Dragging from page 3 toward 4 keeps reporting 3 until page 4
                // settles, while dragging back toward 2 reports 2 at once.
                listener.onPageSelected(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupAdapter() {
        // The child fragment manager makes the page fragments belong to this fragment, so they are
        // saved and restored along with it.
        CalendarPagerAdapter adapter = new CalendarPagerAdapter(getChildFragmentManager(), calendars, calendarJson);
        binding.viewPager.setAdapter(adapter);
        // Example: during 2024 the pager opens on January, while in March of any other year
        // currentMonth is 2 and the third page is shown.
        if (Calendar.getInstance().get(Calendar.YEAR) == 2024) {
            binding.viewPager.setCurrentItem(0);
        } else {
            binding.viewPager.setCurrentItem(currentMonth);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCalendarPagerBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendars = MonthUtils.getMonthNames();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupAdapter();
        setupPageListener(binding.viewPager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement PageListener.
        listener = (PageListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            calendarJson = getArguments().getString("calendar2025");
        }
    }
}

/*
 * Robolectric tests for the yearly calendar detail screen. They cover the month pager and its page
 * count, the action bar title before and after the pager shows, and the argument given to the
 * pager fragment. They also cover the fragment count after recreate, the toolbar button that
 * finishes the screen, and ZoomViewPager's switch for turning swipes off. Remote Config is reset
 * to the default file around each test. Pages are found by the tag FragmentPagerAdapter gives
 * them, and their images are checked through TestSupport.assertShowsAsset.
 */
package com.talvilio.calendarlite.smallcalendar.calendar;

import static com.talvilio.calendarlite.smallcalendar.TestSupport.activateRemoteConfig;
import static com.talvilio.calendarlite.smallcalendar.TestSupport.assertShowsAsset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.norvara.widget.ZoomViewPager;
import com.talvilio.calendarlite.smallcalendar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarDetailsTest {

    @Before
    @After
    public void activateTheRemoteConfigFile() {
        activateRemoteConfig(null);
    }

    /**
     * The pager's host fragment sits in R.id.container, and its child fragment manager owns the
     * page fragments.
     */
    private static Fragment pagerFragment(CalendarDetailsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static ZoomViewPager pager(CalendarDetailsActivity activity) {
        return activity.findViewById(R.id.view_pager);
    }

    private static String title(CalendarDetailsActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void pagesThroughTheMonthsOf2025() throws Exception {
        // Only create() runs at first, so the title can be checked before the screen starts. At
        // that point it must read "Calendar 2025"; the month title is expected only after resume
        // and visible.
        ActivityController<CalendarDetailsActivity> controller =
                Robolectric.buildActivity(CalendarDetailsActivity.class).create();
        CalendarDetailsActivity activity = controller.get();
        assertEquals("Calendar 2025", title(activity));
        controller.start().postCreate(null).resume().visible();

        int month = Calendar.getInstance().get(Calendar.MONTH);
        ZoomViewPager pager = pager(activity);
        assertEquals(12, pager.getAdapter().getCount());
        // The opening page index equals Calendar.MONTH; in April that is page 3.
        assertEquals(month, pager.getCurrentItem());
        // The title uses the long English month name with 2025, e.g. "April 2025", whatever the
        // current year.
        assertEquals(Calendar.getInstance().getDisplayName(Calendar.MONTH, Calendar.LONG, java.util.Locale.ENGLISH)
                + " 2025", title(activity));
        assertEquals("local-decrypt-key", pagerFragment(activity).getArguments().getString("decrypt_key"));

        // With smooth scrolling off the page changes at once, so the title can be checked on the
        // next line.
        pager.setCurrentItem(3, false);
        assertEquals("April 2025", title(activity));
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so
        // position 3 is the April page.
        View page = pagerFragment(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView();
        assertShowsAsset(page.findViewById(R.id.progress_bar), page.findViewById(R.id.image_view),
                "calendar/april.png");

        // After recreate exactly one fragment is expected: the restored pager fragment must not
        // sit beside a newly added second one.
        controller.recreate();
        activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        Toolbar toolbar = activity.findViewById(R.id.toolbar_layout);
        // The navigation button is found by type among the Toolbar's children, and clicking it
        // must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutRemoteConfigValueThePagesStillShow() {
        activateRemoteConfig("src/test/resources/remote_config_empty.json");
        CalendarDetailsActivity activity = Robolectric.buildActivity(CalendarDetailsActivity.class).setup().get();
        // Even with the empty config file the pager must still offer twelve pages.
        assertEquals(12, pager(activity).getAdapter().getCount());
    }

    @Test
    public void pagingCanBeSwitchedOff() {
        CalendarDetailsActivity activity = Robolectric.buildActivity(CalendarDetailsActivity.class).setup().get();
        ZoomViewPager pager = pager(activity);
        // The test starts on page 5 so that a right swipe has a page 4 to move back to.
        pager.setCurrentItem(5, false);

        pager.setPagingEnabled(false);
        // While paging is off, a down event must be neither intercepted nor consumed, and a full
        // swipe must leave page 5 in place.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        swipeRight(pager);
        assertEquals(5, pager.getCurrentItem());

        // Once paging is on again, the same swipe must move back one page.
        pager.setPagingEnabled(true);
        swipeRight(pager);
        assertEquals(4, pager.getCurrentItem());
    }

    private static void swipeRight(View view) {
        // The finger moves from x=10 to width-10 in ten moves 10 ms apart, then lifts at 110 ms.
        // With a width of 480, each move covers (480-20)/10 = 46 px. Dragging rightwards asks for
        // the previous page.
        long start = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE,
                    10 + step * (view.getWidth() - 20) / 10f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP,
                view.getWidth() - 10, y, 0));
    }
}

/*
 * Robolectric tests that open the calendar, holiday and muhurat screens and press next and
 * previous. For each month shown they check the title text and that the loaded image matches the
 * asset kind/month.png. Each test builds its activity with the default Remote Config file active.
 * pageThroughMonths walks from the current month to December, wraps to January and goes back.
 * assertShows waits for the spinner through TestSupport before comparing pixels. Titles must end
 * in " - 2024" whatever the real year.
 */
package com.talvilio.calendarlite.smallcalendar;

import static com.talvilio.calendarlite.smallcalendar.TestSupport.activateRemoteConfig;
import static com.talvilio.calendarlite.smallcalendar.TestSupport.assertShowsAsset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MonthImagesTest {

    /**
     * The index matches Calendar.MONTH (0 is January), so MONTHS[month] gives both the asset file
     * name and, capitalized, the title.
     */
    private static final String[] MONTHS = {"january", "february", "march", "april", "may", "june",
            "july", "august", "september", "october", "november", "december"};

    /**
     * Runs both before and after every test, because the Remote Config singleton keeps its values
     * between tests. A test that switches to another file therefore never leaves it active for the
     * next one.
     */
    @Before
    @After
    public void activateTheRemoteConfigFile() {
        activateRemoteConfig(null);
    }

    @Test
    public void calendarPagesThroughTheMonths() throws Exception {
        CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        pageThroughMonths(screen, "calendar");
        // Pressing the back button must start finishing the activity.
        screen.findViewById(R.id.iv_backbtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void calendarWithoutRemoteConfigValueStillMovesTheTitle() {
        // With the empty file, only the title is checked after next, not the image.
        activateRemoteConfig("src/test/resources/remote_config_empty.json");
        CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        int month = Calendar.getInstance().get(Calendar.MONTH);
        screen.findViewById(R.id.iv_nextBtn).performClick();
        // The modulo wraps December to January: month 11 expects title(0), "January - 2024".
        assertEquals(title((month + 1) % 12), text(screen, R.id.tv_title));
    }

    @Test
    public void holidaysPageThroughTheMonths() throws Exception {
        Activity screen = Robolectric.buildActivity(HolidayActivity.class).setup().get();
        assertEquals("Holidays - 2024", text(screen, R.id.directory_header));
        pageThroughMonths(screen, "holiday");
    }

    @Test
    public void muhuratPagesThroughTheMonths() throws Exception {
        Activity screen = Robolectric.buildActivity(MuhuratActivity.class).setup().get();
        // Compared exactly, so the trailing space in the expected header must also be in the
        // screen's text.
        assertEquals("Muhurt - 2024 ", text(screen, R.id.directory_header));
        pageThroughMonths(screen, "muhurat");
    }

    /** This month first; next up to December, on to January, then back to December. */
    private static void pageThroughMonths(Activity screen, String kind) throws Exception {
        // The loop clicks next (11 - month) times. From March (2) that is nine clicks to December;
        // starting in December it makes none.
        int month = Calendar.getInstance().get(Calendar.MONTH);
        assertShows(screen, kind, month);
        for (int i = month; i < 11; i++) {
            screen.findViewById(R.id.iv_nextBtn).performClick();
        }
        assertShows(screen, kind, 11);
        // One more next after December must show January, and the previous button from January
        // must show December again.
        screen.findViewById(R.id.iv_nextBtn).performClick();
        assertShows(screen, kind, 0);
        screen.findViewById(R.id.iv_prevBtn).performClick();
        assertShows(screen, kind, 11);
    }

    private static void assertShows(Activity screen, String kind, int month) throws Exception {
        assertEquals(title(month), text(screen, R.id.tv_title));
        assertShowsAsset(screen.findViewById(R.id.progress_bar), screen.findViewById(R.id.calendar_img),
                kind + "/" + MONTHS[month] + ".png");
    }

    private static String title(int month) {
        // Upper-cases only the first letter: month 4 gives "May - 2024".
        return Character.toUpperCase(MONTHS[month].charAt(0)) + MONTHS[month].substring(1) + " - 2024";
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

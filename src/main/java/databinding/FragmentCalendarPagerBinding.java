/*
 * Inflates the pager layout, whose root view is itself the ZoomViewPager, so the one field serves
 * both as the pager and as the root that getRoot returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norvara.widget.ZoomViewPager;
import com.talvilio.calendarlite.smallcalendar.R;

/**
 * View binding of layout/fragment_calendar_pager.xml (its root is the pager), written by hand.
 */
public final class FragmentCalendarPagerBinding {

    public final ZoomViewPager viewPager;

    private FragmentCalendarPagerBinding(ZoomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public ZoomViewPager getRoot() {
        return viewPager;
    }

    public static FragmentCalendarPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // The cast needs the inflated view to be the pager. With attachToParent true, inflate
        // returns the parent instead, and the cast then fails unless the parent is a
        // ZoomViewPager.
        return new FragmentCalendarPagerBinding(
                (ZoomViewPager) inflater.inflate(R.layout.fragment_calendar_pager, parent, attachToParent));
    }
}

/*
 * Inflates the calendar-details screen layout and keeps typed references to its LinearLayout root,
 * its included toolbar and its container frame.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talvilio.calendarlite.smallcalendar.R;

/**
 * View binding of layout/activity_calendar_details.xml, written by hand.
 */
public final class ActivityCalendarDetailsBinding {

    private final LinearLayout rootView;
    public final ToolbarLayoutBinding toolbarLayout;
    public final FrameLayout container;

    private ActivityCalendarDetailsBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout,
                                           FrameLayout container) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCalendarDetailsBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller installs getRoot() as content. The
        // cast and lookups assume that the root is a LinearLayout holding toolbar_layout and
        // container; otherwise the cast throws or the fields are null.
        View root = inflater.inflate(R.layout.activity_calendar_details, null, false);
        return new ActivityCalendarDetailsBinding((LinearLayout) root,
                ToolbarLayoutBinding.bind(root.findViewById(R.id.toolbar_layout)),
                root.findViewById(R.id.container));
    }
}

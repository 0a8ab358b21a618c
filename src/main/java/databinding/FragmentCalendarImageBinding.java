/*
 * Inflates the layout for one calendar image, a zoomable PhotoView and a ProgressBar inside a
 * FrameLayout, and exposes both views to whoever loads the image.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.PhotoView;
import com.talvilio.calendarlite.smallcalendar.R;

/**
 * View binding of layout/fragment_calendar_image.xml, written by hand.
 */
public final class FragmentCalendarImageBinding {

    private final FrameLayout rootView;
    public final PhotoView imageView;
    public final ProgressBar progressBar;

    private FragmentCalendarImageBinding(FrameLayout rootView, PhotoView imageView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentCalendarImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // parent and attachToParent pass straight to LayoutInflater. With attachToParent true,
        // inflate returns the parent rather than the inflated root, so the FrameLayout cast and
        // the findViewById calls would then apply to the parent instead.
        View root = inflater.inflate(R.layout.fragment_calendar_image, parent, attachToParent);
        return new FragmentCalendarImageBinding((FrameLayout) root,
                root.findViewById(R.id.image_view), root.findViewById(R.id.progress_bar));
    }
}

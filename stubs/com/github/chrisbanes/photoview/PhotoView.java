/*
 * Stand-in for the PhotoView library's zoomable image view (not served by the registries reached
 * here): a plain ImageView, built from layouts, without pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /**
     * Only the layout constructor exists here, while the library's PhotoView can also be built
     * from a Context alone.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

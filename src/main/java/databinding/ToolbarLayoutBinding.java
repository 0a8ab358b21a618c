/*
 * Wraps an already inflated toolbar layout; bind casts the given view straight to Toolbar, so it
 * must receive the layout's root and not a parent around it.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * View binding of layout/toolbar_layout.xml (its root is the toolbar), written by hand.
 */
public final class ToolbarLayoutBinding {

    public final Toolbar toolbar;

    private ToolbarLayoutBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static ToolbarLayoutBinding bind(View rootView) {
        return new ToolbarLayoutBinding((Toolbar) rootView);
    }
}

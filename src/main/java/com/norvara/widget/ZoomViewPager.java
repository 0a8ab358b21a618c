/*
 * Provides a ViewPager whose swiping can be switched off. When paging is disabled, both
 * interception and touch handling report the event as unhandled. This leaves gestures to child
 * views such as zoomable content. When paging is enabled, any exception thrown by the base pager's
 * touch handling is logged and treated as unhandled instead of propagating.
 */
package com.norvara.widget;

import utils.AppLogger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ZoomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception ex) {
                AppLogger.error("ZoomViewPager", ex);
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception ex) {
                AppLogger.error("ZoomViewPager", ex);
                return false;
            }
        }
        return false;
    }

    /**
     * Takes effect on the next touch event; the current page is not changed.
     */
    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}

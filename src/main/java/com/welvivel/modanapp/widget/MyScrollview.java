/*
 * A ScrollView that forwards every vertical scroll position to at most one listener, set with
 * setOnScrollistener.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each vertical scroll change: the new and the previous offset.
 */
public class MyScrollview extends ScrollView {

    private OnScrollistener onScrollistener;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollistener(OnScrollistener onScrollistener) {
        this.onScrollistener = onScrollistener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calls super first so the platform's own handling runs; only t and oldt are forwarded.
        // Scrolling from 120 to 180 calls onScroll(180, 120).
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollistener != null) {
            onScrollistener.onScroll(t, oldt);
        }
    }

    public interface OnScrollistener {
        void onScroll(int currentY, int oldY);
    }
}

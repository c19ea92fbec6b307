package com.welvivel.modanapp.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list whose smooth scrolls run at an adjustable pace; setSpeedSlow makes them slower
 * than the platform's.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /** Milliseconds per inch of scrolling; the platform uses 25. */
    private float msPerInch = 25f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    public void setSpeedSlow() {
        msPerInch = 100f;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return msPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}

/*
 * Builds a fixed indicator in code: a small platform spinner and a label, centred, with no state
 * or progress to update.
 */
package com.welvivel.modanapp.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh header: a small spinner and "刷新中..." centred in a row.
 */
public class RefreshHeaderView extends LinearLayout {

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 12 dp in pixels, used both as the row's vertical padding and as the gap between spinner
        // and label.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("刷新中...");
        text.setPadding(pad, 0, 0, 0);
        addView(text);
    }
}

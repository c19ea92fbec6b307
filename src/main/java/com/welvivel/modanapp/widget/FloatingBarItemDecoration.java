package com.welvivel.modanapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Section bars for a vertical list: the map gives the adapter position where each section starts
 * and its title. A bar is drawn above each such row, and the bar of the section at the top stays
 * pinned there. The map is read on every draw, so later changes to it show up.
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {

    private final Map<Integer, String> titles;
    private final int barHeight;
    private final int textLeft;
    private final Paint barPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingBarItemDecoration(Context context, Map<Integer, String> titles) {
        this.titles = titles;
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = (int) (28 * density);
        textLeft = (int) (15 * density);
        barPaint.setColor(0xfff2f2f2);
        textPaint.setColor(0xff666666);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, titles.containsKey(parent.getChildAdapterPosition(view)) ? barHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titles.get(parent.getChildAdapterPosition(child));
            if (title != null) {
                drawBar(c, parent, child.getTop() - barHeight, title);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        String title = null;
        for (int p = first; p >= 0 && title == null; p--) {
            title = titles.get(p);
        }
        if (title != null) {
            drawBar(c, parent, 0, title);
        }
    }

    private void drawBar(Canvas c, RecyclerView parent, int top, String title) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + barHeight, barPaint);
        c.drawText(title, parent.getPaddingLeft() + textLeft, top + barHeight / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}

/*
 * Draws total dots in one row, four radii apart, with the dot at index current filled. initData
 * changes the count and radius and asks for a new measure, while setCurrentPage and setColors only
 * redraw.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots: the current page filled, the others as rings, all of the given radius and
 * centred in the view.
 */
public class XCircleIndicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int total;
    private int radius;
    private int current;

    public XCircleIndicator(Context context) {
        this(context, null);
    }

    public XCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        setColors(0xff3196d2, 0xff3196d2);
    }

    public void initData(int total, int radius) {
        this.total = total;
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int page) {
        current = page;
        invalidate();
    }

    public void setColors(int fillColor, int strokeColor) {
        fillPaint.setColor(fillColor);
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a slot 4r wide, so 5 dots at radius 6 want 120 px plus padding; the extra
        // 4 px of height leaves room for the stroke.
        int width = total * radius * 4 + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + 4 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = radius * 4;
        // Centres the slots in the full width and ignores padding: with width 200, step 24 and
        // total 5, the first centre is (200-120)/2+12 = 52.
        float x = (getWidth() - step * total) / 2 + step / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < total; i++) {
            // The radius is one pixel smaller so the 2 px ring stays inside the slot; a current
            // outside 0..total-1 leaves every dot outlined.
            canvas.drawCircle(x + i * step, y, radius - 1, i == current ? fillPaint : strokePaint);
        }
    }
}

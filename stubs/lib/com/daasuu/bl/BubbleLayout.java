// Stand-in for the BubbleLayout widget: a FrameLayout drawn as a rounded speech bubble in one colour,
// with an arrow on its left or right side near the top; the children are padded clear of the arrow.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mArrowWidth;
    private final float mCornersRadius;
    private ArrowDirection mArrowDirection = ArrowDirection.LEFT;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs argument only goes on to FrameLayout here, so XML settings for the arrow
     * direction, size and position and the bubble colour have no effect; the library's
     * BubbleLayout reads them from attrs.
     */
    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mArrowWidth = 8 * density;
        mCornersRadius = 4 * density;
        mPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setPadding(getPaddingLeft() + (int) mArrowWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    public void setBubbleColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setArrowDirection(ArrowDirection direction) {
        int shift = (int) mArrowWidth;
        int left = getPaddingLeft() - (mArrowDirection == ArrowDirection.LEFT ? shift : 0);
        int right = getPaddingRight() - (mArrowDirection == ArrowDirection.RIGHT ? shift : 0);
        mArrowDirection = direction;
        setPadding(left + (direction == ArrowDirection.LEFT ? shift : 0), getPaddingTop(),
                right + (direction == ArrowDirection.RIGHT ? shift : 0), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean left = mArrowDirection == ArrowDirection.LEFT;
        float top = Math.min(3 * mArrowWidth, getHeight() / 2f);
        RectF body = new RectF(left ? mArrowWidth : 0, 0, getWidth() - (left ? 0 : mArrowWidth), getHeight());
        float tipX = left ? 0 : getWidth();
        float baseX = left ? body.left : body.right;
        mPath.reset();
        mPath.addRoundRect(body, mCornersRadius, mCornersRadius, Path.Direction.CW);
        mPath.moveTo(baseX, top - mArrowWidth);
        mPath.lineTo(tipX, top);
        mPath.lineTo(baseX, top + mArrowWidth);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}

// Stand-in for Android-PickerView's WheelView: a vertical wheel of text items that the user drags; the
// item that settles between the dividers is the selected one.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mItems = new ArrayList<>();
    private DividerType mDividerType = DividerType.FILL;
    private OnItemSelectedListener mListener;
    private String mLabel = "";
    private boolean mCenterLabel;
    private boolean mCyclic;
    private int mSelectedIndex;
    private float mScrollY;
    private float mLastY;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorCenter = Color.BLACK;
    private int mTextColorOut = Color.GRAY;
    private int mDividerColor = Color.LTGRAY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setItems(List<String> items, int selectedIndex) {
        mItems.clear();
        mItems.addAll(items);
        mSelectedIndex = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        mScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mSelectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setLabel(String label, boolean centerLabel) {
        mLabel = label == null ? "" : label;
        mCenterLabel = centerLabel;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setTextSize(float sp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    public void setDividerType(DividerType dividerType) {
        mDividerType = dividerType;
    }

    public void setGravity(int gravity) {
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        mPaint.setTextAlign(horizontal == Gravity.LEFT ? Paint.Align.LEFT
                : horizontal == Gravity.RIGHT ? Paint.Align.RIGHT : Paint.Align.CENTER);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        requestLayout();
    }

    private float textX() {
        Paint.Align align = mPaint.getTextAlign();
        return align == Paint.Align.LEFT ? getPaddingLeft()
                : align == Paint.Align.RIGHT ? getWidth() - getPaddingRight() : getWidth() / 2f;
    }

    private float itemHeight() {
        return mPaint.getTextSize() * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    /**
     * Items are drawn as flat rows of equal height here, whereas the library's WheelView draws
     * them on a curve, squeezing the rows away from the centre so the wheel looks like a turning
     * drum.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int size = mItems.size();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1 && size > 0; i++) {
            int index = mSelectedIndex + i;
            if (mCyclic) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight - mScrollY;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            mPaint.setColor(center ? mTextColorCenter : mTextColorOut);
            String text = mItems.get(index) + (center || !mCenterLabel ? mLabel : "");
            canvas.drawText(text, textX(), y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        float left = 0;
        float right = getWidth();
        if (mDividerType == DividerType.WRAP && size > 0) {
            float half = mPaint.measureText(mItems.get(mSelectedIndex) + mLabel) / 2 + itemHeight / 4;
            left = Math.max(0, getWidth() / 2f - half);
            right = Math.min(getWidth(), getWidth() / 2f + half);
        }
        mPaint.setColor(mDividerColor);
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, mPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(mLastY - event.getY());
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    private void scrollBy(float dy) {
        float itemHeight = itemHeight();
        int size = mItems.size();
        mScrollY += dy;
        while (mScrollY > itemHeight / 2 && (mCyclic || mSelectedIndex < size - 1)) {
            mSelectedIndex = (mSelectedIndex + 1) % size;
            mScrollY -= itemHeight;
        }
        while (mScrollY < -itemHeight / 2 && (mCyclic || mSelectedIndex > 0)) {
            mSelectedIndex = (mSelectedIndex - 1 + size) % size;
            mScrollY += itemHeight;
        }
        invalidate();
    }

    /**
     * On release the wheel only eases the current item back between the dividers over 150 ms and
     * reports it at once, so a quick swipe moves it no further. The library's WheelView keeps
     * turning with inertia after a fling and reports the item only once the wheel has stopped.
     */
    private void settle() {
        ValueAnimator animator = ValueAnimator.ofFloat(mScrollY, 0).setDuration(150);
        animator.addUpdateListener(a -> {
            mScrollY = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
        if (mListener != null) {
            mListener.onItemSelected(mSelectedIndex);
        }
    }

    public enum DividerType {
        FILL, WRAP
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}

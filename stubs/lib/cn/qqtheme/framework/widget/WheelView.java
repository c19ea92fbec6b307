// Stand-in for AndroidPicker's WheelView: a vertical wheel of items that the user drags; the item that
// settles in the middle is the selected one and is reported to the OnItemSelectListener.
package cn.qqtheme.framework.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.qqtheme.framework.entity.WheelItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mItems = new ArrayList<>();
    private DividerConfig mDividerConfig = new DividerConfig();
    private OnItemSelectListener mListener;
    private int mSelectedIndex;
    private float mScrollY;
    private float mLastY;
    private float mTextSize;
    private float mLineSpaceMultiplier = 2.5f;
    private int mTextColorNormal = Color.GRAY;
    private int mTextColorFocus = Color.BLACK;
    private int mOffset = 3;
    private int mTextPadding;
    private boolean mCycleDisable = true;
    private boolean mUseWeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<?> items) {
        mItems.clear();
        for (Object item : items) {
            mItems.add(item instanceof WheelItem ? ((WheelItem) item).getName() : item == null ? "" : item.toString());
        }
        setSelectedIndex(mSelectedIndex);
        requestLayout();
    }

    public void setItems(List<?> items, int index) {
        setItems(items);
        setSelectedIndex(index);
    }

    public void setItems(String[] items) {
        setItems(Arrays.asList(items));
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = Math.max(0, Math.min(index, mItems.size() - 1));
        mScrollY = 0;
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    public void setTextSize(float sp) {
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        mPaint.setTextSize(mTextSize);
        requestLayout();
    }

    public void setTextColor(int color) {
        setTextColor(color, color);
    }

    public void setTextColor(int normalColor, int focusColor) {
        mTextColorNormal = normalColor;
        mTextColorFocus = focusColor;
        invalidate();
    }

    public void setLineSpaceMultiplier(float multiplier) {
        mLineSpaceMultiplier = multiplier;
        requestLayout();
    }

    public void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    public void setPadding(int padding) {
        mTextPadding = Math.max(0, padding);
        requestLayout();
    }

    public void setCycleDisable(boolean cycleDisable) {
        mCycleDisable = cycleDisable;
        invalidate();
    }

    public void setUseWeight(boolean useWeight) {
        mUseWeight = useWeight;
        requestLayout();
    }

    public void setDividerColor(int color) {
        mDividerConfig.setColor(color);
        invalidate();
    }

    public void setDividerConfig(DividerConfig config) {
        mDividerConfig = config;
        invalidate();
    }

    private float itemHeight() {
        return mTextSize * mLineSpaceMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : mItems) {
            textWidth = Math.max(textWidth, mPaint.measureText(item));
        }
        int width = mUseWeight && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize((int) textWidth + 2 * mTextPadding + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (itemHeight() * (2 * mOffset + 1)), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int size = mItems.size();
        for (int i = -mOffset - 1; i <= mOffset + 1 && size > 0; i++) {
            int index = mSelectedIndex + i;
            if (!mCycleDisable) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight - mScrollY;
            mPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? mTextColorFocus : mTextColorNormal);
            canvas.drawText(mItems.get(index), getWidth() / 2f, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        float inset = getWidth() * mDividerConfig.ratio / 2;
        mPaint.setColor(mDividerConfig.color);
        canvas.drawLine(inset, centerY - itemHeight / 2, getWidth() - inset, centerY - itemHeight / 2, mPaint);
        canvas.drawLine(inset, centerY + itemHeight / 2, getWidth() - inset, centerY + itemHeight / 2, mPaint);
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
        while (mScrollY > itemHeight / 2 && (!mCycleDisable || mSelectedIndex < size - 1)) {
            mSelectedIndex = (mSelectedIndex + 1) % size;
            mScrollY -= itemHeight;
        }
        while (mScrollY < -itemHeight / 2 && (!mCycleDisable || mSelectedIndex > 0)) {
            mSelectedIndex = (mSelectedIndex - 1 + size) % size;
            mScrollY += itemHeight;
        }
        invalidate();
    }

    /**
     * On release the wheel only animates back onto the nearest item, and it reports that item at
     * once, even when it has not changed. The library's wheel also keeps scrolling after a fast
     * swipe and reports the item once the motion stops.
     */
    private void settle() {
        ValueAnimator animator = ValueAnimator.ofFloat(mScrollY, 0).setDuration(150);
        animator.addUpdateListener(a -> {
            mScrollY = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
        if (mListener != null) {
            mListener.onSelected(mSelectedIndex);
        }
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    public static class DividerConfig {
        int color = 0xFF83CDE6;
        float ratio = 0.1f;

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }
    }
}

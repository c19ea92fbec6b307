/*
 * Draws a sleep-interval chart frame: a row of hourly ticks with time labels along the bottom for
 * the range given to setTime, and a column of eleven dots on the right labelled 100 down to 20 and
 * back up to 100. onDraw measures two sample strings first, because both drawing passes size their
 * layout from those bounds. It then draws the bottom scale before the dot column.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.text.ParseException;

import talex.zsw.baselibrary.util.TimeUtil;

public class SleepInterView extends View {

    /**
     * Measured into rect on each draw as the widest right-hand label; its width is kept free at
     * the right end of the bottom scale.
     */
    private String mMaxText = "100";
    /**
     * Measured into rect1; its height is the band kept under the ticks for the hour labels.
     */
    private String mStartText = "18:00";
    private Paint mTextPaint, mScaleTextPaint;
    private int width, height;
    private Rect rect, rect1;
    private long mStartTime, mEndTime, mTotalSeconds;
    /**
     * These and mPaddingTop are raw pixels, while mBottomText2ScalePadding, mScale2RightWidth and
     * mCircleRadius are dp values passed through dip2px.
     */
    private float mBottomScaleWidth = 2, mBottomScaleHeight = 10;
    private float mBottomScaleSpace;
    private int mBottomText2ScalePadding = 5;
    private Context mContext;
    private int mScale2RightWidth = 30;
    private int mCircleRadius = 1;
    private float mPaddingTop = 20;

    public SleepInterView(Context context) {
        this(context, null);
    }

    public SleepInterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepInterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.parseColor("#9A9BA0"));
        mScaleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mScaleTextPaint.setStyle(Paint.Style.STROKE);
        mScaleTextPaint.setTextSize(20);
        mScaleTextPaint.setColor(Color.parseColor("#9A9BA0"));
        rect = new Rect();
        rect1 = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        mScaleTextPaint.getTextBounds(mMaxText, 0, mMaxText.length(), rect);
        mScaleTextPaint.getTextBounds(mStartText, 0, mStartText.length(), rect1);
        drawBottomScale(canvas);
        drawY(canvas);
    }

    /**
     * The column height is what remains after the label band, tick height and top padding. Eleven
     * dots leave ten gaps, so lineSpace is that height minus 11 radii, divided by 10. Dots run
     * from i = -5 to 5 around the centre, so the centre dot gets no label and |i| * 20 gives 100
     * at both ends.
     */
    private void drawY(Canvas canvas) {
        // 总线条长度
        float lineLen = height - dip2px(mContext, mBottomText2ScalePadding) - rect1.height() - mBottomScaleHeight - mPaddingTop;
        // 刻度间隔线长度
        float lineSpace = (lineLen - dip2px(mContext, mCircleRadius) * 11) / 10;
        mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = -5; i < 6; i++) {
            canvas.drawCircle(width - dip2px(mContext, mScale2RightWidth), lineLen / 2 + ((lineSpace + dip2px(mContext, mCircleRadius)) * i) + mPaddingTop, dip2px(mContext, mCircleRadius), mTextPaint);
            // Labels start 6 px right of the dot and are lowered by half the height of "100" to
            // sit level with it.
            if (i != 0)
                canvas.drawText((Math.abs(i) * 20) + "", width - dip2px(mContext, mScale2RightWidth) + 6, lineLen / 2 + ((lineSpace + dip2px(mContext, mCircleRadius)) * i) + mPaddingTop + rect.height() / 2, mScaleTextPaint);
        }
    }

    /**
     * One tick per hour, inclusive at both ends: an 8-hour range gives 9 ticks. The width left
     * after the ticks, the right gap and the width of "100" is shared among scaleNum - 1 gaps, so
     * tick 0 is flush left.
     */
    private void drawBottomScale(Canvas canvas) {
        int scaleNum = (int) (mEndTime - mStartTime) / 60 / 60 + 1;
        mBottomScaleSpace = (width - scaleNum * mBottomScaleWidth - dip2px(mContext, mScale2RightWidth) - rect.width()) / (scaleNum - 1);
        for (int i = 0; i < scaleNum; i++) {
            canvas.drawRect(i * (mBottomScaleWidth + mBottomScaleSpace), height - dip2px(mContext, mBottomText2ScalePadding) - rect1.height() - mBottomScaleHeight, i * (mBottomScaleWidth + mBottomScaleSpace) + mBottomScaleWidth, height - dip2px(mContext, mBottomText2ScalePadding) - rect1.height(), mTextPaint);
            // Only even ticks get a label, e.g. ticks 0, 2, 4, 6 and 8 of the 9 above. A label is
            // skipped when the tick's right edge plus half of rect's width passes the view width.
            if (i % 2 == 0) {
                // 这个字符是否会超出边界
                int scale = i;
                boolean crossBorder = ((scale + 1) * mBottomScaleWidth + scale * mBottomScaleSpace + rect.width() / 2 > width);
                // Ticks step the start time by 3600 each; the label is characters 11 to 15 of what
                // TimeUtil.stampToDate returns.
                String scaleText = TimeUtil.stampToDate(mStartTime + (i * 60 * 60)).substring(11, 16);
                // The first label is left-aligned so it starts at x = 0. After it, alignment
                // becomes CENTER for every later label, centred on its tick's left edge.
                if (i == 0) {
                    mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(scaleText, i * (mBottomScaleWidth + mBottomScaleSpace), height - rect1.height() + dip2px(mContext, mBottomText2ScalePadding), mScaleTextPaint);
                    mScaleTextPaint.setTextAlign(Paint.Align.CENTER);
                } else if (!crossBorder) {
                    canvas.drawText(scaleText, i * (mBottomScaleWidth + mBottomScaleSpace), height - rect1.height() + dip2px(mContext, mBottomText2ScalePadding), mScaleTextPaint);
                }
            }
        }
    }

    /**
     * Stores the range as adjusted by TimeUtil, adding 1 to the end, and requests no redraw.
     */
    public void setTime(long startTime, long endTime) throws ParseException {
        mStartTime = TimeUtil.calculStartTimeStamp(startTime);
        mEndTime = TimeUtil.calculEndTimeStamp(endTime) + 1;
        mTotalSeconds = mEndTime - mStartTime;
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    public static int dip2px(Context context, int dpValue) {
        // Adding 0.5 before truncating rounds to nearest: 5 dp at density 1.5 is 7.5 + 0.5 = 8 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}

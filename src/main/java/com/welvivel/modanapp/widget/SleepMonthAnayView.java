/*
 * Draws a month of sleep as one horizontal stacked bar per day, coloured by sleep stage, on a 0h
 * to 18h axis. Day-of-month markers run down the left at each week boundary. Callers hand in the
 * day list and the per-day sleep records through the setters. onDraw does nothing until the
 * records are non-empty; then initData derives the chart area and spacing from the current size,
 * and drawY, drawX and drawChart read those fields. Rows follow the order of the day list, seven
 * to a week band, and each day is matched to its records by date string.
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

import com.welvivel.modanapp.model.response.SleepDataWeekVo;

import java.util.List;

import talex.zsw.baselibrary.util.DimenUtils;
import talex.zsw.baselibrary.util.TimeUtil;

public class SleepMonthAnayView extends View {

    private int width, height;
    /**
     * Per-stage totals for the record being drawn. drawChart resets them for each matched record
     * and sums end minus start of its segments into them.
     */
    private int mDeepSleepTime;
    private int mLightSleepTime;
    private int mRemSleepTime;
    private int mWakeSleepTime;
    private Paint mChartPaint;
    /* 字体画笔 */
    private TextPaint mTextPaint;
    /* Text 最大宽高 */
    private Rect rect;
    /* 小圆点半径 */
    private float mCircleRadius = 2;
    /* 小圆点和左边的距离 */
    private int mCirclePaddingLeft = 24;
    /* 图表和右边的距离 */
    private int mChartPaddingRight = 40;
    /* 第一条图表和顶部距离 */
    private int mChartPaddingTop = 5;
    /* 第一条图表和左边的距离 */
    private int mChartPaddingLeft = 10;
    private float mChartWidth;
    private float mChartHeight;
    /* x轴每个间隔长度 */
    private float mXSpace;
    /* y轴每个间隔长度 */
    private float mYSpace;
    /* 0  文字的宽高信息 */
    private String mZeroText = "0h";
    private String[] strings = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    private String mStartDay = "2019-01-01";

    private List<SleepDataWeekVo.DaydataBean> mSleepDataList;
    /**
     * Date strings, one per row. Characters 8 and 9 serve as the day-of-month label, and each
     * entry is compared for equality with the records' report dates.
     */
    private List<String> mDayList;
    /* 每个图表间距 */
    private float mEachChartPadding;
    /* 每个图表宽度半径 */
    private int mEachChartHalfHeight = 6;

    /**
     * Segment colours by index: deep, light, REM, then all other statuses as wake.
     */
    private int[] colors = new int[]{
            Color.parseColor("#4B3793"),
            Color.parseColor("#7D55FF"),
            Color.parseColor("#A59BFF"),
            Color.parseColor("#4D4F5B")};
    private Context mContext;
    private int mBottomTextPaddingBottom = 2;

    public SleepMonthAnayView(Context context) {
        this(context, null);
    }

    public SleepMonthAnayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepMonthAnayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(DimenUtils.dip2px(mContext, 10));
        mTextPaint.setColor(Color.parseColor("#b2b2b2"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mChartPaint.setStyle(Paint.Style.FILL);
        mChartPaint.setColor(Color.parseColor("#b2b2b2"));
        mChartPaint.setStrokeWidth(2f);

        rect = new Rect();

        mTextPaint.getTextBounds(mZeroText, 0, mZeroText.length(), rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSleepDataList == null || mSleepDataList.size() <= 0) {
            return;
        }
        initData();
        drawY(canvas);
        drawX(canvas);
        drawChart(canvas);
    }

    private void initData() {
        width = getWidth();
        height = getHeight();
        // Vertical room is the height minus top padding twice, the bottom label padding and the
        // height of "0h". Horizontal room starts after the dot column and left gap and stops short
        // of the right padding.
        mChartHeight = height - DimenUtils.dip2px(mContext, mChartPaddingTop) * 2 - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom) - rect.height();
        mChartWidth = width - DimenUtils.dip2px(mContext, mCirclePaddingLeft) - mCircleRadius * 2 - DimenUtils.dip2px(mContext, mChartPaddingLeft) - DimenUtils.dip2px(mContext, mChartPaddingRight);
        // Nine gaps hold the ten labels 0h to 18h drawn by drawX, so each gap is two hours.
        mXSpace = mChartWidth / 9;
        // One band per full week by integer division, so 28 or 30 days both give 4 bands.
        // mEachChartPadding then makes 7 rows fill a band exactly: with mYSpace = 140, padding is
        // (140 - 84) / 7 = 8, row pitch 12 + 8 = 20, and 7 rows span 140.
        mYSpace = mChartHeight / (mDayList.size() / 7);
        // 一周 7 个图表，剩余空间平分为间距
        mEachChartPadding = (mYSpace - mEachChartHalfHeight * 14) / 7;
    }

    private void drawY(Canvas canvas) {
        mChartPaint.setColor(Color.parseColor("#b2b2b2"));
        // Draws one marker more than there are bands, each at a band's top edge. Label i is the
        // day at index i * 7. The last label, below the final band, is the day after the last list
        // entry, from TimeUtil.getSpecifiedDayAfter. Text is centred in the left padding and
        // lowered by half the height of "0h".
        for (int i = 0; i < mDayList.size() / 7 + 1; i++) {
            if (i == mDayList.size() / 7) {
                canvas.drawText(TimeUtil.getSpecifiedDayAfter(mDayList.get(mDayList.size() - 1), 1).substring(8, 10), DimenUtils.dip2px(mContext, mCirclePaddingLeft) / 2, DimenUtils.dip2px(mContext, mChartPaddingTop) + mYSpace * i + rect.height() / 2, mTextPaint);
            } else {
                canvas.drawText(mDayList.get(i * 7).substring(8, 10), DimenUtils.dip2px(mContext, mCirclePaddingLeft) / 2, DimenUtils.dip2px(mContext, mChartPaddingTop) + mYSpace * i + rect.height() / 2, mTextPaint);
            }
            canvas.drawCircle(DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius, DimenUtils.dip2px(mContext, mChartPaddingTop) + mYSpace * i, mCircleRadius, mChartPaint);
        }
    }

    /**
     * Walks the days in list order, so row i is centred at top padding + i * (2 *
     * mEachChartHalfHeight + mEachChartPadding) and spans mEachChartHalfHeight above and below. A
     * day is drawn from every record whose report date equals it, so two records with one date
     * land on the same row, the later over the earlier.
     */
    private void drawChart(Canvas canvas) {
        for (int i = 0; i < mDayList.size(); i++) {
            if (mSleepDataList == null || mSleepDataList.size() <= 0) {
                continue;
            }
            for (SleepDataWeekVo.DaydataBean daydataBean : mSleepDataList) {
                if (mDayList.get(i).equals(daydataBean.getReport_date())) {
                    mDeepSleepTime = 0;
                    mLightSleepTime = 0;
                    mRemSleepTime = 0;
                    mWakeSleepTime = 0;
                    if (daydataBean != null && daydataBean.getSleep_data() != null) {
                        for (SleepDataWeekVo.DaydataBean.SleepDataBean sleepDataBean : daydataBean.getSleep_data()) {
                            // Status "1" counts as deep, "2" light, "3" REM, and any other status
                            // as wake.
                            if (sleepDataBean.getStatus().equals("1")) {
                                mDeepSleepTime = mDeepSleepTime + (sleepDataBean.getEnd() - sleepDataBean.getStart());
                            } else if (sleepDataBean.getStatus().equals("2")) {
                                mLightSleepTime = mLightSleepTime + (sleepDataBean.getEnd() - sleepDataBean.getStart());
                            } else if (sleepDataBean.getStatus().equals("3")) {
                                mRemSleepTime = mRemSleepTime + (sleepDataBean.getEnd() - sleepDataBean.getStart());
                            } else {
                                mWakeSleepTime = mWakeSleepTime + (sleepDataBean.getEnd() - sleepDataBean.getStart());
                            }
                        }
                    }
                    // A matched record with no time in any stage draws nothing for that day.
                    if (mDeepSleepTime == 0 && mLightSleepTime == 0 && mRemSleepTime == 0 && mWakeSleepTime == 0) {
                        continue;
                    }
                    // Segments are stacked left to right. Each ends at the origin plus the running
                    // total in hours, divided by 18, times the chart width: 3 h of deep sleep
                    // (10800) on a 900 px chart ends 150 px in.
                    float currentIndex = DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 + DimenUtils.dip2px(mContext, mChartPaddingLeft);
                    for (int j = 0; j < 4; j++) {
                        if (j == 0) {
                            mChartPaint.setColor(colors[j]);
                            canvas.drawRect(currentIndex,
                                    DimenUtils.dip2px(mContext, mChartPaddingTop) + (mEachChartHalfHeight * 2 + mEachChartPadding) * i - mEachChartHalfHeight,
                                    DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 + DimenUtils.dip2px(mContext, mChartPaddingLeft) + ((float) mDeepSleepTime / 60 / 60) / 18 * mChartWidth,
                                    DimenUtils.dip2px(mContext, mChartPaddingTop) + (mEachChartHalfHeight * 2 + mEachChartPadding) * i + mEachChartHalfHeight,
                                    mChartPaint);
                            // currentIndex carries this segment's right edge over as the next
                            // segment's left edge.
                            currentIndex = DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 + DimenUtils.dip2px(mContext, mChartPaddingLeft) + ((float) mDeepSleepTime / 60 / 60) / 18 * mChartWidth;
                        } else if (j == 1) {
                            mChartPaint.setColor(colors[j]);
                            canvas.drawRect(currentIndex,
                                    DimenUtils.dip2px(mContext, mChartPaddingTop) + (mEachChartHalfHeight * 2 + mEachChartPadding) * i - mEachChartHalfHeight,
                                    DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 + DimenUtils.dip2px(mContext, mChartPaddingLeft) + ((float) (mDeepSleepTime + mLightSleepTime) / 60 / 60) / 18 * mChartWidth,
                                    DimenUtils.dip2px(mContext, mChartPaddingTop) + (mEachChartHalfHeight * 2 + mEachChartPadding) * i + mEachChartHalfHeight,
                                    mChartPaint);
                            currentIndex = DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 + DimenUtils.dip2px(mContext, mChartPaddingLeft) + ((float) (mDeepSleepTime + mLightSleepTime) / 60 / 60) / 18 * mChartWidth;
                        } else if (j == 2) {
                            mChartPaint.setColor(colors[j]);
                            canvas.drawRect(currentIndex,
                                    DimenUtils.dip2px(mContext, mChartPaddingTop) + (mEachChartHalfHeight * 2 + mEachChartPadding) * i - mEachChartHalfHeight,
                                    DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 + DimenUtils.dip2px(mContext, mChartPaddingLeft) + ((float) (mDeepSleepTime + mLightSleepTime + mRemSleepTime) / 60 / 60) / 18 * mChartWidth,
                                    DimenUtils.dip2px(mContext, mChartPaddingTop) + (mEachChartHalfHeight * 2 + mEachChartPadding) * i + mEachChartHalfHeight,
                                    mChartPaint);
                            currentIndex = DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 + DimenUtils.dip2px(mContext, mChartPaddingLeft) + ((float) (mDeepSleepTime + mLightSleepTime + mRemSleepTime) / 60 / 60) / 18 * mChartWidth;
                        } else {
                            // 已经到达最大值
                            if (DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 + DimenUtils.dip2px(mContext, mChartPaddingLeft) + ((float) (mDeepSleepTime + mLightSleepTime + mRemSleepTime + mWakeSleepTime) / 60 / 60) / 18 * mChartWidth > mChartWidth) {
                                mChartPaint.setColor(colors[j]);
                                canvas.drawRect(currentIndex,
                                        DimenUtils.dip2px(mContext, mChartPaddingTop) + (mEachChartHalfHeight * 2 + mEachChartPadding) * i - mEachChartHalfHeight,
                                        mChartWidth + DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 + DimenUtils.dip2px(mContext, mChartPaddingLeft),
                                        DimenUtils.dip2px(mContext, mChartPaddingTop) + (mEachChartHalfHeight * 2 + mEachChartPadding) * i + mEachChartHalfHeight,
                                        mChartPaint);
                            } else {
                                mChartPaint.setColor(colors[j]);
                                canvas.drawRect(currentIndex,
                                        DimenUtils.dip2px(mContext, mChartPaddingTop) + (mEachChartHalfHeight * 2 + mEachChartPadding) * i - mEachChartHalfHeight,
                                        DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 + DimenUtils.dip2px(mContext, mChartPaddingLeft) + ((float) (mDeepSleepTime + mLightSleepTime + mRemSleepTime + mWakeSleepTime) / 60 / 60) / 18 * mChartWidth,
                                        DimenUtils.dip2px(mContext, mChartPaddingTop) + (mEachChartHalfHeight * 2 + mEachChartPadding) * i + mEachChartHalfHeight,
                                        mChartPaint);
                            }
                        }
                    }
                }
            }
        }
    }

    private void drawX(Canvas canvas) {
        for (int i = 0; i < 10; i++) {
            // Each label is centred on its two-hour step, mBottomTextPaddingBottom above the
            // bottom edge.
            canvas.drawText(i * 2 + "h", DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 + DimenUtils.dip2px(mContext, mChartPaddingLeft) + mXSpace * i, height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mTextPaint);
        }
    }

    /**
     * Keeps the given list and requests no redraw. It must be set before onDraw runs with
     * non-empty records, since initData and the draw passes read its size.
     */
    public void setDayList(List<String> dayList) {
        mDayList = dayList;
    }

    /**
     * Null or empty makes onDraw draw nothing. Like setDayList, this keeps the given list and
     * requests no redraw.
     */
    public void setSleepDataList(List<SleepDataWeekVo.DaydataBean> sleepDataList) {
        mSleepDataList = sleepDataList;
    }
}

/*
 * Draws a week-grouped chart of daily readings on a canvas, with one of three data modes (sleep
 * periods by time of day, heart-rate average, breathing average) chosen by a styled attribute.
 * Callers must supply a list of day strings and matching report objects through the two setters.
 * Each onDraw then works out the layout from the view size, draws week ticks and date labels along
 * the bottom, draws the right-hand scale, and draws one thin bar per listed day. The setters only
 * store the lists, so the caller must trigger a redraw after calling them.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.SleepDataWeekVo;

import java.util.List;

import talex.zsw.baselibrary.util.DimenUtils;
import talex.zsw.baselibrary.util.TimeUtil;

/**
 * Layout measurements ending in Padding, Length or Width are in dp and go through
 * DimenUtils.dip2px, except mEachChartHalfWidth, which is used directly as pixels.
 */
public class SleepMonthView extends View {
    /**
     * Values accepted for mChartType. sleep3TimesOf7 gets the default 20 to 100 scale from drawY,
     * but drawChart has no branch for it, so no bars are drawn in that mode.
     */
    private static final int sleep3TimesOf7 = 1,sleepBedTimesOf7=2,heartAvgOf7 = 4,intakeAvgOf7 = 5;
    private Context mContext;
    private Paint mChartPaint;
    /**
     * Height in pixels left for bars once the label text, the chart padding above and below, the
     * tick length and the bottom text padding are taken from the view height.
     */
    private float mChartHeight;
    /**
     * Pixel gap between neighbouring day bars, worked out so that seven bars and their gaps fill
     * one week column.
     */
    private float mEachChartPadding;
    /**
     * Pixel width of one week column; each tick and date label in drawX sits on a week boundary.
     */
    private float mXSpace;
    /**
     * Pixel height of one scale row. The bar heights in drawChart are counted in these rows.
     */
    private float mYSpace;
    private int mPaddingLeft = 20;
    private int mLastDayPaddingRight = 50;
    private TextPaint mTextPaint;
    /**
     * Bounds of the text "100" in mTextPaint, measured once in init. Its height is used as the
     * label height throughout the layout.
     */
    private Rect rect;
    /**
     * Reassigned to the hour labels in drawY. rect is measured only once, so changing s later does
     * not change the layout.
     */
    private String s = "100";
    private int width;
    private int height;
    private int mChartPadding = 8;
    private int mScaleLength = 3;
    private Shader mColorShader = new
            LinearGradient(0, 0, 400, 400, new int[] {Color.RED, Color.GREEN},
            null, Shader.TileMode.MIRROR);
    /**
     * Bars are 2 * 2 = 4 px wide and centred on their x position.
     */
    private int mEachChartHalfWidth = 2;
    private int mBottomTextPaddingBottom = 2;
    private int mChartType;
    /**
     * Day strings are read by substring(8, 10) as the day of the month, so each must be at least
     * ten characters with the day in that place. The list is read in blocks of seven days per week
     * column.
     */
    private List<String> mDayList;
    /**
     * Reports matched to days by equal report date. Each report must have a non-null date, and the
     * list must be non-null whenever mDayList is non-empty and the mode has a drawChart branch.
     */
    private List<SleepDataWeekVo.DaydataBean> mSleepDataList;

    public SleepMonthView(Context context) {
        this(context, null);
    }

    public SleepMonthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so every instance reads its attributes and sets up
     * its paints in init.
     */
    public SleepMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * Reads the chart type, then sets up the shared label and chart paints. It also measures the
     * label height that every later layout step uses.
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SleepMonthView);
        // The chart type is the SleepMonthView sleepChartType attribute and defaults to
        // sleep3TimesOf7. Values other than the listed constants fall to the else branches.
        mChartType = typedArray.getInt(R.styleable.SleepMonthView_sleepChartType, sleep3TimesOf7);
        typedArray.recycle();

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(DimenUtils.dip2px(mContext, 10));
        mTextPaint.setColor(Color.parseColor("#b2b2b2"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mChartPaint.setStyle(Paint.Style.FILL);

        rect = new Rect();
        // rect must be filled before the first onDraw, because initData, drawX, drawY and
        // drawChart all use rect.height().
        mTextPaint.getTextBounds(s, 0, s.length(), rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without days, which also keeps initData from running on an empty list.
        if (null==mDayList||mDayList.size() <= 0) {
            return;
        }
        // The layout is recomputed on every draw from the current view size, so it follows size
        // changes without a separate measure hook. The three draw steps that follow all read the
        // fields set here.
        initData();
        drawX(canvas);
        drawY(canvas);
        drawChart(canvas);
    }

    /**
     * Fills width, height, mXSpace, mEachChartPadding, mChartHeight and mYSpace for the draw
     * steps, choosing the row count from the chart type.
     */
    private void initData() {
        width = getWidth();
        height = getHeight();
        // The space between the left and right paddings is split into one column per full week;
        // integer division drops leftover days. Example: 840 px usable and 28 days give 4 columns
        // of 210 px.
        mXSpace = (width - DimenUtils.dip2px(mContext, mPaddingLeft) - DimenUtils.dip2px(mContext, mLastDayPaddingRight)) / (mDayList.size() / 7);

        // With the 210 px column above, (210 - 4 * 7) / 7 = 26 px gap, so bars are spaced 4 + 26 =
        // 30 px apart and seven fill one column.
        mEachChartPadding = (mXSpace - mEachChartHalfWidth * 2 * 7) / 7;

        mChartHeight = height - rect.height() / 2 - DimenUtils.dip2px(mContext, mChartPadding * 2 + mScaleLength + mBottomTextPaddingBottom) - rect.height();
        // Row counts match the scales drawn by drawY: 25 hour rows for sleep times, 6 rows for
        // heart rate, 4 for breathing and 5 by default.
        if (mChartType == sleepBedTimesOf7) {
            mYSpace = mChartHeight / 25;
        } else if (mChartType == heartAvgOf7) {
            mYSpace = mChartHeight / 6;
        } else if (mChartType == intakeAvgOf7) {
            mYSpace = mChartHeight / 4;
        } else {
            mYSpace = mChartHeight / 5;
        }
    }

    /**
     * Draws one tick and one day-of-month label at each week boundary, from the left padding out
     * to one column past the last full week.
     */
    private void drawX(Canvas canvas) {
        mChartPaint.setColor(Color.parseColor("#b2b2b2"));
        // With 28 days the loop runs for i from 0 to 4, so there are five boundaries for four
        // columns.
        for (int i = 0; i < (mDayList.size() / 7 + 1); i++) {
            // The last boundary has no listed day of its own, so its label is the day after the
            // last listed day, taken from TimeUtil.getSpecifiedDayAfter.
            if (i == mDayList.size() / 7) {
                canvas.drawText(TimeUtil.getSpecifiedDayAfter(mDayList.get(mDayList.size() - 1), 1).substring(8, 10), DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i, height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mTextPaint);
            } else {
                canvas.drawText(mDayList.get(i * 7).substring(8, 10), DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i, height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mTextPaint);
            }
            // A tick 2 px wide, placed mChartPadding below the bottom of the bar area and
            // mScaleLength tall.
            canvas.drawRect(
                    DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i - 1,
                    rect.height() / 2 + mChartHeight + DimenUtils.dip2px(mContext, mChartPadding),
                    DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i + 1,
                    rect.height() / 2 + mChartHeight + DimenUtils.dip2px(mContext, mScaleLength) + DimenUtils.dip2px(mContext, mChartPadding),
                    mChartPaint);
        }
    }

    /**
     * Draws the right-hand scale for the current chart type. Each numeric label in branches other
     * than sleep times sits on the top line of its row, so a bar that is n rows tall ends level
     * with the n-th label.
     */
    private void drawY(Canvas canvas) {
        // Sleep-time scale: 25 rows, one per hour, starting at 18:00 on the bottom row, plus a
        // shaded band.
        if (mChartType == sleepBedTimesOf7) {
            mChartPaint.setARGB(150, 20, 20, 20);
            // The band covers rows 4 to 13, which are 22:00 to 07:00 on this hour scale. Its
            // baseline leaves out mScaleLength, so it sits slightly lower than the dots and the
            // bars.
            canvas.drawRect(
                    0,
                    height - DimenUtils.dip2px(mContext, mChartPadding+mBottomTextPaddingBottom) - rect.height() - mYSpace * 13,
                    width,
                    height - DimenUtils.dip2px(mContext, mChartPadding+mBottomTextPaddingBottom) - rect.height() - mYSpace * 4,
                    mChartPaint
            );
            // Dots are drawn white. mChartPaint keeps this colour until the next setColor call.
            mChartPaint.setColor(Color.WHITE);
            // Align and size stay set on the shared text paint after this draw, so later labels
            // from this view, including those in drawX, are also drawn left-aligned.
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            mTextPaint.setTextSize(DimenUtils.dip2px(mContext, 10));
            for (int i = 0; i < 25; i++) {
                canvas.drawCircle(
                        width - DimenUtils.dip2px(mContext, mLastDayPaddingRight) + DimenUtils.dip2px(mContext, 10),
                        height - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - rect.height() - mYSpace * i,
                        1.0f,
                        mChartPaint
                );
                // An hour is labelled on every third row, giving 18:00, 21:00, 24:00, 03:00,
                // 06:00, 09:00, 12:00, 15:00 and 18:00. Only sums from 25 to 35 get a leading
                // zero; for example, i = 9 gives "03:00" and i = 18 gives "12:00".
                if (i % 3 == 0) {
                    if (i + 18 < 25) {
                        s = i + 18 + ":00";
                    } else if (i + 18 > 24 && i + 18 < 36) {
                        s = "0" + (i + 18 - 24) + ":00";
                    } else {
                        s = i + 18 - 24 + ":00";
                    }
                    canvas.drawText(
                            s,
                            width - DimenUtils.dip2px(mContext, mLastDayPaddingRight) + DimenUtils.dip2px(mContext, 10) + 5,
                            height - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - rect.height() / 2 - mYSpace * i,
                            mTextPaint);
                }
            }
        } else if (mChartType == heartAvgOf7) {
            // Labels 50 to 100 in steps of 10 on rows 1 to 6.
            for (int i = 0; i < 6; i++) {
                canvas.drawText("" + ((50 + i * 10)), width - DimenUtils.dip2px(mContext, 25), height - rect.height() / 2 - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - mYSpace * (i + 1), mTextPaint);
            }
        } else if (mChartType == intakeAvgOf7) {
            // Labels 15 to 30 in steps of 5 on rows 1 to 4.
            for (int i = 0; i < 4; i++) {
                canvas.drawText("" + ((15 + i * 5)), width - DimenUtils.dip2px(mContext, 25), height - rect.height() / 2 - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - mYSpace * (i + 1), mTextPaint);
            }
        } else {
            // Labels 20 to 100 in steps of 20 on rows 1 to 5. This baseline leaves out
            // mScaleLength, unlike the other two branches.
            for (int i = 0; i < 5; i++) {
                canvas.drawText("" + (20 * (i + 1)), width - DimenUtils.dip2px(mContext, 25), height - rect.height() / 2 - DimenUtils.dip2px(mContext, mChartPadding+mBottomTextPaddingBottom) - mYSpace * (i + 1), mTextPaint);
            }
        }
    }

    /**
     * Draws one bar per listed day whose report has the same date string. Bar i is centred at the
     * left padding plus i bar spacings, so the first bar of each week lines up near that week's
     * tick.
     */
    private void drawChart(Canvas canvas) {
        if (mChartType == sleepBedTimesOf7) {
            mChartPaint.setColor(Color.parseColor("#6B11FE"));
            for (int i = 0; i < mDayList.size(); i++) {
                for (SleepDataWeekVo.DaydataBean sleepReport7Model : mSleepDataList) {
                    // Every report is checked against every day, so the work grows with days times
                    // reports. Reports with a date not in mDayList are never drawn.
                    if (sleepReport7Model.getReport_date().equals(mDayList.get(i))) {
                        if (null!=sleepReport7Model) {
                            if (null!=sleepReport7Model.getSleep_data()) {
                                for (SleepDataWeekVo.DaydataBean.SleepDataBean timesBean : sleepReport7Model.getSleep_data()) {
                                    // Start and end come back as date-time strings. Characters 8
                                    // to 10 are read as the day of the month, 11 to 13 as the hour
                                    // and 14 to 16 as the minute; only the day of the month is
                                    // compared, not the month.
                                    String startTime = TimeUtil.stampToDate(timesBean.getStart());
                                    String endTime = TimeUtil.stampToDate(timesBean.getEnd());
                                    // A segment is plotted as hours after 18:00, plus minutes /
                                    // 60, in rows. Times that fall after midnight get 24 hours
                                    // added. Example: 23:30 to 06:15 the next day spans 5.5 to
                                    // 12.25 rows.
                                    if (startTime.substring(8, 10).equals(mDayList.get(i).substring(8, 10))) {
                                        // A segment that starts before 18:00 on the listed day is
                                        // clipped so that its bar begins at the baseline, which is
                                        // 18:00.
                                        if (Integer.parseInt(startTime.substring(11, 13)) < 18) {
                                            // Ending on another day: the top is the end time plus
                                            // 24 hours. Example: end at 07:00 gives 7 + 24 - 18 =
                                            // 13 rows.
                                            if (!endTime.substring(8, 10).equals(mDayList.get(i).substring(8, 10))) {
                                                canvas.drawRect(
                                                        DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i - mEachChartHalfWidth,
                                                        height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - (Integer.parseInt(endTime.substring(11, 13)) + 24 - 18 + Float.parseFloat(endTime.substring(14, 16)) / 60f) * mYSpace,
                                                        DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i + mEachChartHalfWidth,
                                                        height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom),
                                                        mChartPaint
                                                );
                                            }
                                            // Ending on the same day: a bar is drawn only if the
                                            // end hour is after 18. An end at 18:xx or earlier
                                            // draws nothing.
                                            if (endTime.substring(8, 10).equals(mDayList.get(i).substring(8, 10))) {
                                                if (Integer.parseInt(endTime.substring(11, 13)) > 18) {
                                                    canvas.drawRect(
                                                            DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i - mEachChartHalfWidth,
                                                            height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - (Integer.parseInt(endTime.substring(11, 13)) - 18 + Float.parseFloat(endTime.substring(14, 16)) / 60f) * mYSpace,
                                                            DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i + mEachChartHalfWidth,
                                                            height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom),
                                                            mChartPaint
                                                    );
                                                }
                                            }

                                        } else {
                                            // A start at or after 18:00 puts the bottom of the bar
                                            // at the start time. The top comes from the end time,
                                            // with 24 hours added if the end falls on another day.
                                            if (!endTime.substring(8, 10).equals(mDayList.get(i).substring(8, 10))) {
                                                canvas.drawRect(
                                                        DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i - mEachChartHalfWidth,
                                                        height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - (Integer.parseInt(endTime.substring(11, 13)) + 24 - 18 + Float.parseFloat(endTime.substring(14, 16)) / 60f) * mYSpace,
                                                        DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i + mEachChartHalfWidth,
                                                        height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - (Integer.parseInt(startTime.substring(11, 13)) - 18 + Float.parseFloat(startTime.substring(14, 16)) / 60f) * mYSpace,
                                                        mChartPaint
                                                );
                                            } else {
                                                canvas.drawRect(
                                                        DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i - mEachChartHalfWidth,
                                                        height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - (Integer.parseInt(endTime.substring(11, 13)) - 18 + Float.parseFloat(endTime.substring(14, 16)) / 60f) * mYSpace,
                                                        DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i + mEachChartHalfWidth,
                                                        height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - (Integer.parseInt(startTime.substring(11, 13)) - 18 + Float.parseFloat(startTime.substring(14, 16)) / 60f) * mYSpace,
                                                        mChartPaint
                                                );
                                            }
                                        }
                                    } else {
                                        // A start on a different day of the month from the listed
                                        // day (for example just after midnight) has 24 hours added
                                        // to both ends. Example: 01:00 to 05:30 spans 7 to 11.5
                                        // rows.
                                        canvas.drawRect(
                                                DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i - mEachChartHalfWidth,
                                                height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - (Integer.parseInt(endTime.substring(11, 13)) + 24 - 18 + Float.parseFloat(endTime.substring(14, 16)) / 60f) * mYSpace,
                                                DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i + mEachChartHalfWidth,
                                                height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - (Integer.parseInt(startTime.substring(11, 13)) + 24 - 18 + Float.parseFloat(startTime.substring(14, 16)) / 60f) * mYSpace,
                                                mChartPaint
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (mChartType == heartAvgOf7) {
            mChartPaint.setColor(Color.parseColor("#6B11FE"));
            // Heart-rate bars share the day and report matching used for the sleep bars.
            for (int i = 0; i < mDayList.size(); i++) {
                for (SleepDataWeekVo.DaydataBean sleepReport7Model : mSleepDataList) {
                    if (sleepReport7Model.getReport_date().equals(mDayList.get(i))) {
                        // Below 50 the bar fills part of the first row in proportion to avg / 50,
                        // so 25 gives half a row. From 50 up, each 10 adds a row: 70 gives (70 -
                        // 50) / 10 + 1 = 3 rows, level with the "70" label.
                        if ( sleepReport7Model.getHeart_beat_avg() < 50) {
                            canvas.drawRect(
                                    DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i - mEachChartHalfWidth,
                                    height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - mYSpace * ((float) sleepReport7Model.getHeart_beat_avg() / 50f),
                                    DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i + mEachChartHalfWidth,
                                    height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom),
                                    mChartPaint
                            );
                        } else {
                            // Values above 100 are not clamped and give bars taller than the 6-row
                            // scale.
                            canvas.drawRect(
                                    DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i - mEachChartHalfWidth,
                                    height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - mYSpace * (((float) sleepReport7Model.getHeart_beat_avg() - 50f) / 10f + 1),
                                    DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i + mEachChartHalfWidth,
                                    height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom),
                                    mChartPaint);
                        }
                    }
                }
            }
        } else if (mChartType == intakeAvgOf7) {
            mChartPaint.setColor(Color.parseColor("#6B11FE"));
            for (int i = 0; i < mDayList.size(); i++) {
                for (SleepDataWeekVo.DaydataBean sleepReport7Model : mSleepDataList) {
                    if (sleepReport7Model.getReport_date().equals(mDayList.get(i))) {
                        // Breathing values above 30 are clamped to the full chart height, which is
                        // exactly 4 rows.
                        if ( sleepReport7Model.getBreath_avg() > 30) {
                            canvas.drawRect(
                                    DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i - mEachChartHalfWidth,
                                    height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - mChartHeight,
                                    DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i + mEachChartHalfWidth,
                                    height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom),
                                    mChartPaint
                            );
                        } else if (sleepReport7Model.getBreath_avg() < 15) {
                            canvas.drawRect(
                                    DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i - mEachChartHalfWidth,
                                    height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - mYSpace * ((float) sleepReport7Model.getBreath_avg() / 15f),
                                    DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i + mEachChartHalfWidth,
                                    height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom),
                                    mChartPaint
                            );
                        } else {
                            // From 15 to 30 each 5 adds a row: 20 gives (20 - 15) / 5 + 1 = 2
                            // rows, level with the "20" label.
                            canvas.drawRect(
                                    DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i - mEachChartHalfWidth,
                                    height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom) - mYSpace * (((float) sleepReport7Model.getBreath_avg() - 15f) / 5f + 1),
                                    DimenUtils.dip2px(mContext, mPaddingLeft) + (mEachChartHalfWidth * 2 + mEachChartPadding) * i + mEachChartHalfWidth,
                                    height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding+mScaleLength+mBottomTextPaddingBottom),
                                    mChartPaint);
                        }
                    }
                }
            }
        }

    }

    /**
     * Stores the caller's list itself, not a copy; later changes to that list show up on the next
     * draw.
     */
    public void setDayList(List<String> dayList) {
        mDayList = dayList;
    }

    /**
     * The list is kept by reference and is read in full for every listed day on each draw.
     */
    public void setSleepDataList(List<SleepDataWeekVo.DaydataBean> sleepDataList) {
        mSleepDataList = sleepDataList;
    }
}

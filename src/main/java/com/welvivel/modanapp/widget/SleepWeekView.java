/*
 * A custom View that draws a seven-column weekly chart, one column per day counted from mStartDay.
 * The styled attribute sleepChartType picks what is drawn: 1 draws score bars with circles, 2
 * draws sleep time ranges, 4 draws heart-rate bars and 5 draws breath bars. Callers pass the
 * week's start date and day records through setStartDay and setSleepDataList. Neither setter
 * requests a redraw. Each onDraw runs three steps in order: initData recomputes the layout from
 * the current size, drawX draws the columns, date numbers, weekday names and data marks, and drawY
 * draws the axis labels.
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

public class SleepWeekView extends View {
    private Context mContext;
    private int height;
    private int width;
    private Paint mChartPaint;
    private TextPaint mTextPaint;
    private TextPaint mChartTextPaint;
    private float mChartHeight;
    private float mXSpace;
    private float mYSpace;
    private int mChartType;
    /**
     * Horizontal paddings are stored in dp and converted with dip2px wherever they are used.
     * mLastDayPaddingRight also leaves room on the right for the y-axis labels and dots.
     */
    private int mPaddingLeft = 20;
    private int mLastDayPaddingRight = 50;
    /**
     * Only measured once, in init, to fix the text line height in rect. drawY later overwrites it
     * with hour labels, and that does not change rect.
     */
    private String mMeasureText = "100";
    private String mChartMeasureText = "100";
    private int mChartPadding = 15;
    /**
     * Must be a year-month-day string. Characters 8 to 10 are cut out as the day-of-month and
     * compared with the same slice of other dates.
     */
    private String mStartDay = "2019-01-01";//周的开始时间
    /**
     * Labels are chosen by column index alone, so column 0 is always labelled Mon whatever
     * mStartDay is.
     */
    private String[] weekArray = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun",};
    private List<SleepDataWeekVo.DaydataBean> mSleepDataList;

    private Shader mColorShader = new LinearGradient(0, 0, 400, 400, new int[]{Color.RED, Color.GREEN,}, null, Shader.TileMode.MIRROR);//梯度颜色填充
    private Rect rect;
    private Rect rect_chart;
    /**
     * Gap, in dp, between the bottom row of date numbers and the bottom edge of the view.
     */
    private int mBottomTextPaddingBottom = 2;

    public SleepWeekView(Context context) {
        this(context, null);
    }

    public SleepWeekView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }


    /**
     * Reads the chart type, then builds the three paints. The bounds of "100" are measured here
     * once, and their heights serve as the line heights in every layout calculation.
     */
    private void init(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.SleepWeekView);
        //图表类型，默认为1
        mChartType = a.getInt(R.styleable.SleepWeekView_sleepChartType, 1);
        a.recycle();
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(DimenUtils.dip2px(mContext, 10));
        mTextPaint.setColor(Color.parseColor("#b2b2b2"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mChartTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mChartTextPaint.setStyle(Paint.Style.STROKE);
        mChartTextPaint.setTextSize(DimenUtils.dip2px(mContext, 12));
        mChartTextPaint.setColor(Color.WHITE);
        mChartTextPaint.setTextAlign(Paint.Align.CENTER);


        mChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mChartPaint.setStyle(Paint.Style.FILL);

        rect = new Rect();
        // rect.height() is the height of a 10dp text line. It is subtracted for the weekday row at
        // the top and the date row at the bottom.
        mTextPaint.getTextBounds(mMeasureText, 0, mMeasureText.length(), rect);

        rect_chart = new Rect();
        // Measured with the 12dp chart paint, which draws the white score number inside each
        // circle. Half its height centres that number vertically.
        mChartTextPaint.getTextBounds(mMeasureText, 0, mMeasureText.length(), rect_chart);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Called on every draw because getWidth and getHeight are only valid after layout, and the
        // size may change between frames.
        initData();
        drawX(canvas);
        drawY(canvas);
    }

    private void initData() {
        width = this.getWidth();
        height = this.getHeight();
        // Seven columns have six gaps between them. Column 0 sits at the left padding and column 6
        // at the width minus the right padding. Example: width 1080 px at density 3 gives (1080 -
        // 60 - 150) / 6 = 145 px per column.
        mXSpace = (width - DimenUtils.dip2px(mContext, mPaddingLeft) - DimenUtils.dip2px(mContext, mLastDayPaddingRight)) / 6;
        // Leaves the plot height once the top weekday row, the bottom date row, the chart padding
        // above and below, and the bottom gap are removed.
        mChartHeight = height - rect.height() * 2 - DimenUtils.dip2px(mContext, mChartPadding) * 2 - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom);//减去上下两行文字及间距
        // mYSpace is one grid row. Type 2 uses 25 rows, one per hour from 18:00. Type 4 uses 6
        // rows of 10 bpm, type 5 uses 4 rows, and every other type uses 5 rows of 20 score points.
        if (mChartType == 2) {
            mYSpace = mChartHeight / 25;//类型为范围，纵坐标高度是25格子
        } else if (mChartType == 4) {
            mYSpace = mChartHeight / 6;
        } else if (mChartType == 5) {
            mYSpace = mChartHeight / 4;
        } else {
            mYSpace = mChartHeight / 5;
        }
    }

    //绘制x轴
    private void drawX(Canvas canvas) {
        mChartPaint.setColor(Color.BLACK);
        for (int i = 0; i < 7; i++) {
            // drawY switches mTextPaint to left alignment for type 2. Resetting it here keeps the
            // date and weekday labels centred on their columns.
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // Columns 5 and 6 (Sat and Sun) switch the label paint to purple. Nothing in this loop
            // switches it back.
            if (i > 4) {
                mTextPaint.setColor(Color.parseColor("#6B11FE"));
            }
            String day = TimeUtil.getSpecifiedDayAfter(mStartDay, i).substring(8, 10);//截取具体的日期数字
            // Date numbers sit on a baseline just above the bottom gap.
            canvas.drawText(day, DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i, height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mTextPaint);
            if (mChartType == 1) {
                if (mSleepDataList != null && mSleepDataList.size() > 0) {
                    // Every record whose report date equals this column's date is drawn. Duplicate
                    // dates overlap in the same column.
                    for (SleepDataWeekVo.DaydataBean bean : mSleepDataList) {
                        if (TimeUtil.getSpecifiedDayAfter(mStartDay, i).equals(bean.getReport_date())) {//判断对应日期是否有数据
                            mChartPaint.setColor(Color.BLACK);//条形柱为黑色
                            //条形
                            canvas.drawRect(DimenUtils.dip2px(mContext, mPaddingLeft - 1) + mXSpace * i, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding) - bean.getScore() / 100f * mChartHeight, DimenUtils.dip2px(mContext, mPaddingLeft + 1) + mXSpace * i, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding), mChartPaint);
                            //设置点的颜色
                            if (bean.getScore() < 60) {
                                // Scores below 60 get a grey circle, and 60 or more get a purple
                                // one.
                                mChartPaint.setColor(Color.parseColor("#b2b2b2"));
                            } else if (bean.getScore() >= 60) {
                                mChartPaint.setColor(Color.parseColor("#6B11FE"));
                            }
                            //圆点
                            canvas.drawCircle(DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding) - bean.getScore() / 100f * mChartHeight, DimenUtils.dip2px(mContext, 10), mChartPaint);
                            //圆点上的数字
                            mTextPaint.setTextAlign(Paint.Align.CENTER);
                            // The score is offset by half of rect_chart's height so the digits sit
                            // roughly centred in the 10dp circle. Example: score 80 with
                            // mChartHeight 600 px puts the circle centre 480 px above the bar
                            // baseline.
                            canvas.drawText(bean.getScore() + "", DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - bean.getScore() / 100f * mChartHeight + rect_chart.height() / 2, mChartTextPaint);//文字在圆点内居中
                        }
                    }
                }
            } else if (mChartType == 2) {
                mChartPaint.setColor(Color.parseColor("#6B11FE"));
                if (mSleepDataList != null && mSleepDataList.size() > 0) {
                    for (SleepDataWeekVo.DaydataBean bean : mSleepDataList) {
                        if (TimeUtil.getSpecifiedDayAfter(mStartDay, i).equals(bean.getReport_date())) {//判断对应日期是否有数据
                            if (bean != null && bean.getSleep_data() != null) {
                                for (SleepDataWeekVo.DaydataBean.SleepDataBean sleepBean : bean.getSleep_data()) {
                                    // These strings are sliced below at fixed positions: 8 to 10
                                    // for the day, 11 to 13 for the hour and 14 to 16 for the
                                    // minute.
                                    String start = TimeUtil.stampToDate(sleepBean.getStart());//起始时间
                                    String end = TimeUtil.stampToDate(sleepBean.getEnd());//结束时间
                                    //起始时间在当天
                                    if (start.substring(8, 10).equals(TimeUtil.getSpecifiedDayAfter(mStartDay, i).substring(8, 10))) {
                                        // Rows are counted in hours from 18:00 of the column's
                                        // day. A time t maps to (hour - 18 + minute/60) rows, plus
                                        // 24 when it falls on another day.
                                        if (Integer.parseInt(start.substring(11, 13)) < 18) {//18:00作为原点，起始时间早于18:00时从原点开始画
                                            // The start is before 18:00, so the bar starts at the
                                            // baseline. Its top is the end time shifted by 24
                                            // hours when the end falls on another day.
                                            if (!end.substring(8, 10).equals(TimeUtil.getSpecifiedDayAfter(mStartDay, i).substring(8, 10))) {//判断结束时间是否跨天
                                                //结束时间跨天
                                                canvas.drawRect(DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i - 2, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - (24 + Integer.parseInt(end.substring(11, 13)) - 18 + (Float.parseFloat(end.substring(14, 16)) / 60)) * mYSpace, DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i + 2, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom), mChartPaint);
                                            }
                                            //结束时间在当天且晚于18:00
                                            if (end.substring(8, 10).equals(TimeUtil.getSpecifiedDayAfter(mStartDay, i).substring(8, 10)) && Integer.parseInt(end.substring(11, 13)) > 18) {
                                                // With a start before 18:00, an end on the same day
                                                // draws only if its hour is above 18. Otherwise the
                                                // interval lies below the axis and nothing is drawn.
                                                canvas.drawRect(DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i - 2, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - (Integer.parseInt(end.substring(11, 13)) - 18 + (Float.parseFloat(end.substring(14, 16)) / 60)) * mYSpace, DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i + 2, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom), mChartPaint);
                                            }
                                        } else {//起始时间不早于18:00
                                            // The start is at or after 18:00, so the bar spans
                                            // start to end. Only the end gains 24 hours when it
                                            // crosses midnight. Example: 23:30 to 07:15 next day
                                            // spans rows 5.5 to 13.25.
                                            if (!end.substring(8, 10).equals(TimeUtil.getSpecifiedDayAfter(mStartDay, i).substring(8, 10))) {//判断结束时间是否跨天
                                                //结束时间跨天
                                                canvas.drawRect(DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i - 2, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - (24 + Integer.parseInt(end.substring(11, 13)) - 18 + (Float.parseFloat(end.substring(14, 16)) / 60)) * mYSpace, DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i + 2, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - (Integer.parseInt(start.substring(11, 13)) - 18 + (Float.parseFloat(start.substring(14, 16)) / 60)) * mYSpace, mChartPaint);
                                            } else {
                                                canvas.drawRect(DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i - 2, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - (Integer.parseInt(end.substring(11, 13)) - 18 + (Float.parseFloat(end.substring(14, 16)) / 60)) * mYSpace, DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i + 2, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - (Integer.parseInt(start.substring(11, 13)) - 18 + (Float.parseFloat(start.substring(14, 16)) / 60)) * mYSpace, mChartPaint);
                                            }
                                        }
                                    } else {
                                        // A segment starting on another day is treated as the
                                        // following morning, so both ends gain 24 hours. Example:
                                        // 02:00 to 06:30 spans rows 8 to 12.5.
                                        canvas.drawRect(DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i - 2, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - (24 + Integer.parseInt(end.substring(11, 13)) - 18 + (Float.parseFloat(end.substring(14, 16)) / 60)) * mYSpace, DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i + 2, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - (24 + Integer.parseInt(start.substring(11, 13)) - 18 + (Float.parseFloat(start.substring(14, 16)) / 60)) * mYSpace, mChartPaint);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (mChartType == 4) {//心率
                mChartPaint.setColor(Color.parseColor("#6B11FE"));
                if (mSleepDataList != null && mSleepDataList.size() > 0) {
                    for (SleepDataWeekVo.DaydataBean bean : mSleepDataList) {
                        if (TimeUtil.getSpecifiedDayAfter(mStartDay, i).equals(bean.getReport_date())) {//判断对应日期是否有数据
                            // Below 50 bpm the bar stays inside the first row in proportion, so 40
                            // bpm gives 0.8 rows.
                            if (bean.getHeart_beat_avg() < 50) {//心率平均值<50
                                //求心率比例
                                float heartRatio = bean.getHeart_beat_avg() / 50f;
                                //求条形长度
                                float startY = height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - mYSpace * heartRatio;
                                float endY = height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom);
                                canvas.drawRect(DimenUtils.dip2px(mContext, mPaddingLeft - 1) + mXSpace * i, startY, DimenUtils.dip2px(mContext, mPaddingLeft + 1) + mXSpace * i, endY, mChartPaint);
                            } else {//≥50
                                //求心率比例
                                float heartRatio = (bean.getHeart_beat_avg() - 50) / 10f + 1;
                                //求条形长度
                                float startY = height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - mYSpace * heartRatio;
                                float endY = height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom);
                                canvas.drawRect(DimenUtils.dip2px(mContext, mPaddingLeft - 1) + mXSpace * i, startY, DimenUtils.dip2px(mContext, mPaddingLeft + 1) + mXSpace * i, endY, mChartPaint);
                            }
                        }
                    }
                }
            } else if (mChartType == 5) {//呼吸
                mChartPaint.setColor(Color.parseColor("#6B11FE"));
                if (mSleepDataList != null && mSleepDataList.size() > 0) {
                    for (SleepDataWeekVo.DaydataBean bean : mSleepDataList) {
                        if (TimeUtil.getSpecifiedDayAfter(mStartDay, i).equals(bean.getReport_date())) {//判断对应日期是否有数据
                            // Above 30 the bar is clamped to the full chart height, which is the
                            // top of the four rows.
                            if (bean.getBreath_avg() > 30) {
                                canvas.drawRect(DimenUtils.dip2px(mContext, mPaddingLeft - 1) + mXSpace * i, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - mChartHeight, DimenUtils.dip2px(mContext, mPaddingLeft + 1) + mXSpace * i, height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom), mChartPaint);
                            } else if (bean.getBreath_avg() < 15) {
                                //求呼吸比例
                                float breathRatio = bean.getBreath_avg() / 15f;
                                //求条形长度
                                float startY = height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - mYSpace * breathRatio;
                                float endY = height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom);
                                canvas.drawRect(DimenUtils.dip2px(mContext, mPaddingLeft - 1) + mXSpace * i, startY, DimenUtils.dip2px(mContext, mPaddingLeft + 1) + mXSpace * i, endY, mChartPaint);
                            } else {
                                //求呼吸比例
                                float breathRatio = (bean.getBreath_avg() - 15) / 5f + 1;
                                //求条形长度
                                float startY = height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - mYSpace * breathRatio;
                                float endY = height - rect.height() - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom);
                                canvas.drawRect(DimenUtils.dip2px(mContext, mPaddingLeft - 1) + mXSpace * i, startY, DimenUtils.dip2px(mContext, mPaddingLeft + 1) + mXSpace * i, endY, mChartPaint);
                            }
                        }
                    }
                }
            }
            if (i > 4) {
                mTextPaint.setColor(Color.parseColor("#6B11FE"));
            }
            // Weekday names use rect.height() as the baseline, so they hug the top edge.
            canvas.drawText(weekArray[i], DimenUtils.dip2px(mContext, mPaddingLeft) + mXSpace * i, rect.height(), mTextPaint);
        }
    }


    //绘制y轴
    private void drawY(Canvas canvas) {
        // These colour changes persist on the shared paints into the next drawX pass.
        mChartPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        if (mChartType == 2) {
            //用于限定点和数字的绘制范围，绘制一个半透明区域
            mChartPaint.setARGB(150, 20, 20, 20);
            canvas.drawRect(0, height - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - rect.height() - mYSpace * 13, width, height - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - rect.height() - mYSpace * 4, mChartPaint);
            //点y轴
            mChartPaint.setColor(Color.WHITE);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextSize(DimenUtils.dip2px(mContext, 10));
            // One 1-pixel dot per hour row, from 0 to 24, in a column 20dp right of the last day
            // column.
            for (int i = 0; i < 25; i++) {
                canvas.drawCircle(width - DimenUtils.dip2px(mContext, mLastDayPaddingRight) + DimenUtils.dip2px(mContext, 20), height - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - rect.height() - mYSpace * i, 1, mChartPaint);
                // Every third row gets a label, so rows 0, 3, …, 24 are labelled.
                if (i % 3 == 0) {
                    //Y轴上的数字
                    if (i + 18 < 25) {
                        mMeasureText = i + 18 + ":00";
                    } else if (i + 18 > 24 && i + 18 < 36) {
                        mMeasureText = "0" + (i + 18 - 24) + ":00";
                    } else {
                        mMeasureText = (i + 18 - 24) + ":00";//y轴数值变换
                    }
                    // The label is lifted by half a text height so it sits about level with its
                    // dot.
                    canvas.drawText(mMeasureText, width - DimenUtils.dip2px(mContext, mLastDayPaddingRight) + DimenUtils.dip2px(mContext, 20) + 5, height - DimenUtils.dip2px(mContext, mChartPadding + mBottomTextPaddingBottom) - rect.height() / 2 - mYSpace * i, mTextPaint);
                }
            }
        } else if (mChartType == 4) {
            // Heart-rate labels 50 to 100 sit at rows 1 to 6, matching the bar scale in drawX.
            for (int i = 0; i < 6; i++) {
                //绘制文字
                canvas.drawText((i * 10 + 50) + "", width - DimenUtils.dip2px(mContext, 15), height - rect.height() / 2 - DimenUtils.dip2px(mContext, mChartPadding) - mYSpace * (i + 1), mTextPaint);
            }
        } else if (mChartType == 1) {
            // Score labels 20 to 100 sit at rows 1 to 5, so 100 lines up with the full chart
            // height used for bars.
            for (int i = 0; i < 5; i++) {
                //绘制文字
                canvas.drawText(((i + 1) * 20) + "", width - DimenUtils.dip2px(mContext, 15), height - rect.height() / 2 - DimenUtils.dip2px(mContext, mChartPadding) - mYSpace * (i + 1), mTextPaint);
            }
        } else {
            // Every chart type other than 1, 2 and 4 gets labels from 15 in steps of 5 at rows 1
            // to 5.
            for (int i = 0; i < 5; i++) {
                //绘制文字
                canvas.drawText((i * 5 + 15) + "", width - DimenUtils.dip2px(mContext, 15), height - rect.height() / 2 - DimenUtils.dip2px(mContext, mChartPadding) - mYSpace * (i + 1), mTextPaint);
            }
        }
    }

    /**
     * Only stores the value. The new week appears on the next draw, where each column's date is
     * derived from it.
     */
    public void setStartDay(String startDay) {
        mStartDay = startDay;
    }

    /**
     * Stores the list reference as given. Null or empty lists make drawX skip every data mark.
     */
    public void setSleepDataList(List<SleepDataWeekVo.DaydataBean> sleepDataList) {
        mSleepDataList = sleepDataList;
    }

}

/*
 * Draws a sleep chart: coloured bars for sleep segments along a time axis, a bottom tick scale
 * with time labels and, for chart types 2 to 4, a dotted vertical scale on the right, with a
 * heart-rate line added in type 3. Callers pass the span and data through setTime,
 * setDeepSleepList and setHeartData, and these are only read on the next onDraw. Each onDraw first
 * runs initData, which recomputes every layout field from the current size and span. The draw
 * methods then read those shared fields, so initData must run before any of them. Layers go
 * background, bars, then a dimming overlay on the lower half (except in type 3), then scales and
 * curve on top.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.SleepDataVo;

import java.text.ParseException;
import java.util.List;

import talex.zsw.baselibrary.util.DimenUtils;
import talex.zsw.baselibrary.util.TimeUtil;

public class SleepHeartView extends View {

    private int mBottomScaleColor = Color.WHITE;        //刻度颜色
    private float mBottomScaleWidth = 2;            //刻度宽度
    private float mBottomScaleSpace;                   //刻度间隔
    private int mBottomScaleLongHeight = 5;         //长刻度线高度
    private float mBottomScaleShortHeight;         //短刻度线高度
    private int mBottomText2ScalePadding = 3;             //底部时间与时间线的间距
    /**
     * Gap in dp between the time labels' baseline and the view's bottom edge; like the other int
     * paddings here, it is converted with DimenUtils.dip2px wherever used.
     */
    private int mBottomTextPaddingBottom = 6;

    private Paint mScalePaint;                     //刻度线画笔
    private Paint mScaleTextPaint;                 //底部刻度文字画笔
    private Rect rect_time = new Rect();
    /**
     * Sample label whose measured bounds in rect_time set the label spacing and the height of the
     * bottom band.
     */
    private String s_time = "20:00";

    private Context mContext;
    private Paint mBackgroundPaint;

    /**
     * Half the plot height, set in initData; bars of types 1, 2 and 4 are centred on this y, and
     * the top background ends there.
     */
    private float mChartHalfHeight;

    /**
     * Span bounds in seconds as adjusted by setTime; mTotalSeconds is their difference and scales
     * every time value to an x position.
     */
    private long mStartTime;
    private long mEndTime;
    private long mTotalSeconds;
    /**
     * Number of bottom ticks; labels go only on ticks whose index is a multiple of step.
     */
    private int scaleCount;
    private int step;

    /**
     * One of 1 to 4, fixed at construction; selects tick density, vertical scale, bar shapes and
     * whether the curve is drawn.
     */
    private int mChartType;

    private List<SleepDataVo.SleepDataBean> mDeepSleepList;

    /**
     * Radius of the vertical-scale dots, also subtracted from the axis width; initData sets it to
     * 0 for type 1.
     */
    private float mCircleRadius;
    private int mYTextPaddingRight = 5;
    private int mYTextPaddingLeft = 5;
    /**
     * Widest vertical label, measured into rect_y to reserve room at the right edge; empty for
     * type 1, which uses the full width.
     */
    private String s_y = "";
    private Rect rect_y = new Rect();
    private int mChartPaddingTop = 10;

    private List<SleepDataVo.HoursBean> mHeartDataList;
    /**
     * Time axis width in pixels: bars, ticks and curve map time onto 0 to mScaleWidth, and the
     * vertical dots sit at this x.
     */
    private float mScaleWidth;

    private Path mCurvePath;
    private Paint mCurvePaint;

    /**
     * Previous curve point in drawCurve, used to place the next segment's control point.
     */
    private float x1;
    private float y1;
    private float mXScalePadingRight;
    private int width;
    private int height;
    /**
     * Height of the bottom band holding ticks and labels; mYHeight is the plot height left above
     * it.
     */
    private float mScaleAndTextHeight;
    private float mYHeight;

    /**
     * Bar colours indexed by sleep status minus one, so status "1" takes the first entry and "4"
     * the last.
     */
    private int[] colors = {
            Color.parseColor("#4B3793"),
            Color.parseColor("#7D55FF"),
            Color.parseColor("#A59BFF"),
            Color.parseColor("#4D4F5B")
    };

    public SleepHeartView(Context context) {
        this(context, null);
    }

    public SleepHeartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepHeartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The chart type comes from the layout's sleepChartType, as for SleepDataView, whose types
        // 1 to 4 this view draws too; without the attribute it is type 1.
        final TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.SleepDataView);
        mChartType = ta.getInt(R.styleable.SleepDataView_sleepChartType, 1);
        ta.recycle();

        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScalePaint.setStyle(Paint.Style.FILL);
        mScalePaint.setColor(mBottomScaleColor);

        mScaleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mScaleTextPaint.setStyle(Paint.Style.STROKE);
        mScaleTextPaint.setTextSize(20f);
        mScaleTextPaint.setColor(mBottomScaleColor);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);

        // Only type 3 draws the heart-rate curve, so only it gets a curve paint; drawCurve returns
        // before using it for other types.
        if (mChartType == 3) {
            mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mCurvePaint.setColor(Color.WHITE);
            mCurvePaint.setStyle(Paint.Style.STROKE);
            mCurvePaint.setStrokeWidth(2);
            mCurvePaint.setStrokeJoin(Paint.Join.ROUND);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout is rebuilt on every draw from the current size and span, so setters and resizes
        // need no separate layout step.
        initData();

        // The top background reaches only down to the bars' midline; the lower part is painted
        // after the bars.
        mBackgroundPaint.setColor(Color.parseColor("#2B2D39"));
        canvas.drawRect(0, 0, width, mChartHalfHeight, mBackgroundPaint);

        drawChart(canvas);

        // Drawn after the bars with alpha 200, this dims the lower half of each centred bar; type
        // 3 bars rise from the bottom and stay undimmed.
        if (mChartType != 3) {
            mBackgroundPaint.setARGB(200, 43, 45, 57);
            canvas.drawRect(0, mChartHalfHeight, width, height, mBackgroundPaint);
        }

        // Scales come last so ticks, dots, labels and the type 3 curve sit above the bars.
        drawScale(canvas);
    }

    private void initData() {
        width = getWidth();
        height = getHeight();

        // Type 1 has no vertical scale, so its dot radius, label paddings and top padding drop to
        // zero, and the fields keep those zeros afterwards.
        if (mChartType == 1) {
            mCircleRadius = 0;
            mYTextPaddingLeft = 0;
            mYTextPaddingRight = 0;
            mChartPaddingTop = 0;
            s_y = "";
        } else
            s_y = "100";

        // Bounds come from the sample strings, not real labels: the time width sets label spacing
        // and its height sizes the bottom band.
        mScaleTextPaint.getTextBounds(s_time, 0, s_time.length(), rect_time);
        mScaleTextPaint.getTextBounds(s_y, 0, s_y.length(), rect_y);

        // Other types reserve the right edge for dots and labels: width 1080, radius 0, 5 dp
        // paddings at 3x density (15 px each) and a 36 px label give 1080 - 15 - 36 - 15 = 1014.
        if (mChartType == 1) {
            mScaleWidth = width;
        } else
            mScaleWidth = width - mCircleRadius - DimenUtils.dip2px(mContext, mYTextPaddingLeft)
                    - rect_y.width() - DimenUtils.dip2px(mContext, mYTextPaddingRight);

        Log.d("ttttt", "mScaleWidth#:" + mScaleWidth);

        // The cast applies to the difference before the integer divisions, so partial hours drop:
        // a 28801 s span gives 8 hours, hence 17 half-hour ticks for type 1 or 9 hourly ticks
        // otherwise.
        if (mChartType == 1) {
            scaleCount = (int) (mEndTime - mStartTime) / 60 / 60 * 2 + 1;
        } else
            scaleCount = (int) (mEndTime - mStartTime) / 60 / 60 + 1;

        // Spreads the gaps so the first tick starts at x=0 and the last ends at mScaleWidth; this
        // needs scaleCount of at least 2, a span of one hour or more. E.g. 1014 px and 9 ticks of
        // 2 px give (1014 - 18) / 8 = 124.5.
        mBottomScaleSpace = (mScaleWidth - scaleCount * mBottomScaleWidth) / (scaleCount - 1);
        // Keeps labels at least 1.5 label widths apart: a 50 px label and a 22 px tick pitch give
        // 75 / 22 = 3.4, truncated to 3, plus 1 = 4.
        step = (int) (rect_time.width() * 3 / 2 / (mBottomScaleWidth + mBottomScaleSpace)) + 1;

        // Bottom band: gap between tick and label, long tick, label height and bottom padding,
        // each dp value converted to pixels.
        mScaleAndTextHeight = DimenUtils.dip2px(mContext, mBottomText2ScalePadding) + DimenUtils.dip2px(mContext, mBottomScaleLongHeight) + rect_time.height()
                + DimenUtils.dip2px(mContext, mBottomTextPaddingBottom);
        // Midline of the plot area for centred bars, measured from the view's top edge.
        mChartHalfHeight = ((height - DimenUtils.dip2px(mContext, mChartPaddingTop)) - mScaleAndTextHeight) / 2F;

        // Plot height between the top padding and the bottom band; the vertical scales split it
        // into rows.
        mYHeight = (height - DimenUtils.dip2px(mContext, mChartPaddingTop)) - mScaleAndTextHeight;
    }

    private void drawScale(Canvas canvas) {
        drawBottomScale(canvas);
        if (mChartType != 1) {
            drawY(canvas);
        }
    }

    private void drawBottomScale(Canvas canvas) {

        // Tick i sits at x = i * (tick width + gap); in type 1, where ticks are half an hour
        // apart, even ticks mark whole hours after mStartTime.
        for (int i = 0; i < scaleCount; i++) {
            if (i % 2 == 0) {
                // Long tick, from mBottomScaleLongHeight dp above the tick baseline down to it;
                // the baseline sits above the label gap, label height and bottom padding.
                canvas.drawRect(i * (mBottomScaleWidth + mBottomScaleSpace), height - DimenUtils.dip2px(mContext, mBottomText2ScalePadding) - rect_time.height() - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom) - DimenUtils.dip2px(mContext, mBottomScaleLongHeight),
                        i * (mBottomScaleWidth + mBottomScaleSpace) + mBottomScaleWidth,
                        height - DimenUtils.dip2px(mContext, mBottomText2ScalePadding) - rect_time.height() - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom),
                        mScalePaint);
            } else {
                // Odd ticks share the long ticks' top but end mBottomScaleLongHeight raw pixels,
                // less mBottomScaleShortHeight, above the baseline, which makes them shorter.
                canvas.drawRect(i * (mBottomScaleWidth + mBottomScaleSpace), height - DimenUtils.dip2px(mContext, mBottomText2ScalePadding) - rect_time.height() - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom) - DimenUtils.dip2px(mContext, mBottomScaleLongHeight),
                        i * (mBottomScaleWidth + mBottomScaleSpace) + mBottomScaleWidth,
                        height - DimenUtils.dip2px(mContext, mBottomText2ScalePadding) - rect_time.height() - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom) - mBottomScaleLongHeight + mBottomScaleShortHeight,
                        mScalePaint);
            }

            // Type 1 ticks are 1800 s apart and the others 3600 s, so a label reads mStartTime
            // plus that step times i: from a 22:00 start, type 1 tick 4 reads 00:00.
            if (mChartType == 1) {
                if (i % step == 0) {
                    // Tick i's right edge plus half a centred label; a label that would run past
                    // the view's right edge is skipped.
                    boolean endIsOverScreen = (i + 1) * mBottomScaleWidth + i * mBottomScaleSpace + rect_time.width() / 2 > width;
                    // Keeps characters 11 to 15 of stampToDate's text, the same five-character
                    // length as s_time used for spacing.
                    String time = TimeUtil.stampToDate(mStartTime + 1800 * i)
                            .substring(11, 16);
                    // The first label is left-aligned at x=0 so it is not cut off on the left;
                    // alignment then switches to centre, and since i=0 always passes the step
                    // test, this reset happens on every draw before any other label.
                    if (i == 0) {
                        mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(time, i * (mBottomScaleWidth + mBottomScaleSpace), height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mScaleTextPaint);
                        mScaleTextPaint.setTextAlign(Paint.Align.CENTER);
                    } else if (!endIsOverScreen) {
                        canvas.drawText(time, i * (mBottomScaleWidth + mBottomScaleSpace), height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mScaleTextPaint);
                    }
                }
            } else
                if (i % step == 0) {
                    // Same overflow check as type 1; only the time step differs.
                    boolean endIsOverScreen = (i + 1) * mBottomScaleWidth + i * mBottomScaleSpace + rect_time.width() / 2 > width;
                    String time = TimeUtil.stampToDate(mStartTime + 3600 * i)
                            .substring(11, 16);

                    if (i == 0) {
                        mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(time, i * (mBottomScaleWidth + mBottomScaleSpace), height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mScaleTextPaint);
                        mScaleTextPaint.setTextAlign(Paint.Align.CENTER);
                    } else if (!endIsOverScreen) {
                        canvas.drawText(time, i * (mBottomScaleWidth + mBottomScaleSpace), height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mScaleTextPaint);
                    }
                }
        }
    }

    /**
     * Each type splits mYHeight into equal rows whose pitch is dot radius plus splitY; labels sit
     * right of the dots with the baseline lowered by half a label height so they centre on the
     * dot.
     */
    private void drawY(Canvas canvas) {
        if (mChartType == 2) {
            // Type 2: 11 dots symmetric about the plot centre, labelled |i| * 20, so 100 down to
            // 20 towards the centre and mirrored below, with the centre dot unlabelled.
            float splitY = (mYHeight - (mCircleRadius * 11)) / 10F;
            mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = -5; i < 6; i++) {
                canvas.drawCircle(mScaleWidth,
                        mYHeight / 2F + DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i,
                        mCircleRadius,
                        mScalePaint);

                if (i != 0)
                    canvas.drawText(Math.abs(i) * 20 + "",
                            mScaleWidth + mCircleRadius + DimenUtils.dip2px(mContext, mYTextPaddingLeft),
                            mYHeight / 2F + DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i + rect_y.height() / 2,
                            mScaleTextPaint);

            }
        } else if (mChartType == 3) {
            // Type 3: 11 dots from the top padding down, labelled 120, 110 … 30 for rows 0 to 9;
            // row 10 is unlabelled and holds heart rates from 30 down to 0.
            float splitY = (mYHeight - (mCircleRadius * 11)) / 10F;
            mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < 11; i++) {
                canvas.drawCircle(mScaleWidth,
                        DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i,
                        mCircleRadius,
                        mScalePaint);

                if (i != 10)
                    canvas.drawText((120 - i * 10) + "",
                            mScaleWidth + mCircleRadius + DimenUtils.dip2px(mContext, mYTextPaddingLeft),
                            DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i + rect_y.height() / 2,
                            mScaleTextPaint);

            }
            // Translucent band behind rows 2 to 8, the 100 to 40 range, drawn before the curve so
            // the curve stays on top.
            mBackgroundPaint.setARGB(150, 43, 45, 57);
            canvas.drawRect(0, DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * 2, width, DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * 8, mBackgroundPaint);
            // Passing the row pitch lets drawCurve map a heart rate to the same rows as these
            // labels.
            drawCurve(canvas, mCircleRadius + splitY);
        } else if (mChartType == 4) {
            // Type 4: 9 dots labelled 40, 35 … 5 for rows 0 to 7, with row 8 unlabelled.
            float splitY = (mYHeight - (mCircleRadius * 9)) / 8F;
            mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < 9; i++) {
                canvas.drawCircle(mScaleWidth,
                        DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i,
                        mCircleRadius,
                        mScalePaint);

                if (i != 8)
                    canvas.drawText((40 - i * 5) + "",
                            mScaleWidth + mCircleRadius + DimenUtils.dip2px(mContext, mYTextPaddingLeft),
                            DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i + rect_y.height() / 2,
                            mScaleTextPaint);

            }
        }
    }

    /**
     * Each segment becomes one bar mapped linearly onto 0 to mScaleWidth: with a 28800 s span and
     * a 720 px axis, a segment from 3600 s to 7200 s after mStartTime runs from x=90 to x=180.
     */
    private void drawChart(Canvas canvas) {
        if (mDeepSleepList == null || mDeepSleepList.size() <= 0) return;
        for (SleepDataVo.SleepDataBean bean : mDeepSleepList) {
            float left = ((float) bean.getStart() - mStartTime) / mTotalSeconds * mScaleWidth;
            Log.d("ttttt", "bean.getstart():" + bean.getStart());
            Log.d("ttttt", "left:" + left);
            Log.d("ttttt", "mScaleWidth2:" + mScaleWidth);
            // Status must be a numeric string from 1 to 4: it picks colors[status - 1], and any
            // other value throws before the bar is drawn.
            mBackgroundPaint.setColor(colors[Integer.parseInt(bean.getStatus()) - 1]);
            // Type 3 bars stand on the plot bottom (mYHeight plus top padding) and reach up by
            // status: status 1 to 10 dp from the top, statuses 2, 3 and 4 to 90, 60 and 40 dp
            // above mYHeight.
            if (mChartType == 3) {
                if (bean.getStatus().equals("4")) {
                    canvas.drawRect(left, mYHeight - DimenUtils.dip2px(mContext, 40), left + (bean.getEnd() - bean.getStart()) / (float) mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop) + 0, mBackgroundPaint);
                } else if (bean.getStatus().equals("2")) {
                    canvas.drawRect(left, mYHeight - DimenUtils.dip2px(mContext, 90), left + (bean.getEnd() - bean.getStart()) / (float) mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop) + 0, mBackgroundPaint);
                } else if (bean.getStatus().equals("1")) {
                    canvas.drawRect(left, DimenUtils.dip2px(mContext, 10), left + (bean.getEnd() - bean.getStart()) / (float) mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop) + 0, mBackgroundPaint);
                } else
                    if (bean.getStatus().equals("3")) {
                        canvas.drawRect(left, mYHeight - DimenUtils.dip2px(mContext, 60), left + (bean.getEnd() - bean.getStart()) / (float) mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop) + 0, mBackgroundPaint);
                    }
            } else {
                // Other types centre bars on mChartHalfHeight with raw-pixel half-heights of 130,
                // 100, 60 and 30 for statuses 1 to 4.
                if (bean.getStatus().equals("4")) {
                    canvas.drawRect(left, mChartHalfHeight - 30, left + (bean.getEnd() - bean.getStart()) / (float) mTotalSeconds * mScaleWidth, mChartHalfHeight + 30, mBackgroundPaint);
                } else if (bean.getStatus().equals("2")) {
                    canvas.drawRect(left, mChartHalfHeight - 100, left + (bean.getEnd() - bean.getStart()) / (float) mTotalSeconds * mScaleWidth, mChartHalfHeight + 100, mBackgroundPaint);
                } else if (bean.getStatus().equals("1")) {
                    canvas.drawRect(left, mChartHalfHeight - 130, left + (bean.getEnd() - bean.getStart()) / (float) mTotalSeconds * mScaleWidth, mChartHalfHeight + 130, mBackgroundPaint);
                } else
                    if (bean.getStatus().equals("3")) {
                        canvas.drawRect(left, mChartHalfHeight - 60, left + (bean.getEnd() - bean.getStart()) / (float) mTotalSeconds * mScaleWidth, mChartHalfHeight + 60, mBackgroundPaint);
                    }
            }
        }
    }

    /**
     * Builds one path through the hourly heart rates: the first point at the first sleep segment's
     * start, the last at the final segment's end, each one between at i hours after mStartTime. It
     * reads mDeepSleepList's first and last items, so that list must be non-empty whenever heart
     * data is set.
     */
    private void drawCurve(Canvas canvas, float rowHeight) {
        Log.d("ttttt", "(mEndTime - mStartTime) / 3600:" + (mEndTime - mStartTime) / 3600);
        if (mChartType != 3 || mHeartDataList == null)
            return;
        // One Path is kept across draws and reset each time.
        if (mCurvePath == null) {
            mCurvePath = new Path();
        } else
            mCurvePath.reset();
        for (int i = 0; i < mHeartDataList.size(); i++) {
            if (i == 0) {
                // Rates above 30 map at 10 bpm per row from 120 at row 0, so 60 bpm lands 6 rows
                // down; rates of 30 or less fill the last row as ((30 - v) / 30 + 9) rows, so 15
                // bpm lands at 9.5 and both formulas give 9 at 30.
                if (mHeartDataList.get(i).getHeart_beat() > 30) {
                    mCurvePath.moveTo(mScaleWidth * (mDeepSleepList.get(0).getStart() - mStartTime) / mTotalSeconds, DimenUtils.dip2px(mContext, mChartPaddingTop) + (120 - mHeartDataList.get(i).getHeart_beat()) / 10F * rowHeight);
                    x1 = mScaleWidth * (mDeepSleepList.get(0).getStart() - mStartTime) / mTotalSeconds;
                    Log.d("ttttt", "x1:" + x1);
                    Log.d("ttttt", "mScaleWidth:" + mScaleWidth);
                    y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + (120 - mHeartDataList.get(i).getHeart_beat()) / 10F * rowHeight;
                } else {
                    mCurvePath.moveTo(mScaleWidth * (mDeepSleepList.get(0).getStart() - mStartTime) / mTotalSeconds, DimenUtils.dip2px(mContext, mChartPaddingTop) + ((30 - mHeartDataList.get(i).getHeart_beat()) / 30F + 9F) * rowHeight);
                    x1 = mScaleWidth * (mDeepSleepList.get(0).getStart() - mStartTime) / mTotalSeconds;

                    Log.d("ttttt", "x1:" + x1);
                    Log.d("ttttt", "mDeepSleepList.get(0).getStart():" + mDeepSleepList.get(0).getStart());
                    Log.d("ttttt", "mScaleWidth1:" + mScaleWidth);
                    y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + ((30 - mHeartDataList.get(i).getHeart_beat()) / 30F + 9F) * rowHeight;
                }
            } else if (i == mHeartDataList.size() - 1) {
                if (mHeartDataList.get(i).getHeart_beat() > 30) {
                    mCurvePath.quadTo((x1 + mScaleWidth * (mDeepSleepList.get(mDeepSleepList.size() - 1).getEnd() - mStartTime) / mTotalSeconds) / 2F,
                            (y1 + DimenUtils.dip2px(mContext, mChartPaddingTop) + (120 - mHeartDataList.get(i).getHeart_beat()) / 10F * rowHeight) / 2F,
                            mScaleWidth * (mDeepSleepList.get(mDeepSleepList.size() - 1).getEnd() - mStartTime) / mTotalSeconds,
                            DimenUtils.dip2px(mContext, mChartPaddingTop) + (120 - mHeartDataList.get(i).getHeart_beat()) / 10F * rowHeight);
                } else {
                    mCurvePath.quadTo((x1 + mScaleWidth * (mDeepSleepList.get(mDeepSleepList.size() - 1).getEnd() - mStartTime) / mTotalSeconds) / 2F,
                            (y1 + DimenUtils.dip2px(mContext, mChartPaddingTop) + ((30 - mHeartDataList.get(i).getHeart_beat()) / 30F + 9F) * rowHeight) / 2F,
                            mScaleWidth * (mDeepSleepList.get(mDeepSleepList.size() - 1).getEnd() - mStartTime) / mTotalSeconds,
                            DimenUtils.dip2px(mContext, mChartPaddingTop) + ((30 - mHeartDataList.get(i).getHeart_beat()) / 30F + 9F) * rowHeight);
                }
            } else if (i <= mHeartDataList.size() - 1) {
                if (mHeartDataList.get(i).getHeart_beat() > 30) {
                    // The control point is the midpoint of the previous and new points, which lies
                    // on the chord, so each segment comes out straight.
                    mCurvePath.quadTo((x1 + mScaleWidth * (i * 3600F) / mTotalSeconds) / 2F,
                            (y1 + DimenUtils.dip2px(mContext, mChartPaddingTop) + (120 - mHeartDataList.get(i).getHeart_beat()) / 10F * rowHeight) / 2F,
                            mScaleWidth * (i * 3600F) / mTotalSeconds,
                            DimenUtils.dip2px(mContext, mChartPaddingTop) + (120 - mHeartDataList.get(i).getHeart_beat()) / 10F * rowHeight);

                    // Remembers this point as the start of the next segment.
                    x1 = mScaleWidth * (i * 3600F) / mTotalSeconds;
                    y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + (120 - mHeartDataList.get(i).getHeart_beat()) / 10F * rowHeight;

                } else {
                    mCurvePath.quadTo((x1 + mScaleWidth * (i * 3600F) / mTotalSeconds) / 2F,
                            (y1 + DimenUtils.dip2px(mContext, mChartPaddingTop) + ((30 - mHeartDataList.get(i).getHeart_beat()) / 30F + 9F) * rowHeight) / 2F,
                            mScaleWidth * (i * 3600F) / mTotalSeconds,
                            DimenUtils.dip2px(mContext, mChartPaddingTop) + ((30 - mHeartDataList.get(i).getHeart_beat()) / 30F + 9F) * rowHeight);

                    x1 = mScaleWidth * (i * 3600F) / mTotalSeconds;
                    y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + ((30 - mHeartDataList.get(i).getHeart_beat()) / 30F + 9F) * rowHeight;
                }
            }
        }
        canvas.drawPath(mCurvePath, mCurvePaint);
    }

    /**
     * Stores the span after TimeUtil's start and end adjustments, with one second added to the
     * end. Call it before drawing with data, since every x position divides by mTotalSeconds; it
     * requests no redraw itself.
     */
    public void setTime(long start_time, long end_time) throws ParseException {
        mStartTime = TimeUtil.calculStartTimeStamp(start_time);
        mEndTime = TimeUtil.calculEndTimeStamp(end_time) + 1;
        mTotalSeconds = mEndTime - mStartTime;
    }

    /**
     * Keeps the caller's list itself; the bars and the curve's end points read it on the next
     * onDraw.
     */
    public void setDeepSleepList(List<SleepDataVo.SleepDataBean> deep_sleep_list) {
        mDeepSleepList = deep_sleep_list;
    }

    /**
     * Read only in type 3; drawCurve puts each inner item i at i hours after mStartTime.
     */
    public void setHeartData(List<SleepDataVo.HoursBean> heartDataList) {
        mHeartDataList = heartDataList;
    }

}

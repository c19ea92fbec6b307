/*
 * Draws a sleep chart on a canvas: time ticks along the bottom, coloured status bars laid over a
 * time span and, for chart types 3 and 4, a labelled Y axis with a heart-rate or breathing curve.
 * Callers hand in the span with setTime, the status segments with setDeepSleepList, the hourly
 * values with setHeartData and the type with setType. The setters only store values; all layout is
 * derived again on each onDraw. onDraw runs initData first to set shared fields such as
 * mScaleWidth, mYHeight, scaleCount and step, which drawChart, drawBottomScale, drawY and
 * drawCurve then read.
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

/**
 * 睡眠画图表
 */
public class SleepDataView extends View {

    private Paint mBackgroundPaint;
    private Paint mScalePaint;
    private Paint mScaleTextPaint;

    private Paint mCurvePaint;
    private Path mCurvePath;
    /**
     * Hold the point most recently computed by drawCurve, which is written to the debug log;
     * drawing itself goes through mCurvePath.
     */
    private float x1, y1;

    private float mChartHalfHeight;  //图表区一半的高度，用于绘图时作为中线

    /**
     * 绘制Y坐标尺
     */
    private float mCircleRadius;  //圆心半径


    //底部刻度及文字区域的高度
    private float mScaleAndTextHeight;

    //底部刻度尺的属性
    private float mBottomScaleWidth;
    private float mBottomScaleLongHeight;
    private float mBottomScaleShortHeight;
    private int mBottomScaleColor;

    //底部刻度和时分string title之间的距离
    private int mBottomText2ScalePadding = 3;
    //底部拆线图大刻度尺之间的距离
    private float mBottomScaleSpace;
    //底部时分title的bottom距离
    private int mBottomTextPaddingBottom = 6;
    //y轴Text的右边距
    private int mYTextPaddingRight = 5;
    private int mYTextPaddingLeft = 5;
    //X轴大刻度的个数
    private int scaleCount;
    //绘制X轴步长
    private int step;

    private Rect rect_time = new Rect();  //刻度下文字矩形
    private String s_time = "20:00";
    private Rect rect_y = new Rect();  //刻度左文字矩形
    private String s_y = "";

    private int width;
    private int height;

    /**
     * init overwrites this with the sleepChartType attribute, which defaults to 1, so this
     * initializer never reaches a draw.
     */
    private int mChartType = 10 - 10;//1:无Y轴 2:对称Y轴 3:心率曲线 4:呼吸曲线
    private int mChartPaddingTop = 10;

    private List<SleepDataVo.SleepDataBean> mDeepSleepList; //实际数据
    private List<SleepDataVo.HoursBean> mHeartDataList; //实际数据

    private long mStartTime, mEndTime; //拆线图，起始时间
    private long mTotalSeconds; //总秒数
    /**
     * Indexed by a segment's numeric status minus one, so status "1" takes the first colour and
     * "4" the fourth.
     */
    private int[] colors = {Color.parseColor("#4B3793"), Color.parseColor("#7D55FF"), Color.parseColor("#A59BFF"), Color.parseColor("#4D4F5B"), Color.BLACK}; //各状态颜色

    private float mXScalePadingRight; //x轴右边距

    private float mScaleWidth; //X轴刻度区长度
    private float mYHeight; //Y轴刻度区高度

    private Context mContext;

    public SleepDataView(Context context) {
        this(context, null);
    }

    public SleepDataView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so init runs once for every construction path with
     * whatever attributes the layout gave.
     */
    public SleepDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        final TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.SleepDataView);

        // Each attribute is read at its R.styleable.SleepDataView_ index; a layout that leaves one
        // out gets the default given here.
        mBottomScaleWidth = ta.getDimension(R.styleable.SleepDataView_scaleWidth, 0);
        mBottomScaleLongHeight = ta.getDimension(R.styleable.SleepDataView_scaleLongHeight, 0);
        mBottomScaleShortHeight = ta.getDimension(R.styleable.SleepDataView_scaleShortHeight, 0);
        mBottomScaleColor = ta.getColor(R.styleable.SleepDataView_scaleColor, Color.WHITE);
        mChartType = ta.getInt(R.styleable.SleepDataView_sleepChartType, 1);
        mCircleRadius = ta.getDimension(R.styleable.SleepDataView_sleepCircleRadius, 1);

        ta.recycle();

        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScalePaint.setStyle(Paint.Style.FILL);
        mScalePaint.setColor(mBottomScaleColor);

        mScaleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mScaleTextPaint.setStyle(Paint.Style.STROKE);
        mScaleTextPaint.setTextSize(DimenUtils.dip2px(mContext, 10));
        mScaleTextPaint.setColor(mBottomScaleColor);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);

        // The curve paint is created for every chart type, since setType may switch to type 3
        // or 4 later and drawCurve strokes with it.
        if (mCurvePaint == null) {
            mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mCurvePaint.setColor(Color.WHITE);
            mCurvePaint.setStyle(Paint.Style.STROKE);
            mCurvePaint.setStrokeWidth(2);
            mCurvePaint.setStrokeJoin(Paint.Join.ROUND);
        }

    }

    /**
     * Keeps the measured size the parent's spec gives; initData reads getWidth and getHeight on
     * each draw instead of caching sizes here.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layout is recomputed on every frame, so size changes and setter calls take effect on the
        // next invalidate without other bookkeeping.
        initData();

        //上半部分背景
        mBackgroundPaint.setColor(Color.parseColor("#2B2D39"));
        canvas.drawRect(0, 0, width, mChartHalfHeight, mBackgroundPaint);

        // Bars are drawn before the lower background so that, for types other than 3 and 4, the
        // translucent fill with alpha 200 dims the half of each bar below the midline.
        drawChart(canvas);

        //下半部分背景
        if (mChartType != 3 && mChartType != 4) {
            mBackgroundPaint.setARGB(200, 43, 45, 57);
            canvas.drawRect(0, mChartHalfHeight, width, height, mBackgroundPaint);
        }

        // The scale comes last so ticks, axis circles and the curve of types 3 and 4 sit on top of
        // the bars and backgrounds.
        drawScale(canvas);

    }

    private void initData() {
        width = getWidth();
        height = getHeight();

        //类型1不显示Y轴
        if (mChartType == 1) {
            // These fields are overwritten rather than restored, so once a type-1 frame has run, a
            // later switch to another type still draws with zero radius and zero paddings.
            mCircleRadius = 0;
            mYTextPaddingLeft = 0;
            mYTextPaddingRight = 0;
            mChartPaddingTop = 0;
            s_y = "";
        } else {
            // The widest Y label is three digits, so "100" is measured to reserve room for the
            // labels right of the tick area.
            s_y = "100";
        }

        mScaleTextPaint.getTextBounds(s_time, 0, s_time.length(), rect_time);
        mScaleTextPaint.getTextBounds(s_y, 0, s_y.length(), rect_y);

        if (mChartType == 1) {
            mScaleWidth = width;
        } else {
            // For axis types the tick area stops short of the right edge by the circle radius,
            // both text paddings and the label width; with width 800, radius 5, paddings of 15 px
            // each and label width 20, mScaleWidth is 745 and the axis circles sit at x = 745.
            mScaleWidth = width - mCircleRadius
                    - DimenUtils.dip2px(mContext, mYTextPaddingLeft) - rect_y.width() - DimenUtils.dip2px(mContext, mYTextPaddingRight);
        }
        Log.d("ttttt", "mScaleWidth#:" + mScaleWidth);

        if (mChartType == 1) {
            // The cast applies to the difference, then integer division drops any partial hour; an
            // 8-hour span (28800 s) gives 8 hours, so 17 ticks at half-hour spacing for type 1 and
            // 9 hourly ticks otherwise.
            scaleCount = (int) (mEndTime - mStartTime) / 60 / 60 * 2 + 1;
        } else {
            scaleCount = (int) (mEndTime - mStartTime) / 60 / 60 + 1;
        }

        //步长按时间文字宽度的1.5倍计算，避免文字互相重叠
        mBottomScaleSpace = (mScaleWidth - scaleCount * mBottomScaleWidth) / (float) (scaleCount - 1);
        // Integer math on the text width, then truncation plus one; a 40 px label gives 60, and
        // with tick width 2 and spacing 48 that is 60 / 50 = 1.2, truncated to 1, plus 1, so a
        // time label every second tick.
        step = (int) ((rect_time.width() * 3 / 2) / (mBottomScaleWidth + mBottomScaleSpace)) + 1;

        //算出刻度尺的长度 = 刻度上方padding 长刻度尺长度 Title高度 Title下方padding
        mScaleAndTextHeight = DimenUtils.dip2px(mContext, mBottomText2ScalePadding) + mBottomScaleLongHeight + rect_time.height() + DimenUtils.dip2px(mContext, mBottomTextPaddingBottom);

        //获取中心线（即图表和统计区的分界线）
        mChartHalfHeight = (height - DimenUtils.dip2px(mContext, mChartPaddingTop) - mScaleAndTextHeight) / 2;

        // Full height of the Y-axis area that drawY divides into rows and drawChart uses as the
        // base of the bars of types 3 and 4.
        mYHeight = height - DimenUtils.dip2px(mContext, mChartPaddingTop) - mScaleAndTextHeight;
    }

    /**
     * 绘制刻度和刻度时间
     */
    private void drawScale(Canvas canvas) {
        // The bottom scale is drawn for every type, the Y axis only for types other than 1, whose
        // Y-related paddings initData has zeroed.
        drawBottomScale(canvas);
        if (mChartType != 1) {
            drawY(canvas);
        }
    }

    /**
     * 绘制底部刻度
     */
    private void drawBottomScale(Canvas canvas) {
        // Tick i starts at i times (tick width plus spacing), so the last tick ends at mScaleWidth
        // by how mBottomScaleSpace was derived.
        for (int i = 0; i < scaleCount; i++) {
            //偶数位置为长刻度，奇数位置为短刻度
            if (i % 2 == 0) {
                //先画刻度再画counter文字
                canvas.drawRect(i * (mBottomScaleWidth + mBottomScaleSpace),
                        height - DimenUtils.dip2px(mContext, mBottomText2ScalePadding) - rect_time.height() - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom) - mBottomScaleLongHeight,
                        i * (mBottomScaleWidth + mBottomScaleSpace) + mBottomScaleWidth,
                        height - DimenUtils.dip2px(mContext, mBottomText2ScalePadding) - rect_time.height() - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mScalePaint);
            } else {
                //先画刻度再画counter文字
                canvas.drawRect(i * (mBottomScaleWidth + mBottomScaleSpace),
                        height - DimenUtils.dip2px(mContext, mBottomText2ScalePadding) - rect_time.height() - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom) - mBottomScaleLongHeight,
                        i * (mBottomScaleWidth + mBottomScaleSpace) + mBottomScaleWidth,
                        height - DimenUtils.dip2px(mContext, mBottomText2ScalePadding) - rect_time.height() - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom) - mBottomScaleLongHeight + mBottomScaleShortHeight, mScalePaint);
            }
            //每隔step个刻度绘制一次时间文字
            if (mChartType == 1) { //类型1每格半小时
                // Labels only land on every step-th tick so their texts do not overlap; the value
                // added per tick is 1800 seconds here against 3600 in the other branch, since type
                // 1 has two ticks per hour.
                if (i % step == 0) {
                    // A label is skipped when half its width past the end of its tick would run
                    // beyond the view's right edge.
                    boolean endIsOverScreen = (((i + 1) * mBottomScaleWidth + i * mBottomScaleSpace + rect_time.width() / 2) > width);
                    // Takes the five characters at positions 11 to 15 of TimeUtil.stampToDate's
                    // text, the same length as the "20:00" sample that sized rect_time.
                    String stamp_str = TimeUtil.stampToDate(mStartTime + (i * 1800)).substring(11, 16);
                    if (i == 0) {
                        // The first label is left-aligned at x = 0 so it starts at the edge
                        // instead of being cut in half; alignment is then set to CENTER for the
                        // remaining labels of this frame.
                        mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(stamp_str, i * (mBottomScaleWidth + mBottomScaleSpace), height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mScaleTextPaint);
                        mScaleTextPaint.setTextAlign(Paint.Align.CENTER);
                    } else if (!endIsOverScreen) {
                        canvas.drawText(stamp_str, i * (mBottomScaleWidth + mBottomScaleSpace), height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mScaleTextPaint);
                    }
                }
            } else { //其余的都是用小时为单位
                if (i % step == 0) {
                    // Same overflow test as the half-hour branch; only the time per tick differs.
                    boolean endIsOverScreen = (((i + 1) * mBottomScaleWidth + i * mBottomScaleSpace + rect_time.width() / 2) > width);
                    String stamp_str = TimeUtil.stampToDate(mStartTime + (i * 3600)).substring(11, 16);
                    if (i == 0) {
                        mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(stamp_str, i * (mBottomScaleWidth + mBottomScaleSpace), height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mScaleTextPaint);
                        mScaleTextPaint.setTextAlign(Paint.Align.CENTER);
                    } else if (!endIsOverScreen) {
                        canvas.drawText(stamp_str, i * (mBottomScaleWidth + mBottomScaleSpace), height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mScaleTextPaint);
                    }
                }
            }
        }
    }

    /**
     * 折线图的Y轴绘制
     */
    private void drawY(Canvas canvas) {
        if (mChartType == 2) {  //上下对称的Y轴
            // The axis height holds 11 circles and 10 gaps; with mYHeight 300 and radius 5, splitY
            // is (300 - 55) / 10 = 24.5, so circles are 29.5 apart.
            float splitY = (mYHeight - mCircleRadius * 11) / 10;

            mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
            // Index -5 to 5 runs from top to bottom around the centre line; labels are 20 times
            // the distance from the centre, so 100 at both ends and no label on the centre circle.
            for (int i = -5; i < 6; i++) { //上下都是5个圆，一共11个
                canvas.drawCircle(mScaleWidth, mYHeight / 2 + DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i, mCircleRadius, mScalePaint);
                //绘制Y轴文字
                if (i != 0) {
                    canvas.drawText((20 * Math.abs(i)) + "", mScaleWidth + mCircleRadius + DimenUtils.dip2px(mContext, mYTextPaddingLeft), (mYHeight / 2) + DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i + rect_y.height() / 2, mScaleTextPaint);
                }
            }
        } else if (mChartType == 3) {//心率Y轴
            // Eleven circles from the top down, labelled 120 to 30 in steps of 10; the eleventh
            // circle, a row below 30, has no label.
            float splitY = (mYHeight - mCircleRadius * 11) / 10;

            mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < 11; i++) {
                canvas.drawCircle(mScaleWidth, DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i, mCircleRadius, mScalePaint);
                if (i != 10) {
                    canvas.drawText((120 - 10 * i) + "", mScaleWidth + mCircleRadius + DimenUtils.dip2px(mContext, mYTextPaddingLeft), DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i + rect_y.height() / 2, mScaleTextPaint);
                }
            }

            mBackgroundPaint.setARGB(150, 43, 45, 57);//有色区域
            // Shades rows 2 to 8, the band between the labels 100 and 40, drawn over the bars
            // already on the canvas.
            canvas.drawRect(0, DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * 2, width, DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * 8, mBackgroundPaint);

            // One row height is passed so drawCurve maps values with the same spacing as the
            // circles.
            drawCurve(canvas, mCircleRadius + splitY);

        } else if (mChartType == 4) {//呼吸Y轴
            // Nine circles and eight gaps, labelled 40 down to 5 in steps of 5 with the last
            // circle unlabelled.
            float splitY = (mYHeight - mCircleRadius * 9) / 8;

            mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < 9; i++) {

                canvas.drawCircle(mScaleWidth, DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i, mCircleRadius, mScalePaint);

                if (i != 8) {
                    canvas.drawText((40 - 5 * i) + "", mScaleWidth + mCircleRadius + DimenUtils.dip2px(mContext, mYTextPaddingLeft), DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * i + rect_y.height() / 2, mScaleTextPaint);
                }

            }

            mBackgroundPaint.setARGB(150, 43, 45, 57);//有色区域
            // Shades rows 3 to 6, between the labels 25 and 10.
            canvas.drawRect(0, DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * 3, width, DimenUtils.dip2px(mContext, mChartPaddingTop) + (mCircleRadius + splitY) * 6, mBackgroundPaint);

            drawCurve(canvas, mCircleRadius + splitY);
        }
    }

    /**
     * 绘制图表
     */
    private void drawChart(Canvas canvas) {
        //绘制折线的矩形
        //s_x走势图并不是24小时，所以X轴拆线图的大刻度的个数要根据数据进行判断
        if (mChartType == 1) {
            // Recomputes the same tick count initData already set from the same span.
            scaleCount = (int) (mEndTime - mStartTime) / 60 / 60 * 2 + 1;
        } else {
            scaleCount = (int) (mEndTime - mStartTime) / 60 / 60 + 1;
        }
        float x;
        if (mDeepSleepList != null && mDeepSleepList.size() > 0) {
            for (SleepDataVo.SleepDataBean data : mDeepSleepList) {
                // Maps a segment's start from seconds since mStartTime to pixels across
                // mScaleWidth; with a span of 28800 s and width 800, a start 7200 s in lands at x
                // = 200.
                x = ((float) data.getStart() - mStartTime) / mTotalSeconds * mScaleWidth;
                // A status that is not a number makes parseInt throw, and a number outside 1 to 5
                // indexes past the colour array, so segments must carry statuses within that
                // range.
                mBackgroundPaint.setColor(colors[Integer.parseInt(data.getStatus()) - 1]);
                //达标颜色区间
                if (mChartType == 3) { //心率区间
                    if (data.getStatus().equals("4")) {
                        // For types 3 and 4 each bar rises from the axis bottom (mYHeight plus top
                        // padding) to a height set by status: status 1 to 10 dp from the top, 2 to
                        // 90 dp, 3 to 60 dp and 4 to 40 dp above mYHeight.
                        canvas.drawRect(x, mYHeight - DimenUtils.dip2px(mContext, 40), x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop), mBackgroundPaint);
                    } else if (data.getStatus().equals("2")) {
                        canvas.drawRect(x, mYHeight - DimenUtils.dip2px(mContext, 90), x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop), mBackgroundPaint);
                    } else if (data.getStatus().equals("1")) {
                        canvas.drawRect(x, DimenUtils.dip2px(mContext, 10), x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop), mBackgroundPaint);
                    } else if (data.getStatus().equals("3")) {
                        canvas.drawRect(x, mYHeight - DimenUtils.dip2px(mContext, 60), x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop), mBackgroundPaint);
                    }
                } else if (mChartType == 4) { //呼吸区间
                    if (data.getStatus().equals("4")) {
                        canvas.drawRect(x, mYHeight - DimenUtils.dip2px(mContext, 40), x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop), mBackgroundPaint);
                    } else if (data.getStatus().equals("2")) {
                        canvas.drawRect(x, mYHeight - DimenUtils.dip2px(mContext, 90), x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop), mBackgroundPaint);
                    } else if (data.getStatus().equals("1")) {
                        canvas.drawRect(x, DimenUtils.dip2px(mContext, 10), x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop), mBackgroundPaint);
                    } else if (data.getStatus().equals("3")) {
                        canvas.drawRect(x, mYHeight - DimenUtils.dip2px(mContext, 60), x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mYHeight + DimenUtils.dip2px(mContext, mChartPaddingTop), mBackgroundPaint);
                    }
                } else { //睡眠区间
                    if (data.getStatus().equals("4")) {
                        // Sleep bars are centred on mChartHalfHeight with half-heights in raw
                        // pixels, not dp: 130 for status 1, 100 for 2, 60 for 3 and 30 for 4.
                        canvas.drawRect(x, mChartHalfHeight - 30, x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mChartHalfHeight + 30, mBackgroundPaint);
                    } else if (data.getStatus().equals("2")) {
                        canvas.drawRect(x, mChartHalfHeight - 100, x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mChartHalfHeight + 100, mBackgroundPaint);
                    } else if (data.getStatus().equals("1")) {
                        canvas.drawRect(x, mChartHalfHeight - 130, x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mChartHalfHeight + 130, mBackgroundPaint);
                    } else if (data.getStatus().equals("3")) {
                        canvas.drawRect(x, mChartHalfHeight - 60, x + (float) (data.getEnd() - data.getStart()) / mTotalSeconds * mScaleWidth, mChartHalfHeight + 60, mBackgroundPaint);
                    }
                }
            }
        }
    }

    /**
     * 绘制上下波动的曲线
     */
    private void drawCurve(Canvas canvas, float rowHeight) {
        //s_x走势图并不是24小时，所以X轴拆线图的大刻度的个数要根据数据进行判断
        if (mChartType == 1) {
            scaleCount = (int) (mEndTime - mStartTime) / 60 / 60 * 2 + 1;
        } else {
            scaleCount = (int) (mEndTime - mStartTime) / 60 / 60 + 1;
        }

        if (mChartType == 3) {
            // The guard tests mHeartDataList for null but the size of mDeepSleepList, since the
            // first and last points take their x from the first and last segments.
            if (mHeartDataList != null && mDeepSleepList.size() > 0) {

                // One Path is reused across frames and reset, so each draw rebuilds the whole
                // curve.
                if (mCurvePath == null) {
                    mCurvePath = new Path();
                } else {
                    mCurvePath.reset();
                }
                // moveTo：第一次描点（不连线）；lineTo：将前一个点与当前点连接

                Log.d("ttt", "x13 size:" + mHeartDataList.size());

                for (int i = 0; i < mHeartDataList.size(); i++) {
                    if (i == 0) {
                        //取第一个深睡状态区间的开头
                        if (mHeartDataList.get(i).getHeart_beat() > 30) {
                            // Beats above 30 map linearly onto the labelled rows, (120 - beat) /
                            // 10 rows down, so 120 sits on row 0 and 40 on row 8. The path starts
                            // at the first sleep segment's start, so a night without segments
                            // draws no curve.
                            mCurvePath.moveTo(mScaleWidth * ((float) mDeepSleepList.get(0).getStart() - mStartTime) / mTotalSeconds, DimenUtils.dip2px(mContext, mChartPaddingTop) + (120 - mHeartDataList.get(i).getHeart_beat()) / 10f * rowHeight);
                            x1 = mScaleWidth * ((float) mDeepSleepList.get(0).getStart() - mStartTime) / mTotalSeconds;
                            y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + (120 - mHeartDataList.get(i).getHeart_beat()) / 10f * rowHeight;
                            Log.d("ttt", "x1:" + x1+"  "+y1);
                        } else {
                            // Beats of 30 or less are squeezed into the last row below the 30
                            // line: y is ((30 - beat) / 30 + 9) rows down, so 30 sits on row 9, 15
                            // on row 9.5 and 0 on row 10.
                            mCurvePath.moveTo(mScaleWidth * ((float) mDeepSleepList.get(0).getStart() - mStartTime) / mTotalSeconds, DimenUtils.dip2px(mContext, mChartPaddingTop) + ((30 - mHeartDataList.get(i).getHeart_beat()) / 30f + 9) * rowHeight);
                            x1 = mScaleWidth * ((float) mDeepSleepList.get(0).getStart() - mStartTime) / mTotalSeconds;
                            y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + ((30 - mHeartDataList.get(i).getHeart_beat()) / 30f + 9) * rowHeight;
                            Log.d("ttt", "x2:" + x1+"  "+y1);
                        }

                    } else if (i == mHeartDataList.size() - 1) { //取睡眠状态的最后一个结束时刻
                        if (mHeartDataList.get(i).getHeart_beat() > 30) {
                            // The last value is placed at the end of the last sleep segment
                            // instead of at its hourly position.
                            x1 = mScaleWidth * (mDeepSleepList.get(mDeepSleepList.size() - 1).getEnd() - mStartTime) / mTotalSeconds;
                            y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + (120 - mHeartDataList.get(i).getHeart_beat()) / 10f * rowHeight;
                            mCurvePath.lineTo(x1, y1);//画直线
                            Log.d("ttt", "x3:" + x1+"  "+y1);
                        } else {
                            x1 = mScaleWidth * ((float) mDeepSleepList.get(mDeepSleepList.size() - 1).getEnd() - mStartTime) / mTotalSeconds;
                            y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + ((30 - mHeartDataList.get(i).getHeart_beat()) / 30f + 9) * rowHeight;
                            mCurvePath.lineTo(x1, y1);//画直线
                            Log.d("ttt", "x14:" + x1+"  "+y1);
                        }

                    } else if (i <= mHeartDataList.size() - 1) {
                        //中间每个整时的值
                        if (mHeartDataList.get(i).getHeart_beat() > 30) {
                            // Middle values sit at i whole hours after mStartTime; with a span of
                            // 28800 s and width 800, i = 3 gives x = 300.
                            x1 = mScaleWidth * (i * 3600.0f) / mTotalSeconds;
                            y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + (120 - mHeartDataList.get(i).getHeart_beat()) / 10f * rowHeight;
                            Log.d("ttt", "x15:" + x1+"  "+y1);
                            mCurvePath.lineTo(x1, y1);//顺滑直线
                        } else {
                            x1 = mScaleWidth * (i * 3600.0f) / mTotalSeconds;
                            y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + ((30 - mHeartDataList.get(i).getHeart_beat()) / 30f + 9) * rowHeight;
                            Log.d("ttt", "x16:" + x1+"  "+y1);
                            mCurvePath.lineTo(x1, y1);//顺滑直线
                        }

                    }
                }
                // Stroked with mCurvePaint after the shaded band so the line stays visible over
                // it.
                canvas.drawPath(mCurvePath, mCurvePaint);
            }
        } else if (mChartType == 4) {
            if (mHeartDataList != null && mDeepSleepList.size() > 0) {
                if (mCurvePath == null) {
                    mCurvePath = new Path();
                } else {
                    mCurvePath.reset();
                }
                // The path is reset a second time here; the reuse is the same as in the heart
                // branch.
                mCurvePath.reset();

                Log.d("ttt", "x14 size:" + mHeartDataList.size());

                for (int i = 0; i < mHeartDataList.size(); i++) {
                    if (i == 0) {
                        //取第一个深睡状态区间的开头
                        mCurvePath.moveTo(mScaleWidth * ((float) mDeepSleepList.get(0).getStart() - mStartTime) / mTotalSeconds, DimenUtils.dip2px(mContext, mChartPaddingTop) + (40 - mHeartDataList.get(i).getBreath()) / 5f * rowHeight);
                        x1 = mScaleWidth * ((float) mDeepSleepList.get(0).getStart() - mStartTime) / mTotalSeconds;
                        Log.d("ttt", "x14:" + x1);
                        y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + (40 - mHeartDataList.get(i).getBreath()) / 5f * rowHeight;
                    } else if (i == mHeartDataList.size() - 1) {
                        // As in the heart branch, the final point takes the last segment's end as
                        // x.
                        mCurvePath.lineTo(mScaleWidth * ((float) (mDeepSleepList.get(mDeepSleepList.size() - 1).getEnd() - mStartTime) / mTotalSeconds), DimenUtils.dip2px(mContext, mChartPaddingTop) + (40 - mHeartDataList.get(i).getBreath()) / 5f * rowHeight);
                        Log.d("ttt", "x14:" + mScaleWidth * ((float) (mDeepSleepList.get(mDeepSleepList.size() - 1).getEnd() - mStartTime) / mTotalSeconds));
                    } else if (i <= mHeartDataList.size() - 1) {
                        // Intermediate breathing points also sit at whole hours after mStartTime.
                        x1 = mScaleWidth * (i * 3600.0f) / mTotalSeconds;
                        y1 = DimenUtils.dip2px(mContext, mChartPaddingTop) + (40 - mHeartDataList.get(i).getBreath()) / 5f * rowHeight;
                        mCurvePath.lineTo(x1, y1);//顺滑直线
                        Log.d("ttt", "x14:" + x1);
                    }
                }
                canvas.drawPath(mCurvePath, mCurvePaint);
            }
        }
    }

    public void setTime(long startTime, long endTime) throws ParseException {
        // Both ends pass through TimeUtil before storing, and one second is added to the end;
        // every x mapping divides by the resulting mTotalSeconds, so this must be called before a
        // draw that has data.
        this.mStartTime = TimeUtil.calculStartTimeStamp(startTime);
        //获取开始时间到结束时间的间隔秒数
        this.mEndTime = TimeUtil.calculEndTimeStamp(endTime) + 1;
        mTotalSeconds = mEndTime - mStartTime;
    }

    public void setDeepSleepList(List<SleepDataVo.SleepDataBean> deepSleepList) {
        // The list is held by reference, not copied, and nothing calls invalidate, so the caller
        // must request a redraw after changing it.
        this.mDeepSleepList = deepSleepList;
    }

    public void setHeartData(List<SleepDataVo.HoursBean> hours) {
        // Hourly values for both curves; type 3 reads heart beats and type 4 reads breaths from
        // the same list.
        this.mHeartDataList = hours;
    }

    public void setType(int chartType) {
        // Takes effect on the next draw, when initData and the drawing methods branch on this
        // value; types 3 and 4 add the curve and skip the lower translucent background.
        this.mChartType = chartType;
    }
}

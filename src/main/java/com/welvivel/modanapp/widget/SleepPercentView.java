/*
 * Draws one sleep-stage line: a gray baseline across the middle, an optional rounded frame over a
 * quarter of the width, and a 4dp filled bar from the left sized by minutes. The sleepChartType
 * attribute is read once in init and picks the frame. setTime and setType set the bar's length and
 * color, but neither calls invalidate, so a redraw has to be triggered separately.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.util.DimenUtils;

/**
 * Description: 睡眠占比线条 根据配置确定边框
 */
public class SleepPercentView extends View {
    private Paint mGreenPaint,mLinePaint;
    private Context mContext;
    private int width, height;
    private int mChartType;

    private int minutes = 0;
    private int type = 0;
    private float mTimeWidth;

    public SleepPercentView(Context context) {
        this(context, null);
    }

    public SleepPercentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepPercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * The attribute is read once during construction, so changing the frame type later requires a
     * new view.
     */
    private void init(AttributeSet attributeSet) {
        TypedArray array = mContext.obtainStyledAttributes(attributeSet, R.styleable.SleepPercentView);
        // The sleepChartType attribute picks the frame. The default 1 draws no frame.
        mChartType = array.getInt(R.styleable.SleepPercentView_sleepChartType, 1);

        array.recycle();
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2f);
        mLinePaint.setColor(Color.rgb(129,132,141));
        mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
//                下面是外层的边框颜色
        mGreenPaint.setStyle(Paint.Style.STROKE);
//                边框宽度
        mGreenPaint.setStrokeWidth(2f);
//                颜色
        mGreenPaint.setColor(Color.rgb(123,212,193));

    }

    /**
     * drawRoundRect with float coordinates needs API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        canvas.drawLine(0,height/2,width , height/2, mLinePaint);

        // Style, color and stroke are restored here because the bar below leaves mGreenPaint in
        // FILL mode with the bar's color.
        mGreenPaint.setColor(Color.rgb(123,212,193));
        mGreenPaint.setStyle(Paint.Style.STROKE);
//                边框宽度
        mGreenPaint.setStrokeWidth(2f);
        if (mChartType != 1) {
            // Type 2 frames the second eighth through the third. Any other non-1 value frames the
            // fourth through the fifth. For example, width 800 gives 100–300 or 300–500. The 1px
            // inset keeps the 2px stroke from being clipped.
            if (mChartType == 2) {
                canvas.drawRoundRect(width/8, 1, width / 8 * 3, height - 1, 10, 10, mGreenPaint);
            } else {
                canvas.drawRoundRect(width*3/8, 1, width / 8 * 5, height - 1, 10, 10, mGreenPaint);
            }
        }
        // 480 minutes is the full width, and longer times are clamped. For example, width 960 and
        // 240 minutes give a 480px bar. Zero or negative minutes draw no bar.
        if (minutes > 0) {
            if (minutes >= 480) {
                mTimeWidth = width;
            } else {
                mTimeWidth = (width / 480f) * minutes;
            }
            mGreenPaint.setStyle(Paint.Style.FILL);
            // Types 1 to 3 each get their own color. Any other value uses the dark gray fallback.
            if (type == 1){
                mGreenPaint.setColor(Color.parseColor("#3B05A5"));
                canvas.drawRoundRect(0, height/2-DimenUtils.dip2px(mContext,2), mTimeWidth, height/2+DimenUtils.dip2px(mContext,2), 10, 10, mGreenPaint);
            }else if(type == 2){
                mGreenPaint.setColor(Color.parseColor("#7756F6"));
                canvas.drawRoundRect(0, height/2-DimenUtils.dip2px(mContext,2), mTimeWidth, height/2+DimenUtils.dip2px(mContext,2), 10, 10, mGreenPaint);
            }else if(type == 3){
                mGreenPaint.setColor(Color.parseColor("#A39BF8"));
                canvas.drawRoundRect(0, height/2-DimenUtils.dip2px(mContext,2), mTimeWidth, height/2+DimenUtils.dip2px(mContext,2), 10, 10, mGreenPaint);
            }else{
                mGreenPaint.setColor(Color.parseColor("#4A4D56"));
                canvas.drawRoundRect(0, height/2-DimenUtils.dip2px(mContext,2), mTimeWidth, height/2+DimenUtils.dip2px(mContext,2), 10, 10, mGreenPaint);
            }
        }

    }

    /**
     * The value is read as minutes and measured against the 480-minute full width in onDraw.
     */
    public void setTime(int time) {
        this.minutes = time;
    }
    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Draws a horizontal sleep timeline: one colored bar per sleep segment, a translucent band across
 * the middle with hourly ticks and hour labels, and a column of dots on the right labeled 3, 6, 9
 * and 12 above and below the band. setTime must run before drawing, because every x position
 * divides by the span it stores in mStartTime and mTotalSeconds. setDeepSleepList supplies the
 * segments. Neither setter calls invalidate, so the caller has to trigger a redraw. onDraw reads
 * the current size and then draws the segments and band, then the ticks and labels, then the dot
 * column, so later layers paint over earlier ones.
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

import com.welvivel.modanapp.model.response.SleepDataVo;

import java.text.ParseException;
import java.util.List;

import talex.zsw.baselibrary.util.DimenUtils;
import talex.zsw.baselibrary.util.TimeUtil;

/**
 * Description: 睡眠view 画睡眠 x y轴及其刻度
 */
public class SleepMoveView extends View {

    /**
     * Both sample strings are measured once in init. rect (from "18:00") sets the band's text
     * height and the label spacing, and rect1 (from "12") sets the width of the right-hand label
     * column.
     */
    private String timeSample = "18:00";
    private String dayNumberSample = "12";

    private Paint mBackgroundPaint;
    private Paint mTextPaint;
    private Paint mScaleTextPaint;
    private Rect rect,rect1;

    /**
     * Y轴圆点半径 单位dp
     */
    private int mCircleRadius = 1;
    /**
     * Y轴文字左右间距 单位dp
     */
    private int mYTextPaddingLeft = 5;
    private int mYTextPaddingRight = 10;

    private int mXTextPaddingTop = 4;

    private int mScaleHeight = 3;
    /**
     * Y轴圆点之间的间距 单位dp
     */
    private int mCirclePadding = 12;

    private int width;
    private int height;
    /**
     * Set in drawX to the width minus the right column. It equals the x of the dot column in
     * drawY, so the timeline ends exactly at the dots.
     */
    private float mScaleWidth;
    private Context mContext;
    /**
     * Tick width in raw pixels. Unlike the dp fields, it is never passed through dip2px.
     */
    private float mBottomScaleWidth = 2f;
    private float mBottomScaleSpace;
    /**
     * Indexed by status minus 1, so status "1" maps to the first color and "5" to black.
     */
    private int[] colors = {Color.parseColor("#4B3793"),Color.parseColor("#7D55FF"),Color.parseColor("#A59BFF")
    ,Color.parseColor("#4D4F5B"),Color.BLACK};

    private List<SleepDataVo.SleepDataBean> mDeepSleepList;
    /**
     * 开始和结束时间
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * 总时间
     */
    private long mTotalSeconds;
    public SleepMoveView(Context context) {
        this(context, null);
    }

    public SleepMoveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepMoveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Measures the sample text with the 10dp scale paint. The layout math in every draw method
     * depends on rect and rect1 being filled here.
     */
    private void init() {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.parseColor("#9A9BA0"));
        mScaleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mScaleTextPaint.setStyle(Paint.Style.STROKE);
        mScaleTextPaint.setTextSize(DimenUtils.dip2px(mContext, 10));
        mScaleTextPaint.setColor(Color.parseColor("#9A9BA0"));
        rect = new Rect();
        rect1 = new Rect();
        mScaleTextPaint.getTextBounds(timeSample, 0, timeSample.length(), rect);
        mScaleTextPaint.getTextBounds(dayNumberSample, 0, dayNumberSample.length(), rect1);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Width and height are read again on every draw, so a resize is picked up without overriding
     * onSizeChanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        //绘制x轴
        drawX(canvas);

        drawBottomScale(canvas);
        //绘制y轴
        drawY(canvas);
    }

    /**
     * @param canvas 绘制y轴
     */
    private void drawY(Canvas canvas) {
        // Labels are left-aligned here because drawBottomScale leaves the paint CENTER-aligned.
        mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
        //绘制圆点和刻度
        for (int i = 0; i < 5; i++) {
            // Each pass draws one dot above and one below the band, stepping outward by 2r+12dp.
            // For i=0 the dots sit right on the band edges, which is why that row gets no label.
            canvas.drawCircle(width - DimenUtils.dip2px(mContext, mCircleRadius) - rect1.width() - DimenUtils.dip2px(mContext, mYTextPaddingLeft) - DimenUtils.dip2px(mContext, mYTextPaddingRight), height / 2 - rect.height() / 2 - DimenUtils.dip2px(mContext, mXTextPaddingTop) - DimenUtils.dip2px(mContext, mScaleHeight) - (DimenUtils.dip2px(mContext, mCircleRadius) * 2 + DimenUtils.dip2px(mContext, mCirclePadding)) * i, DimenUtils.dip2px(mContext, mCircleRadius), mTextPaint);
            canvas.drawCircle(width - DimenUtils.dip2px(mContext, mCircleRadius) - rect1.width() - DimenUtils.dip2px(mContext, mYTextPaddingLeft) - DimenUtils.dip2px(mContext, mYTextPaddingRight), height / 2 + rect.height() / 2 + DimenUtils.dip2px(mContext, mXTextPaddingTop) + DimenUtils.dip2px(mContext, mScaleHeight) + (DimenUtils.dip2px(mContext, mCircleRadius) * 2 + DimenUtils.dip2px(mContext, mCirclePadding)) * i, DimenUtils.dip2px(mContext, mCircleRadius), mTextPaint);
            if (i != 0) {
                // The labels read i*3, giving 3, 6, 9 and 12 for i=1..4. Adding rect1.height()
                // moves the baseline down so the digits sit level with their dot.
                canvas.drawText(i * 3 + "", width - DimenUtils.dip2px(mContext, mYTextPaddingRight) - rect1.width(), height / 2 - rect.height() - DimenUtils.dip2px(mContext, mXTextPaddingTop) - DimenUtils.dip2px(mContext, mScaleHeight) - (DimenUtils.dip2px(mContext, mCircleRadius) * 2 + DimenUtils.dip2px(mContext, mCirclePadding)) * i + rect1.height(), mScaleTextPaint);
                canvas.drawText(i * 3 + "", width - DimenUtils.dip2px(mContext, mYTextPaddingRight) - rect1.width(), height / 2 + DimenUtils.dip2px(mContext, mXTextPaddingTop) + DimenUtils.dip2px(mContext, mScaleHeight) + (DimenUtils.dip2px(mContext, mCircleRadius) * 2 + DimenUtils.dip2px(mContext, mCirclePadding)) * i + rect1.height(), mScaleTextPaint);
            }
        }


    }

    /**
     * @param canvas 绘制x轴
     */
    private void drawX(Canvas canvas) {
        // Equals the x used for the dot column in drawY.
        mScaleWidth = width - DimenUtils.dip2px(mContext, mCircleRadius) - rect1.width() - DimenUtils.dip2px(mContext, mYTextPaddingLeft) - DimenUtils.dip2px(mContext, mYTextPaddingRight);
        if(mDeepSleepList!=null&&mDeepSleepList.size()>0){
            for (SleepDataVo.SleepDataBean bean: mDeepSleepList){
                // Maps a segment's start onto the axis proportionally. For example, with
                // mTotalSeconds 36000, a start 9000 after mStartTime and mScaleWidth 800, left is
                // 200.
                float left = ((float) bean.getStart() - mStartTime) / mTotalSeconds * mScaleWidth;
                // Integer.parseInt throws on a non-numeric status. A status outside 1..5 falls
                // outside the colors array.
                mBackgroundPaint.setColor(colors[Integer.parseInt(bean.getStatus())-1]);
                // The bar's half-height is in raw pixels and depends on status: 1 is 130, 2 is
                // 100, 3 is 70 and 4 is 50. Any other status picks a color but draws nothing.
                if(bean.getStatus().equals("4")){
                    canvas.drawRect(left,height/2-50,left+(float) (bean.getEnd() - bean.getStart()) / mTotalSeconds*mScaleWidth,height/2 + 50,mBackgroundPaint);
                }else if(bean.getStatus().equals("2")){
                    canvas.drawRect(left,height/2-100,left+(float) (bean.getEnd() - bean.getStart()) / mTotalSeconds*mScaleWidth,height/2 + 100,mBackgroundPaint);
                }else if(bean.getStatus().equals("1")){
                    canvas.drawRect(left,height/2-130,left+(float) (bean.getEnd() - bean.getStart()) / mTotalSeconds*mScaleWidth,height/2 + 130,mBackgroundPaint);
                }else if(bean.getStatus().equals("3")){
                    canvas.drawRect(left,height/2-70,left+(float) (bean.getEnd() - bean.getStart()) / mTotalSeconds*mScaleWidth,height/2 + 70,mBackgroundPaint);
                }

            }
        }
        // The band is drawn after the bars with alpha 150, so the bars show through it. Its height
        // is the label text height plus the text padding and tick height on each side.
        mBackgroundPaint.setARGB(150, 43, 45, 57);
        canvas.drawRect(0, height / 2 - rect.height() / 2 - DimenUtils.dip2px(mContext, mXTextPaddingTop) - DimenUtils.dip2px(mContext, mScaleHeight), width, height / 2 + rect.height() / 2 + DimenUtils.dip2px(mContext, mXTextPaddingTop) + DimenUtils.dip2px(mContext, mScaleHeight), mBackgroundPaint);
        canvas.drawLine(0, height / 2 - rect.height() / 2 - DimenUtils.dip2px(mContext, mXTextPaddingTop) - DimenUtils.dip2px(mContext, mScaleHeight), mScaleWidth, height / 2 - rect.height() / 2 - DimenUtils.dip2px(mContext, mXTextPaddingTop) - DimenUtils.dip2px(mContext, mScaleHeight), mTextPaint);
        canvas.drawLine(0, height / 2 + rect.height() / 2 + DimenUtils.dip2px(mContext, mXTextPaddingTop) + DimenUtils.dip2px(mContext, mScaleHeight), mScaleWidth,height / 2 + rect.height() / 2 + DimenUtils.dip2px(mContext, mXTextPaddingTop) + DimenUtils.dip2px(mContext, mScaleHeight), mTextPaint);

    }

    /**
     * 绘制下面的刻度
     *
     * @param canvas
     */
    private void drawBottomScale(Canvas canvas) {
        /**
         * 总时间/60/60 算出小时数
         */
        int hours = (int) (mEndTime - mStartTime) / 60 / 60 + 1;
       
        // Because the tick at index 0 sits at x=0, the spacing is the free width divided by
        // hours-1 gaps. A span of 36000 gives hours 11 and ten gaps, ending the last tick near the
        // dot column.
        mBottomScaleSpace = (width - hours * mBottomScaleWidth - rect1.width() - DimenUtils.dip2px(mContext, mCircleRadius) - DimenUtils.dip2px(mContext, mYTextPaddingLeft) - DimenUtils.dip2px(mContext, mYTextPaddingRight)) / (hours - 1);
        // Labels every perTime-th hour so that each label gets about 1.5 times the sample's width.
        // For example, a 30px sample and a 72px step give 45/72 = 0, plus 1, so every hour is
        // labeled.
        int perTime =(int) ((rect.width()*3/2)/(mBottomScaleWidth+mBottomScaleSpace))+1;
        for (int i = 0; i < hours; i++) {
            if(i % perTime==0){
                boolean shouldBreak=false;
                // Skips a centered label whose right half would spill past the view's width.
                if ((i+1)*mBottomScaleWidth+mBottomScaleSpace*i+rect.width()/2>width){
                    shouldBreak=true;
                }
                // Adds whole hours in seconds to the start and keeps the five characters at index
                // 11 to 15 of the string TimeUtil returns.
                String time = TimeUtil.stampToDate(mStartTime + i * 3600).substring(11, 16);
                if(i==0){
                    // The first label is left-aligned at x=0 so it isn't clipped. The paint is
                    // then switched to CENTER, which the rest of the loop relies on.
                    mScaleTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(time,i*(mBottomScaleWidth+mBottomScaleSpace),height/2+rect.height()/2,mScaleTextPaint); //画第一个时间
                    mScaleTextPaint.setTextAlign(Paint.Align.CENTER);
                }else if (!shouldBreak){
                    canvas.drawText(time,i*(mBottomScaleWidth+mBottomScaleSpace),height/2+rect.height()/2,mScaleTextPaint);
                }
            }

        }
        // Every hour gets a tick, labeled or not. Each tick is mScaleHeight tall and fills the gap
        // between the band edge and the label's text padding, on both sides.
        for(int i=0;i<hours;i++){
            canvas.drawRect(i*(mBottomScaleWidth+mBottomScaleSpace),height/2-rect.height()/2-DimenUtils.dip2px(mContext,mXTextPaddingTop)-DimenUtils.dip2px(mContext,mScaleHeight),(mBottomScaleWidth+mBottomScaleSpace)*i+mBottomScaleWidth,height/2-rect.height()/2-DimenUtils.dip2px(mContext,mXTextPaddingTop),mTextPaint);
            canvas.drawRect(i*(mBottomScaleWidth+mBottomScaleSpace),height/2+rect.height()/2+DimenUtils.dip2px(mContext,mXTextPaddingTop),(mBottomScaleWidth+mBottomScaleSpace)*i+mBottomScaleWidth,height/2+rect.height()/2+DimenUtils.dip2px(mContext,mXTextPaddingTop)+DimenUtils.dip2px(mContext,mScaleHeight),mTextPaint);
        }

    }

    /**
     * 传入开始和结束时间
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @throws ParseException
     */
    public void setTime(long startTime, long endTime) throws ParseException {
        // TimeUtil normalizes both bounds. Adding 1 to the end makes mTotalSeconds the inclusive
        // span that drawX and drawBottomScale divide by.
        mStartTime = TimeUtil.calculStartTimeStamp(startTime);
        mEndTime = TimeUtil.calculEndTimeStamp(endTime)+1;
        mTotalSeconds = mEndTime - mStartTime;
    }

    /**
     * Stores the reference only. The view keeps reading this same list on each draw.
     */
    public void setDeepSleepList(List<SleepDataVo.SleepDataBean> deepSleepList) {
        this.mDeepSleepList = deepSleepList;
    }
}

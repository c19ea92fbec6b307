/*
 * Draws one week as a horizontal stacked bar chart with seven rows, one per day counted from
 * mStartDay. Each row has a day-of-month label and a dot on the left, a weekday name on the right,
 * and a bar split into four coloured segments from that day's summed sleep-stage durations. onDraw
 * first calls initData, which derives the chart size, row height and tick spacing from the current
 * view size. It then calls drawY for the rows and bars, and drawX for the hour labels along the
 * bottom. The bars use a fixed scale in which 18 hours fills the whole chart width.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvivel.modanapp.model.response.SleepDataWeekVo;

import java.util.List;

import talex.zsw.baselibrary.util.DimenUtils;
import talex.zsw.baselibrary.util.TimeUtil;

public class SleepWeekAnayView extends View {

    private TextPaint mTextPaint;
    private Paint mChartPaint;
    private Context mContext;

    //圆半径
    private float mCircleRadius = 2;
    //日期文字到原距离
    private int mCirclePaddingLeft = 24;

    //视图右侧边距
    private int mChartPaddingRight = 40;
    //视图上下边距
    private int mChartPaddingTop = 5;
    //视图左侧边距（日期到切视图最近的距离）
    private int mChartPaddingLeft = 10;
    //每行间距
    private int mRowPadding = 5;

    /**
     * Measured once in init. Its height serves as the text height for centring every row label
     * vertically and for reserving the bottom axis strip.
     */
    private String sampleText = "0h";

    /**
     * Segment colours in stacking order. Index j in drawY fills mDeepSleepTime, mLightSleepTime,
     * mRemSleepTime and mWakeSleepTime in that order.
     */
    private int[] colors = new int[]{Color.parseColor("#4B3793"), Color.parseColor("#7D55FF"), Color.parseColor("#A59BFF"), Color.parseColor("#4D4F5B")};

    private int mBottomTextPaddingBottom = 2;


    private Rect rect;

    //视图宽度
    private int width;
    //视图高度
    private int height;
    //堆叠条形图区域高度
    private float mChartHeight;
    //堆叠条形图区域宽度
    private float mChartWidth;

    //X轴坐标之间间距
    private float mXSpace;

    //每行高度
    private float mRowHeight;

    /**
     * Row i shows TimeUtil.getSpecifiedDayAfter(mStartDay, i). Rows are matched to entries by
     * exact string equality with getReport_date, so both strings must use the same format.
     */
    private String mStartDay = "2019-01-01";

    /**
     * Fixed by row index rather than derived from mStartDay, so row 0 is always labelled with the
     * first name here.
     */
    private String[] strings = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    
    private List<SleepDataWeekVo.DaydataBean> mSleepDataList;
    
    /**
     * Scratch accumulators for drawY. They are reset before each matching day entry and only mean
     * something while that entry's bar is drawn.
     */
    private int mDeepSleepTime;

    private int mLightSleepTime;

    private int mRemSleepTime;

    private int mWakeSleepTime;


    public SleepWeekAnayView(Context context) {
        this(context, null);
    }

    public SleepWeekAnayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepWeekAnayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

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
        mChartPaint.setStrokeWidth(2);

        rect = new Rect();
        // rect keeps these bounds for the view's lifetime, and initData and drawY read its height
        // on every draw.
        mTextPaint.getTextBounds(sampleText, 0, sampleText.length(), rect);



    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        
        // Must run before drawY and drawX, because both rely on the chart width, row height and
        // tick spacing that it computes.
        initData();

        drawY(canvas);

        drawX(canvas);


    }

    private void initData(){

        width = getWidth();

        height = getHeight();

        // Height minus the top and bottom padding, the axis-label text height and the bottom gap.
        // For example, at density 2 with a 300px view and 20px text: 300 - 20 - 20 - 4 = 256.
        mChartHeight = height - DimenUtils.dip2px(mContext, mChartPaddingTop) * 2 - rect.height() - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom);

        mChartWidth = width - DimenUtils.dip2px(mContext, mCirclePaddingLeft) - mCircleRadius *2 - DimenUtils.dip2px(mContext, mChartPaddingLeft) - DimenUtils.dip2px(mContext, mChartPaddingRight);

        // Nine gaps for ten tick labels from 0h to 18h, so tick k sits at 2k hours and 18h falls
        // on the chart's right edge, which matches the bar scale.
        mXSpace = mChartWidth / 9;
        // Seven rows with six gaps between them. Continuing the example: (256 - 6*10) / 7 = 28px
        // per row.
        mRowHeight = (mChartHeight - DimenUtils.dip2px(mContext, mRowPadding) * 6) / 7;
    }




    private void drawY(Canvas canvas){
        for (int i = 0; i < 7; i++) {

            // Reset on every row, because the bar segments below leave mChartPaint set to a
            // segment colour.
            mChartPaint.setColor(Color.parseColor("#b2b2b2"));


            canvas.drawCircle(DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius, DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i + mRowHeight/2, mCircleRadius, mChartPaint);


            // Takes characters 8 and 9 of the derived day string, which hold the day field in a
            // yyyy-MM-dd string. The text is centred in the left padding.
            canvas.drawText(TimeUtil.getSpecifiedDayAfter(mStartDay, i).substring(8, 10), DimenUtils.dip2px(mContext, mCirclePaddingLeft)/2, DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i + mRowHeight/2 + rect.height() /2, mTextPaint);

            // The weekday name is centred in the right padding, mChartPaddingRight/2 in from the
            // view's right edge.
            canvas.drawText(strings[i], width - DimenUtils.dip2px(mContext, mChartPaddingRight)/2, DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i + mRowHeight/2 + rect.height() /2, mTextPaint);

            if (mSleepDataList != null && mSleepDataList.size() > 0) {
                for (SleepDataWeekVo.DaydataBean daydataBean : mSleepDataList) {
                    // The day string is recomputed for each entry. Every entry whose date matches
                    // draws its own bar on the same row, on top of any earlier one.
                    if (TimeUtil.getSpecifiedDayAfter(mStartDay, i).equals(daydataBean.getReport_date())) {

                        mDeepSleepTime = 0;
                        mLightSleepTime = 0;
                        mRemSleepTime = 0;
                        mWakeSleepTime = 0;

                        // An entry without sleep_data keeps all four totals at zero, so the check
                        // below skips it.
                        if (daydataBean != null && daydataBean.getSleep_data() != null) {


                            // Status "1", "2" and "3" fill the first three totals, and every other
                            // status is added to mWakeSleepTime. Each segment adds end minus
                            // start, which the bar scale later divides by 3600 as seconds.
                            for (SleepDataWeekVo.DaydataBean.SleepDataBean sleepDataBean : daydataBean.getSleep_data()) {

                                //深 浅 rem 醒
                                if (sleepDataBean.getStatus().equals("1")) {
                                    mDeepSleepTime += sleepDataBean.getEnd() - sleepDataBean.getStart();
                                }else if(sleepDataBean.getStatus().equals("2")) {
                                    mLightSleepTime += sleepDataBean.getEnd() - sleepDataBean.getStart();
                                }else if(sleepDataBean.getStatus().equals("3")) {
                                    mRemSleepTime += sleepDataBean.getEnd() - sleepDataBean.getStart();
                                }else {
                                    mWakeSleepTime += sleepDataBean.getEnd() - sleepDataBean.getStart();

                                }

                            }

                        }

                        Log.d("wwwww", "mDeepSleepTime:" + mDeepSleepTime);
                        Log.d("wwwww", "mLightSleepTime:" + mLightSleepTime);
                        Log.d("wwwww", "mRemSleepTime:" + mRemSleepTime);
                        Log.d("wwwww", "mWakeSleepTime:" + mWakeSleepTime);

                        // continue skips only this entry; the loop goes on to any further entries.
                        if (mDeepSleepTime == 0 && mLightSleepTime == 0 && mRemSleepTime == 0 && mWakeSleepTime == 0){

                            continue;
                        }
        
                        // left starts at the chart's x origin, just right of the dot and padding.
                        // After each segment it moves to that segment's right edge, so the
                        // segments touch without gaps.
                        float left = DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 +DimenUtils.dip2px(mContext, mChartPaddingLeft); 
                        
                        for (int j = 0; j < 4; j++) {
                            Log.d("wwwww", left + "  left");
                            if (j == 0){
                                mChartPaint.setColor(colors[j]);
                                // Right edges are cumulative sums scaled as seconds/3600/18 of
                                // mChartWidth, and the float cast keeps fractional hours. For
                                // example, 9 h of deep sleep is 32400 s, and 32400/3600/18 = 0.5,
                                // so it reaches half the chart width.
                                canvas.drawRect(left,  DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i, DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 +DimenUtils.dip2px(mContext, mChartPaddingLeft) + (float) mDeepSleepTime/3600/18 * mChartWidth, DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i + mRowHeight, mChartPaint);
                                left = DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 +DimenUtils.dip2px(mContext, mChartPaddingLeft) + (float) mDeepSleepTime/3600/18 * mChartWidth;
                                
                            }else if (j == 1){
                                mChartPaint.setColor(colors[j]);
                                canvas.drawRect(left,  DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i, DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 +DimenUtils.dip2px(mContext, mChartPaddingLeft) + (float) (mDeepSleepTime+mLightSleepTime)/3600/18 * mChartWidth, DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i + mRowHeight, mChartPaint);
                                left = DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 +DimenUtils.dip2px(mContext, mChartPaddingLeft) + (float) (mDeepSleepTime+mLightSleepTime)/3600/18 * mChartWidth;
                                
                            }else if (j == 2){
                                mChartPaint.setColor(colors[j]);
                                canvas.drawRect(left,  DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i, DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 +DimenUtils.dip2px(mContext, mChartPaddingLeft) + (float) (mDeepSleepTime+mLightSleepTime+mRemSleepTime)/3600/18 * mChartWidth, DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i + mRowHeight, mChartPaint);
                                left =  DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 +DimenUtils.dip2px(mContext, mChartPaddingLeft) + (float) (mDeepSleepTime+mLightSleepTime+mRemSleepTime)/3600/18 * mChartWidth;
                                
                            }else {

                                // clamp the last segment to the chart's right edge
                                if ((float) (mDeepSleepTime+mLightSleepTime+mRemSleepTime+mWakeSleepTime)/3600/18 * mChartWidth > mChartWidth){
                                    // The threshold works out to a total of 64800 s, which is 18
                                    // h.
                                    mChartPaint.setColor(colors[j]);
                                    canvas.drawRect(left,  DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i, DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 +DimenUtils.dip2px(mContext, mChartPaddingLeft) + mChartWidth, DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i + mRowHeight, mChartPaint);
                                    
                                }else {
                                    mChartPaint.setColor(colors[j]);
                                    canvas.drawRect(left,  DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i, DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 +DimenUtils.dip2px(mContext, mChartPaddingLeft) + (float) (mDeepSleepTime+mLightSleepTime+mRemSleepTime+mWakeSleepTime)/3600/18 * mChartWidth, DimenUtils.dip2px(mContext, mChartPaddingTop) + (DimenUtils.dip2px(mContext, mRowPadding) + mRowHeight)* i + mRowHeight, mChartPaint);
                                }
                                
                              
                            }
                            
                           
                           
                            
                        }
                    }
                }
                
                
            }


        }
    }
    private void drawX(Canvas canvas){
        for (int i = 0; i < 10; i++) {
            // mTextPaint is centre-aligned, so each label is centred on its tick. The baseline
            // sits mBottomTextPaddingBottom above the bottom edge, inside the strip that initData
            // reserved.
            canvas.drawText(2 * i + "h", (DimenUtils.dip2px(mContext, mCirclePaddingLeft) + mCircleRadius * 2 +DimenUtils.dip2px(mContext, mChartPaddingLeft) + mXSpace * i), height - DimenUtils.dip2px(mContext, mBottomTextPaddingBottom), mTextPaint);
        }

    }

    public void setStartDay(String startDay){
        // Only stored; rows and labels change on the next onDraw.
        mStartDay = startDay;
    }
    
    public void setSleepDataList(List<SleepDataWeekVo.DaydataBean> easyWeekDataList){
        // Keeps the list reference. Entries are found by report date on each draw, so their order
        // does not matter, and a null or empty list draws the rows without bars.
        mSleepDataList = easyWeekDataList;
        
    }
    
    


}

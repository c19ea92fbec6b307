/*
 * Draws a month calendar: a Sun–Sat header, then rows of seven dates taken from mDayList, each
 * separated by a line. A date that matches a sleep entry's report date gets a filled circle
 * showing its score. Nothing is drawn until setSleepDataList has supplied a non-empty list, and
 * drawing then also requires setDayList to have supplied the dates. The row count is
 * mDayList.size()/7 by integer division, so trailing dates beyond a full week are dropped.
 * initData recomputes column spacing and row height from the current size on each draw, and
 * drawDay and drawDivide share those values.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvivel.modanapp.model.response.SleepDataWeekVo;

import java.util.List;

import talex.zsw.baselibrary.util.DimenUtils;

public class SleepOneMonthView extends View {
    private TextPaint mTextPaint;
    private Paint mChartPaint;
    private TextPaint mChartTextPaint;

    private String weekSample = "Sun";
    private String daySample = "12";
    /**
     * rect holds the bounds of "Sun", which give the header height. rect_day and rect_chart hold
     * the bounds of "12" in the 10dp and 12dp paints, used to center the date and the score text.
     */
    private Rect rect,rect_day,rect_chart;
    private int width,height;
    /**
     * Never assigned, so it stays 0 and adds no extra row gap.
     */
    private float mDivedHeight;
    private float mRowHeight;
    private Context mContext;

    /**
     * 日期和圆圈距离行顶部的距离 单位dp
     */
    private int mChartPaddingTop =8;
    /**
     * 分割线距离左右两边的距离 单位dp
     */
    private int mDividePadding = 5;
    private List<SleepDataWeekVo.DaydataBean> mSleepDataList;

    /**
     * The column order starts on Sunday. mDayList must follow the same order for a date to land
     * under the right weekday.
     */
    private String[] strings = {"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};

    /**
     * 水平方向
     */
    private int mChartPaddingLeft = 20;
    private int mChartPaddingRight = 20;
    private float mChartWidth;
    private float mXSpace;
    private List<String> mDayList;

    public SleepOneMonthView(Context context) {
        this(context,null);
    }

    public SleepOneMonthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SleepOneMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(DimenUtils.dip2px(mContext, 10));
        mTextPaint.setColor(Color.parseColor("#9A9BA0"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 注意，此paint的是FILL模式，绘制出的是实心的圆
        mChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mChartPaint.setStyle(Paint.Style.FILL);
        mChartPaint.setColor(Color.parseColor("#9A9BA0"));

        mChartTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mChartTextPaint.setStyle(Paint.Style.STROKE);
        mChartTextPaint.setTextSize(DimenUtils.dip2px(mContext, 12));
        mChartTextPaint.setColor(Color.WHITE);
        mChartTextPaint.setTextAlign(Paint.Align.CENTER);

        rect = new Rect();
        mTextPaint.getTextBounds(weekSample,0,weekSample.length(),rect);
        rect_day = new Rect();
        mTextPaint.getTextBounds(daySample, 0, daySample.length(), rect_day);
        rect_chart = new Rect();
        mChartTextPaint.getTextBounds(daySample, 0, daySample.length(), rect_chart);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mSleepDataList!=null&&mSleepDataList.size()>0){
            initData();
            drawWeek(canvas);

            drawDivide(canvas);

            drawChart(canvas);
        }
    }

    /**
     * mXSpace splits the chart width into six gaps for seven centered columns. For example, width
     * 1080 with 60px padding gives chartWidth 960 and columns at 60, 220 and so on up to 1020.
     * With mDivedHeight at 0, height 600, a 30px header and 5 rows give a row height of 114.
     */
    private void initData() {
        width = getWidth();
        height = getHeight();

        mChartWidth = width - DimenUtils.dip2px(mContext, mChartPaddingLeft)*2;
        mXSpace = mChartWidth/6;
        mRowHeight = (height-rect.height()-mDivedHeight*5)/(mDayList.size()/7);

    }

    /**
     * 画出周日到周六的横坐标，y坐标为文字高度
     * x坐标按mXSpace均匀分布
     * @param canvas
     */
    private void drawWeek(Canvas canvas) {
        for(int i=0;i<7;i++){
            // The baseline is rect.height(), so the header text sits flush against the top.
            canvas.drawText(strings[i],DimenUtils.dip2px(mContext, mChartPaddingLeft)+i*mXSpace,rect.height(),mTextPaint);
        }
    }

    private void drawChart(Canvas canvas) {
        drawDay(canvas);

    }

    private void drawDay(Canvas canvas) {
        if(mDayList!=null&&mDayList.size()>0){
            for (int i =0;i<mDayList.size()/7; i++){
                for (int j=0;j<7;j++){
                    mTextPaint.setColor(Color.parseColor("#9A9BA0"));
                    // Takes characters 8 and 9 of the date string as the day shown, so each entry
                    // needs at least 10 characters.
                    String day = mDayList.get(i * 7 + j).substring(8, 10);
                    canvas.drawText(day, DimenUtils.dip2px(mContext, mChartPaddingLeft)+mXSpace*j, rect.height()+(mRowHeight+mDivedHeight)*i + DimenUtils.dip2px(mContext, mChartPaddingTop)+rect_day.height(), mTextPaint);
                    if(mSleepDataList!=null&&mSleepDataList.size()>0){
                        // Scans the whole sleep list for every cell. Two entries with the same
                        // report date draw on top of each other, and the last one wins.
                        for (SleepDataWeekVo.DaydataBean bean : mSleepDataList){
                            if (mDayList.get(i * 7 + j).equals(bean.getReport_date())) {
                                // A score of exactly 60 counts as low and gets the gray circle.
                                if (bean.getScore() > 60) {
                                    mChartPaint.setColor(Color.parseColor("#6B11FE"));
                                } else {
                                    mChartPaint.setColor(Color.parseColor("#b2b2b2"));
                                }
                                // A 10dp circle, vertically centered in the free row space below
                                // the date. It is drawn after the date text, so it can cover the
                                // date.
                                canvas.drawCircle(DimenUtils.dip2px(mContext, mChartPaddingLeft)+j*mXSpace, rect.height() + (mRowHeight + mDivedHeight) * i + DimenUtils.dip2px(mContext, mChartPaddingTop) + (mRowHeight-rect_day.height())/2f+rect_day.height()/2, DimenUtils.dip2px(mContext, 10), mChartPaint);
                                mTextPaint.setColor(Color.WHITE);
                                canvas.drawText(bean.getScore() + "", DimenUtils.dip2px(mContext, mChartPaddingLeft)+j*mXSpace, rect.height() + DimenUtils.dip2px(mContext, mChartPaddingTop) + (mRowHeight + mDivedHeight) * i +rect_chart.height()/2+(mRowHeight-rect_day.height())/2f+rect_day.height()/2, mChartTextPaint);
                            }
                        }
                    }
                }
            }
        }
    }

    private void drawDivide(Canvas canvas) {
        if(mDayList!=null&&mDayList.size()>0){
            mTextPaint.setColor(Color.parseColor("#9A9BA0"));
            // Draws rows-1 lines, one at the bottom of each row except the last, inset by
            // mDividePadding dp from both sides.
            for (int i=0;i<mDayList.size()/7-1;i++){
                canvas.drawLine(DimenUtils.dip2px(mContext,mDividePadding), rect.height()+(mRowHeight+mDivedHeight)*(i+1), width-DimenUtils.dip2px(mContext,mDividePadding), rect.height()+(mRowHeight+mDivedHeight)*(i+1),mTextPaint);
            }
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                event.getX();
                event.getY();
                break;
            case MotionEvent.ACTION_UP:

                // Returning true consumes the up event. All other actions fall through to View's
                // handling.
                return true;
            default:
        }
        return super.onTouchEvent(event);
    }

    public void setSleepDataList(List<SleepDataWeekVo.DaydataBean> sleepDataList) {
        this.mSleepDataList = sleepDataList;
    }

    public void setDayList(List<String> dayList) {
        this.mDayList = dayList;
    }

}

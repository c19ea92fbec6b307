/*
 * Draws a six-axis radar chart: six spokes from the view centre, a filled dot and a text label
 * beyond the end of each spoke, four concentric rings, and, once scores are set, a translucent
 * filled polygon with its vertices on the spokes. All geometry is recomputed from the current
 * width, height and dp sizes in every onDraw, so the size fields written there are scratch values
 * for that frame. setScore and setAlpha only store their values, and the values take effect on the
 * next draw, which these setters do not request themselves.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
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

import java.util.List;

import talex.zsw.baselibrary.util.DimenUtils;

public class SleepScoreView extends View {

    private int mWidth;
    private int mHeight;

    private int mCenterWidth;
    private int mCenterHeight;

    private Paint mWhitePaint;
    private Paint mPurplePaint;
    private TextPaint mTextPaint;


    private Path mPath;

    private Context mContext;
    private int mRadius;
    private float mLargeRadius;
    private int mLineToCirclePadding;
    private int mTextToCirclePadding;
    private int mPurpleRadius;
    /**
     * Spoke labels, indexed like the spokes and like mScoreList, going clockwise from the top.
     */
    private String[] mTitles;
    /**
     * One score per spoke, starting at the top spoke. A score of 100 puts the vertex on the
     * outermost ring and 0 puts it at the centre. A null or empty list draws no polygon.
     */
    private List<Integer> mScoreList;

    public SleepScoreView(Context context) {
        this(context, null);
    }

    public SleepScoreView(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        mWhitePaint = new Paint();
        mWhitePaint.setStyle(Paint.Style.STROKE);
        mWhitePaint.setColor(Color.WHITE);
        mWhitePaint.setAntiAlias(true);
        mWhitePaint.setStrokeWidth(2);


        mPurplePaint = new Paint();
        mPurplePaint.setAntiAlias(true);
        mPurplePaint.setStyle(Paint.Style.FILL);
        // Shared by the spoke-end dots and the score polygon. onDraw later sets this paint's alpha
        // to 180, and that alpha then also applies to the dots on later frames.
        mPurplePaint.setColor(mContext.getResources().getColor(R.color.purple_color));


        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(DimenUtils.sp2px(mContext, 10));

        mTitles = new String[]{"深睡眠", "REM", "打鼾次数", "睡眠时长", "离床", "入睡时间"};

        mPath = new Path();



    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mWidth = getWidth();
        mHeight = getHeight();

        mCenterWidth = mWidth/2;
        mCenterHeight = mHeight/2;

        // Ring k (1 to 4) has radius k*mRadius, so the outer ring sits at 4*mRadius while the
        // spokes run to 4.5*mRadius. For example, with mRadius of 28px the outer ring is at 112px
        // and the spokes end at 126px.
        mRadius = DimenUtils.dip2px(mContext, 14);
        mLargeRadius = 4.5f * mRadius;
        mLineToCirclePadding = DimenUtils.dip2px(mContext, 4);

        mPurpleRadius = DimenUtils.dip2px(mContext, 3);

        mTextToCirclePadding = DimenUtils.dip2px(mContext, 8);

        // Applied only when positive, so the default of 0 leaves the white paint as it is. It
        // affects both the spokes and the rings, because they share mWhitePaint.
        if (alpha > 0){
            mWhitePaint.setAlpha(alpha);
        }





        // Filled by getTextBounds for the current label. Half its height is added to the y
        // coordinate, which lowers the baseline so the text sits roughly centred on its anchor
        // point.
        Rect textRect = new Rect();

        //画线
        for (int i = 0; i < 6; i++) {
            // Spoke i points i*60 degrees clockwise from straight up. x uses +sin and y uses -cos
            // because screen y grows downward, so i=0 points up and i=3 points down.
            canvas.drawLine(mCenterWidth, mCenterHeight, (float) (mCenterWidth + Math.sin(Math.PI / 3 * i) * mLargeRadius), (float) (mCenterHeight - Math.cos(Math.PI / 3 * i) * mLargeRadius), mWhitePaint);

            //画小圆

            canvas.drawCircle(mCenterWidth + (float)Math.sin(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius),
                    mCenterHeight - (float)Math.cos(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius),
                    mPurpleRadius, mPurplePaint);

            // Alignment depends on the side of the chart. Labels 0 and 3 (top and bottom) are
            // centred, labels 1 and 2 on the right are left-aligned so they grow outward, and
            // labels 4 and 5 on the left are right-aligned. Each anchor lies mTextToCirclePadding
            // beyond the dot's centre radius.
            if (i == 0){
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mTitles[i], mCenterWidth + (float)Math.sin(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding),
                        mCenterHeight - (float) Math.cos(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding) + textRect.height()/2,
                        mTextPaint);
            }else if (i == 2){

                mTextPaint.setTextAlign(Paint.Align.LEFT);
                mTextPaint.getTextBounds(mTitles[i], 0, mTitles[i].length(), textRect);


                canvas.drawText(mTitles[i], mCenterWidth + (float)Math.sin(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding),
                        mCenterHeight - (float) Math.cos(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding) + textRect.height()/2,
                        mTextPaint);

            }else if (i == 3){
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.getTextBounds(mTitles[i], 0, mTitles[i].length(), textRect);
                canvas.drawText(mTitles[i], mCenterWidth + (float)Math.sin(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding),
                        mCenterHeight - (float) Math.cos(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding) + textRect.height()/2,
                        mTextPaint);

            }else if (i == 4){
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                mTextPaint.getTextBounds(mTitles[i], 0, mTitles[i].length(), textRect);
                canvas.drawText(mTitles[i], mCenterWidth + (float)Math.sin(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding),
                        mCenterHeight - (float) Math.cos(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding) + textRect.height()/2,
                        mTextPaint);

            }else if (i == 5){
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                mTextPaint.getTextBounds(mTitles[i], 0, mTitles[i].length(), textRect);
                // Labels 1 and 5 add no half-height offset, so their baseline sits exactly on the
                // anchor point.
                canvas.drawText(mTitles[i], mCenterWidth + (float)Math.sin(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding),
                        mCenterHeight - (float) Math.cos(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding)
                        , mTextPaint);


            }else {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(mTitles[i], mCenterWidth + (float)Math.sin(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding),
                        mCenterHeight - (float) Math.cos(Math.PI / 3 * i) * (mLargeRadius + mLineToCirclePadding + mPurpleRadius + mTextToCirclePadding)
                        , mTextPaint);

            }









        }


        //画圆
        for (int i = 0; i < 4; i++) {
            // Rings are drawn after the spokes and dots with the same white paint, so they show
            // the alpha set above.
            canvas.drawCircle(mCenterWidth, mCenterHeight, (i+1) * mRadius, mWhitePaint);
        }


        // mPath is reused on every frame, so it must be reset here, or else the polygons from
        // earlier draws would pile up in it.
        mPath.reset();
        //画图
        if (mScoreList != null && !mScoreList.isEmpty()) {

            Log.d("11111", "222");

            // The first vertex lies on spoke 0 (sin 0 = 0, cos 0 = 1), straight above the centre
            // at 4*mRadius*score/100. For example, a score of 50 with mRadius of 28px gives 56px.
            mPath.moveTo(mCenterWidth + (float)Math.sin(0) * mRadius * 4 * mScoreList.get(0) / 100f, mCenterHeight - (float)Math.cos(0) * mRadius * 4 * mScoreList.get(0) / 100f);

            // Vertex i goes on spoke i. A seventh entry would land at 360 degrees, on spoke 0
            // again. With fewer than six entries, the polygon closes early and skips the remaining
            // spokes.
            for (int i = 1; i < mScoreList.size(); i++) {
                mPath.lineTo(mCenterWidth + (float)Math.sin(Math.PI / 3 * i) * mRadius * 4 * mScoreList.get(i) / 100f,

                        mCenterHeight - (float)Math.cos(Math.PI / 3 * i) * mRadius * 4 * mScoreList.get(i) / 100f
                );
            }

            // Closing joins the last vertex back to the first, which forms the filled shape.
            mPath.close();
            // An alpha of 180 out of 255 keeps the fill translucent, so the rings and spokes drawn
            // before it stay visible underneath.
            mPurplePaint.setAlpha(180);
            canvas.drawPath(mPath, mPurplePaint);
        }
    }

    public void setScore(List<Integer> scoreList){

        this.mScoreList = null;
        this.mScoreList = scoreList;

    }
    private int alpha = 0;
    /**
     * The int goes straight to Paint.setAlpha, whose range is 0 to 255. This method only stores
     * the value; onDraw reads it on the next draw.
     */
    public void setAlpha(int alpha){

        this.alpha = alpha;

    }

}

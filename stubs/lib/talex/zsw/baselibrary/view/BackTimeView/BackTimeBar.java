// Stand-in for BaseLibrary's BackTimeBar: a horizontal 24-hour timeline from the begin time, with the
// recorded stretches drawn on it and the current time under a fixed centre line. Dragging moves the
// timeline: onCurrentTimeChanging reports the time under the line while dragging and
// onCurrentTimeChanged once the finger lifts. Times are in milliseconds.
// The zoom is the timeline's full width in pixels; scale levels 1-5 put one labelled mark every
// 1 min, 2 min, 10 min, 30 min and 1 h at MARK_DP dp apart.
package talex.zsw.baselibrary.view.BackTimeView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BackTimeBar extends View {

    public interface OnCurrentTimeChangListener {
        void onCurrentTimeChanging(long curentTime);

        void onCurrentTimeChanged(long curentTime);
    }

    private static final long DAY = 24 * 3600 * 1000L;
    private static final long[] SCALE_MILLIS = {60_000L, 120_000L, 600_000L, 1_800_000L, 3_600_000L};
    private static final int MARK_DP = 60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RecordTimeCell> records = new ArrayList<>();
    private final float density;
    private long beginTime = System.currentTimeMillis();
    private long currentTime = beginTime;
    private int totalWidth;
    private float lastX;
    private OnCurrentTimeChangListener listener;

    public BackTimeBar(Context context) {
        this(context, null);
    }

    public BackTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        totalWidth = widthForScale(5);
    }

    public void setOnCurrentTimeChangListener(OnCurrentTimeChangListener listener) {
        this.listener = listener;
    }

    /** Start of the 24 hours the bar covers. */
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
        invalidate();
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long time) {
        currentTime = Math.max(beginTime, Math.min(beginTime + DAY, time));
        invalidate();
    }

    /** Moves the timeline back to its begin time. */
    public void scroStart() {
        setCurrentTime(beginTime);
    }

    public void addRecord(RecordTimeCell record) {
        synchronized (records) {
            records.add(record);
        }
        postInvalidate();
    }

    public void clearRecord() {
        synchronized (records) {
            records.clear();
        }
        postInvalidate();
    }

    /** The record holding the time, or null. */
    public RecordTimeCell getRecordByTime(long time) {
        synchronized (records) {
            for (RecordTimeCell r : records) {
                if (time >= r.getBeginTime() && time <= r.getEndTime()) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Full width at the finest scale (level 1). */
    public int getMaxWidth() {
        return widthForScale(1);
    }

    /** The width halfway between two scale levels (1-5). */
    public int betweenTwoScaleWidth(int levelA, int levelB) {
        return (widthForScale(levelA) + widthForScale(levelB)) / 2;
    }

    /** Zooms the timeline to the given full width in pixels. */
    public void changeWidth(int width) {
        totalWidth = Math.max(Math.max(getWidth(), 1), Math.min(getMaxWidth(), width));
        invalidate();
    }

    private int widthForScale(int level) {
        return (int) (DAY / SCALE_MILLIS[level - 1] * MARK_DP * density);
    }

    private float pixelsPerMilli() {
        return totalWidth / (float) DAY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setCurrentTime(currentTime - (long) ((event.getX() - lastX) / pixelsPerMilli()));
                lastX = event.getX();
                if (listener != null) {
                    listener.onCurrentTimeChanging(currentTime);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onCurrentTimeChanged(currentTime);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float h = getHeight();
        synchronized (records) {
            for (RecordTimeCell r : records) {
                paint.setColor(r.getColor());
                canvas.drawRect(xOf(r.getBeginTime(), center), h * 0.4f, xOf(r.getEndTime(), center), h, paint);
            }
        }
        long step = SCALE_MILLIS[SCALE_MILLIS.length - 1];
        for (long s : SCALE_MILLIS) {
            if (s * pixelsPerMilli() >= MARK_DP * density) {
                step = s;
                break;
            }
        }
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        paint.setColor(Color.GRAY);
        for (long t = beginTime; t <= beginTime + DAY; t += step) {
            float x = xOf(t, center);
            if (x >= 0 && x <= getWidth()) {
                canvas.drawLine(x, h * 0.4f, x, h * 0.6f, paint);
                canvas.drawText(hm.format(t), x, h * 0.3f, paint);
            }
        }
        paint.setColor(Color.RED);
        canvas.drawLine(center, 0, center, h, paint);
    }

    private float xOf(long time, float center) {
        return center + (time - currentTime) * pixelsPerMilli();
    }
}

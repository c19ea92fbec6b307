// Stand-in for BaseLibrary's ScrollerNumberPicker: a vertical wheel of text items. Dragging moves the
// items; each item reaching the middle is reported through selecting(), and the item left in the
// middle when the finger lifts through endSelect().
package talex.zsw.baselibrary.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a selected index and a drag offset. Each move adds the finger's travel, and every half
 * item crossed steps the selection through move(). That fires selecting() and shifts the offset
 * back one item height, stopping at the first and last item. Lifting or cancelling zeroes the
 * offset and fires endSelect(). Draws five rows of 18sp text, 2.2 text sizes apart, with the
 * middle row black.
 */
public class ScrollerNumberPicker extends View {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private static final int SHOWN = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<String> data = new ArrayList<>();
    private int selected;
    private float offset;
    private float lastY;
    private OnSelectListener listener;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemHeight = paint.getTextSize() * 2.2f;
    }

    public void setData(List<String> data) {
        this.data = new ArrayList<>(data);
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        invalidate();
    }

    /** Selects the item without telling the listener. */
    public void setDefault(int index) {
        selected = index;
        offset = 0;
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    public int getListSize() {
        return data.size();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * SHOWN), heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > itemHeight / 2 && selected > 0) {
                    move(-1);
                }
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    move(1);
                }
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null && !data.isEmpty()) {
                    listener.endSelect(selected, data.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(int step) {
        selected += step;
        offset += step * itemHeight;
        if (listener != null) {
            listener.selecting(selected, data.get(selected));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f + offset;
        for (int i = -SHOWN / 2; i <= SHOWN / 2; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float y = centerY + i * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, y, paint);
        }
    }
}

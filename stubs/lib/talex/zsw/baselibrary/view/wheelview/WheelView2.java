// Stand-in for BaseLibrary's WheelView2: a vertical wheel of text items with divider lines around the
// middle one. Dragging moves the items; the item left in the middle when the finger lifts is reported
// to the OnItemSelectListener. With cycling on, the items wrap around.
package talex.zsw.baselibrary.view.wheelview;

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

public class WheelView2 extends View {

    public interface OnItemSelectListener {
        void onSelected(int selectedIndex);
    }

    /** Colour of the divider lines and the share of the width left out at each of their ends. */
    public static class DividerConfig {
        private int color = Color.LTGRAY;
        private float ratio;

        public void setColor(int color) {
            this.color = color;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selected;
    private int offset = 1;
    private float lineSpaceMultiplier = 2f;
    private int textColor = Color.BLACK;
    private DividerConfig divider = new DividerConfig();
    private boolean cycle = true;
    private boolean useWeight;
    private boolean showCenCol;
    private List<Integer> cenColors = new ArrayList<>();
    private float dragOffset;
    private float lastY;
    private OnItemSelectListener listener;

    public WheelView2(Context context) {
        this(context, null);
    }

    public WheelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        selected = Math.max(0, Math.min(selected, this.items.size() - 1));
        invalidate();
    }

    /** Selects the item and tells the listener. */
    public void setSelectedIndex(int index) {
        setSelectedIndex2(index);
        if (listener != null) {
            listener.onSelected(selected);
        }
    }

    /** Selects the item without telling the listener. */
    public void setSelectedIndex2(int index) {
        selected = index;
        invalidate();
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /** Number of items shown above and below the middle one. */
    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    /** Item height as a multiple of the text size. */
    public void setLineSpaceMultiplier(float multiplier) {
        lineSpaceMultiplier = multiplier;
        requestLayout();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        divider.color = color;
        invalidate();
    }

    public void setDividerConfig(DividerConfig config) {
        divider = config;
        invalidate();
    }

    /** With true the first and last items do not wrap around to each other. */
    public void setCycleDisable(boolean disable) {
        cycle = !disable;
        invalidate();
    }

    /** With true the wheel fills the width its parent offers instead of wrapping its text. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
        requestLayout();
    }

    /** With true the middle item takes its colour from the centre colour list, by item index. */
    public void setShowCenCol(boolean show) {
        showCenCol = show;
        invalidate();
    }

    public void setCenColorList(List<Integer> colors) {
        cenColors = colors;
        invalidate();
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpaceMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (!useWeight && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            float widest = 0;
            for (String s : items) {
                widest = Math.max(widest, paint.measureText(s));
            }
            width = resolveSize((int) (widest + paint.getTextSize() * 2), widthMeasureSpec);
        }
        setMeasuredDimension(width, resolveSize((int) (itemHeight() * (offset * 2 + 1)), heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (dragOffset > h / 2 && (cycle || selected > 0)) {
                    selected = index(selected - 1);
                    dragOffset -= h;
                }
                while (dragOffset < -h / 2 && (cycle || selected < items.size() - 1)) {
                    selected = index(selected + 1);
                    dragOffset += h;
                }
                dragOffset = Math.max(-h / 2, Math.min(h / 2, dragOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (listener != null && !items.isEmpty()) {
                    listener.onSelected(selected);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int index(int i) {
        int n = items.size();
        return n == 0 ? 0 : ((i % n) + n) % n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        for (int i = -offset; i <= offset; i++) {
            int raw = selected + i;
            if (items.isEmpty() || (!cycle && (raw < 0 || raw >= items.size()))) {
                continue;
            }
            int idx = index(raw);
            boolean middle = i == 0;
            paint.setColor(middle && showCenCol && idx < cenColors.size() ? cenColors.get(idx) : textColor);
            paint.setAlpha(middle ? 255 : 110);
            float y = centerY + dragOffset + i * h - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(idx), getWidth() / 2f, y, paint);
        }
        paint.setColor(divider.color);
        float inset = getWidth() * divider.ratio;
        canvas.drawLine(inset, centerY - h / 2, getWidth() - inset, centerY - h / 2, paint);
        canvas.drawLine(inset, centerY + h / 2, getWidth() - inset, centerY + h / 2, paint);
    }
}

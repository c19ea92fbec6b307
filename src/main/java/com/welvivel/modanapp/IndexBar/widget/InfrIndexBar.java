/*
 * Draws the 27 labels in equal-height cells from top to bottom and turns each vertical touch
 * position into a cell index. A press reports its letter as the start, and then select marks it.
 * Each move onto a new cell goes through select, which stores the index in `touched`, redraws and
 * reports the letter. Lifting or a cancel clears `touched` and reports the letter under the finger
 * as the end. onDraw reads `touched` to bold the held label, so the touch code and the drawing
 * share that one field.
 */
package com.welvivel.modanapp.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side bar of the letters A to Z and #. Touching it reports the start, each letter the finger
 * moves onto, and the end.
 */
public class InfrIndexBar extends View {

    /**
     * The array order is also the drawing order from top to bottom, and both onDraw and
     * onTouchEvent divide by its length, 27.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangeListener listener;
    /**
     * -1 means no letter is held, so no label is bold; only 0 to 26 mark a label.
     */
    private int touched = -1;

    public InfrIndexBar(Context context) {
        this(context, null);
    }

    public InfrIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels become device pixels, so the label size follows the user's font scale
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a height of 540 px gives 20 px cells, so label i has its baseline at 20i + 10 +
        // textSize/3. drawText takes a baseline, and the third of the text size pushes the glyph
        // down to sit about centred in its cell.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == touched);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y = 100 on a 540 px view gives 100 / 540 * 27 = 5.0, which is index 5, "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A finger dragged above or below the view gives a negative index or one of 27 or more,
        // which is clamped to "A" or "#".
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            // The start is reported before select, so the listener sees onTouchingStart before the
            // first letter change; returning true keeps the rest of the gesture coming to this
            // view.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onTouchingStart(LETTERS[index]);
                }
                select(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                select(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The field is reset before invalidate, so the next draw shows no bold label; the
                // end reports the letter under the last position.
                touched = -1;
                invalidate();
                if (listener != null) {
                    listener.onTouchingEnd(LETTERS[index]);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        // Moves within the same cell report nothing; because lifting resets to -1, each new press
        // reports its first letter again.
        if (index == touched) {
            return;
        }
        touched = index;
        invalidate();
        if (listener != null) {
            listener.onTouchingLetterChanged(LETTERS[index]);
        }
    }

    public interface OnTouchingLetterChangeListener {
        void onTouchingLetterChanged(String s);

        void onTouchingStart(String s);

        void onTouchingEnd(String s);
    }
}

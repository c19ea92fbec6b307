/*
 * Tracks a drag as the offset between the finger's raw screen position and the view's translation.
 * startDrag records that offset on every down, whether or not a child keeps the touch, and
 * onTouchEvent then moves the translation with the finger and decides on release. Apart from the
 * view's own translation, downX and downY are the only state shared between the two touch methods.
 * Callback.onDisappear runs only after the slide-out has finished and the view is GONE; show and
 * reset bring the view back.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the small video player. It follows a finger; dropped more than half its width to the
 * side it slides out, hides and reports the direction (1 left, 2 right); otherwise it springs
 * back.
 */
public class DragVideoView extends FrameLayout {

    private Callback callback;
    /**
     * Raw finger position minus the translation at touch-down, so raw minus this is the
     * translation to apply. A drag started on a view that is already shifted keeps it under the
     * finger.
     */
    private float downX;
    private float downY;

    public DragVideoView(Context context) {
        super(context);
    }

    public DragVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Takes the gesture from the children once the finger has moved past the touch slop. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is recorded but never intercepted, so children still receive taps.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            return false;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Measures finger travel since the down. With a slop of 8 px, a move of 6 px right and 6
        // px down gives 8.49, so the gesture is taken from the children.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getRawX() - downX - getTranslationX(), ev.getRawY() - downY - getTranslationY()) > slop;
    }

    private void startDrag(MotionEvent ev) {
        downX = ev.getRawX() - getTranslationX();
        downY = ev.getRawY() - getTranslationY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                // Returning true on down keeps the rest of the gesture coming here when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = getTranslationX();
                // A drop past half the width slides out. For a 300 px wide view, dx of -160
                // exceeds 150, so direction is 1 and the view moves to -getRight(), putting its
                // right edge at the parent's left. A positive dx moves its left edge to the
                // parent's right edge.
                if (Math.abs(dx) > getWidth() / 2f) {
                    final int direction = dx < 0 ? 1 : 2;
                    animate().translationX(dx < 0 ? -getRight() : ((View) getParent()).getWidth() - getLeft())
                            .setDuration(200).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    setVisibility(GONE);
                                    if (callback != null) {
                                        callback.onDisappear(direction);
                                    }
                                }
                            }).start();
                } else {
                    restorePosition();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Springs back to the laid-out place. */
    public void restorePosition() {
        // Animates only the translation; visibility and alpha stay as they are.
        animate().translationX(0).translationY(0).setDuration(200).start();
    }

    /** Back in place at once, fully opaque. */
    public void reset() {
        // Cancelling stops a running slide-out before its end action runs, so the view is not
        // hidden and no callback fires.
        animate().cancel();
        setTranslationX(0);
        setTranslationY(0);
        setAlpha(1);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public interface Callback {
        void onDisappear(int whichDirection);
    }
}

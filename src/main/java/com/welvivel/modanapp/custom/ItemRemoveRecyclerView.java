/*
 * Handles one touch gesture at a time across onInterceptTouchEvent and onTouchEvent. A down
 * records the start point and the touched MyViewHolder. A mostly horizontal move past the touch
 * slop becomes a drag that scrolls the row's layout between 0 and the delete button's width, and
 * the release snaps the row. Both handlers share the gesture state held in fields, and each down
 * resets it. At most one row is open at a time, and openHolder holds it.
 */
package com.welvivel.modanapp.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivel.modanapp.Interface.OnItemClickListener;
import com.welvivel.modanapp.adapter.MyViewHolder;

/**
 * List whose rows (MyViewHolder) slide left to show their delete button. A row snaps open or shut
 * on release; a tap on an open row's delete button reports onDeleteClick, a tap elsewhere on a row
 * reports onItemClick. Opening another row, or touching the list, closes the open one.
 */
public class ItemRemoveRecyclerView extends RecyclerView {

    private final int touchSlop;
    private OnItemClickListener listener;
    private MyViewHolder touchedHolder;
    private MyViewHolder openHolder;
    private float downX;
    private float downY;
    /**
     * This is the row's scroll at the down event, so a drag that starts on an already open row
     * continues from its open offset.
     */
    private int startScroll;
    private boolean dragging;
    /** Set once the finger has moved past the slop, so the release is no tap. */
    private boolean moved;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            dragging = false;
            moved = false;
            View child = findChildViewUnder(downX, downY);
            ViewHolder holder = child == null ? null : getChildViewHolder(child);
            touchedHolder = holder instanceof MyViewHolder ? (MyViewHolder) holder : null;
            // A down on any other row, or on empty space, shuts the open row first, so no more
            // than one row is ever open.
            if (openHolder != null && openHolder != touchedHolder) {
                openHolder.layout.scrollTo(0, 0);
                openHolder = null;
            }
            startScroll = touchedHolder == null ? 0 : touchedHolder.layout.getScrollX();
            // A down on the open row is intercepted at once, so the row's children never see the
            // gesture. The release then goes to click.
            if (touchedHolder != null && touchedHolder == openHolder) {
                return true;
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && touchedHolder != null) {
            float dx = Math.abs(e.getX() - downX);
            // Interception starts only when horizontal travel beats both the slop and the vertical
            // travel, so vertical scrolls still reach RecyclerView.
            if (dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                dragging = true;
                moved = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (touchedHolder == null) {
            return super.onTouchEvent(e);
        }
        int deleteWidth = touchedHolder.delete.getWidth();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is still passed to RecyclerView so its own touch state starts
                // correctly, but the gesture is claimed.
                super.onTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - e.getX();
                // The direction is decided once, on the first move whose straight-line distance
                // passes the slop. After that, moved stays set until the next down.
                if (!moved && Math.hypot(dx, e.getY() - downY) > touchSlop) {
                    moved = true;
                    dragging = Math.abs(dx) > Math.abs(e.getY() - downY);
                }
                if (dragging) {
                    // dx grows as the finger moves left. With startScroll 0, a delete button 200
                    // px wide and the finger 250 px left, x = min(200, 250) = 200. A rightward
                    // move on a closed row gives a negative sum, which is clamped to 0.
                    int x = (int) Math.max(0, Math.min(deleteWidth, startScroll + dx));
                    touchedHolder.layout.scrollTo(x, 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The row opens only if it is scrolled past half the button. With width 200,
                    // scrollX 120 snaps open to 200, while scrollX 100 shuts to 0.
                    boolean open = touchedHolder.layout.getScrollX() > deleteWidth / 2;
                    touchedHolder.layout.scrollTo(open ? deleteWidth : 0, 0);
                    openHolder = open ? touchedHolder : null;
                    touchedHolder = null;
                    return true;
                }
                // A release with no move past the slop counts as a tap.
                if (!moved) {
                    click(e);
                }
                touchedHolder = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchedHolder = null;
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private void click(MotionEvent e) {
        int position = touchedHolder.getAdapterPosition();
        // A row that is being removed reports NO_POSITION. That case, or having no listener, drops
        // the tap.
        if (position == NO_POSITION || listener == null) {
            return;
        }
        if (touchedHolder == openHolder) {
            touchedHolder.layout.scrollTo(0, 0);
            openHolder = null;
            // Any tap on the open row first closes it. The tap counts as delete only if it falls
            // within the button's width from the row's right edge, where the scrolled-in button
            // sits.
            if (e.getX() > touchedHolder.itemView.getRight() - touchedHolder.delete.getWidth()) {
                listener.onDeleteClick(position);
            }
        } else {
            listener.onItemClick(touchedHolder.itemView, position);
        }
    }
}

// Stand-in for BaseLibrary's LongClickUtils: a long click after a chosen hold time.
package talex.zsw.baselibrary.util;

import android.view.MotionEvent;
import android.view.View;

public class LongClickUtils {

    /** Calls listener.onLongClick(view) once the view has been held down for holdMillis. */
    public static void setLongClick(final View view, long holdMillis, final View.OnLongClickListener listener) {
        final Runnable fire = new Runnable() {
            @Override
            public void run() {
                listener.onLongClick(view);
            }
        };
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.postDelayed(fire, holdMillis);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getX() < 0 || event.getY() < 0 || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                            v.removeCallbacks(fire);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.removeCallbacks(fire);
                        break;
                }
                // A clickable view still handles its own clicks; any other view keeps the gesture.
                return !v.isClickable();
            }
        });
    }
}

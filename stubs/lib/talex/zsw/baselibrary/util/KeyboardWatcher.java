// Stand-in for BaseLibrary's KeyboardWatcher: tells a listener when the soft keyboard opens or closes,
// judged from the visible height of the activity's window.
package talex.zsw.baselibrary.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }

    private final View rootView;
    private OnKeyboardToggleListener listener;
    private boolean shown;

    private KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
    }

    public static KeyboardWatcher initWith(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public KeyboardWatcher bindKeyboardWatcher(OnKeyboardToggleListener listener) {
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int hidden = rootView.getRootView().getHeight() - visible.bottom;
        // More than a quarter of the screen covered counts as the keyboard.
        boolean nowShown = hidden > rootView.getRootView().getHeight() / 4;
        if (nowShown != shown) {
            shown = nowShown;
            if (shown) {
                listener.onKeyboardShown(hidden);
            } else {
                listener.onKeyboardClosed();
            }
        }
    }
}

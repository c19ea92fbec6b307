// Stand-in for BaseLibrary's BasePopupWindow: a full-screen popup over the activity, built from the
// subclass's view. The show animation runs on the subclass's animated view, and a click on its
// dismiss view closes the popup.
package talex.zsw.baselibrary.view.BasePopupWindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    protected Activity mContext;
    private final PopupWindow mPopupWindow;
    private final View mAnimaView;

    public BasePopupWindow(Activity context) {
        mContext = context;
        View popupView = getPopupView();
        mAnimaView = getAnimaView();
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /** The whole popup content; called from the constructor. */
    public abstract View getPopupView();

    /** The part of the popup view that the show animation moves. */
    public abstract View getAnimaView();

    public abstract Animation getShowAnimation();

    protected abstract View getClickToDismissView();

    /** With true the popup moves up when the soft keyboard opens. */
    public void setAdjustInputMethod(boolean adjust) {
        mPopupWindow.setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Animation animation = getShowAnimation();
        if (mAnimaView != null && animation != null) {
            mAnimaView.startAnimation(animation);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /** A vertical slide from fromY to toY pixels. */
    protected Animation getTranslateAnimation(int fromY, int toY, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMillis);
        return animation;
    }
}

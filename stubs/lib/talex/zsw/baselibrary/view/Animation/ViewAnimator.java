// Stand-in for BaseLibrary's ViewAnimator: a fluent builder over property animators for several views.
package talex.zsw.baselibrary.view.Animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final View[] views;
    private final List<Animator> animators = new ArrayList<>();
    private final AnimatorSet set = new AnimatorSet();
    private AnimationListener.Stop stopListener;

    private ViewAnimator(View... views) {
        this.views = views;
    }

    public static ViewAnimator animate(View... views) {
        return new ViewAnimator(views);
    }

    public ViewAnimator alpha(float... values) {
        return property("alpha", values);
    }

    /** Scales both x and y through the values. */
    public ViewAnimator scale(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    private ViewAnimator property(String name, float... values) {
        for (View v : views) {
            animators.add(ObjectAnimator.ofFloat(v, name, values));
        }
        return this;
    }

    public ViewAnimator duration(long millis) {
        set.setDuration(millis);
        return this;
    }

    public ViewAnimator start() {
        set.playTogether(animators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        set.start();
        return this;
    }

    /** Runs the listener when the animation ends (it may be set right after start()). */
    public ViewAnimator onStop(AnimationListener.Stop listener) {
        stopListener = listener;
        return this;
    }
}

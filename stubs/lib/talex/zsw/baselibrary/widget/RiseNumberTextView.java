// Stand-in for BaseLibrary's RiseNumberTextView: a TextView that counts from one whole number to another.
package talex.zsw.baselibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RiseNumberTextView extends TextView {

    private int from;
    private int to;
    private long duration = 1000;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInteger(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public void setDuration(long millis) {
        duration = millis;
    }

    /** Counts the text from the first number to the second over the duration. */
    public void start() {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}

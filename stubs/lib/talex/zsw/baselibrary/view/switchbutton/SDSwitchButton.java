// Stand-in for BaseLibrary's SDSwitchButton: an on/off switch drawn as a track and a knob. A tap flips it
// and tells the OnCheckedChangedCallback.
package talex.zsw.baselibrary.view.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SDSwitchButton extends View implements ISDSwitchButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private float knob;
    private OnCheckedChangedCallback callback;

    public SDSwitchButton(Context context) {
        this(context, null);
    }

    public SDSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked, true, true);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked, boolean animate, boolean notify) {
        this.checked = checked;
        float target = checked ? 1f : 0f;
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofFloat(knob, target);
            animator.setDuration(150);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    knob = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            knob = target;
            invalidate();
        }
        if (notify && callback != null) {
            callback.onCheckedChanged(checked, this);
        }
    }

    @Override
    public void setOnCheckedChangedCallback(OnCheckedChangedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? Color.parseColor("#4CD964") : Color.LTGRAY);
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(h / 2 + (getWidth() - h) * knob, h / 2, h / 2 - 2, paint);
    }
}

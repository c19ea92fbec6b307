// Stand-in for BaseLibrary's NumberProgressBar: a horizontal bar with its percentage written at the end
// of the filled part.
package talex.zsw.baselibrary.view.NumberProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class NumberProgressBar extends View {

    private static final int REACHED_COLOR = Color.parseColor("#3498DB");
    private static final int UNREACHED_COLOR = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    /** Progress in percent (0-100). */
    public void setProgress(int progress) {
        // Values outside 0-100 are clamped here, whereas the library's NumberProgressBar ignores a
        // value outside its range and keeps the old progress.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (paint.getTextSize() * 2), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        float gap = paint.getTextSize() / 3;
        float usable = getWidth() - textWidth - 2 * gap;
        float reachedEnd = usable * progress / 100f;
        float y = getHeight() / 2f;
        paint.setColor(REACHED_COLOR);
        canvas.drawLine(0, y, reachedEnd, y, paint);
        canvas.drawText(text, reachedEnd + gap, y - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(UNREACHED_COLOR);
        canvas.drawLine(reachedEnd + textWidth + 2 * gap, y, getWidth(), y, paint);
    }
}

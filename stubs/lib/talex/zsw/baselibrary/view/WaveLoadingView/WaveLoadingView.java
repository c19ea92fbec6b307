// Stand-in for BaseLibrary's WaveLoadingView: a circle filled with a wave up to the progress value
// (0-100 percent).
package talex.zsw.baselibrary.view.WaveLoadingView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path wave = new Path();
    private int progressValue = 50;
    private int waveColor = Color.parseColor("#8080C0FF");

    public WaveLoadingView(Context context) {
        super(context);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void setWaveColor(int color) {
        waveColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The wave is drawn fresh on each invalidate and stays still between calls, whereas the
        // library's WaveLoadingView keeps the wave moving with a running animation.
        float w = getWidth();
        float h = getHeight();
        clip.reset();
        clip.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        float level = h * (100 - progressValue) / 100f;
        float amplitude = h / 25;
        wave.reset();
        wave.moveTo(0, level);
        for (int i = 0; i < 4; i++) {
            float x = w * i / 4;
            wave.quadTo(x + w / 8, level + (i % 2 == 0 ? -amplitude : amplitude), x + w / 4, level);
        }
        wave.lineTo(w, h);
        wave.lineTo(0, h);
        wave.close();
        canvas.save();
        canvas.clipPath(clip);
        paint.setColor(waveColor);
        canvas.drawPath(wave, paint);
        canvas.restore();
    }
}

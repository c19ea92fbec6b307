// Stand-in for android-gif-drawable's GifDrawable: the served library decodes GIFs in a native
// library that the Robolectric host cannot load. This one shows the GIF's first frame and keeps
// the running state that start/stop/reset set.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable implements Animatable {

    private boolean running = true;

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        Bitmap frame = BitmapFactory.decodeResource(res, id);
        if (frame == null) {
            throw new IOException("not an image: " + res.getResourceName(id));
        }
        return frame;
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    /** Back to the first frame, running. */
    public void reset() {
        start();
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}

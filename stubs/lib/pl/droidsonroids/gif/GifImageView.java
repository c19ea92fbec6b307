// Stand-in for android-gif-drawable's GifImageView: an ImageView whose android:src GIF becomes a
// GifDrawable (see GifDrawable for why the served library is not used).
package pl.droidsonroids.gif;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        int src = a.getResourceId(0, 0);
        a.recycle();
        if (src != 0) {
            try {
                setImageDrawable(new GifDrawable(getResources(), src));
            } catch (IOException e) {
                setImageResource(src);
            }
        }
    }
}

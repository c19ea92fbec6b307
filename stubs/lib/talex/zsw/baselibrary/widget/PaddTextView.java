// Stand-in for BaseLibrary's PaddTextView: a TextView drawn without the font's extra top and bottom
// padding.
package talex.zsw.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PaddTextView extends TextView {

    public PaddTextView(Context context) {
        this(context, null);
    }

    public PaddTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}

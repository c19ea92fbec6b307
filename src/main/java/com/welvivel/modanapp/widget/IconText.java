package com.welvivel.modanapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom-bar tab: its icon (android:src) above its word (android:text). The selected tab shows
 * its word in the accent colour and its icon in the selected state.
 */
public class IconText extends LinearLayout {

    private static final int NORMAL = Color.rgb(0x66, 0x66, 0x66);
    private static final int SELECTED = Color.rgb(0x1E, 0x88, 0xE5);
    private final ImageView icon;
    private final TextView text;

    public IconText(Context context) {
        this(context, null);
    }

    public IconText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        text = new TextView(context);
        text.setTextColor(NORMAL);
        addView(icon);
        addView(text);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        icon.setImageDrawable(a.getDrawable(0));
        text.setText(a.getText(1));
        a.recycle();
        setClickable(true);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        text.setTextColor(selected ? SELECTED : NORMAL);
    }

    /** Selects or clears the tab; with animate, the icon gives a short bounce when selected. */
    public void setSelected(boolean selected, boolean animate) {
        setSelected(selected);
        if (selected && animate) {
            icon.setScaleX(1.2f);
            icon.setScaleY(1.2f);
            icon.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }
}

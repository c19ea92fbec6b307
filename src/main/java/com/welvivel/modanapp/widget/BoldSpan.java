/*
 * Forces fake-bold rendering on the paint for both drawing and measuring, then applies the given
 * style through StyleSpan, so measured width matches the thickened glyphs.
 */
package com.welvivel.modanapp.widget;

import android.text.TextPaint;
import android.text.style.StyleSpan;

public class BoldSpan extends StyleSpan {

    public BoldSpan(int style) {
        super(style);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true); // 真正为TextView中的字体加粗
        super.updateDrawState(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setFakeBoldText(true); // 真正为TextView中的字体加粗
        super.updateMeasureState(paint);
    }
}

/*
 * Wraps the com.daasuu.bl bubble layout and adds setters that pass bubble color and arrow
 * direction straight to the base class. The three constructors support creation from code and XML
 * inflation.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;

public class ChatBubbleLayout extends BubbleLayout {


    public ChatBubbleLayout(Context context) {
        super(context);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChatBubbleColor(int color) {
        setBubbleColor(color);
    }

    public void setChatArrowDirection(ArrowDirection arrowDirection) {
        setArrowDirection(arrowDirection);
    }
}

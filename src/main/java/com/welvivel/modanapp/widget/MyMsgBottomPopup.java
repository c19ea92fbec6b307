package com.welvivel.modanapp.widget;

import android.app.Activity;

/**
 * The message page's bottom sheet; the same three-row sheet as SlideFromBottomPopup.
 */
public class MyMsgBottomPopup extends SlideFromBottomPopup {

    public MyMsgBottomPopup(Activity context) {
        super(context);
    }
}

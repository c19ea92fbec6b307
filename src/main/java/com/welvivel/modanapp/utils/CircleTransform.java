package com.welvivel.modanapp.utils;

import android.content.Context;

/**
 * Glide transformation that crops the image to a circle without border (GlideCircleTransform).
 */
public class CircleTransform extends GlideCircleTransform {

    public CircleTransform(Context context) {
        super(context);
    }
}

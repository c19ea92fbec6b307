/*
 * A view animation that moves the view once around a circle of the given radius whose lowest point
 * is its start position. Each frame turns progress into an angle, gets a point on the circle from
 * getNewLocation, and shifts it up by the radius.
 */
package com.welvivel.modanapp.third.yzs.bluebooth;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleAnimation extends Animation {
    /**
     * Circle radius in pixels.
     */
    private int radii;

    public CircleAnimation(int radii)// 构造方法
    {
        this.radii = radii;
    }

    //覆写Animation类的applyTransformation，按角度沿圆周平移
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // For example, t=0 gives 180 (south, point (0,r), translation (0,0)); t=0.25 gives 270 and
        // translation (-r,-r); t=0.5 gives 360 and translation (0,-2r), the top.
        float angle = 360 * interpolatedTime + 180;//interpolatedTime由0~1，0时由原点出发，1时回到原点
        if (angle > 360)
            angle = angle - 360;
        int[] location = getNewLocation((int) angle, radii, 0, 0);
        t.getMatrix().setTranslate(location[0], location[1] - radii);
    }

    //用于获取新坐标的方法getNewLocation
    public int[] getNewLocation(int angle, int r, int x, int y) {
        if (angle == 0) {
            y -= r;// 正北
        } else if (angle == 90) {
            x += r;// 正东
        } else if (angle == 180) {
            y += r;// 正南
        } else if (angle == 270) {
            x -= r;// 正西
        } else if (angle == 360) {
            y -= r;// 正北
        } else if (angle > 360) {
            y -= r;//angle大于360度时，自动转为正北
        } else if (angle > 0 && angle < 90) {
            x += r * Math.sin(angle * Math.PI / 180);
            y -= r * Math.cos(angle * Math.PI / 180);
        } else if (angle > 90 && angle < 180) {
            x += r * Math.sin((180 - angle) * Math.PI / 180);
            y += r * Math.cos((180 - angle) * Math.PI / 180);
        } else if (angle > 180 && angle < 270) {
            x -= r * Math.cos((270 - angle) * Math.PI / 180);
            y += r * Math.sin((270 - angle) * Math.PI / 180);
        } else if (angle > 270 && angle < 360) {
            x -= r * Math.sin((360 - angle) * Math.PI / 180);
            y -= r * Math.cos((360 - angle) * Math.PI / 180);
        } else {
            x = 0;
            y = 0;
        }

        int[] location = {x, y};
        return location;// 新坐标（x,y）
    }
}

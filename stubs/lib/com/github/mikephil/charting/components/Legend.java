// Stand-in for MPAndroidChart's Legend: a coloured box (form) and the label of each data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    private float mFormSize = 8f;

    public float getFormSize() {
        return mFormSize;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }
}

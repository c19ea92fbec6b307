package com.welvivel.modanapp.widget;

/**
 * Selection of a LoopView row.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}

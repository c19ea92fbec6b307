package com.welvivel.modanapp.Interface;

/**
 * Timer choice of a popup: plain countdown or weekly timer.
 */
public interface DSCallBack {

    void ptCallback();

    void zdsCallback();
}

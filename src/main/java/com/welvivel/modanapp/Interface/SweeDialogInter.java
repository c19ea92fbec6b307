package com.welvivel.modanapp.Interface;

/**
 * Confirm action of a dialog.
 */
public interface SweeDialogInter {

    void callback();
}

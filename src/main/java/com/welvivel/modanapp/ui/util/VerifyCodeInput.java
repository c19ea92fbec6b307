package com.welvivel.modanapp.ui.util;

import android.widget.EditText;

/**
 * Spreads the digits of a verification code field apart. Only the drawing changes: the text
 * stays the digits that were typed.
 */
public class VerifyCodeInput {

    public static void setEditTextInputSpace(EditText editText) {
        editText.setLetterSpacing(0.5f);
    }
}

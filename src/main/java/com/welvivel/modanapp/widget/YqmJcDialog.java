/*
 * Shows a single code field with cancel and confirm buttons. Neither button dismisses; each hands
 * this dialog to its listener, which reads getYqm and closes the dialog when done.
 */
package com.welvivel.modanapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for the dealer's invitation code. Both buttons only call their listener, which decides
 * whether the dialog closes.
 */
public class YqmJcDialog extends Dialog {

    private final EditText codeEt;

    /**
     * Cancel also goes to a listener rather than dismissing, so the caller controls both paths.
     */
    public YqmJcDialog(Context context, final OnDigClickListener cancelListener, final OnDigClickListener confirmListener) {
        super(context);
        LinearLayout card = DialogViews.card(this);
        DialogViews.text(card, "请输入经销商邀请码", 17);
        codeEt = DialogViews.input(card, "", "邀请码");
        LinearLayout row = DialogViews.row(card);
        DialogViews.button(row, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onClick(YqmJcDialog.this);
            }
        });
        DialogViews.button(row, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onClick(YqmJcDialog.this);
            }
        });
    }

    /**
     * Trims the entry, so spaces pasted around a code are dropped; an empty field yields an empty
     * string.
     */
    public String getYqm() {
        return codeEt.getText().toString().trim();
    }

    public interface OnDigClickListener {
        void onClick(YqmJcDialog yqmJcDialog);
    }
}

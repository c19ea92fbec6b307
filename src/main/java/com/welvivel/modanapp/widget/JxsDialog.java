/*
 * Builds a dialog card with a title, two empty lines filled later by setJxsNm and setJxsDh, and a
 * row of two buttons. Neither button closes the dialog; each hands the dialog to its listener,
 * which decides whether to dismiss.
 */
package com.welvivel.modanapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the dealer found for an invitation code, with cancel and bind buttons that only call
 * their listeners.
 */
public class JxsDialog extends Dialog {

    private final TextView nameTv;
    private final TextView telTv;

    /**
     * Both listeners are called without a null check, so both must be non-null.
     */
    public JxsDialog(Context context, final OnDigClickListener cancelListener, final OnDigClickListener bindListener) {
        super(context);
        LinearLayout card = DialogViews.card(this);
        DialogViews.text(card, "经销商信息", 17);
        nameTv = DialogViews.text(card, "", 15);
        telTv = DialogViews.text(card, "", 15);
        LinearLayout row = DialogViews.row(card);
        DialogViews.button(row, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelListener.onClick(JxsDialog.this);
            }
        });
        DialogViews.button(row, "绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindListener.onClick(JxsDialog.this);
            }
        });
    }

    public void setJxsNm(String name) {
        // Prepends a label; by Java string concatenation a null name shows as "null".
        nameTv.setText("经销商：" + name);
    }

    public void setJxsDh(String tel) {
        telTv.setText("联系电话：" + tel);
    }

    public interface OnDigClickListener {
        void onClick(JxsDialog jxsDialog);
    }
}

/*
 * Builds a dialog card with a heading and one row of two buttons, each wired to its own listener;
 * the dialog never dismisses itself, so closing it is up to whichever listener the caller passes
 * in.
 */
package com.welvivel.modanapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Water credit menu of a pay-per-use dispenser: the credit records or buying more credit. Each
 * button only calls its listener.
 */
public class TdjhEdDia extends Dialog {

    /**
     * Each listener receives this dialog, so the caller can dismiss it or read its state.
     */
    public TdjhEdDia(Context context, final OnDigClickListener recordListener, final OnDigClickListener buyListener) {
        super(context);
        LinearLayout card = DialogViews.card(this);
        DialogViews.text(card, "用水额度", 17);
        LinearLayout row = DialogViews.row(card);
        DialogViews.button(row, "额度记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordListener.onClick(TdjhEdDia.this);
            }
        });
        DialogViews.button(row, "去购买", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyListener.onClick(TdjhEdDia.this);
            }
        });
    }

    public interface OnDigClickListener {
        void onClick(TdjhEdDia dialog);
    }
}

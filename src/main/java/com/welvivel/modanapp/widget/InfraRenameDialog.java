/*
 * Builds a dialog from DialogViews: a title, a single-line field filled with the name given, and a
 * row with cancel and save. Both buttons go through the optional ClickListener, so it has to be
 * set before a tap for it to take part.
 */
package com.welvivel.modanapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Names a new remote: the field starts with the suggested name. Save closes the dialog and then
 * calls save(), where getName() still returns the text; cancel only calls cancel().
 */
public class InfraRenameDialog extends Dialog {

    private final EditText nameEt;
    private ClickListener clickListener;

    public InfraRenameDialog(Context context, String name) {
        super(context);
        LinearLayout card = DialogViews.card(this);
        DialogViews.text(card, "遥控器名称", 17);
        nameEt = DialogViews.input(card, name, "请输入名称");
        LinearLayout row = DialogViews.row(card);
        DialogViews.button(row, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, cancel leaves closing to the listener; without one, it just
                // closes.
                if (clickListener != null) {
                    clickListener.cancel();
                } else {
                    dismiss();
                }
            }
        });
        DialogViews.button(row, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not clear the field, so getName inside save still reads
                // the typed text.
                dismiss();
                if (clickListener != null) {
                    clickListener.save();
                }
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public String getName() {
        // Trimmed, so "  Lamp " gives "Lamp" and a field of spaces gives an empty string.
        return nameEt.getText().toString().trim();
    }

    public interface ClickListener {
        void cancel();

        void save();
    }
}

/*
 * Builds the parts of the code-made dialogs: card prepares the dialog window and returns a
 * vertical container, and text, input, row and button each create one view, append it to the
 * parent given and return it. Because of this, the order of the calls is the order on screen.
 * Every size goes through dp.
 */
package com.welvivel.modanapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the views the code-built dialogs of this package share: a white rounded card with
 * texts, inputs and a row of buttons.
 */
final class DialogViews {

    private DialogViews() {
    }

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before the int
     * cast, which rounds to the nearest pixel. At density 2.75, 20 dp gives 55.5 and casts to 55,
     * while 10 dp gives 28.0, so 28.
     */
    static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Gives the dialog no title and a transparent window, and sets a card as its content.
     */
    static LinearLayout card(Dialog dialog) {
        Context context = dialog.getContext();
        // Must come before setContentView below, because the platform refuses window features once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setMinimumWidth(dp(context, 280));
        int pad = dp(context, 20);
        // The bottom padding is only 10 dp, since the buttons in the last row add their own 12 dp
        // of vertical padding.
        card.setPadding(pad, pad, pad, dp(context, 10));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 10));
        card.setBackground(bg);
        dialog.setContentView(card);
        // The window background becomes transparent so only the rounded card shows; the default
        // background would fill in the square corners.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return card;
    }

    static TextView text(LinearLayout parent, CharSequence text, float sp) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        // The 10 dp bottom padding is the spacing between stacked texts.
        view.setPadding(0, 0, 0, dp(parent.getContext(), 10));
        parent.addView(view);
        return view;
    }

    static EditText input(LinearLayout parent, CharSequence text, CharSequence hint) {
        EditText view = new EditText(parent.getContext());
        view.setSingleLine(true);
        view.setText(text);
        view.setHint(hint);
        parent.addView(view);
        return view;
    }

    static LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(row);
        return row;
    }

    static TextView button(LinearLayout row, CharSequence text, View.OnClickListener listener) {
        TextView view = new TextView(row.getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#3196d2"));
        view.setGravity(Gravity.CENTER);
        int pad = dp(row.getContext(), 12);
        view.setPadding(0, pad, 0, pad);
        view.setOnClickListener(listener);
        // Width 0 with weight 1 makes the buttons in a row split its width equally, so two buttons
        // get half each.
        row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }
}

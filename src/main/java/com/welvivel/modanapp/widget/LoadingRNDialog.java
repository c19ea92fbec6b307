package com.welvivel.modanapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Spinner shown while a React Native panel loads; the panel closes it.
 */
public class LoadingRNDialog extends Dialog {

    public LoadingRNDialog(Context context) {
        super(context);
        LinearLayout card = DialogViews.card(this);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.addView(new ProgressBar(context));
        DialogViews.text(card, "加载中...", 15);
        setCanceledOnTouchOutside(false);
    }
}

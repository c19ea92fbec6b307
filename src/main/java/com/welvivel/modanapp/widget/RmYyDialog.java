package com.welvivel.modanapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Voice command dialog in three steps: 1 listening, with sample phrases and a level indicator
 * while the user speaks; 2 the recognised text; 3 the result. A success closes the dialog after a
 * moment; a failure offers the again button, which calls its listener. The close button calls the
 * first listener, or just closes when there is none.
 */
public class RmYyDialog extends Dialog {

    private final TextView titleTv;
    private final TextView samOneTv;
    private final TextView samTwoTv;
    private final ProgressBar seekSp;
    private final TextView againBtn;
    private int currStep;

    public RmYyDialog(Context context, final OnDigClickListener closeListener, final OnDigClickListener againListener) {
        super(context);
        LinearLayout card = DialogViews.card(this);
        titleTv = DialogViews.text(card, "", 17);
        samOneTv = DialogViews.text(card, "如 , \"打开睡觉场景\"", 15);
        samTwoTv = DialogViews.text(card, "", 15);
        seekSp = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        seekSp.setIndeterminate(true);
        card.addView(seekSp);
        LinearLayout row = DialogViews.row(card);
        DialogViews.button(row, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClick(RmYyDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        againBtn = DialogViews.button(row, "再说一次", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againListener.onClick(RmYyDialog.this);
            }
        });
        startOne();
    }

    public int getCurrStep() {
        return currStep;
    }

    public void setSamOneText(String text) {
        samOneTv.setText(text);
    }

    public void setSamTwoTvVis(int visibility) {
        samTwoTv.setVisibility(visibility);
    }

    public void setSeekSpVis() {
        seekSp.setVisibility(View.VISIBLE);
    }

    public void setSeekSpGone() {
        seekSp.setVisibility(View.INVISIBLE);
    }

    /** Listening. The second line goes back to its sample phrase and keeps its visibility. */
    public void startOne() {
        currStep = 1;
        titleTv.setText("请说出您的指令");
        samOneTv.setVisibility(View.VISIBLE);
        samTwoTv.setText("\"我要睡觉\"");
        seekSp.setVisibility(View.INVISIBLE);
        againBtn.setVisibility(View.GONE);
    }

    /** Shows what was recognised. */
    public void startTwo(String text) {
        currStep = 2;
        titleTv.setText(text);
        samOneTv.setVisibility(View.GONE);
        samTwoTv.setVisibility(View.GONE);
        seekSp.setVisibility(View.INVISIBLE);
    }

    public void startThrSucc(String msg, final Dialog dialog) {
        currStep = 3;
        samTwoTv.setText(msg);
        samTwoTv.setVisibility(View.VISIBLE);
        againBtn.setVisibility(View.GONE);
        samTwoTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 1500);
    }

    public void startThrFail(String msg) {
        currStep = 3;
        samTwoTv.setText(msg);
        samTwoTv.setVisibility(View.VISIBLE);
        againBtn.setVisibility(View.VISIBLE);
    }

    public interface OnDigClickListener {
        void onClick(RmYyDialog dialog);
    }
}

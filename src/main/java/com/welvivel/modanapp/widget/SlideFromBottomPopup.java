package com.welvivel.modanapp.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.BasePopupWindow.BasePopupWindow;

/**
 * Bottom sheet of up to three rows with the ids tx_1, tx_2 and tx_3, the last one set apart as
 * cancel. A tap on a row hands that row's view to the listener; a tap on the dimmed area closes.
 */
public class SlideFromBottomPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Both stay without an initializer: getPopupView assigns them during super(context), and an
     * initializer would run afterwards and reset them.
     */
    private View popupView;
    private TextView[] items;
    private OnItemClickListener onItemClickListener;

    public SlideFromBottomPopup(Activity context) {
        super(context);
    }

    @Override
    public Animation getShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View getClickToDismissView() {
        return popupView;
    }

    @Override
    public View getPopupView() {
        FrameLayout root = new FrameLayout(mContext);
        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.parseColor("#eeeeee"));
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int[] ids = {R.id.tx_1, R.id.tx_2, R.id.tx_3};
        int height = DialogViews.dp(mContext, 50);
        items = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            TextView item = new TextView(mContext);
            item.setId(ids[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setTextColor(Color.parseColor("#333333"));
            item.setBackgroundColor(Color.WHITE);
            item.setOnClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lp.topMargin = i == 0 ? 0 : DialogViews.dp(mContext, i == ids.length - 1 ? 8 : 1);
            panel.addView(item, lp);
            items[i] = item;
        }
        popupView = root;
        return root;
    }

    @Override
    public View getAnimaView() {
        return ((ViewGroup) popupView).getChildAt(0);
    }

    /** Three rows: tx_1, tx_2 and tx_3 in this order. */
    public void setTexts(String[] texts) {
        for (int i = 0; i < items.length; i++) {
            items[i].setText(texts[i]);
            items[i].setVisibility(View.VISIBLE);
        }
    }

    /** Two rows: tx_1 and the cancel row tx_3; tx_2 is hidden. */
    public void setTwoTexts(String[] texts) {
        items[0].setText(texts[0]);
        items[1].setVisibility(View.GONE);
        items[2].setText(texts[1]);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v);
        } else {
            dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }
}

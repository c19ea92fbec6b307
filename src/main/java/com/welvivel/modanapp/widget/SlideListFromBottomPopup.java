/*
 * Overrides the hooks of BasePopupWindow. getPopupView builds a frame holding a bottom panel with
 * a 250 dp list and a 50 dp cancel row, getAnimaView returns that panel, and getClickToDismissView
 * returns the frame. setList needs listView, which exists only once getPopupView has run. A tap on
 * a list row passes its position to the listener, while cancel only dismisses.
 */
package com.welvivel.modanapp.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvivel.modanapp.model.response.ScnfunVo;

import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.view.BasePopupWindow.BasePopupWindow;

/**
 * Bottom sheet listing scene commands by their names, with a cancel row. A tap on a command
 * reports its position in the list given to setList.
 */
public class SlideListFromBottomPopup extends BasePopupWindow {
    /**
     * Both stay without an initializer: getPopupView assigns them during super(context).
     */
    private View popupView;
    /**
     * Assigned in getPopupView as well, so it too has no initializer.
     */
    private ListView listView;
    private OnItemClickListener onItemClickListener;

    public SlideListFromBottomPopup(Activity context) {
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
        panel.setBackgroundColor(Color.WHITE);
        // A clickable panel consumes the taps on it, so they do not reach the frame behind it.
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        listView = new ListView(mContext);
        // The list has a fixed 250 dp height, and longer lists scroll inside it.
        panel.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DialogViews.dp(mContext, 250)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Does not dismiss; the listener decides. The position equals the index in the
                // list passed to setList.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the popup without notifying the listener.
                dismiss();
            }
        });
        panel.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DialogViews.dp(mContext, 50)));
        popupView = root;
        return root;
    }

    @Override
    public View getAnimaView() {
        // Child 0 is the panel, so only the panel animates, not the full-size frame.
        return ((ViewGroup) popupView).getChildAt(0);
    }

    public void setList(List<ScnfunVo> list) {
        // Names are collected in list order, so row n shows list.get(n).getFnm(); an empty list
        // leaves the view with no rows.
        List<String> names = new ArrayList<>();
        for (ScnfunVo vo : list) {
            names.add(vo.getFnm());
        }
        // A new adapter on each call replaces the earlier rows.
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

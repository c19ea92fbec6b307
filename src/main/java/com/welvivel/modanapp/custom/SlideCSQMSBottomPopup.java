/*
 * Shows a bottom popup with a two-option picker. getPopupView inflates the layout into popupView,
 * and the constructor fills the picker from a fixed list and binds the two buttons. The qd button
 * reports the picker's selected position through OnPickListener and closes. The qx button closes
 * with no callback.
 */
package com.welvivel.modanapp.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.welvivel.modanapp.Interface.DSCallBack;
import com.welvivel.modanapp.R;

import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.view.BasePopupWindow.BasePopupWindow;
import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

public class SlideCSQMSBottomPopup extends BasePopupWindow implements View.OnClickListener {
    DSCallBack dsCallBack;
    private View popupView;
    private ScrollerNumberPicker mPicker1;
    private List<String> strings1 = new ArrayList<>();
    private List<String> strings2 = new ArrayList<>();

    /**
     * The construction order matters: popupView must already be inflated by getPopupView when
     * initView reads the picker and bindEvent attaches click handlers.
     */
    public SlideCSQMSBottomPopup(Activity context) {
        super(context);
        initView();
        bindEvent();
    }

    @Override
    public Animation getShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View getPopupView() {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_csq_picker, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void initView(){
        mPicker1 = (ScrollerNumberPicker) popupView.findViewById(R.id.mPicker1);
        // Position 0 is the first label and position 1 the second. setDefault(0) below preselects
        // position 0.
        strings1.add("除湿");
        strings1.add("送风");

        mPicker1.setData(strings1);
        mPicker1.setDefault(0);

    }


    private void bindEvent() {
        if (popupView != null) {
            popupView.findViewById(R.id.qx).setOnClickListener(this);
            popupView.findViewById(R.id.qd).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.qx) {
            dismiss();
        } else if (viewId == R.id.qd) {
                // The callback runs before dismiss and gets an index into strings1, not the label
                // itself.
                if (onPickListener != null) {
                    onPickListener.onPicked(mPicker1.getSelected());
                }
            dismiss();
            }
        }


    public void setDsCallBack(DSCallBack dsCallBack) {
        this.dsCallBack = dsCallBack;
    }

    private OnPickListener onPickListener;

    public void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

public interface OnPickListener {
    void onPicked(int selectedPos);
}
}

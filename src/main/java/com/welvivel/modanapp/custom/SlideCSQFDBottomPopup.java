/*
 * Shows a bottom popup whose picker offers two fixed text options. getPopupView inflates the
 * layout into popupView, and the constructor then fills the picker and binds the qx and qd
 * buttons. Confirming passes the chosen position to OnPickListener before closing. Cancelling
 * closes without a callback.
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

public class SlideCSQFDBottomPopup extends BasePopupWindow implements View.OnClickListener {
    DSCallBack dsCallBack;
    private View popupView;
    private ScrollerNumberPicker mPicker1;
    private List<String> strings1 = new ArrayList<>();
    private List<String> strings2 = new ArrayList<>();

    /**
     * getPopupView must have assigned popupView before initView and bindEvent run, because both
     * look up views inside it right after super(context).
     */
    public SlideCSQFDBottomPopup(Activity context) {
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
        // Only two entries, so onPicked can receive only 0 or 1. setDefault(0) means confirming
        // without scrolling reports 0.
        strings1.add("静音");
        strings1.add("强力");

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
                // The selected index is read and delivered before dismiss. The popup closes
                // whether or not a listener was set.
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

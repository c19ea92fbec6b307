/*
 * Shows a bottom popup with one scroll picker listing either four fixed labels or strings given by
 * the caller. The two constructors choose between the two initView overloads. Both fill strings1
 * and preselect position 0. bindEvent wires qd to report the selected position to OnPickListener
 * and close, and qx to close with no callback. Every path reads popupView, which getPopupView must
 * have inflated during super(context).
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

public class SlideJSQLXBottomPopup extends BasePopupWindow implements View.OnClickListener {
    DSCallBack dsCallBack;
    private View popupView;
    private ScrollerNumberPicker mPicker1;
    private List<String> strings1 = new ArrayList<>();
    private List<String> strings2 = new ArrayList<>();

    public SlideJSQLXBottomPopup(Activity context) {
        super(context);
        initView();
        bindEvent();
    }

    /**
     * Copies the array into strings1 in order, so onPicked's position is an index into that array.
     */
    public SlideJSQLXBottomPopup(Activity context,String[] strings1) {
        super(context);
        initView(strings1);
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

            // Four labels, so the reported position ranges from 0 to 3.
            strings1.add("滤芯1");
            strings1.add("滤芯2");
            strings1.add("滤芯3");
            strings1.add("滤芯4");

        mPicker1.setData(strings1);
        mPicker1.setDefault(0);

    }

    private void initView(String[] contentlist){
        mPicker1 = (ScrollerNumberPicker) popupView.findViewById(R.id.mPicker1);
        // Appends onto the list the field initializer left empty, so the picker holds exactly the
        // array's entries in order.
        for (String s : contentlist) {
            strings1.add(s);
        }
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
                if (onPickListener != null) {
                    // The position is delivered before dismiss. Without a listener, confirming
                    // just closes the popup.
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

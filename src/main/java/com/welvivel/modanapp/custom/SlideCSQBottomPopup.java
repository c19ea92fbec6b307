/*
 * Shows a bottom popup with one scroll picker listing a text label and then humidity steps from
 * 35%RH to 75%RH. The constructor fills the picker in initView and wires the buttons in bindEvent.
 * Both rely on popupView, which getPopupView sets to the inflated layout. The qd button sends the
 * picker's position to the OnPickListener and closes the popup. The qx button only closes it.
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

public class SlideCSQBottomPopup extends BasePopupWindow implements View.OnClickListener {
    DSCallBack dsCallBack;
    private View popupView;
    private ScrollerNumberPicker mPicker1;
    private List<String> strings1 = new ArrayList<>();
    private List<String> strings2 = new ArrayList<>();

    /**
     * initView and bindEvent dereference popupView, so getPopupView must already have run by the
     * time super(context) returns. popupView has no field initializer, so a value set during the
     * super call is kept.
     */
    public SlideCSQBottomPopup(Activity context) {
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
        // Builds ten entries. Index 0 is a text label, and index i from 1 to 9 becomes 30+5i, so
        // i=1 gives 35%RH and i=9 gives 75%RH. A listener given position p above 0 can recover the
        // value as 30+5p.
        for (int i=0;i<10;i++){
            if (i==0){
                strings1.add("连续除湿");
            }else {
                strings1.add((30+i*5)+"%RH");
            }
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
                // The listener gets the picker position rather than the string, and it is called
                // before dismiss. With no listener set, the popup still closes.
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

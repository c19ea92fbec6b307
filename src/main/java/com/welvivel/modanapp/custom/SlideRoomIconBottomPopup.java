/*
 * Shows a bottom popup with one wheel of room names and reports the chosen position when confirm
 * is pressed. After construction, setDate fills the wheel from a list of RoomVo. Both cancel and
 * confirm close the popup.
 */
package com.welvivel.modanapp.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.welvivel.modanapp.Interface.DSCallBack;
import com.welvivel.modanapp.R;
import com.welvivel.modanapp.model.response.RoomVo;

import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.view.BasePopupWindow.BasePopupWindow;
import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

public class SlideRoomIconBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private View popupView;

    private ScrollerNumberPicker mPicker1;

    /**
     * Collects room names across setDate calls; nothing clears it.
     */
    private List<String> strings1 = new ArrayList<>();
    private List<String> strings2 = new ArrayList<>();

    private OnPickListener onPickListener;

    DSCallBack dsCallBack;

    public SlideRoomIconBottomPopup(Activity context) {
        super(context);

        initView();
        bindEvent();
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

    /**
     * popupView is assigned only in getPopupView, so the layout must be inflated before this runs.
     */
    private void initView() {
        mPicker1 = popupView.findViewById(R.id.mPicker1);
    }

    private void bindEvent() {
        if (popupView != null) {
            popupView.findViewById(R.id.qx).setOnClickListener(this);
            popupView.findViewById(R.id.qd).setOnClickListener(this);
        }
    }

    /**
     * Gives callers direct access to the wheel, for example to change its selection or style.
     */
    public ScrollerNumberPicker getmPicker() {
        return mPicker1;
    }

    /**
     * Appends one name per room in list order and selects the first entry. Calling it again adds
     * the new names after the old ones instead of replacing them.
     */
    public void setDate(List<RoomVo> voList) {
        for (int i = 0; i < voList.size(); i++) {
            strings1.add(voList.get(i).getNm());
        }
        mPicker1.setData(strings1);
        mPicker1.setDefault(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qx:
                dismiss();
                break;
            case R.id.qd:
                if (onPickListener != null) {
                    // With a single setDate call, this position matches the index of the chosen
                    // RoomVo in the list that was passed in.
                    onPickListener.onPicked(mPicker1.getSelected());
                }
                dismiss();
                break;
        }
    }

    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    public void setDsCallBack(DSCallBack dsCallBack) {
        this.dsCallBack = dsCallBack;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    @Override
    public Animation getShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    public interface OnPickListener {
        void onPicked(int selectedIndex1);
    }

}

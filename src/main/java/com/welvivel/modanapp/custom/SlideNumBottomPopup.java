/*
 * Shows a bottom popup with an hour wheel and a minute wheel, and reports both selected positions
 * when confirm is pressed. Each label is a number from a half-open range followed by a unit
 * suffix. The constructors set the ranges and options, then initView builds the wheels and
 * bindEvent wires the cancel and confirm buttons. A flag can hide one wheel, and a non-zero hlfMin
 * shrinks the minute list whenever the last hour is chosen.
 */
package com.welvivel.modanapp.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.welvivel.modanapp.Interface.DSCallBack;
import com.welvivel.modanapp.R;

import java.util.ArrayList;
import java.util.List;

import talex.zsw.baselibrary.view.BasePopupWindow.BasePopupWindow;
import talex.zsw.baselibrary.widget.ScrollerNumberPicker;

public class SlideNumBottomPopup extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private View popupView;

    private ScrollerNumberPicker mPicker1, mPicker2;

    private List<String> strings1 = new ArrayList<>();
    private List<String> strings2 = new ArrayList<>();

    private OnPickListener onPickListener;

    DSCallBack dsCallBack;

    /**
     * Ranges are half-open, so labels run from the minimum to one below the maximum; the defaults
     * give 0 to 23 hours and 0 to 59 minutes.
     */
    private int MinH = 0;
    private int MinM = 0;
    private int MaxH = 24;
    private int MaxM = 60;

    /**
     * Suffixes appended to each number in the labels; the last constructor replaces them.
     */
    private String compH = "小时";
    private String compM = "分钟";

    // Number of minutes offered when the last hour is selected; 0 disables the limit
    private int hlfMin = 0;

    private String flag;

    public SlideNumBottomPopup(Activity context, int maxH, int maxM) {
        super(context);
        this.MaxH = maxH;
        this.MaxM = maxM;
        initView();
        bindEvent();
    }

    public SlideNumBottomPopup(Activity context, int maxH, int maxM, int hlfMin) {
        super(context);
        this.MaxH = maxH;
        this.MaxM = maxM;
        this.hlfMin = hlfMin;
        initView();
        bindEvent();
    }

    /**
     * Flag "H" sets only the hour range and "M" only the minute range. flag must not be null,
     * because equals is called on it.
     */
    public SlideNumBottomPopup(Activity context, int min, int max, String flag) {
        super(context);
        if (flag.equals("H")) {
            this.MaxH = max;
            this.MinH = min;
        } else if (flag.equals("M")) {
            this.MaxM = max;
            this.MinM = min;
        }
        this.flag = flag;
        initView();
        bindEvent();
    }

    public SlideNumBottomPopup(Activity context, int maxH, int maxM, String compH, String compM) {
        super(context);
        this.MaxH = maxH;
        this.MaxM = maxM;
        this.compH = compH;
        this.compM = compM;
        initView();
        bindEvent();
    }

    @Override
    public View getPopupView() {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_scrollernumberpicker, null);
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void initView() {
        mPicker1 = popupView.findViewById(R.id.mPicker1);
        mPicker2 = popupView.findViewById(R.id.mPicker2);
        // A set flag hides the wheel for the other unit; the hidden wheel is still filled and
        // still reported by onPicked.
        if(!TextUtils.isEmpty(flag)){
            if(flag.equals("H")){
                mPicker2.setVisibility(View.GONE);
            }else if(flag.equals("M")){
                mPicker1.setVisibility(View.GONE);
            }
        }
        // The hour wheel is hidden whenever MaxH is 1; with the default MinH of 0 that leaves a
        // single hour entry.
        if (MaxH == 1) {
            mPicker1.setVisibility(View.GONE);
        }
        for (int i = MinH; i < MaxH; i++) {
            strings1.add(i + compH);
        }
        mPicker1.setData(strings1);
        mPicker1.setDefault(0);

        // Fills the minute wheel with its full range and selects the first entry.
        setPick2Data(MaxM, 0);
        if (hlfMin != 0) {
            // Installed only when hlfMin is set. For example, with maxH 3, maxM 60 and hlfMin 30,
            // an endSelect id of 2 leaves minutes 0 to 29, and any other id restores 0 to 59.
            mPicker1.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
                @Override
                public void endSelect(int id, String text) {
                    // Each rebuild resets the minute selection to the first entry. The list is
                    // rebuilt back to MaxM only when its size differs, so moving between hours
                    // other than the last keeps the current minute.
                    if (id == MaxH - 1) {
                        setPick2Data(hlfMin, 0);
                    } else if (mPicker2.getListSize() != MaxM) {
                        setPick2Data(MaxM, 0);
                    }
                }

                @Override
                public void selecting(int id, String text) {

                }
            });
        }
    }

    /**
     * Rebuilds the minute labels from MinM up to maxIndex - 1 in the shared strings2 list, which
     * is cleared first.
     */
    public void setPick2Data(int maxIndex, int defaultIndex) {
        strings2.clear();
        for (int i = MinM; i < maxIndex; i++) {
            strings2.add(i + compM);
        }
        mPicker2.setData(strings2);
        // A maxIndex at or below MinM leaves the list empty, and then no default is set.
        if (mPicker2.getListSize() != 0) {
            mPicker2.setDefault(defaultIndex);
        }
    }


    private void bindEvent() {
        if (popupView != null) {
            popupView.findViewById(R.id.qx).setOnClickListener(this);
            popupView.findViewById(R.id.qd).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qx:
                dismiss();
                break;
            case R.id.qd:
                if (onPickListener != null) {
                    // Reports the getSelected values of both wheels, including a wheel hidden by
                    // the flag.
                    onPickListener.onPicked(mPicker1.getSelected(), mPicker2.getSelected());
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
        void onPicked(int selectedIndex1, int selectedIndex2);
    }

    /**
     * Selects an hour position after construction; with hlfMin set, whether the minute list
     * adjusts depends on the picker calling endSelect.
     */
    public void setDefH(int defIndex){
        mPicker1.setDefault(defIndex);
    }
}

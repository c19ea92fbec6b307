/*
 * Shows a bottom popup with one wheel over a fixed array of strings and reports the row index the
 * user confirms. The constructor stores the array, then initView styles and fills the wheel, and
 * bindEvent wires the cancel and confirm buttons and finds the title view. Both steps read
 * popupView, so the layout must already be inflated when they run. There is no reflection and no
 * stored preselection; the starting row is fixed in initView and can be moved with setSelect.
 */
package com.welvivel.modanapp.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import com.welvivel.modanapp.Interface.DSCallBack;
import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.BasePopupWindow.BasePopupWindow;

/**
 * 滑动软件包装
 */
public class SlideSinleTimePop extends BasePopupWindow implements View.OnClickListener {
    DSCallBack dsCallBack;
    private TextView title;
    private View popupView;
    private WheelView mPicker1;
    /**
     * The array order defines the positions that setSelect takes and onPicked reports.
     */
    private String[] showData;

    public SlideSinleTimePop(Activity context, String[] showData) {
        super(context);
        this.showData = showData;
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
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_sing_pic, null);
        return popupView;
    }


    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void initView() {
        //picker1初始化
        mPicker1 = popupView.findViewById(R.id.mPicker1);
        mPicker1.setDividerColor(mContext.getResources().getColor(R.color.black));
        mPicker1.setUseWeight(true);
        mPicker1.setOffset(3);
        mPicker1.setTextSize(20);
        mPicker1.setLineSpaceMultiplier(2);
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(mContext.getResources().getColor(R.color.upgrade_gray));
        dividerConfig.setRatio(0f);
        mPicker1.setDividerConfig(dividerConfig);
        mPicker1.setTextColor(mContext.getResources().getColor(R.color.black));
        mPicker1.setCycleDisable(false);
        mPicker1.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        mPicker1.setItems(showData);
        // Opens on the second entry, index 1, rather than the first; callers move it with
        // setSelect after construction.
        mPicker1.setSelectedIndex(1);

    }

    /**
     * Takes a position in showData, the same numbering that onPicked later reports.
     */
    public void setSelect(int ind) {
        mPicker1.setSelectedIndex(ind);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * 绑定事件
     */
    private void bindEvent() {
        if (popupView != null) {
            this.popupView.findViewById(R.id.qx).setOnClickListener(this);
            this.popupView.findViewById(R.id.qd).setOnClickListener(this);
            this.title = (TextView) popupView.findViewById(R.id.title);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the popup. Confirm reports the wheel's current index first and then
        // closes, and it skips the report when no listener is set.
        int id = v.getId();
        if (id == R.id.qx) {
            dismiss();
        } else if (id == R.id.qd) {
            if (onPickListener != null) {
                onPickListener.onPicked(mPicker1.getSelectedIndex());
            }
            dismiss();
        }
    }


    public void setDsCallBack(DSCallBack dsCallBack) {
        this.dsCallBack = dsCallBack;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    private OnPickListener onPickListener;

    public interface OnPickListener {
        /**
         * 点击确定事件
         */
        void onPicked(int position);
    }

    /**
     * Exposes the wheel so callers can restyle it or read its index outside onPicked.
     */
    public WheelView getmPicker1() {
        return mPicker1;
    }
}

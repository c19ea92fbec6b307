package com.welvivel.modanapp.custom;

import android.app.Activity;
import android.view.View;

import com.welvivel.modanapp.Interface.DSCallBack;
import com.welvivel.modanapp.R;

/**
 * Timer type choice of the warmer: plain countdown, weekly timer or cancel, on the widget
 * package's three-row sheet. A choice closes the sheet and calls the matching DSCallBack method.
 */
public class SlideFromBottomPopup extends com.welvivel.modanapp.widget.SlideFromBottomPopup {
    private DSCallBack dsCallBack;

    public SlideFromBottomPopup(Activity context) {
        super(context);
        setTexts(new String[]{"普通定时", "周定时", "取消"});
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                dismiss();
                if (dsCallBack == null) {
                    return;
                }
                if (v.getId() == R.id.tx_1) {
                    dsCallBack.ptCallback();
                } else if (v.getId() == R.id.tx_2) {
                    dsCallBack.zdsCallback();
                }
            }
        });
    }

    public void setDsCallBack(DSCallBack dsCallBack) {
        this.dsCallBack = dsCallBack;
    }
}

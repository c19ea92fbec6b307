/*
 * Subclasses WaterModeNoTickDialog only to change the listener type. Each setter wraps the
 * caller's listener in an adapter that forwards the mode data but passes this subclass instance,
 * then returns this for chaining.
 */
package com.welvivel.modanapp.widget;

import android.content.Context;

import com.welvivel.modanapp.model.response.WaterModVo;

/**
 * Add/edit dialog of a dispenser mode (name, temperature, volume): WaterModeNoTickDialog, with
 * listeners that receive this dialog.
 */
public class WaterModeAddDialog extends WaterModeNoTickDialog {

    public WaterModeAddDialog(Context context, int alertType, WaterModVo waterModVo) {
        super(context, alertType, waterModVo);
    }

    public WaterModeAddDialog setConfirmClickListener(OnSweetClickListener listener) {
        super.setConfirmClickListener(wrap(listener));
        return this;
    }

    public WaterModeAddDialog setModIvClickListener(OnSweetClickListener listener) {
        super.setModIvClickListener(wrap(listener));
        return this;
    }

    /**
     * Ignores the dialog argument the base class supplies and passes WaterModeAddDialog.this
     * instead, so callers get the subclass type without casting.
     */
    private WaterModeNoTickDialog.OnSweetClickListener wrap(final OnSweetClickListener listener) {
        return new WaterModeNoTickDialog.OnSweetClickListener() {
            @Override
            public void onClick(WaterModeNoTickDialog dialog, WaterModVo waterModVo) {
                listener.onClick(WaterModeAddDialog.this, waterModVo);
            }
        };
    }

    public interface OnSweetClickListener {
        void onClick(WaterModeAddDialog dialog, WaterModVo waterModVo);
    }
}

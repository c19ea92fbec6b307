/*
 * Shows a numeric field for the daily plan with cancel and confirm buttons. Confirm does not
 * dismiss; its listener reads the value through getPlanWater, and setPlanWater pre-fills the
 * field.
 */
package com.welvivel.modanapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Edits the daily drinking plan in ml. Cancel closes; confirm calls the listener, which closes the
 * dialog once the plan is saved.
 */
public class WaterPlanDia extends Dialog {

    private final EditText planEt;

    public WaterPlanDia(Context context, final OnDigClickListener confirmListener) {
        super(context);
        LinearLayout card = DialogViews.card(this);
        DialogViews.text(card, "每日饮水计划(ml)", 17);
        planEt = DialogViews.input(card, "", "请输入计划饮水量");
        // Number-class input makes the keyboard offer digits only; no range is enforced here.
        planEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout row = DialogViews.row(card);
        DialogViews.button(row, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        DialogViews.button(row, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onClick(WaterPlanDia.this);
            }
        });
    }

    /**
     * Returns the trimmed text; an empty field gives an empty string, so callers must handle that
     * before parsing.
     */
    public String getPlanWater() {
        return planEt.getText().toString().trim();
    }

    public void setPlanWater(String planWater) {
        planEt.setText(planWater);
        // Moves the cursor to the end so further typing appends; after setting "1500" the cursor
        // sits at 4.
        planEt.setSelection(planEt.getText().length());
    }

    public interface OnDigClickListener {
        void onClick(WaterPlanDia planDia);
    }
}

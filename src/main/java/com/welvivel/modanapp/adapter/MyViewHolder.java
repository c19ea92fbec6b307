package com.welvivel.modanapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivel.modanapp.R;

import talex.zsw.baselibrary.view.switchbutton.SDSwitchButton;

/**
 * Row of item_recyclerview_layout: the time, its summary and the enable switch on a sliding row
 * (layout) whose delete button (delete) sits past its right edge.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView content;
    public TextView shuom;
    public SDSwitchButton switchButton;
    public LinearLayout layout;
    public TextView delete;

    public MyViewHolder(View itemView) {
        super(itemView);
        content = (TextView) itemView.findViewById(R.id.item_content);
        shuom = (TextView) itemView.findViewById(R.id.item_shuom);
        switchButton = (SDSwitchButton) itemView.findViewById(R.id.item_switch);
        layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        delete = (TextView) itemView.findViewById(R.id.item_delete);
    }
}
